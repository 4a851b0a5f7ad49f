/*
 * Hosts one remote-adding fragment chosen from the launching intent. onCreate styles the toolbar,
 * reads the "cat", "room" and "type" extras, and picks a cloud-search or custom-remote fragment by
 * the exact type text. It installs that fragment in the container through replaceFragment. The
 * activity also publishes itself in the static fragmentChangeListener so other code can swap the
 * shown fragment, and onDestroy withdraws that reference and dismisses any open dialogs.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.remotes.fragments.CloudRemotesFragment;
import com.ixsafen.admin.blazeandroid.remotes.fragments.CustomRemotesFragment;
import com.ixsafen.admin.blazeandroid.remotes.listeners.FragmentChangeListener;

public class RemoteAddActivity extends BaseRemote implements FragmentChangeListener {
    /**
     * Static, so callers need no activity reference; onDestroy clears it only while it still
     * points to this instance, so a newer instance's registration survives an older one's
     * teardown.
     */
    public static FragmentChangeListener fragmentChangeListener;
    private int mContainerId;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotes_add);

        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtTitle.setTypeface(font, Typeface.BOLD);
        txtTitle.setText(getResources().getString(R.string.remotes));

        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("cat");
            room = (Room) getIntent().getExtras().getSerializable("room");
            // A missing "type" extra defaults to the empty string, which matches neither case
            // below, so no fragment is installed.
            type = getIntent().getExtras().getString("type", "");
        }

        fragmentChangeListener = this;

        Fragment fragment = null;
        switch (type) {
            case "Search From Bone Cloud":
                fragment = new CloudRemotesFragment();
                break;
            case "Create My Own Remote":
                fragment = new CustomRemotesFragment();
                break;
            default:
                break;
        }

        mContainerId = R.id.fragment_container;

        if (fragment == null)
            return;

        // The fragment gets the activity's whole extras bundle, including "cat", "room" and
        // "type", as its arguments.
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        // A freshly created fragment has no tag yet, so it is added and pushed on the back stack
        // under a null tag.
        replaceFragment(fragment, fragment.getTag());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-as-up arrow, closes the screen.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment transaction off the back stack, and finish then closes the
        // activity anyway, so one Back press leaves the screen.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentChangeListener == this)
            fragmentChangeListener = null;
        // All cleanup steps share one try, so an exception while dismissing skips the remaining
        // steps but never escapes onDestroy.
        try {
            BOneCore.hideKeyboard(BOneApplication.getInstance().getCurrentActivity());
            if (emptyProgressDialog != null)
                emptyProgressDialog.cancelProgressDialog();
            if (dialog != null)
                this.dialog.dismiss();
            if (messageAlertDialog != null)
                messageAlertDialog.dismissAlert();
            if (messageProgressDialog != null)
                messageProgressDialog.dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        try {
            // Each call begins a new transaction and pushes the replacement onto the back stack
            // under the given tag; any exception from commit, such as committing after state is
            // saved, is only logged.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(mContainerId, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
