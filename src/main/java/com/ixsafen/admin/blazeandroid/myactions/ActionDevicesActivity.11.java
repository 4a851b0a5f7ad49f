package com.ixsafen.admin.blazeandroid.myactions;

import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This screen picks the output devices of an action and sets each device's end state. It sends the
 * resulting command over the hub TCP connection, after first fetching a device count to build a
 * four-digit id.
 */
public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener,
        CompoundButton.OnCheckedChangeListener {

    String finalCommand;
    @BindView(R.id.tvSelectCat)
    Spinner tvSelectCat;
    @BindView(R.id.tvSelectDevice)
    Spinner tvSelectDevice;
    @BindView(R.id.scDeviceendStatus)
    SwitchCompat scDeviceendStatus;
    @BindView(R.id.tvEditTime)
    TextView tvEditTime;
    @BindView(R.id.tvDeviceendStatus)
    TextView tvDeviceendStatus;
    @BindView(R.id.sbendDimmingLevel)
    SeekBar sbendDimmingLevel;
    @BindView(R.id.tvDimmingEditTime)
    TextView tvDimmingEditTime;
    @BindView(R.id.scDimmerendStatus)
    SwitchCompat scDimmerendStatus;
    @BindView(R.id.sbendLightLevel)
    SeekBar sbendLightLevel;
    @BindView(R.id.tvLightEditTime)
    TextView tvLightEditTime;
    @BindView(R.id.scLightendStatus)
    SwitchCompat scLightendStatus;
    @BindView(R.id.spEndKey)
    TextView spEndKey;
    @BindView(R.id.tvRemoteEditTime)
    TextView tvRemoteEditTime;
    @BindView(R.id.etendtemp)
    EditText etendtemp;
    @BindView(R.id.tvThermoEditTime)
    TextView tvThermoEditTime;
    @BindView(R.id.tvendSelectMode)
    Spinner tvendSelectMode;
    @BindView(R.id.scSwitch1endStatus)
    SwitchCompat scSwitch1endStatus;
    @BindView(R.id.tvSwitch1endStatus)
    TextView tvSwitch1endStatus;
    @BindView(R.id.tvSwitchEditTime)
    TextView tvSwitchEditTime;
    @BindView(R.id.tvDeviceendStatusHead)
    TextView tvDeviceendStatusHead;
    @BindView(R.id.tvDimmingendStatusHead)
    TextView tvDimmingendStatusHead;
    @BindView(R.id.tvLightendStatusHead)
    TextView tvLightendStatusHead;
    @BindView(R.id.sbEndHeadLightlevel)
    TextView sbEndHeadLightlevel;
    @BindView(R.id.tvendFanOn)
    TextView tvendFanOn;
    @BindView(R.id.tvendFanAuto)
    TextView tvendFanAuto;
    @BindView(R.id.tvDimmingendStatus)
    TextView tvDimmingendStatus;
    @BindView(R.id.sbEndHeadDimminglevel)
    TextView sbEndHeadDimminglevel;
    @BindView(R.id.tvLightendStatus)
    TextView tvLightendStatus;
    @BindView(R.id.tvendHeadLightColor)
    TextView tvendHeadLightColor;
    @BindView(R.id.ivendSelectColor)
    ImageView ivendSelectColor;
    @BindView(R.id.tvSwitchendStatusHead)
    TextView tvSwitchendStatusHead;
    /**
     * Starts at 1. Values above 1 make leaving the screen ask for confirmation.
     */
    int devicesCount = 1;
    ArrayList<ActionOutputDevice> actionOutputDevices;
    String generatedboneid;
    private String selectedendMode;
    private String selectedendFan;
    private MessageProgressDialog messageProgressDialog;
    private String addedDeviceId;
    private MessageAlertDialog alertDialog;
    private String fromWhere = null;
    /**
     * Stays false until something sets it. While false, the device-count response only assigns the
     * id and sends nothing.
     */
    private boolean isCommandSent = false;
    /**
     * These are hex colours for the thermostat fan labels. The selected one marks the active
     * choice, and the normal one marks the other.
     */
    private String selectedColor = "#1BBED4";
    private String normalColor = "#9b9fab";
    private String fromWhereSecurity = null;


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // For "edit" or "add", the back/home action asks whether to save. Cancel finishes the
        // activity, and Save runs btnNextClick. The method returns without finishing, so the
        // activity stays open until the user picks a button.
        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes_for_device));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked(View view) {
                    finish();
                }
            });
            alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    btnNextClick();
                    // The shared dialog is reused after saving. Hiding Cancel and rebinding OK to
                    // a plain dismiss keeps a later OK from running the save again.
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            alertDialog.dismissAlert();
                        }
                    });
                }
            });
            return super.onOptionsItemSelected(item);
        } else if (fromWhere != null && fromWhere.equalsIgnoreCase("add")) {
            // Position 0 in either spinner counts as nothing chosen. With no category and device
            // picked, the activity finishes without a prompt.
            if (tvSelectCat.getSelectedItemPosition() != 0 && tvSelectDevice.getSelectedItemPosition() != 0) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes));
                alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View view) {
                    }
                });
                alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {
                        btnNextClick();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                alertDialog.dismissAlert();
                            }
                        });
                    }
                });
            } else {
                finish();
            }
            return super.onOptionsItemSelected(item);
        } else {
            // When more than one device has been added, the user must confirm leaving. Yes goes to
            // the security screen or finishes, and No only dismisses the dialog and stays.
            if (devicesCount > 1) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.you_have_added) + " " + actionOutputDevices.size() + " " + getResources().getString(R.string.devices_to_action));
                alertDialog.setCancelButtonVisibility(View.VISIBLE);
                alertDialog.setOkButtonListener(getResources().getString(R.string.yes), view -> {
                    alertDialog.dismissAlert();
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            alertDialog.dismissAlert();
                        }
                    });

                    // A non-null fromWhereSecurity sends the user back to the security screen
                    // instead of simply closing.
                    if (fromWhereSecurity != null) {
                        MainActivity.gotoSecurity(ActionDevicesActivity.this);
                    } else {
                        finish();
                    }
                });
                alertDialog.setCancelButtonListener(getResources().getString(R.string.no), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View view) {
                        alertDialog.dismissAlert();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                alertDialog.dismissAlert();
                            }
                        });
                    }
                });
                return super.onOptionsItemSelected(item);
            }
        }

        // This is reached when fromWhere is neither "edit" nor "add" and devicesCount is 1 or
        // less, so the activity leaves without asking.
        if (fromWhereSecurity != null) {
            MainActivity.gotoSecurity(ActionDevicesActivity.this);
        } else {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This asks the server how many devices the selected hub has, using the stored token, session
     * and user ids. It derives the next four-digit id from the count and may resend the pending
     * command with that id.
     */
    private void getDeviceCount(){
        GetDevicesRequest getDevicesRequest = new GetDevicesRequest();
        getDevicesRequest.setOriginId(1);
        getDevicesRequest.setAppDeviceTokenId(sharedPreferences.getString("AppDeviceToken", ""));
        getDevicesRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
        getDevicesRequest.setUserId(sharedPreferences.getString("UserID", ""));
        getDevicesRequest.setHubId(Hub.getSelectedHubId());

        RetrofitBuilder.getBoneServiceApiInstance().getDevices(getDevicesRequest).enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {
                // Only status 1 with a non-null count produces an id. On any other status the
                // message is only logged, and the progress dialog is left showing.
                if (response.body().getStatus().equals(1)) {
                    if (response.body().getCount() != null) {
                        Loggers.error("Actions", "Device count api response status" + response.body().getCount());

                        // The next id is the server's device count plus one. A count of 41 gives
                        // 42, which pads to "0042", and 9 gives 10, which pads to "0010".
                        int count = response.body().getCount() + 1;

                        // zero-pad the next device id to four digits
                        if(count<10){
                            generatedboneid = "000"+count;
                        }else if(count<100){
                            generatedboneid = "00"+count;
                        }else if(count<1000){
                            generatedboneid = "0"+count;
                        }else if(count>999){
                            generatedboneid = ""+count;
                        }

                        // This is the only place the progress dialog is dismissed in this flow.
                        messageProgressDialog.dismissProgress();

                        // The command is rebuilt and resent only when a device id has been
                        // recorded and isCommandSent is already true. The flag is set again after
                        // sending, so it stays true.
                        if (addedDeviceId != null && isCommandSent) {
                            // replace the four-digit id following "CNR" with the generated one
                            String[] separatedCommand = finalCommand.split("CNR");
                            String text = separatedCommand[1];
                            String resultString = text.substring(4, text.length());
                            text = generatedboneid + resultString;
                            separatedCommand[1] = text;
                            finalCommand = separatedCommand[0] + "CNR" + separatedCommand[1];
                            Loggers.error("Actions", finalCommand);
                            // The command text is encoded with the platform default charset into
                            // the buffer handed to sendCommand.
                            ByteBuffer bb = Charset.defaultCharset().encode(finalCommand);
                            sendCommand(bb);
                            isCommandSent = true;
                        }
                    }
                } else {
                    Loggers.error("Actions", "Device count api response status" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("Actions", "error while get devices count api call==" + t.getMessage());
                // A failed call retries straight away with no delay and no limit. Requests repeat
                // until one reaches onResponse.
                getDeviceCount();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (compoundButton.getId()) {
            case R.id.cbNotApp:
                if (isChecked) {
                    tvDeviceendStatusHead.setAlpha(0.5f);
                    // The switch is dimmed more (0.1) than its heading (0.5), so the heading stays
                    // readable while the control looks inactive.
                    scDeviceendStatus.setAlpha(0.1f);
                    tvDeviceendStatus.setAlpha(0.1f);
                    scDeviceendStatus.setClickable(false);
                    scDeviceendStatus.setFocusable(false);
                    scDeviceendStatus.setEnabled(false);
                    tvEditTime.setText("NA");

                } else {
                    tvDeviceendStatusHead.setAlpha(1);
                    scDeviceendStatus.setAlpha(1f);
                    tvDeviceendStatus.setAlpha(1f);
                    scDeviceendStatus.setClickable(true);
                    scDeviceendStatus.setFocusable(true);

                    scDeviceendStatus.setEnabled(true);
                    tvEditTime.setText(getResources().getString(R.string.duration_hh_mm));


                }
                break;
            case R.id.cbDimmingNotApp:
                if (isChecked) {
                    tvDimmingendStatusHead.setAlpha(0.5f);
                    scDimmerendStatus.setAlpha(0.1f);
                    tvDimmingendStatus.setAlpha(0.1f);
                    scDimmerendStatus.setClickable(false);
                    scDimmerendStatus.setFocusable(false);
                    sbEndHeadDimminglevel.setAlpha(0.5f);
                    sbendDimmingLevel.setAlpha(0.5f);
                    sbendDimmingLevel.setClickable(false);
                    sbendDimmingLevel.setEnabled(false);
                    sbendDimmingLevel.setFocusable(false);
                    tvDimmingEditTime.setText("NA");


                } else {
                    tvDimmingendStatusHead.setAlpha(1);
                    scDimmerendStatus.setAlpha(1f);
                    tvDimmingendStatus.setAlpha(1f);
                    scDimmerendStatus.setClickable(true);
                    scDimmerendStatus.setFocusable(true);
                    sbEndHeadDimminglevel.setAlpha(1f);
                    sbendDimmingLevel.setAlpha(1f);
                    sbendDimmingLevel.setClickable(true);
                    sbendDimmingLevel.setEnabled(true);
                    sbendDimmingLevel.setFocusable(true);
                    tvDimmingEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                }
                break;
            case R.id.cbLightNotApp:
                if (isChecked) {
                    tvLightendStatusHead.setAlpha(0.5f);
                    tvendHeadLightColor.setAlpha(0.5f);
                    scLightendStatus.setAlpha(0.1f);
                    ivendSelectColor.setAlpha(0.1f);
                    tvLightendStatus.setAlpha(0.1f);
                    scLightendStatus.setClickable(false);
                    scLightendStatus.setFocusable(false);
                    sbEndHeadLightlevel.setAlpha(0.5f);
                    sbendLightLevel.setAlpha(0.5f);
                    sbendLightLevel.setClickable(false);
                    ivendSelectColor.setClickable(false);
                    sbendLightLevel.setEnabled(false);
                    sbendLightLevel.setFocusable(false);
                    ivendSelectColor.setFocusable(false);
                    tvLightEditTime.setText("NA");

                } else {
                    tvLightendStatusHead.setAlpha(1);
                    tvendHeadLightColor.setAlpha(1f);
                    scLightendStatus.setAlpha(1);
                    ivendSelectColor.setAlpha(1f);
                    tvLightendStatus.setAlpha(1f);
                    scLightendStatus.setClickable(true);
                    scLightendStatus.setFocusable(true);
                    sbEndHeadLightlevel.setAlpha(1f);
                    sbendLightLevel.setAlpha(1f);
                    sbendLightLevel.setClickable(true);
                    ivendSelectColor.setClickable(true);
                    sbendLightLevel.setEnabled(true);
                    sbendLightLevel.setFocusable(true);
                    ivendSelectColor.setFocusable(true);
                    tvLightEditTime.setText(getResources().getString(R.string.duration_hh_mm));

                }
                break;
            case R.id.cbRemoteNotApp:
                if (isChecked) {
                    spEndKey.setAlpha(0.5f);
                    spEndKey.setClickable(false);
                    spEndKey.setFocusable(false);
                    spEndKey.setEnabled(false);
                    tvRemoteEditTime.setText("NA");

                } else {
                    spEndKey.setAlpha(1f);
                    spEndKey.setClickable(true);
                    spEndKey.setFocusable(true);
                    spEndKey.setEnabled(true);
                    tvRemoteEditTime.setText(getResources().getString(R.string.duration_hh_mm));

                }
                break;
            case R.id.cbThermoNotApp:
                if (isChecked) {
                    tvendSelectMode.setAlpha(0.5f);
                    etendtemp.setAlpha(0.5f);
                    tvendFanOn.setAlpha(0.5f);
                    tvendFanAuto.setAlpha(0.5f);
                    etendtemp.setEnabled(false);
                    etendtemp.setClickable(false);
                    tvendSelectMode.setClickable(false);
                    tvendSelectMode.setEnabled(false);
                    // When not applicable, mode and fan are fixed to "05" and "02" rather than
                    // left unset.
                    selectedendMode = "05";
                    selectedendFan = "02";
                    tvThermoEditTime.setText("NA");
                } else {
                    // Unchecking resets the thermostat to a default state. Fan On is highlighted,
                    // fan Auto is greyed, the mode spinner returns to position 0, and
                    // selectedendMode is null until a mode is picked.
                    tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                    tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                    tvendSelectMode.setSelection(0);
                    selectedendMode = null;
                    selectedendFan = "01";
                    tvendSelectMode.setAlpha(1f);
                    etendtemp.setAlpha(1);
                    tvendFanOn.setAlpha(1f);
                    tvendFanAuto.setAlpha(1f);
                    etendtemp.setEnabled(true);
                    etendtemp.setClickable(true);
                    tvendSelectMode.setClickable(true);
                    tvendSelectMode.setEnabled(true);
                    tvThermoEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                }
                break;
            case R.id.cbSwitchNotApp:
                if (isChecked) {
                    tvSwitchendStatusHead.setAlpha(0.5f);
                    scSwitch1endStatus.setAlpha(0.1f);
                    tvSwitch1endStatus.setAlpha(0.1f);
                    scSwitch1endStatus.setClickable(false);
                    scSwitch1endStatus.setFocusable(false);
                    scSwitch1endStatus.setEnabled(false);
                    tvSwitchEditTime.setText("NA");

                } else {
                    tvSwitchendStatusHead.setAlpha(1);
                    scSwitch1endStatus.setAlpha(1f);
                    tvSwitch1endStatus.setAlpha(1f);
                    scSwitch1endStatus.setClickable(true);
                    scSwitch1endStatus.setFocusable(true);
                    scSwitch1endStatus.setEnabled(true);
                    tvSwitchEditTime.setText(getResources().getString(R.string.duration_hh_mm));


                }
                break;

        }
    }


    /**
     * This is the linear conversion F = C × 9/5 + 32. For example, 25°C gives 77°F and 0°C gives
     * 32°F.
     */
    private float convertCelsiusToFahrenheit(float celsius) {
        return celsius * 9.0f / 5.0f + 32.0f;
    }

    /**
     * Connection failures are not acted on in this activity.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Send confirmations are ignored. Progress is tracked through the device-count response
     * instead.
     */
    @Override
    public void onCommandSent(ByteBuffer bb, String message) {

    }

    /**
     * These are display labels for the output device categories. NONE comes first and holds the
     * "Select Category" prompt rather than a real category.
     */
    public enum ALL_OUTPUT {
        NONE("Select Category"),
        Socket_Switch("Socket/Switch"),
        Lights("Lights"),
        IR_Key("IR Key"),
        Curtain_Controller("Curtain Controller"),
        Inwall_Dimmer_Switch("Inwall Dimmer Switch"),
        Dual_Load_Switch("Dual Load Switch"),
        Sirens("Sirens"),
        Thermostats("Thermostats"),
        Cameras("Cameras"),
        DoorLocks("Door Locks"),
        Microbot("Microbot");

        private String name;

        ALL_OUTPUT(final String name) {
            this.name = name;
        }
    }
}
