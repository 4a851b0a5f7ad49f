package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.RemoteKey;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.remotes.AC_remoteLatest;
import com.ixsafen.admin.blazeandroid.remotes.CustomACRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomAudioRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomDTHRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomDiscPlayerRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomMediaBoxRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomProjectorRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomSoundBarRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomTVRemoteActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener,
        CompoundButton.OnCheckedChangeListener {

    private ActionDevicesActivity context;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog alertDialog;

    @BindView(R.id.btnAddAnother)
    Button btnAddAnother;
    @BindView(R.id.tvRemoteEditTime)
    TextView tvRemoteEditTime;
    private ActionRequestObject actionRequestObject;
    private String actionname,actionroom;
    private String devicetype;
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;

    @BindView(R.id.spEndKey)
    TextView spEndKey;

    private String initKey;
    private String endKey;
    private String initacData;
    private String endacData;
    @BindView(R.id.spInitKey)
    TextView spInitKey;

    ArrayList<ActionOutputDevice> actionOutputDevices;
    ActionInputDevice actionInputDevice;
    private BOneTCPClient bOneTCPClient;
     String generatedboneid;
    private String addedDeviceId;
    private int position;

    int devicesCount = 1;
     boolean skip = false;

    ConnectedDeviceModel outputdevice;

    private ArrayList<RemoteKey> remoteKeys = new ArrayList<>();

    StringBuffer coomad;
    String finalCommand;

    private String fromWhere = null;
    private boolean isCommandSent = false;
    private String fromWhereSecurity = null;


    /**
     * Runs in two modes keyed on isCommandSent. Before the frame has gone out, it finishes and
     * sends the accumulated create frame. After that, it sends a delete frame for the same routine
     * id. isCommandSent is set only once a connect succeeds, so a failed connect leaves the next
     * call in the create branch.
     */
    public void sendCommand() {

        if (!isCommandSent) {

            messageProgressDialog.dismissProgress();
            btnAddAnother.setVisibility(View.GONE);

            // The frame is terminated with "#" before the OPC and RID placeholders in the
            // accumulated text are filled in.
            coomad.append("#");
            finalCommand = coomad.toString();
            String deviceCount = "";

            // The output count goes into the frame as two characters: 10 stays "10", while 3
            // becomes "03".
            if (actionOutputDevices.size() == 10) {
                deviceCount = "" + actionOutputDevices.size();
            } else {
                deviceCount = "0" + actionOutputDevices.size();
            }

            finalCommand = finalCommand.replace("OPC", deviceCount);
            finalCommand = finalCommand.replace("RID", generatedboneid);
            Loggers.error("Actions", "FINAL FRAME==(ver" + Hub.getHubVersion() + "):" + finalCommand);
            // With skip set, the finished frame is only logged and nothing is sent.
            if (skip)
                return;
            // Only hubs reporting version 1.0, revision 5 get the 1200-character frame limit; on
            // those hubs, a longer frame is refused with an alert instead of being sent.
            if (Hub.getVer()==1.0f&&Hub.getRevNumber()==5&&finalCommand.length()>1200) {
                alertDialog.setOkButtonListener("OK", null);
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getString(R.string.unable_to_create_rule));
                return;
            }
            // The progress dialog times out after 30 seconds with a retry message if nothing
            // dismisses it first.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 30000, "" + getResources().getString(R.string.please_try_again));

            bOneTCPClient.connect(state -> {
                // State 1 means connected; any other state drops the progress dialog and reports
                // that the hub is unreachable.
                if (state == 1) {
                    sendCommand(Charset.defaultCharset().encode(finalCommand));
                    isCommandSent = true;
                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                }
            });
        } else {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 45000, "" + getResources().getString(R.string.please_try_again));
            // The delete frame has the form "$50" + hub id + "DLR" + routine id + "#", and it
            // reuses the id that was put in place of RID.
            String deleteCommand = "$50" + Hub.getSelectedHubId() + "DLR" + generatedboneid + "#";
            Loggers.error("Actions", "FINAL FRAME==(ver" + Hub.getHubVersion() + "):" + deleteCommand);
            if (skip)
                return;

            if (deleteCommand.length()>1200) {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.setOkButtonListener("OK", null);
                alertDialog.showAlertMessage("Command Length exceeded please remove any output device");
                return;
            }

            bOneTCPClient.connect(state -> {
                if (state == 1) {

                    sendCommand(Charset.defaultCharset().encode(deleteCommand));

                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                }
            });
        }
    }

    /**
     * Builds one output device from the chosen remote keys and appends its command text to the
     * frame under construction. When launched for "add" or "edit", it hands the device back to the
     * caller and finishes instead of keeping it here.
     */
    public void frameRemoteCommand() {
        ActionOutputDevice actionOutputDevice = new ActionOutputDevice();
        actionOutputDevice.setHubId(Hub.getSelectedHubId());
        actionOutputDevice.setBoneId(outputdevice.getmBOneId());
        actionOutputDevice.setDeviceName(outputdevice.getDeviceName());
        actionOutputDevice.setRoomName(outputdevice.getmRoomName());
        actionOutputDevice.setDevicecategory(outputdevice.getDeviceType());
        actionOutputDevice.setCmdType(devicetype);

        actionOutputDevice.setSerialNumber("" + devicesCount);
        actionOutputDevice.setBeforDelayKeyNumber(initKey);
        String endkeyOption = null;
        // When the not-applicable box is checked, the delay and end-key option become "NA" and the
        // after-delay key number becomes "0", so the command carries no second key press.
        if (!cbRemoteNotApp.isChecked()) {
            actionOutputDevice.setDelay(tvRemoteEditTime.getText().toString());
            endkeyOption = spEndKey.getText().toString();
            actionOutputDevice.setAfterDelayKeyNumber(endKey);
        } else {
            actionOutputDevice.setDelay("NA");
            endkeyOption = "NA";
            actionOutputDevice.setAfterDelayKeyNumber("0");
        }
        actionOutputDevice.setBeforeDelayKeyOption(spInitKey.getText().toString());
        actionOutputDevice.setAfterDelayKeyOption(endkeyOption);

        // The AC init and end data are attached only when the hub version is not "0".
        if (!Utils.compare(Hub.getHubVersion(), "0")) {
            actionOutputDevice.setInitKey(initacData);
            actionOutputDevice.setEndKey(endacData);
        }

        String cmd = Command.doDevice(this, actionOutputDevice);
        // The command is rejected if it is empty or contains the text "null", which is how an
        // unset field shows up in the built string; nothing is appended and no device is added in
        // that case.
        if (cmd == null || cmd.length() == 0 || cmd.contains("null")) {
            Loggers.error("Actions", "please check your actions details");
            return;
        }
        coomad.append(cmd);
        if(fromWhere!=null&&(fromWhere.equalsIgnoreCase("edit")||fromWhere.equalsIgnoreCase("add"))){
            Intent intent = new Intent();
            intent.putExtra("outputDevice",actionOutputDevice);
            if(fromWhere.equalsIgnoreCase("edit")){
                // Only "edit" returns a position, so the caller can replace the existing entry
                // rather than add a new one.
                intent.putExtra("position",position);
            }
            setResult(RESULT_OK,intent);
            finish();
        }else {
            actionOutputDevices.add(actionOutputDevice);
        }
    }

    /**
     * Posts the whole action, with its input and output devices, to the service under the given
     * device id. Success triggers the follow-up posts and the local save, in that order; failure
     * only clears the progress dialog.
     */
    private void setStatus(String deviceBoneId) {

        JsonParser parser = new JsonParser();

        String json = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest mJsonRequest = new Gson().fromJson(json, SetStatusGsonRequest.class);
        mJsonRequest.setDeviceBOneId(deviceBoneId);

        actionRequestObject = new ActionRequestObject();
        actionRequestObject.setAction_name(actionname);
        actionRequestObject.setAction_id(generatedboneid);
        actionRequestObject.setNotify_me("0");
        actionRequestObject.setFinalCommand(finalCommand);
        // An input device with command type "02" makes the action start out disabled.
        if (actionInputDevice.getCmdType().equalsIgnoreCase("02"))
            actionRequestObject.setAction_status("false");
        else
            actionRequestObject.setAction_status("true");
        // The routine id is stamped on the input device, its day and region parts, every output
        // device and its light parts before serialising. This way the request and the rows saved
        // later all share one id.
        actionInputDevice.setRoutinId(generatedboneid);
        if (actionInputDevice.getActionDaySelection() != null) {
            actionInputDevice.getActionDaySelection().setRoutinId(generatedboneid);
        }
        if (actionInputDevice.getActionRegion() != null) {
            actionInputDevice.getActionRegion().setRoutinId(generatedboneid);
        }
        actionRequestObject.setActionInputDevice(actionInputDevice);
        for (int i = 0; i < actionOutputDevices.size(); i++) {
            ActionOutputDevice actionOutputDevice = actionOutputDevices.get(i);
            actionOutputDevice.setRoutinId(generatedboneid);
            if (actionOutputDevice.getActionsAfterDelayLights() != null) {
                actionOutputDevice.getActionsAfterDelayLights().setRoutinId(generatedboneid);
            }
            if (actionOutputDevice.getActionsBeforeDelayLights() != null) {
                actionOutputDevice.getActionsBeforeDelayLights().setRoutinId(generatedboneid);
            }
        }
        actionRequestObject.setActionOutputDevices(actionOutputDevices);

        mJsonRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(actionRequestObject)));

        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi service = retrofit.create(BOneServiceApi.class);

        Call<ResponseBody> call = service.setDeviceGsonStatus(mJsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                Loggers.error("Actions", "onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());


                // Only non-master users also get their device list updated on the server.
                if (!Hub.isMaster()) {
                    setUserStatus();
                }

                setActFeed("action");
                saveToDB();


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Actions", "onResponse==fail");


            }
        });

    }

    /**
     * Appends the new routine id to the user's device list and posts it under the fixed id "0000".
     * The local list is changed only after the server answers.
     */
    private void setUserStatus() {


        String finalDevices;

        JsonParser parser = new JsonParser();
        Gson gson = new Gson();

        String str = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest mJsonRequest = gson.fromJson(str, SetStatusGsonRequest.class);
        mJsonRequest.setDeviceBOneId("0000");


        JsonObject jsonElement = null;


        String username = bOneDBHelper.getUserMail(sharedPreferences.getString("UserID", ""));

        username = username.replace(".", "_");


        String devices = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));

        finalDevices = devices + "," + generatedboneid;

        String mDetails = bOneDBHelper.getMasterUserName(sharedPreferences.getString("UserID", ""));
        // The master details must split into at least two comma-separated parts. Fewer parts throw
        // inside the try below, which leaves jsonElement null for the request.
        String[] credentials = mDetails.split(",");

        try {
            // The value string has the form "<part0>,<part1>,Guest,<existing devices>,<new routine
            // id>".
            String json = "{\"" + username + "\": \"" + credentials[0] + "," + credentials[1] + ",Guest," + finalDevices + "\"}";
            jsonElement = gson.fromJson(json, JsonElement.class).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mJsonRequest.setReqObject(jsonElement);

        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi service = retrofit.create(BOneServiceApi.class);

        Call<ResponseBody> call = service.setDeviceGsonStatus(mJsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                Loggers.error("Actions", "onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());


                bOneDBHelper.updateDevices(sharedPreferences.getString("UserID", ""), finalDevices);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Actions", "onResponse==fail");


            }
        });

    }

    /**
     * Opens the remote screen matching the output device's category so a key can be picked. A flag
     * of "init" uses request code 65412 and any other flag uses 63214, which keeps the start-key
     * and end-key picks apart.
     */
    private void navigateToRemote(String flag) {


        Intent myIntent = null;

        switch (outputdevice.getDeviceType()) {


            case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":

                myIntent = new Intent(context, CustomRemoteActivity.class);

                break;


            case "d5c6ec14-881a-4d1a-b38d-7139bebeeaa7":

                myIntent = new Intent(context, CustomTVRemoteActivity.class);

                break;


            case "a6f4d4c9-e326-4105-bb7c-152d368cdc5d":

                // For this category, the remote type stored for the device decides between the two
                // AC remote screens.
                if (bOneDBHelper.getTypeOfRemote(outputdevice.getmBOneId(), Hub.getSelectedHubId()).equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                    myIntent = new Intent(context, AC_remoteLatest.class);
                } else {
                    myIntent = new Intent(context, CustomACRemoteActivity.class);

                }


                break;


            case "aa47925c-ba21-4960-b105-de1b67223293":
                myIntent = new Intent(context, CustomProjectorRemoteActivity.class);
                break;

            case "c9df1ead-e06f-4b02-87a4-decc993ec589":
                myIntent = new Intent(context, CustomDiscPlayerRemoteActivity.class);

                break;

            case "b48b63b9-806b-480e-84d4-32d42996c6e1":

                myIntent = new Intent(context, CustomSoundBarRemoteActivity.class);
                break;


            case "9fe678b2-8463-4ac0-9b40-2381ac9e228c":

                myIntent = new Intent(context, CustomDTHRemoteActivity.class);

                break;

            case "7edb7e80-cf69-40ce-a63b-408cd4380e70":

                myIntent = new Intent(context, CustomAudioRemoteActivity.class);
                break;


            case "5ad6c717-cda6-45db-9216-9707ea258fe2":

                myIntent = new Intent(context, CustomMediaBoxRemoteActivity.class);

                break;


            default:


                break;


        }


        // Without paired keys there is nothing to pick, so only an alert is shown.
        if (remoteKeys.size() > 0) {
            myIntent.putExtra("fromWhere", "Actions");
            myIntent.putExtra("deviceId", outputdevice.getDeviceId());
            myIntent.putExtra("categoryid", outputdevice.getDeviceType());
            myIntent.putExtra("bOneId", outputdevice.getmBOneId());
            myIntent.putExtra("devicename", outputdevice.getDeviceName());

            if (flag.equalsIgnoreCase("init")) {
                startActivityForResult(myIntent, 65412);
            } else {
                startActivityForResult(myIntent, 63214);
            }
        } else {

            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_keys_paired_for_remote));
        }
    }

    /**
     * Writes the action locally once the server has accepted it: the routine as a device, the
     * action, its input device, the trigger details and each output device. Then it leaves for the
     * security or actions screen.
     */
    private void saveToDB() {

        bOneDBHelper.insertMyDevicesInfo(generatedboneid,
                actionname,
                actionroom,
                "",
                "0",
                "91f98abb-7e90-40fa-ae46-8c54c1bbd563", addedDeviceId, "WIFI", "b76f7561-3e27-46a7-8506-3256bc1b159f", "", Hub.getSelectedHubId());

        bOneDBHelper.insertActionInfo(Hub.getSelectedHubId(), actionRequestObject.getAction_name(), actionRequestObject.getAction_id(), actionRequestObject.getAction_status(), actionRequestObject.getNotify_me(), "");
        bOneDBHelper.insertActionInputDeviceInfo(actionRequestObject.getActionInputDevice());

        // Command type "01" stores the day selection; "06" and "07" store the region. Any other
        // type stores neither.
        if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("01")) {
            bOneDBHelper.insertActionDaySelectionInfo(actionRequestObject.getActionInputDevice().getActionDaySelection());
        } else if (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("06") || (actionRequestObject.getActionInputDevice().getCmdType().equalsIgnoreCase("07"))) {
            bOneDBHelper.insertActionRegionInfo(actionRequestObject.getActionInputDevice().getActionRegion());
        }
        for (int i = 0; i < actionRequestObject.getActionOutputDevices().size(); i++) {
            bOneDBHelper.insertActionOutputDeviceInfo(actionRequestObject.getActionOutputDevices().get(i));
            // Output devices of command type "02" also store their before-delay and after-delay
            // light settings.
            if (actionRequestObject.getActionOutputDevices().get(i).getCmdType().equalsIgnoreCase("02")) {
                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsBeforeDelayLights(), "input");
                bOneDBHelper.insertActionLightInfo(actionRequestObject.getActionOutputDevices().get(i).getActionsAfterDelayLights(), "output");
            }
        }
        messageProgressDialog.dismissProgress();
        // In the security flow, navigation waits for the user to confirm the success alert.
        if (fromWhereSecurity != null) {
            MessageAlertDialog alert = new MessageAlertDialog(context);
            alert.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.vacation_configured_successfully));
            alert.setCancelButtonVisibility(View.GONE);
            alert.setOkButtonListener(getString(R.string.ok), v -> {
                alert.dismissAlert();
                MainActivity.gotoSecurity(this);
                Loggers.error("Actions", "added succesfully");

            });
        } else {
            MainActivity.gotoActions(this);
            Loggers.error("Actions", "added succesfully");
        }
    }

    /**
     * Posts an activity-feed entry under the fixed id "ACTY". The title and message stay empty
     * unless this is a newly added action or the security flow.
     */
    private void setActFeed(String flag) {

        JsonParser parser = new JsonParser();

        String json = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest mJsonRequest = new Gson().fromJson(json, SetStatusGsonRequest.class);
        mJsonRequest.setDeviceBOneId("ACTY");

        ActFeed actFeed = new ActFeed();

        String title = "";
        String msg = "";

        actFeed.setTitle(flag + " " + getResources().getString(R.string.added));
        if (fromWhere == null && flag.equalsIgnoreCase("action")) {
            title = getResources().getString(R.string.action_added);
            msg = "'" + actionname + "' " + getResources().getString(R.string.has_been_added_to) + " '" + actionroom + "'";
        } else if (fromWhereSecurity != null) {
            title = getResources().getString(R.string.vacation_mode);
            msg = getResources().getString(R.string.vacation_configured);
        }
        actFeed.setTitle(title);
        actFeed.setMessage(msg);
        actFeed.setTimestamp(Utils.getTimeStamp());

        mJsonRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(actFeed)));
        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi service = retrofit.create(BOneServiceApi.class);

        Call<ResponseBody> call = service.setDeviceGsonStatus(mJsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                Loggers.error("Actions", "onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Actions", "onResponse==fail");


            }
        });
    }
}
