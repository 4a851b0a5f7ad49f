/*
 * Lets the user turn a lock's auto-lock on or off and pick its delay, then sends the setting to
 * the lock over Bluetooth and records the outcome. onCreate loads the stored status object for
 * boneid and uses it to set the switch, the time row and the label. The switch and the picker
 * update btnstatus, isModified and the save button. doneClicked turns that state into a delay in
 * seconds and either sends it on the open connection or stores it in bleSession and connects.
 * OnResponceSuccess and OnCancelProgress close the progress dialog and report the outcome; on
 * success the new status goes to the cloud and the local database.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.adapters.CustomeAdapter;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.BOneJson;

import java.util.ArrayList;

public class BoneAutolockActivity extends BoneLockBaseStatusActivity implements View.OnTouchListener, AdapterView.OnItemLongClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Choices shown in the delay picker, as text; filled once in onCreate.
     */
    private ArrayList<String> itemList;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.set_time)
    TextView set_time;

    @BindView(R.id.Switch_auto_onoroff)
    SwitchCompat Switch_auto_onoroff;

    @BindView(R.id.btSaveAutoTime)
    Button btSaveAutoTime;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private MessageAlertDialog messageAlertDialog1;
    private Handler handler = new Handler();
    /**
     * Set by a touch on the switch or a pick from the list; when true, leaving the screen asks
     * whether to save.
     */
    private boolean isModified;
    /**
     * Mirrors the switch: true sends the chosen delay, false sends 0 to turn auto-lock off.
     */
    private boolean btnstatus;
    /**
     * Stored lock status loaded in onCreate and changed in place after a successful send, before
     * it is saved.
     */
    private BOneJson statusObject;

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bone_autolock);
        ButterKnife.bind(this);
        bleSession = new BleSession();
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        ImageView imgDelete = (ImageView) toolbar.findViewById(R.id.imgSettings);
        imgDelete.setVisibility(View.GONE);
        txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));
        txtTitle.setText(R.string.auto_lock);
        isModified = false;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        btnstatus = false;
        messageAlertDialog = new MessageAlertDialog(this);
        // Save starts disabled and grey until the user changes something.
        btSaveAutoTime.setEnabled(false);
        btSaveAutoTime.setBackgroundResource(R.drawable.button_border_bg_gray_light);
        messageAlertDialog1 = new MessageAlertDialog(this);
        ll_time.setVisibility(View.GONE);
        itemList = new ArrayList<>();
        // Builds 115 entries, "5" through "119", so the shortest delay offered is 5 seconds and
        // the longest 119.
        for (int i = 5; i < 120; i++) {
            itemList.add(i + "");
        }
        // The listener is set before the stored state is applied, so the setChecked calls below
        // also run onCheckedChanged whenever they change the switch.
        Switch_auto_onoroff.setOnCheckedChangeListener(this);
        messageProgressDialog = new MessageProgressDialog(this);
        statusObject = bOneDBHelper.getBoneLockDeatils(boneid);
        // A stored delay of "0" leaves the label at its layout text; otherwise, for example, "30"
        // shows as "30Sec", and doneClicked later strips that suffix.
        if (!(statusObject.getString("autoTime").equals("0"))) {
            set_time.setText(statusObject.optString("autoTime") + "Sec");
        }
        if (statusObject.getString("autoLockStatus").equals("0")) {
            btnstatus = false;
            ll_time.setVisibility(View.GONE);
            Switch_auto_onoroff.setChecked(false);
        } else {
            btnstatus = true;
            ll_time.setVisibility(View.VISIBLE);
            Switch_auto_onoroff.setChecked(true);
        }
        // The touch listener is added only after the stored state is applied, so the setChecked
        // calls above neither enable Save nor mark the screen as modified.
        Switch_auto_onoroff.setOnTouchListener(this);
    }

    /**
     * Handles the result of a send. "SUCCESS" updates the status object and the alert according to
     * the delay held in bleSession. Any other text shows a retry message and keeps the screen
     * open. The progress dialog is closed first in either case.
     */
    public void OnResponceSuccess(String msg) {
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();
        if (msg.equals("SUCCESS")) {
            // A session delay of 0 comes from the disable path in doneClicked; the status is
            // stored as off, with autoTime reset to "5".
            if (bleSession.gettime() == 0) {
                String message = "Autolock is disabled for your'" + devicename + "'.";
                messageAlertDialog1.showAlertMessage(getResources().getString(R.string.app_name), message);
                messageAlertDialog1.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View button) {
                        messageAlertDialog1.dismissAlert();
                        // Tapping OK closes the screen after a successful change.
                        finish();
                    }
                });

                statusObject.put("autoLockStatus", "0");
                statusObject.put("autoTime","5");
                messageAlertDialog1.setCancelButtonVisibility(View.GONE);

            } else {
                statusObject.put("autoLockStatus", "1");
                // The delay is stored as a number here, while the disable branch stores strings.
                statusObject.put("autoTime", bleSession.gettime());
                String message = "Your " + "'" + devicename + "' is enabled to autolock in " + bleSession.gettime() + " Seconds.Please Lock and Unlock atleast once to enable these settings in your lock.";
                messageAlertDialog1.showAlertMessage(getResources().getString(R.string.app_name), message);
                messageAlertDialog1.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View button) {
                        messageAlertDialog1.dismissAlert();
                        finish();
                    }
                });
                messageAlertDialog1.setCancelButtonVisibility(View.GONE);
            }
            // The cloud update is queued before the local database write, and both use the status
            // object just changed.
            updateStatusToCloud(statusObject);
            bOneDBHelper.insertDeviceStatus("BoneLocks", boneid, statusObject);
        } else {
            messageAlertDialog1.showAlertMessage(getResources().getString(R.string.app_name), "Failed to update. Please try again");
            messageAlertDialog1.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View button) {
                    messageAlertDialog1.dismissAlert();
                }
            });
            messageAlertDialog1.setCancelButtonVisibility(View.GONE);
        }
    }

    @OnClick(R.id.set_time)
    public void setTimeClick() {
        showTime();
    }

    /**
     * Opens a list dialog over itemList. Picking an entry sets the label, enables Save, marks the
     * screen as modified and closes the dialog. For example, tapping position 10 gives
     * itemList.get(10) = "15", so the label becomes "15Sec".
     */
    private void showTime() {
        AlertDialog testDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.custom, null);
        builder.setView(dialogView);
        ListView listView = (ListView) dialogView.findViewById(R.id.listView1);
        CustomeAdapter customAdapter = new CustomeAdapter(this);
        customAdapter.setData(itemList);
        listView.setAdapter(customAdapter);
        testDialog = builder.create();
        testDialog.show();
        // The listener is attached after show(); testDialog is assigned only once, so the inner
        // class can use it to close the dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                btSaveAutoTime.setEnabled(true);
                btSaveAutoTime.setBackgroundResource(R.drawable.button_border_bg_gray);
                isModified = true;
                set_time.setText(itemList.get(pos) + "Sec");
                testDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btSaveAutoTime)
    public void btSaveAutoTimeClick() {
        // Sending needs Bluetooth on; otherwise only an alert is shown and nothing is sent.
        if (bluetooth.isEnabled()) {
            doneClicked();
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please turn on bluetooth of your mobile device.");
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View button) {
                    messageAlertDialog.dismissAlert();
                }
            });
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isModified) {
            if (bluetooth.isEnabled()) {
                messageAlertDialog1.showAlertMessage(getResources().getString(R.string.app_name), "Do you want to save the changes made ?");
                messageAlertDialog1.setOkButtonListener(getResources().getString(R.string.yes), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View button) {
                        messageAlertDialog1.dismissAlert();
                        doneClicked();
                    }
                });
                messageAlertDialog1.setCancelButtonListener(getResources().getString(R.string.no), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View button) {
                        messageAlertDialog1.dismissAlert();
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Loggers.error("ttradio button clicked");
        if (!(isChecked)) {
            ll_time.setVisibility(View.GONE);
            Loggers.error("ttradio button clicked  offf");
            btnstatus = false;

        } else {
            ll_time.setVisibility(View.VISIBLE);
            Loggers.error("ttradio button clicked  on");
            btnstatus = true;
        }
    }

    /**
     * Closes the progress dialog for any cancelled operation. It reports failure only when the
     * session's operation is AUTO_LOCK and messageAlertDialog1 is not already showing, so an alert
     * already on screen is not replaced.
     */
    public void OnCancelProgress(Operation operation) {
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();
        if (bleSession.getOperation() == Operation.AUTO_LOCK) {
            if (!(messageAlertDialog1.isShowing())) {
                messageAlertDialog1.showAlertMessage(getResources().getString(R.string.app_name), "Failed to update. Please try again");
                messageAlertDialog1.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View button) {
                        messageAlertDialog1.dismissAlert();
                    }
                });
                messageAlertDialog1.setCancelButtonVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the BLE service tied to this activity when the screen is destroyed.
        mTTLockAPI.stopBleService(BoneAutolockActivity.this);
    }

    /**
     * Turns the screen state into a delay and starts the send; the outcome arrives later through
     * OnResponceSuccess or OnCancelProgress. The switch, not the label, picks the path: with the
     * switch off, 0 is sent even if a time was picked.
     */
    public void doneClicked() {
        if (btnstatus) {
            String time = set_time.getText().toString();
            int timeint;
            if (time != null) {
                // Drops the three-character "Sec" suffix, so "45Sec" becomes "45" and parses to
                // 45. The label must be digits followed by that suffix, or parseInt throws.
                time = time.substring(0, time.length() - 3);
                timeint = Integer.parseInt(time);
            } else {
                timeint = 5;
            }
            // The progress dialog is shown before the send, so it stays up while the lock replies.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // If already connected, the command goes out now. Otherwise the operation, delay and
            // lock MAC are recorded in bleSession and a connection is then started.
            if (mTTLockAPI.isConnected(localKey.getLockMac())) {
                bleSession.setOperation(Operation.AUTO_LOCK);
                bleSession.settime(timeint);
                mTTLockAPI.modifyAutoLockTime(null, lockOpenId, localKey.getLockVersion(), localKey.getAdminPs(), localKey.getUnlockKey(), localKey.getLockFlagPos(), timeint, localKey.getAesKeystr());
            } else {
                bleSession.setOperation(Operation.AUTO_LOCK);
                bleSession.settime(timeint);
                bleSession.setLockmac(localKey.getLockMac());
                mTTLockAPI.connect(localKey.getLockMac());
            }
        } else {
            // Disable path: it sends a delay of 0, which OnResponceSuccess reads back from
            // bleSession to choose the disabled message.
            Loggers.error(" tt lockwith some 0 value");
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            if (mTTLockAPI.isConnected(localKey.getLockMac())) {
                bleSession.settime(0);
                bleSession.setOperation(Operation.AUTO_LOCK);
                mTTLockAPI.modifyAutoLockTime(null, lockOpenId, localKey.getLockVersion(), localKey.getAdminPs(), localKey.getUnlockKey(), localKey.getLockFlagPos(), 0, localKey.getAesKeystr());
            } else {
                bleSession.settime(0);
                bleSession.setOperation(Operation.AUTO_LOCK);
                bleSession.setLockmac(localKey.getLockMac());
                mTTLockAPI.connect(localKey.getLockMac());
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on the switch counts as a change, even one that ends without toggling it.
        btSaveAutoTime.setEnabled(true);
        isModified = true;
        btSaveAutoTime.setBackgroundResource(R.drawable.button_border_bg_gray);
        // Returning false lets the switch still handle the touch and toggle.
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }
}
