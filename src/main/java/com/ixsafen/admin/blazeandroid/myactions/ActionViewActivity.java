/*
 * Each row opens a sub-screen with its own request code, and onActivityResult stores what comes
 * back: the name and room, the trigger, the daily window, or one more output. Outputs only grow
 * here: each accepted one is appended to actionOutputDevices and shown as a text row, and the add
 * row hides once there are five. Save requires a trigger and at least one output, copies the
 * window onto the trigger, starts ActionDevicesActivity with everything and closes this screen.
 * Leaving through the menu discards it all.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;

import java.util.ArrayList;

/**
 * Hub of the new rule builder. It starts with the name and room that ActionNameActivity returns
 * ("actionname", "roomname") and gathers the trigger (ActionInputTypesActivity, "inputDevice"),
 * a daily window (ActionDuringTimeActivity) and up to five outputs (ActionOutputTypesActivity,
 * "outputDevice"). Save hands the rule, with its window and the choices of its notification and
 * enable switches, to ActionDevicesActivity, which creates it on the hub, in the cloud and in the
 * database as for a rule made in the old builder.
 */
public class ActionViewActivity extends FontActivity {
    /**
     * Request codes that route each sub-screen's answer in onActivityResult; they must stay
     * distinct.
     */
    private static final int NAME = 1, INPUT = 2, DURATION = 3, OUTPUT = 4;

    @BindView(R.id.mainScroll) ScrollView mainScroll;
    @BindView(R.id.rlActionNameHead) RelativeLayout rlActionNameHead;
    @BindView(R.id.rlActionNameValue) RelativeLayout rlActionNameValue;
    @BindView(R.id.rlActionTypeHead) RelativeLayout rlActionTypeHead;
    @BindView(R.id.rlActionTypeValue) RelativeLayout rlActionTypeValue;
    @BindView(R.id.rlActionDurationHead) RelativeLayout rlActionDurationHead;
    @BindView(R.id.rlActionDurationValue) RelativeLayout rlActionDurationValue;
    @BindView(R.id.rlActionPerformHead) RelativeLayout rlActionPerformHead;
    @BindView(R.id.rlActionPerformValue) RelativeLayout rlActionPerformValue;
    @BindView(R.id.rlActionConstraints) RelativeLayout rlActionConstraints;
    @BindView(R.id.rlInpurDeviceDetails) RelativeLayout rlInpurDeviceDetails;
    @BindView(R.id.llActionOutputDevices) LinearLayout llActionOutputDevices;
    @BindView(R.id.llAddMore) LinearLayout llAddMore;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.ivActionName) ImageView ivActionName;
    @BindView(R.id.tvActionName) TextView tvActionName;
    @BindView(R.id.ivActionType) ImageView ivActionType;
    @BindView(R.id.tvInputType) TextView tvInputType;
    @BindView(R.id.ivInputType) ImageView ivInputType;
    @BindView(R.id.tvInputTypeDeviceName) TextView tvInputTypeDeviceName;
    @BindView(R.id.tvInputTypeRoomName) TextView tvInputTypeRoomName;
    @BindView(R.id.tvInputTypeDetails) TextView tvInputTypeDetails;
    @BindView(R.id.ivActionDuration) ImageView ivActionDuration;
    @BindView(R.id.tvActionDuration) TextView tvActionDuration;
    @BindView(R.id.ivActionPerform) ImageView ivActionPerform;
    @BindView(R.id.swNotifications) Switch swNotifications;
    @BindView(R.id.swActionEnable) Switch swActionEnable;

    /**
     * The window fields stay null until ActionDuringTimeActivity answers, and a non-null daysValue
     * switches its next opening into edit mode.
     */
    private String actionname, roomname, startTime, endTime, daysValue;
    private ActionInputDevice actionInputDevice;
    /**
     * Outputs in the order added. The same list goes to the input type screen, the output type
     * screen and ActionDevicesActivity.
     */
    private ArrayList<ActionOutputDevice> actionOutputDevices = new ArrayList<>();
    /**
     * The app font, kept for the output rows built at runtime.
     */
    private Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_view);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        actionname = getIntent().getStringExtra("actionname");
        roomname = getIntent().getStringExtra("roomname");
        showName();
    }

    private void showName() {
        // Example: name "Night" in room "Hall" shows as "Night(Hall)".
        tvActionName.setText(actionname + "(" + roomname + ")");
    }

    @OnClick(R.id.rlActionNameValue)
    public void rlActionNameValueClick() {
        // The current name and room go to the name screen under the same keys it returns.
        Intent intent = new Intent(this, ActionNameActivity.class);
        intent.putExtra("actionname", actionname);
        intent.putExtra("roomname", roomname);
        startActivityForResult(intent, NAME);
    }

    @OnClick(R.id.rlActionTypeValue)
    public void rlActionTypeValueClick() {
        Intent intent = new Intent(this, ActionInputTypesActivity.class);
        intent.putExtra("actionname", actionname);
        intent.putExtra("roomname", roomname);
        // The outputs picked so far go along with the name and room.
        intent.putExtra("actionOutputDevices", actionOutputDevices);
        startActivityForResult(intent, INPUT);
    }

    @OnClick(R.id.rlActionDurationValue)
    public void rlActionDurationValueClick() {
        Intent intent = new Intent(this, ActionDuringTimeActivity.class);
        // If a window was already chosen, the screen opens in edit mode with it; otherwise it
        // opens with no extras.
        if (daysValue != null) {
            intent.putExtra("type", "edit");
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("daysValue", daysValue);
        }
        startActivityForResult(intent, DURATION);
    }

    @OnClick(R.id.llAddMore)
    public void llAddMoreClick() {
        Intent intent = new Intent(this, ActionOutputTypesActivity.class);
        intent.putExtra("actionname", actionname);
        intent.putExtra("roomname", roomname);
        // The trigger goes along, or null if none has been picked yet.
        intent.putExtra("actionInputDevice", actionInputDevice);
        intent.putExtra("actionOutputDevices", actionOutputDevices);
        startActivityForResult(intent, OUTPUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case NAME:
                actionname = data.getStringExtra("actionname");
                roomname = data.getStringExtra("roomname");
                showName();
                break;
            case INPUT:
                // A null input is a removed trigger (ActionInputDetailsActivity's remove button).
                actionInputDevice = (ActionInputDevice) data.getSerializableExtra("inputDevice");
                // The type name is looked up from the trigger's command type; a null trigger
                // clears all three labels.
                tvInputType.setText(actionInputDevice == null ? "" : new CategoryConstants().getInputTYpeName().get(actionInputDevice.getCmdType()));
                tvInputTypeDeviceName.setText(actionInputDevice == null ? "" : actionInputDevice.getDeviceName());
                tvInputTypeRoomName.setText(actionInputDevice == null ? "" : actionInputDevice.getRoomName());
                break;
            case DURATION:
                // A later window replaces the earlier one, and the label reads "start - end".
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                daysValue = data.getStringExtra("daysValue");
                tvActionDuration.setText(startTime + " - " + endTime);
                break;
            case OUTPUT:
                ActionOutputDevice outputDevice = (ActionOutputDevice) data.getSerializableExtra("outputDevice");
                // A null output, as sent by the details screen's remove button, adds nothing.
                if (outputDevice == null) {
                    return;
                }
                actionOutputDevices.add(outputDevice);
                TextView row = new TextView(this);
                row.setTypeface(font);
                // Example row text: "Lamp(Hall)".
                row.setText(outputDevice.getDeviceName() + "(" + outputDevice.getRoomName() + ")");
                llActionOutputDevices.addView(row);
                // Five outputs at most, as in the old builder.
                llAddMore.setVisibility(actionOutputDevices.size() < 5 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @OnClick(R.id.btnSave)
    public void btnSaveClick() {
        // The trigger is checked before the outputs, so when both are missing the user sees the
        // trigger alert first.
        if (actionInputDevice == null) {
            new MessageAlertDialog(this).showAlertMessage(getString(R.string.app_name), getString(R.string.pick_trigger_for_action));
            return;
        }
        if (actionOutputDevices.isEmpty()) {
            new MessageAlertDialog(this).showAlertMessage(getString(R.string.app_name), getString(R.string.select_device));
            return;
        }
        // The daily window, when one was chosen, travels with the trigger.
        actionInputDevice.setStartTime(startTime);
        actionInputDevice.setEndTime(endTime);
        actionInputDevice.setDaysValue(daysValue);
        Intent intent = new Intent(this, ActionDevicesActivity.class);
        intent.putExtra("actionname", actionname);
        intent.putExtra("roomname", roomname);
        // The rule type sent is the trigger's command type.
        intent.putExtra("actiontype", actionInputDevice.getCmdType());
        intent.putExtra("actionInputDevice", actionInputDevice);
        intent.putExtra("actionOutputDevices", actionOutputDevices);
        // The notification choice goes as "1" or "0"; the enable choice goes as "true" or "false".
        intent.putExtra("notify_me", swNotifications.isChecked() ? "1" : "0");
        intent.putExtra("action_status", swActionEnable.isChecked() ? "true" : "false");
        startActivity(intent);
        // Finished so that going back from ActionDevicesActivity does not return to this builder.
        finish();
    }

    /**
     * Every menu item, home included, closes the builder without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
