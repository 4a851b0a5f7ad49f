/*
 * Shows a list of notification entries for the selected hub. onCreate sets up the toolbar and,
 * when a network is available, starts GetLastNStatesTask. Without a network, an alert closes the
 * screen once acknowledged. The list adapter is created either way and starts empty, and
 * updateLastNStates later filters the delivered history into it and refreshes the list.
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
import com.ixsafen.admin.blazeandroid.adapters.NotificationsAdapter;
import com.ixsafen.admin.blazeandroid.asynctask.GetLastNStatesTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;

import java.util.ArrayList;

public class NotificationsActivity extends FontActivity implements GetLastNStatesListener {

    @BindView(R.id.lvNotifications)
    ListView lvNotifications;

    private NotificationsAdapter nAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.str_notifications));
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        if (Utils.isNetworkAvailable()) {
            GetLastNStatesTask nTask = new GetLastNStatesTask(this, "NOTI", "NOTI");
            nTask.execute();
        } else {
            final MessageAlertDialog mMessageAlertDialog = new MessageAlertDialog(NotificationsActivity.this);
            mMessageAlertDialog.setCancelButtonVisibility(View.GONE);
            mMessageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            mMessageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View okBtnView) {
                    finish();
                }
            });
        }
        // The adapter is attached whether or not the task was started, so the list exists but
        // stays empty until updateLastNStates supplies data.
        nAdapter = new NotificationsAdapter(this);
        lvNotifications.setAdapter(nAdapter);
        lvNotifications.setDivider(null);
    }

    /**
     * Any menu item, including the home arrow, closes the screen without setting a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void updateLastNStates(ArrayList<DeviceHistory> deviceHistories) {
        ArrayList<DeviceHistory> deviceHistories1 = new ArrayList<>();
        for (int i=0;i<deviceHistories.size();i++){
            if (deviceHistories.get(i).getTitle().equalsIgnoreCase("0000") || deviceHistories.get(i).getTitle().equalsIgnoreCase("NOTI")) {
                deviceHistories1.add(deviceHistories.get(i));
            }else{
                // Only keep entries for devices still connected to the selected hub
                if (bOneDBHelper.getConnectedDeviceInfo(deviceHistories.get(i).getTitle(), Hub.getSelectedHubId()) != null){
                    deviceHistories1.add(deviceHistories.get(i));
                }
            }
        }
        // setData alone does not redraw; notifyDataSetChanged makes the ListView rebind its rows.
        nAdapter.setData(deviceHistories1);
        nAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Redraws the rows from the data the adapter already holds each time the screen returns to
        // the foreground; no new fetch is started here.
        super.onResume();
        if (nAdapter != null) {
            nAdapter.notifyDataSetChanged();
        }
    }
}
