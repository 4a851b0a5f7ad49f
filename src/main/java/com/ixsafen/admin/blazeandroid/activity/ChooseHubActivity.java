/*
 * Lists the hubs stored in the local database, filters them as the user types, and on a tap saves
 * the chosen hub and restarts into MainActivity. The full hub list is loaded once. hubfiltered
 * holds the rows the adapter shows. The text watcher rebuilds hubfiltered from the full list on
 * each change. The click listener reads hubfiltered by position, so it always matches the visible
 * row.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubDef;
import com.ixsafen.admin.blazeandroid.utils.Utils;

import java.util.ArrayList;

public class ChooseHubActivity extends FontActivity {

    private MessageProgressDialog progress;
    private String userId;
    /**
     * Shared by the adapter, the search watcher and the click listener; list positions index into
     * it.
     */
    private ArrayList<HubDef> hubfiltered = new ArrayList<HubDef>();
    private MessageAlertDialog alert;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        current = PAGES.NO_LOGIN;

        setContentView(R.layout.activity_choose_hub);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        TextView tvTitle = toolbar.findViewById(R.id.txtTitle);
        tvTitle.setText(getString(R.string.choose_hub_));

        alert = new MessageAlertDialog(this);

        alert.setCancelButtonVisibility(View.GONE);

        progress = new MessageProgressDialog(this);

        userId = sharedPreferences.getString("UserID", "");

        // Loaded once. The search watcher filters this full list, never the current filtered one.
        ArrayList<HubDef> hubMasters = bOneDBHelper.getAllHubDefs();
        // All stored hubs are shown until the user types.
        hubfiltered.addAll(hubMasters);

        adapter = new MyAdapter();

        ListView hubList = findViewById(R.id.hubs);
        hubList.setAdapter(adapter);
        // A null divider and zero height remove row separators entirely.
        hubList.setDivider(null);
        hubList.setDividerHeight(0);

        AppCompatEditText searchEditText = findViewById(R.id.search);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int textLength = s.length();
                // Rebuilding from the full list means deleting characters brings hidden hubs back.
                hubfiltered.clear();
                for (HubDef c : hubMasters) {
                    boolean isFound = false;
                    // The match ignores case and looks for the typed text anywhere in the name.
                    // For example, "kit" (length 3) matches "Kitchen Hub". Names shorter than the
                    // query are skipped, since they cannot contain it.
                    if (textLength <= c.getDeviceName().length() && c.getDeviceName().toLowerCase().contains(s.toString().toLowerCase())) {
                        isFound = true;
                    }
                    // The location is tested only when the device name missed, so each hub is
                    // added at most once.
                    if (!isFound && textLength <= c.getLocationName().length() && c.getLocationName().toLowerCase().contains(s.toString().toLowerCase())) {
                        isFound = true;
                    }
                    if (isFound) {
                        hubfiltered.add(c);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        hubList.setOnItemClickListener((p, v, pos, id) -> {

            progress.showProgress(getString(R.string.please_wait), 10000);

            // apply() saves the chosen hub's id and name and sets IsHubAdded; the save is written
            // asynchronously.
            sharedPreferences.edit()
                    .putString("bOneHubId", hubfiltered.get(pos).getHubId())
                    .putString("HubName", hubfiltered.get(pos).getDeviceName())
                    .putBoolean("IsHubAdded", true)
                    .apply();

            Intent nxtPage = new Intent(ChooseHubActivity.this, MainActivity.class);
            // Clearing history plus finishAffinity removes this screen and the activities below it
            // in the task, so Back from MainActivity does not return to hub selection.
            Utils.setIntentClearHistory(nxtPage);
            nxtPage.putExtra("from", "login");
            startActivity(nxtPage);

            finishAffinity();
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing the progress dialog keeps it from staying attached to a destroyed window. Any
        // exception is printed and not rethrown.
        super.onDestroy();
        try {
            if (progress != null) {
                progress.dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hubfiltered.size();
        }

        @Override
        public HubDef getItem(int p1) {
            return hubfiltered.get(p1);
        }

        @Override
        public long getItemId(int p1) {
            // Every row reports id 0; the click listener relies on position instead.
            return 0;
        }

        @Override
        public View getView(int p1, View p2, ViewGroup p3) {
            // A new row view is inflated on every call; the recycled view p2 is not reused.
            View v = LayoutInflater.from(ChooseHubActivity.this).inflate(R.layout.hub_item, p3, false);
            AppCompatTextView hubName = v.findViewById(R.id.hub_name);
            AppCompatTextView hubLocation = v.findViewById(R.id.hub_location);
            AppCompatTextView userType = v.findViewById(R.id.user_type);

            HubDef hub = getItem(p1);

            hubName.setText(hub.getDeviceName());
            hubLocation.setText(hub.getLocationName());
            // The role is read from the database for each row as it is drawn, showing "Master"
            // when the lookup is true and "Guest" otherwise.
            userType.setText(bOneDBHelper.getIsHubMasterOrGuest(hub.getHubId()) ? "Master" : "Guest");
            return v;
        }
    }
}
