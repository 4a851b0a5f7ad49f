/*
 * Energy-manager screen for the selected hub. onCreate looks up the first connected device of one
 * fixed category, reads its stored status JSON and sets the "isProdExists" and "isConExists" flags
 * in "BoneData" from six channel type values. It then builds a two-tab pager of real-time and
 * history fragments, plus buttons that open the settings and inspect screens. The flags are
 * written before the tab fragments are created.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;

import java.util.ArrayList;

public class HemsActivity extends FontActivity {

    /**
     * Backs the pager adapter; list order must match the titles array.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays empty when no device of the category exists, and the status lookup then runs with the
     * empty id.
     */
    String devBoneId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hems);
        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.energy_manager);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        SharedPreferences pref = getSharedPreferences("BoneData", MODE_PRIVATE);


        if (bOneDBHelper.isDeviceExists("78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId())) {
            // Only the first device of the category is used, even if the hub has several.
            ConnectedDeviceModel connectedDeviceModel =
                    bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(),
                            "78ef41eb-dea8-4210-b6b0-dd2e81a42831").get(0);

            devBoneId = connectedDeviceModel.getmBOneId();
            Loggers.error("yes exists" + devBoneId);
        } else {
            Loggers.error("No does not exist" + bOneDBHelper.getRowsCountWattWatchers());
        }

        BOneJson hemsDeviceJson =
                bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"),
                        devBoneId);
        // With a null or empty status, the flags are not touched and keep whatever values were
        // stored before.
        if (hemsDeviceJson != null && hemsDeviceJson.length() > 0) {

            ArrayList<String> deviceTargetTypeList = new ArrayList<>();

            /* Channel type "1" marks production, "0" consumption */
            deviceTargetTypeList.add(
                    hemsDeviceJson.optString("channel1_type"));
            deviceTargetTypeList.add(
                    hemsDeviceJson.optString("channel2_type"));
            deviceTargetTypeList.add(
                    hemsDeviceJson.optString("channel3_type"));
            deviceTargetTypeList.add(
                    hemsDeviceJson.optString("channel4_type"));
            deviceTargetTypeList.add(
                    hemsDeviceJson.optString("channel5_type"));
            deviceTargetTypeList.add(
                    hemsDeviceJson.optString("channel6_type"));

            // Values are compared ignoring case, and empty or other values are skipped. Both flags
            // are cleared first, so a flag left from an earlier run does not carry over.
            pref.edit().putBoolean("isProdExists", false).putBoolean("isConExists", false).apply();
            // Example: types "1", "0", "", "1", "", "" set both flags true; all six empty leave
            // both false after the reset.
            for (String deviceTargetType : deviceTargetTypeList) {
                if (BOneCore.isStringNotEmpty(deviceTargetType)) {
                    if (deviceTargetType.equalsIgnoreCase("1")) {
                        pref.edit().putBoolean("isProdExists", true).apply();
                    } else if (deviceTargetType.equalsIgnoreCase("0")) {
                        pref.edit().putBoolean("isConExists", true).apply();
                    }
                }
            }
        }

        // Position 0 is real-time and 1 is history, matching titles.
        fragments.add(new RealTimeFragment());
        fragments.add(new HistoryFragment());

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.container);
        pager.setAdapter(adapter);

        TabLayout tabs = (TabLayout) findViewById(R.id.result_tabs);
        // Creates one tab per adapter page, labelled from getPageTitle.
        tabs.setupWithViewPager(pager);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        ImageView imgSettings = findViewById(R.id.imgSettings);
        imgSettings.setOnClickListener(view -> startActivity(new Intent(HemsActivity.this,
                HemsSettingsActivity.class)));

        ImageView imgInspect = findViewById(R.id.imgInspect);
        imgInspect.setOnClickListener(view -> startActivity(new Intent(HemsActivity.this,
                HemsInspectActivity.class)));
    }

    /**
     * Indexed by pager position, so it needs one entry per fragment in the list.
     */
    private String[] titles = { "Realtime Status", "History"
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-up arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances each time; FragmentPagerAdapter asks for an item
            // only when its fragment is not already attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
