/*
 * Shows a feed of recent activity grouped under day headings. onCreate starts GetLastNStatesTask
 * with "ACTY" for both arguments when a network is available. Otherwise it shows an alert whose OK
 * closes the screen. Results come back through updateLastNStates, which builds per-day ActsPerDate
 * sections and hands them to the ActFeedAdapater attached to lvFeed.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.ActFeedAdapater;
import com.ixsafen.admin.blazeandroid.asynctask.GetLastNStatesTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.model.ActsPerDate;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;

import java.util.ArrayList;
import java.util.Vector;

public class EventFeed extends FontActivity implements GetLastNStatesListener {
    @BindView(R.id.lvFeed)
    ListView lvFeed;
    ActFeedAdapater actFeedAdapater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_feed);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mToolBarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        mToolBarTitle.setText(getString(R.string.activity_feed));
        mToolBarTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);

        if(Utils.isNetworkAvailable(this)) {
                new GetLastNStatesTask(this, "ACTY", "ACTY").execute();
        }else{
            MessageAlertDialog messageAlertDialog = new MessageAlertDialog(this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            // The alert has no cancel button, so OK is the way out, and it ends the activity.
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> finish());

        }
        // Removing the divider leaves row spacing to the adapter's own layouts.
        lvFeed.setDivider(null);
        actFeedAdapater = new ActFeedAdapater(lvFeed, EventFeed.this);
        lvFeed.setAdapter(actFeedAdapater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only home, closes the screen. Returning true marks it handled.
        finish();
        return true;
    }

    @Override
    public void updateLastNStates(ArrayList<DeviceHistory> lastNStates) {
        // Only the first title is logged, and only when the list is not empty.
        if (!lastNStates.isEmpty()) {
            Loggers.error(lastNStates.get(0).getTitle());
        }
        // An empty list gives an empty feedList, which still replaces the adapter's data.
        ArrayList<ActsPerDate> feedList = new ArrayList<>();
        Vector<DeviceHistory> actFeedList = null;
        String mDate = null;
        // Entries are grouped by day; a new group starts whenever the formatted day changes
        for (int i = 0; i < lastNStates.size(); i++) {
            String dateTime = Utils.formatDateToDatys(EventFeed.this, lastNStates.get(i).getDate());
            // Only adjacent entries are compared, so the input order decides the groups. Days A,
            // A, B, A give three sections: A with two entries, B with one, and A with one. The
            // null check on the first pass guarantees actFeedList is created before it is used.
            if (mDate == null || !mDate.equalsIgnoreCase(dateTime)) {
                ActsPerDate apd = new ActsPerDate();
                apd.setDate(dateTime);
                actFeedList = new Vector<>();
                apd.setActFeeds(actFeedList);
                feedList.add(apd);
            }

            // Each entry is copied into a new DeviceHistory whose date is the formatted day
            // string, not the raw date.
            DeviceHistory history = new DeviceHistory();
            history.setTitle(lastNStates.get(i).getTitle());
            history.setStatus(lastNStates.get(i).getStatus());
            history.setDate(dateTime);
            history.setTime(lastNStates.get(i).getTime());
            actFeedList.add(history);
            mDate = dateTime;
        }

        actFeedAdapater.setData(feedList);
    }
}
