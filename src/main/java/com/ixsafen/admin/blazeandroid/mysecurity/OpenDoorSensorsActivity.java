/*
 * Lists the selected hub's door sensors whose stored status reads DOOR OPEN and asks the user to
 * continue or cancel. The calling request code comes in the "request" extra and is sent back as
 * the result code, with a boolean "flag" extra that is true only when Continue is pressed. Back,
 * the toolbar arrow and Cancel all return false and close the screen.
 */
package com.ixsafen.admin.blazeandroid.mysecurity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.OpenDoorSensorsAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;

import java.util.Vector;

import org.json.JSONObject;

public class OpenDoorSensorsActivity extends FontActivity {
    /**
     * Stays 0 when the starting intent has no extras.
     */
    private int REQUEST;
    @BindView(R.id.lvOpenDoorSensors) ListView lvOpenDoorSensors;
    @BindView(R.id.btnContinue) Button btnContinue;
    @BindView(R.id.btnCancel) Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door_sensors);
        ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(typeface,Typeface.BOLD);
        mTitle.setText("");
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            REQUEST = getIntent().getExtras().getInt("request");
        }

        btnCancel.setTypeface(typeface);
        btnContinue.setTypeface(typeface);

        // The list holds raw status objects of open sensors, not device models.
        Vector<JSONObject> openSensors = getOpenDoorSensors();
        OpenDoorSensorsAdapter openDoorSensorsAdapter = new OpenDoorSensorsAdapter(this);
        openDoorSensorsAdapter.setData(openSensors);
        lvOpenDoorSensors.setAdapter(openDoorSensorsAdapter);
        openDoorSensorsAdapter.notifyDataSetChanged();
    }

    /**
     * Leaving by back counts as declining, so the flag is false.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        setResult(REQUEST, intent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        setResult(REQUEST, intent);
        finish();
        return  true;
    }

    /**
     * Only sensors with a stored status whose status field exactly equals DOOR OPEN are kept; a
     * missing field reads as empty and is left out.
     */
    private Vector<JSONObject> getOpenDoorSensors() {
        Vector<ConnectedDeviceModel >connectedDeviceModels = bOneDBHelper.getConnectedDoorSensors(Hub.getSelectedHubId());
        Vector<JSONObject >obj = new Vector<>();
        for (ConnectedDeviceModel connectedDeviceModel: connectedDeviceModels) {
            try {
                String tableName = DBTableNames.getTableName(connectedDeviceModel.getDeviceType());
                BOneJson bOneJson = bOneDBHelper.getDeviceStatus(tableName, connectedDeviceModel.getmBOneId());
                if (bOneJson != null) {
                    if (bOneJson.optString("status").equals("DOOR OPEN")) {
                        obj.add(bOneJson);
                    }
                }
            }catch (Exception e){e.printStackTrace();}
        }
        return obj;
    }

    @OnClick(R.id.btnContinue)
    public  void onBtnContinueClick() {
        Intent intent = new Intent();
        intent.putExtra("flag",true);
        setResult(REQUEST,intent);
        finish();
    }
    @OnClick(R.id.btnCancel)
    public  void onBtnCancelClick() {
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        setResult(REQUEST, intent);
        finish();
    }
}
