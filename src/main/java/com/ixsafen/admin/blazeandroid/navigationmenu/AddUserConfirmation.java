/*
 * Shows a confirmation screen with a bold, titled toolbar and a Done button in the app's default
 * font. Each way out, meaning any options item, the Done button or Back, sets RESULT_OK with an
 * Intent whose action is "0" and then finishes. The caller therefore gets the same result however
 * the user leaves.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class AddUserConfirmation extends FontActivity {

    /**
     * Bound as a TextView even though the id is ivUserProfile.
     */
    @BindView(R.id.ivUserProfile)
    TextView tvivUserProfile;
    @BindView(R.id.btnDone)
    Button btnDone;

    /**
     * setContentView must run before the toolbar lookup and before ButterKnife.bind, otherwise
     * those lookups find nothing and the typeface calls on the bound fields fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_confirmation);

        // Setting Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.txtTitle);
        textView.setText(getString(R.string.manage_users));
        Typeface myFont = BOneCore.getAppDefaultFont(getApplicationContext());
        textView.setTypeface(myFont, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);
        tvivUserProfile.setTypeface(myFont);
        btnDone.setTypeface(myFont);
    }

    /**
     * Handles every menu item, not just Home, by finishing with the shared result and returning
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        intent.setAction("0");
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * Bound to btnDone despite its name; it returns the same result as the Up and Back paths.
     */
    @OnClick(R.id.btnDone)
    public void btnAddUserClick() {
        Intent intent = new Intent();
        intent.setAction("0");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction("0");
        setResult(RESULT_OK, intent);
        finish();
    }
}
