/*
 * Registers a new hub with the server and finishes its setup, using account details from shared
 * preferences and hub details held in the HubTempData singleton. The constructor starts the chain
 * by calling addHub. When the server answers with status 1, the same callback refreshes the local
 * contacts, rooms and devices from the reply and queues the hub status, activity feed and security
 * device requests. When the status reply arrives, the emergency contacts are fetched, and after a
 * two second delay the AirplaneMode screen opens and the listener's onSuccess runs. A shared
 * progress dialog spans the whole chain, and the addHubFlag field carries a failure marker that a
 * later status reply reads to choose a retry.
 */
package com.ixsafen.admin.blazeandroid.hub;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.AirplaneMode;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.AddNewHubRequest;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.DefinitionDetails;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.EmergencyDetail;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.HubDetails;
import com.ixsafen.admin.blazeandroid.api.AddNewHub.ReqObject;
import com.ixsafen.admin.blazeandroid.api.hub.ApiResponseForHub;
import com.ixsafen.admin.blazeandroid.api.hub.SetHubResponse.SetHubApiResponse;
import com.ixsafen.admin.blazeandroid.asynctask.GetAllContacts;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.model.Rooms;
import com.ixsafen.admin.blazeandroid.model.SetHubStatusRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.setHubStatusReqObject;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance runs one setup flow, started by its constructor. Its failure flag and progress
 * dialog are shared by every callback in that flow.
 */
public class SetupHub{
    /**
     * The activity supplies the database helper and the shared preferences read below, and it
     * launches the next screen.
     */
    private final FontActivity context;
    private final MessageAlertDialog messageAlertDialog;
    /**
     * One dialog for the whole flow: addHub shows it, and it is dismissed on a failure path or, on
     * success, by the delayed task in setHubStatus.
     */
    private MessageProgressDialog progressDialog;
    private BOneDBHelper bOneDBHelper;
    private final SharedPreferences pref;
    /**
     * Empty until a request fails; then it holds hubAddedFail or setStatusFail. It is compared
     * only inside the contacts callback of setHubStatus, where it decides whether to retry addHub,
     * retry setHubStatus or finish.
     */
    private String addHubFlag = "";
    private String hubAddedFail = "hubAddedFail";
    private String setStatusFail = "setStatusFail";
    private final onHubSetupCompleteListener listener;
    /**
     * When true, addHub builds and logs the request but returns before sending it, so no progress
     * dialog or callback follows.
     */
    private boolean skip = false;

    public SetupHub(FontActivity context, onHubSetupCompleteListener listener) {
        this.context = context;
        this.listener = listener;
        messageAlertDialog = new MessageAlertDialog(context);
        progressDialog = new MessageProgressDialog(context);
        bOneDBHelper = context.bOneDBHelper;
        pref = context.sharedPreferences;

        /**
         * addHub(getSelectedHubId())->setHubStatus(getSelectedHubId())->new GetAllContacts()->success/fail
         * fail->addHub()/setHubStatus()
         * success-> new Handler().postDelayed(2s)->AirplaneMode
         *                  ->listener.onSuccess()
         *                  ->progressDialog.dismissProgress()
         */
        addHub(getSelectedHubId());
        // enqueue returns at once, so this hub id is set before the add request has any reply,
        // whether the add later succeeds or fails.
        Hub.setHubId(getSelectedHubId());
    }

    /**
     * Read anew on each call, so updateData tags rooms and devices with whatever hub id the
     * singleton holds at that moment, or an empty string if none is stored.
     */
    private String getSelectedHubId() {
        return HubTempData.getInstace().get("bOneHubId", "");
    }

    /**
     * while setting up hub, this function will be called.
     */

    private void addHub(final String hubId) {

        // A new service is built for each request, as in every other method here.
        BOneServiceApi bOneApiService = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        final AddNewHubRequest addNewHubRequest = new AddNewHubRequest();
        ReqObject reqObject = new ReqObject();
        EmergencyDetail emergencyDetail = new EmergencyDetail();
        emergencyDetail.setEmergencyEmail(pref.getString("EmailID", ""));
        emergencyDetail.setEmergencyName(pref.getString("userName", ""));
        emergencyDetail.setEmergencyPhone(pref.getString("PhoneNum", ""));
        DefinitionDetails definitionDetails = new DefinitionDetails();
        definitionDetails.setLocation_name(HubTempData.getInstace().get("LocationName", ""));
        definitionDetails.setDeviceDesc(HubTempData.getInstace().get("LocationName", ""));
        // Both coordinates stay 0 when the stored text is not a number. For example, "abc" throws
        // NumberFormatException, which is caught and logged, and 0 is sent in its place.
        double lat = 0, lng = 0;
        try {
            lat = Double.valueOf(HubTempData.getInstace().get("Latitude", "0.0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lng = Double.valueOf(HubTempData.getInstace().get("Longitude", "0.0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        definitionDetails.setHubLatitude(lat);
        definitionDetails.setHubLongitude(lng);
        definitionDetails.setDeviceName(HubTempData.getInstace().get("HubName", ""));
        HubDetails hubDetails = new HubDetails();
        hubDetails.setDateOfMfg(HubTempData.getInstace().get("hubManfDate", ""));
        hubDetails.setModelNo(HubTempData.getInstace().get("hubModelNo", ""));
        hubDetails.setSoftwareInstallDate(HubTempData.getInstace().get("hubInstalationDate", ""));
        hubDetails.setSoftwareVersion(HubTempData.getInstace().get("hubVersion", ""));
        reqObject.setDefinitionDetails(definitionDetails);
        List<EmergencyDetail> emgDetails = new ArrayList<>();
        emgDetails.add(emergencyDetail);
        reqObject.setEmergencyDetails(emgDetails);
        reqObject.setHubDetails(hubDetails);
        addNewHubRequest.setReqObject(reqObject);
        addNewHubRequest.setHubId(hubId);
        addNewHubRequest.setOriginId(1);
        addNewHubRequest.setUserId(pref.getString("UserID", ""));
        addNewHubRequest.setSessionId(pref.getString("SessionID", ""));
        addNewHubRequest.setAppDeviceTokenId(pref.getString("AppDeviceToken", ""));
        Loggers.error("_RA temp :" + (new Gson().toJson(HubTempData.getInstace())));
        Loggers.error("_RA addHub:" + (new Gson().toJson(addNewHubRequest)));
        // The request above is still built and logged in full even when the send is skipped.
        if (skip) {
            return;
        }

        // The dialog stays up across the later requests, because the success branch does not
        // dismiss it.
        progressDialog.showProgress(context.getString(R.string.please_wait), 20000);
        bOneApiService.addNewHub(addNewHubRequest).enqueue(new Callback<ApiResponseForHub>() {
            @Override
            public void onResponse(Call<ApiResponseForHub> call, Response<ApiResponseForHub> response) {
                // A null body, for example from a non-2xx reply, is handled like a failed add and
                // notifies the listener once the user dismisses the alert.
                ApiResponseForHub hub_data = response.body();
                if (hub_data != null) {
                    // Only status 1 counts as success. The calls below run in this order on the
                    // callback thread. updateData writes rooms and devices before setHubStatus
                    // reads hub details from the database. The three network calls that follow are
                    // queued independently, so their replies may arrive in any order.
                    if (hub_data.getStatus().equals(1)) {
                        // The hub's row is marked added before setHubStatus reads the same hub's
                        // details through getHubStatusDetails.
                        bOneDBHelper.updateAddHubStatusBoneHubMaster(hubId, true);
                        HubTempData.getInstace().setIsHubAdded(true);
                        // The user data goes in as its string form, which updateData parses again
                        // as a JSON object.
                        updateData(hub_data.getUserData().toString());
                        // This status request leads, through its contacts callback, to either the
                        // success screen or a retry, so the progress dialog is dismissed there.
                        setHubStatus(hubId);
                        HubTempData.getInstace().setSignup(true);
                        HubTempData.getInstace().put("thermostattemp", "C");
                        setActFeed("Hub");
                        setHubSecurityDeviceStatus();
                    } else {
                        // A reply with a body but a status other than 1 counts as a server
                        // rejection, and the server's own message is shown to the user.
                        Answers.getInstance().logCustom(new CustomEvent("addhub req1").putCustomAttribute("request", addNewHubRequest.toString()));
                        addHubFlag = hubAddedFail;
                        progressDialog.dismissProgress();
                        HubTempData.getInstace().setIsHubAdded(false);
                        messageAlertDialog.showAlertMessage(context.getResources().getString(R.string.app_name), hub_data.getMessage());
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.setOkButtonListener(null, v -> {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        });

                    }

                } else {
                    addHubFlag = hubAddedFail;
                    progressDialog.dismissProgress();
                    HubTempData.getInstace().setIsHubAdded(false);
                    messageAlertDialog.showAlertMessage(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.no_internet_alert));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener(null, v -> {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiResponseForHub> call, Throwable throwable) {
                // A transport failure marks the add as failed the same way a rejected or empty
                // reply does. The alert shown here sets no OK listener of its own.
                addHubFlag = hubAddedFail;
                progressDialog.dismissProgress();
                HubTempData.getInstace().setIsHubAdded(false);
                messageAlertDialog.showAlertMessage(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                Loggers.error("Error while adding hub " + throwable.getMessage());
                Answers.getInstance().logCustom(new CustomEvent("addhub req2").putCustomAttribute("request", addNewHubRequest.toString()));
            }
        });

    }

    /**
     * Sends the hub's starting settings as the pseudo-device "0000": security mode DISARM plus
     * default billing date, energy price and firmware versions. The same values are cached in
     * HubTempData. Only after the server returns status "1" does it record the mode locally and go
     * on to setUserStatus.
     */
    private void setHubSecurityDeviceStatus() {
        JSONObject reqObj = new JSONObject();
        try {
            String userName = pref.getString("userName", "");
            // The stored name is kept as "first,last" (setHubStatus splits it on the comma), so
            // for this value the comma becomes a space: "Ann,Lee" is sent as "Ann Lee".
            if (userName.contains(",")) {
                userName = userName.replace(",", " ");
            }
            HubTempData.getInstace().put("price", "0.25");
            HubTempData.getInstace().put("i2cCurrVersion", "001");
            HubTempData.getInstace().put("uartCuurVersion", "001");
            HubTempData.getInstace().put("energyBillingDate", "1");
            reqObj.put("security_mode", "DISARM");
            reqObj.put("billDate", "1");
            reqObj.put("energy_price", "0.25");
            reqObj.put("i2c_version", "001");
            reqObj.put("uart_version", "001");
            reqObj.put("address", HubTempData.getInstace().get("CompleteLocation", ""));
            reqObj.put("security_timestamp", Utils.getSecurityTimeStamp());
            reqObj.put("security_mode_setby", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BOneServiceApi HomeId = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);

        // The request starts from the common defaults in PostDefaults, parsed into the Gson model.
        // Only the device id and the request object are then replaced.
        SetStatusGsonRequest reqObject = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        reqObject.setDeviceBOneId("0000");
        reqObject.setReqObject(reqObj);
        Loggers.error("setHubSecurityDeviceStatus req obj= " + reqObj);
        HomeId.setDeviceGsonStatus(reqObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jPost = new JsonPosts();
                String strRes = jPost.inputStreamToJson(response).toString();
                Loggers.error("setHubSecurityDeviceStatus: response: " + strRes);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(strRes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // When the body is not valid JSON, jsonObject stays null, and neither the
                    // local record nor the user status request is made.
                    if (jsonObject.optString("status").equals("1")) {
                        String userName = pref.getString("userName", "");
                        if (userName.contains(",")) {
                            userName = userName.replace(",", " ");
                        }
                        // This mirrors the DISARM mode just sent, stored under the same device id
                        // "0000" and with the same comma-free user name.
                        bOneDBHelper.insertSecurityStatus("0000", "DISARM", 10, Utils.getTimeStamp(), "0", userName);
                        HubTempData.getInstace().set0000deviceAdded(true);
                        setUserStatus(); // sends the logged-in user's mail and name
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("setHubSecurityDeviceStatus==fail");
            }
        });

    }

    /**
     * Posts an activity feed entry under the pseudo-device "ACTY". Here it is called only with
     * "Hub"; any flag other than "Acc" or "Hub" leaves the title and message unset, and only the
     * timestamp is sent. The reply is only logged.
     */
    private void setActFeed(String flag) {
        SetStatusGsonRequest reqObject = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        reqObject.setDeviceBOneId("ACTY");
        ActFeed actfeed = new ActFeed();
        // The account creation date is read whatever the flag is, but it is used only for "Acc".
        String accdate = bOneDBHelper.getAccCreated(pref.getString("UserID", ""));

        if (flag.equalsIgnoreCase("Acc")) {
            actfeed.setTitle(context.getResources().getString(R.string.account));
            actfeed.setMessage(context.getResources().getString(R.string.account_created_on) + " " + Utils.convertToLocalGMT(context, accdate, ""));
        } else if (flag.equalsIgnoreCase("Hub")) {
            actfeed.setTitle(context.getResources().getString(R.string.hub_added));
            actfeed.setMessage(context.getResources().getString(R.string.new_hub) + " '" + HubTempData.getInstace().get("HubName", "") + "' " + context.getResources().getString(R.string.has_been_added));
        }
        actfeed.setTimestamp(Utils.getTimeStamp());
        reqObject.setReqObject(new Gson().toJson(actfeed));

        BOneServiceApi bOneApiService = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + reqObject.getReqObject().get("thermostatId"));
        bOneApiService.setDeviceGsonStatus(reqObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jPost = new JsonPosts();
                String strRes = jPost.inputStreamToJson(response).toString();
                Loggers.error("onResponse==ok==" + strRes);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });


    }

    /**
     * Posts one entry for the "0000" device whose key is the user's email and whose value is the
     * master user name followed by ",,". It runs only after the security status request succeeds.
     */
    private void setUserStatus() {
        SetStatusGsonRequest reqObject = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        reqObject.setDeviceBOneId("0000");
        String emailAdd = bOneDBHelper.getUserMail(pref.getString("UserID", "")).replace(".", "_");
        try {
            JSONObject json = new JSONObject();
            json.put(emailAdd, bOneDBHelper.getMasterUserName(pref.getString("UserID", "")) + ",,");
            reqObject.setReqObject(json.toString());
            BOneServiceApi bOneApiService = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
            bOneApiService.setDeviceGsonStatus(reqObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JsonPosts jPost = new JsonPosts();
                    String strRes = jPost.inputStreamToJson(response).toString();
                    Loggers.error("onResponse==ok==" + strRes);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Loggers.error("onResponse==fail");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the local emergency contacts, rooms and devices from the add-hub reply. Each of the
     * three keys holds an array of arrays of objects, and both levels are walked. Any missing key
     * or parse error ends the whole method at that point, and only the catch below logs it.
     */
    private void updateData(String userdata) {
        try {
            JSONObject responseObj = new JSONObject(userdata);
            JSONArray user_contacts = responseObj.getJSONArray("hubContacts");
            for (int i = 0; i < user_contacts.length(); i++) {
                JSONArray usercontactsobj = user_contacts.getJSONArray(i);
                for (int j = 0; j < usercontactsobj.length(); j++) {
                    JSONObject contactobj = usercontactsobj.getJSONObject(j);
                    EmergencyContact emergencyContact = new EmergencyContact();
                    emergencyContact.setContactId(contactobj.getString("hub_contact_id"));
                    emergencyContact.setHubid(contactobj.getString("hub_id"));
                    String name = contactobj.getString("emergency_name");
                    if (name.contains(",")) {
                        // With limit -1, "Ann,Lee" gives first name "Ann" and last name "Lee".
                        // "Ann,Lee,Jr" also keeps only the first two parts. A name with no comma
                        // leaves both names unset.
                        String[] split = name.split(",", -1);
                        emergencyContact.setFirstname(split[0]);
                        emergencyContact.setLastname(split[1]);
                    }
                    emergencyContact.setMobile(contactobj.getString("emergency_phone"));
                    emergencyContact.setEmailId(contactobj.getString("emergency_email").toLowerCase());

                    // Contacts are stored only when this check passes for the selected hub. The
                    // user's mobile number is replaced only when the contact's email is longer
                    // than one character.
                    if (bOneDBHelper.getIsHubMasterOrGuest(getSelectedHubId())) {
                        bOneDBHelper.insertEmergencyContacts(emergencyContact);
                        if (contactobj.getString("emergency_email").length() > 1) {
                            bOneDBHelper.updateUserMobile(pref.getString("UserID", ""), contactobj.getString("emergency_phone"));
                        }
                    }

                }
            }

            // All connected rooms are cleared before the "rooms" key is read. So if that key is
            // missing, the rooms are left empty and the device list below is not touched.
            bOneDBHelper.deleteConnectedRooms();
            JSONArray roomarray = responseObj.getJSONArray("rooms");
            for (int i = 0; i < roomarray.length(); i++) {
                JSONArray roomobj = roomarray.getJSONArray(i);
                for (int j = 0; j < roomobj.length(); j++) {
                    JSONObject obj = roomobj.getJSONObject(j);
                    Rooms rooms = new Rooms();
                    rooms.setRoom_name(obj.getString("room_name"));
                    rooms.setRoom_id(obj.getString("room_id"));
                    rooms.setHub_id(getSelectedHubId());
                    bOneDBHelper.insertRoomData(rooms);
                }
            }


            // Unlike rooms, the "devices" array is read before the table is cleared. So if that
            // key is missing, the stored devices are left as they were.
            JSONArray deviceinfo = responseObj.getJSONArray("devices");
            bOneDBHelper.deleteConnectedDevices();
            for (int i = 0; i < deviceinfo.length(); i++) {
                JSONArray objArray = deviceinfo.getJSONArray(i);
                for (int j = 0; j < objArray.length(); j++) {
                    JSONObject jsonObject = objArray.getJSONObject(j);
                    // Entries for the pseudo-devices "0000", "ACTY" and "NOTI" are skipped. The
                    // first two are the same ids this class uses for the security status and
                    // activity feed requests.
                    if (!jsonObject.getString("device_b_one_id").equalsIgnoreCase("0000")) {
                        if (!jsonObject.getString("device_b_one_id").equalsIgnoreCase("ACTY")) {
                            if (!jsonObject.getString("device_b_one_id").equalsIgnoreCase("NOTI")) {
                                ConnectedDeviceModel deviceModel = new ConnectedDeviceModel();

                                deviceModel.setDeviceId(jsonObject.getString("device_id"));
                                deviceModel.setmBOneId(jsonObject.getString("device_b_one_id"));
                                deviceModel.setDeviceType(jsonObject.getString("category_id"));
                                deviceModel.setDeviceName(jsonObject.getString("device_name"));
                                deviceModel.setmRoomName(jsonObject.getString("room_name"));
                                deviceModel.setSecurityMode(jsonObject.getString("security_mode"));
                                deviceModel.setRadioType(jsonObject.getString("device_radio_type"));
                                // Both lookups are keyed by the category id. A category missing
                                // from either map gives null for that column.
                                String devicetype_number = CategoryConstants.getCategoryNumber().get(deviceModel.getDeviceType());
                                String category_id = CategoryConstants.getSubCategory().get(deviceModel.getDeviceType());
                                // these categories are Wi-Fi devices regardless of the reported radio type
                                switch (deviceModel.getDeviceType()) {
                                    case "4d914314-b212-4ab8-bb0a-cef307754321":
                                    case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                                    case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
                                    case "4635c4a6-493b-4d54-86b8-3dfa58339369":
                                    case "98c05506-14b9-409c-8abd-226170741c40":
                                    case "78eec792-fe66-41c7-be0f-ff1e958d4b46":
                                    case "31e1b8db-1a2e-4a00-aece-d932f0bbe151":
                                        deviceModel.setRadioType("WIFI");
                                        break;
                                }
                                // Every inserted device is tagged with the currently selected hub
                                // id, not the hub_id field from the reply.
                                bOneDBHelper.insertMyDevicesInfo(deviceModel.getmBOneId(), deviceModel.getDeviceName(),
                                        deviceModel.getmRoomName(), "", "0", deviceModel.getDeviceType(), deviceModel.getDeviceId(), deviceModel.getRadioType(),
                                        devicetype_number, category_id, getSelectedHubId());
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the hub's stored network SSID as its status. Any reply that reaches onResponse,
     * whatever its HTTP code or body, goes on to fetch the emergency contacts. From there, the
     * failure flag decides whether to retry or to finish setup.
     */
    private void setHubStatus(final String hid) {
        JSONObject hubdetails = bOneDBHelper.getHubStatusDetails(hid);

        BOneServiceApi bOneApiService = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        SetHubStatusRequest reqObject = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetHubStatusRequest.class);
        reqObject.setHubId(hid);
        setHubStatusReqObject hubReqObj = new setHubStatusReqObject();

        // optString returns an empty string when the stored details lack this key, so an empty
        // SSID is sent rather than an error.
        hubReqObj.setNetworkSsid(hubdetails.optString("bone_connected_network_ssid"));

        reqObject.setReqObject(hubReqObj);
        Loggers.error("_RA setHubStatus req:" + (new Gson().toJson(reqObject)));
        bOneApiService.setHubStatusNew(reqObject).enqueue(new Callback<SetHubApiResponse>() {
            @Override
            public void onResponse(Call<SetHubApiResponse> call, Response<SetHubApiResponse> response) {
                // The contact id from GetAllContacts is stored as the logged-in user's own
                // emergency contact, filled from shared preferences.
                new GetAllContacts(context, hid, pref.getString("PhoneNum", ""), ContactId -> {
                    EmergencyContact emergencyContact = new EmergencyContact();
                    String name = pref.getString("userName", "");
                    // This split has no limit, so trailing empty parts are dropped. "Ann,Lee" sets
                    // both names, but "Ann" or "Ann," leaves both unset.
                    String[] split = name.split(",");
                    if (split.length >= 2) {
                        emergencyContact.setFirstname(split[0]);
                        emergencyContact.setLastname(split[1]);
                    }
                    emergencyContact.setContactId(ContactId);
                    emergencyContact.setHubid(hid);
                    emergencyContact.setEmailId(pref.getString("EmailID", ""));
                    emergencyContact.setMobile(pref.getString("PhoneNum", ""));
                    bOneDBHelper.insertEmergencyContacts(emergencyContact);


                    // Reached only in this callback. A flag left by an earlier failed add or
                    // status request turns this reply into a retry instead of completing setup.
                    // The flag is not cleared here.
                    if (addHubFlag.equalsIgnoreCase(hubAddedFail)) {
                        addHub(hid);
                    } else if (addHubFlag.equalsIgnoreCase(setStatusFail)) {
                        setHubStatus(hid);
                    } else {
                        // After a delay of 2000 ms, the next screen starts with its history
                        // cleared. onSuccess runs next, and the progress dialog is dismissed last.
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(context, AirplaneMode.class);
                            com.ixsafen.admin.blazeandroid.utils.Utils.setIntentClearHistory(intent);
                            context.startActivity(intent);
                            // Unlike the failure paths, this call does not check for a null
                            // listener.
                            listener.onSuccess();
                            progressDialog.dismissProgress();
                        }, 2000);
                    }
                }).execute();
            }

            @Override
            public void onFailure(Call<SetHubApiResponse> call, Throwable t) {
                // The flag set here is read only when a later setHubStatus run reaches its
                // contacts callback. This path calls the listener once the user dismisses the alert.
                progressDialog.dismissProgress();
                addHubFlag = setStatusFail;
                Loggers.error("onResponse==fail");
                messageAlertDialog.showAlertMessage(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.no_internet_alert));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(null, v -> {
                    if (listener != null) {
                        listener.onFailure();
                    }
                });
            }
        });
    }


    /**
     * onSuccess is called after AirplaneMode starts. onFailure is called when the user dismisses
     * the alert for a hub the server rejected or answered without a body, or whose status request
     * failed.
     */
    public interface onHubSetupCompleteListener
    {
        /**
         * Runs on the thread whose looper the Handler was created on, right after the AirplaneMode
         * activity is started.
         */
        void onSuccess();

        /**
         * It can run on any failure path that sets an OK listener, each time the user presses OK
         * on that alert.
         */
        void onFailure();
    }
}
