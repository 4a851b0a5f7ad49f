/*
 * Registers a newly set-up hub with the server as a WorkManager job, then copies the result into
 * the local database. doWork checks connectivity and builds a request from the values staged in
 * the HubTempData singleton and from the current account, then posts it. On status 1 it marks the
 * hub as added, and storeHub writes the hub, definition, status and SSID rows. updateData then
 * turns the returned user data into emergency contacts, rooms and connected devices. On any other
 * status it passes its input on with hub_added set to false; the other setup workers in this
 * package read that key (default true) and skip their work when it is false. storeHub reads the
 * hubId field and updateData reads both fields, so both helpers only work after doWork has set
 * them.
 */
package com.ixsafen.admin.blazeandroid.androidx.work.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.api.hub.ApiResponseForHub;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneHubMaster;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceDfn;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.model.Rooms;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddHubWorker extends Worker {

    /**
     * Set at the start of doWork and used by updateData. storeHub takes its own local reference
     * instead.
     */
    private BOneDBHelper bOneDBHelper;

    /**
     * Read from the hub_id input key, and null when that key is absent. It is sent to the server
     * and used as the key for every local write of this run.
     */
    private String hubId;

    @NonNull
    @Override
    public WorkerResult doWork( ) {
        try {
            // Both the network check and the reachability check (called with 500) must pass. If
            // either fails, the job returns RETRY so WorkManager reschedules it instead of failing
            // the chain.
            if (! Utils.isNetworkAvailable() || ! Utils.internetConnectionAvailable(500)) {
                return WorkerResult.RETRY;
            }

            bOneDBHelper = BOneDBHelper.getInstance();
            hubId = getInputData().getString("hub_id", null);

            SharedPreferences pref = getApplicationContext().getSharedPreferences("BoneData", Context.MODE_PRIVATE);

            // The default fields from PostDefaults form the outer request. hub_id sits at the top
            // level, and the hub details go into reqObject, which is attached at the end.
            JsonObject reqJson = PostDefaults.getGsonDefaults();
            JsonObject reqObject = new JsonObject();
            reqJson.addProperty("hub_id", hubId);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("device_name", HubTempData.getInstace().get("HubName", ""));
            jsonObject.addProperty("device_desc", HubTempData.getInstace().get("LocationName", ""));
            // If a stored coordinate is not numeric, Double.valueOf throws before anything in this
            // block is added. location_name and both coordinates are then left out, while
            // device_name and device_desc are still sent.
            try {
                Double latitude = Double.valueOf(HubTempData.getInstace().get("Latitude", "0.0"));
                Double longitude = Double.valueOf(HubTempData.getInstace().get("Longitude", "0.0"));
                jsonObject.addProperty("location_name", HubTempData.getInstace().get("LocationName", ""));
                jsonObject.addProperty("hub_longitude", longitude);
                jsonObject.addProperty("hub_latitude", latitude);
            } catch (Exception e) {
                e.printStackTrace();
            }

            reqObject.add("definitionDetails", jsonObject);

            JsonArray jsonArray = new JsonArray();
            // The account owner is sent as the only initial emergency contact. If reading the
            // account throws before the add below, emergencyDetails goes out as an empty array.
            try {
                JsonObject jsonObject5 = new JsonObject();
                jsonObject5.addProperty("emergency_name", MyAccount.getUserName());
                jsonObject5.addProperty("emergency_phone", MyAccount.getPhone());
                jsonObject5.addProperty("emergency_email", MyAccount.getMail());
                jsonArray.add(jsonObject5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reqObject.add("emergencyDetails", jsonArray);

            JsonObject jsonObject3 = new JsonObject();
            try {
                // Hub model, manufacture date, software version and install date come from the
                // staged values, each defaulting to an empty string.
                jsonObject3.addProperty("model_no", HubTempData.getInstace().get("HubType", ""));
                jsonObject3.addProperty("date_of_mfg", HubTempData.getInstace().get("hubManfDate", ""));
                jsonObject3.addProperty("software_version", HubTempData.getInstace().get("hubVersion", ""));
                jsonObject3.addProperty("software_install_date", HubTempData.getInstace().get("hubInstalationDate", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            reqObject.add("hubDetails", jsonObject3);

            reqJson.add("reqObject", reqObject);

            Loggers.error("SetupHub addHub req:", reqJson);
            // The post runs synchronously on the worker thread. A host-resolution failure lands in
            // the UnknownHostException catch below and gives RETRY rather than FAILURE.
            String httpResp = new BOneHttpConnection(getClass().getSimpleName())
                    .httpPost1(Constants.BASE_URL + "hub/addNewHublatest", reqJson.toString());
            Loggers.error("SetupHub addHub response:", httpResp);

            Gson gson = new Gson();
            // For a null or empty body Gson returns null, so the job reports SUCCESS without
            // storing anything or setting hub_added. A malformed body throws instead and ends in
            // FAILURE through the Throwable catch.
            ApiResponseForHub hubApiResponse = gson.fromJson(httpResp, ApiResponseForHub.class);
            if (hubApiResponse != null) {
                if (hubApiResponse.getStatus() == 1) {
                    // Status 1 is the only success code. The order of the next calls matters:
                    // storeHub inserts the master row with add status false, and the update right
                    // after it flips that status to true.
                    HubTempData.getInstace().setIsHubAdded(true);
                    pref.edit().putLong("lastUpdateTime", System.currentTimeMillis()).apply();
                    storeHub();
                    BOneDBHelper.getInstance().updateAddHubStatusBoneHubMaster(hubId, true);
                    // isMaster must be put before updateData runs, because updateData stores
                    // emergency contacts only while this flag is true.
                    HubTempData.getInstace().put("isMaster", true);
                    HubTempData.getInstace().put("thermostattemp", "C");
                    // insertBoneHub receives the whole staged data object, so it includes the
                    // isMaster and thermostattemp values put just above.
                    BOneDBHelper.getInstance().insertBoneHub(hubId, HubTempData.getInstace());

                    // The user data is turned into a string and parsed again with org.json. If
                    // getUserData returns null, toString throws and the job ends in FAILURE after
                    // the hub rows above have already been written.
                    updateData(hubApiResponse.getUserData().toString());
                } else {
                    // All inputs are copied forward, and hub_added=false is added so the following
                    // setup workers can tell the server rejected the hub.
                    Data.Builder output = new Data.Builder();
                    output.putAll(getInputData());
                    output.putBoolean("hub_added", false);
                    setOutputData(output.build());
                }
            }

            // Both server outcomes return SUCCESS. Only the hub_added output data tells them
            // apart.
            return WorkerResult.SUCCESS;
        }catch(UnknownHostException e){
            e.printStackTrace();
            Loggers.error("SetupHub retry addHub exception:", e.getMessage());
            return WorkerResult.RETRY;
        }catch(Throwable e) {
            e.printStackTrace();
            return WorkerResult.FAILURE;
        }
    }

    /**
     * Writes the local records for the new hub from the staged values: SSID details, the master
     * row, the hub's own device definition, an initial status row, and the account's hub id list,
     * in that order.
     */
    private void storeHub() {

        BOneDBHelper bOneDBHelper = BOneDBHelper.getInstance();

        bOneDBHelper.updateSSIDDetails(hubId, HubTempData.getInstace().get("ssidName", ""), HubTempData.getInstace().get("pwd", ""));

        BOneHubMaster bOneHubMaster = new BOneHubMaster();
        bOneHubMaster.setHubId(hubId);
        bOneHubMaster.setModel_no(HubTempData.getInstace().get("HubType", ""));
        bOneHubMaster.setDate_of_mfg(HubTempData.getInstace().get("hubManfDate", ""));
        bOneHubMaster.setSoftware_version(HubTempData.getInstace().get("hubVersion", ""));
        bOneHubMaster.setSoftware_install_date(HubTempData.getInstace().get("hubInstalationDate", ""));
        bOneHubMaster.setAddHubStatus(false);
        bOneHubMaster.setHub_serve_type("master");
        bOneDBHelper.insertBoneHubMaster(bOneHubMaster);

        DeviceDfn deviceDfn = new DeviceDfn();
        // The hub is stored as a device definition under a fixed category id, with its own id
        // equal to the hub id.
        deviceDfn.setDeviceCategory("70a2bbe3-505c-4828-8311-2c2fc3bbc755");
        deviceDfn.setId(hubId);
        deviceDfn.setDevice_name(HubTempData.getInstace().get("HubName", ""));
        deviceDfn.setDevice_desc(HubTempData.getInstace().get("LocationName", ""));
        // These parses are not guarded here. A non-numeric coordinate throws NumberFormatException
        // up to doWork's Throwable catch, which gives FAILURE after the SSID and master rows were
        // already stored. The "00.0" default parses to 0.0.
        deviceDfn.setHub_latitude(Double.parseDouble(HubTempData.getInstace().get("Latitude", "00.0")));
        deviceDfn.setHub_longitude(Double.parseDouble(HubTempData.getInstace().get("Longitude", "00.0")));
        bOneDBHelper.insertHubDeviceDefDetails(deviceDfn);


        HubStatus hubStatus = new HubStatus();
        // The initial status row is built from these fixed literals; none of them is read from the
        // staged data.
        hubStatus.setMainPowerStatus("OFF");
        hubStatus.setMainPowerVoltage("20V");
        hubStatus.setTotalDeviceCurrent("250amp");
        hubStatus.setDeviceTemperature("35");
        hubStatus.setDeviceAmbientLight("true");
        bOneDBHelper.insertBOneInfo(hubId, hubStatus, HubTempData.getInstace().get("ssidName", ""), HubTempData.getInstace().get("ssid_type", ""), HubTempData.getInstace().get("pwd", ""), HubTempData.getInstace());

        // updateHubIds takes a list keyed by the account mail. Here the list holds only the new
        // hub.
        ArrayList<String> hubIdList = new ArrayList<>();
        hubIdList.add(hubId);
        bOneDBHelper.updateHubIds(MyAccount.getMail(), hubIdList);
    }

    /**
     * Each of hubContacts, rooms and devices is read as an array of arrays. Each inner entry gets
     * its own try, so one bad entry is skipped and the rest are kept. A missing top-level key
     * throws into the outer catch and stops every later section. For example, a response without
     * rooms still stores the contacts but no rooms or devices.
     */
    private void updateData(String response) {
        try {
            JSONObject jObj = new JSONObject(response);

            JSONArray jsonArray = jObj.getJSONArray("hubContacts");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.getJSONArray(i);
                for (int j = 0; j < array.length(); j++) {
                    try {
                        JSONObject hubObj = array.getJSONObject(j);
                        EmergencyContact con = new EmergencyContact();

                        con.setContactId(hubObj.getString("hub_contact_id"));
                        con.setHubid(hubObj.getString("hub_id"));

                        String name = hubObj.getString("emergency_name");
                        // A name like "A,B" becomes first name A and last name B, and a name
                        // without a comma leaves both unset. For "A," the split drops the trailing
                        // empty part, so index 1 throws and the inner catch skips that contact
                        // entirely.
                        if (name.contains(",")) {
                            String firstLastname[] = name.split(",");
                            con.setFirstname(firstLastname[0]);
                            con.setLastname(firstLastname[1]);
                        }
                        con.setMobile(hubObj.getString("emergency_phone"));
                        con.setEmailId(hubObj.getString("emergency_email").toLowerCase());

                        // The default here is true, and doWork has already put isMaster as true
                        // before calling this method, so contacts are inserted.
                        if (HubTempData.getInstace().get("isMaster", true)) {
                            bOneDBHelper.insertEmergencyContacts(con);
                            // The account's stored mobile is replaced with this contact's phone
                            // whenever the contact email is longer than one character. With
                            // several such contacts, the last one processed wins.
                            if (hubObj.getString("emergency_email").length() > 1) {
                                bOneDBHelper.updateUserMobile(MyAccount.getUserId(), hubObj.getString("emergency_phone"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            JSONArray jsonArray1 = jObj.getJSONArray("rooms");

            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONArray array = jsonArray1.getJSONArray(i);
                for (int j = 0; j < array.length(); j++) {
                    try {
                        JSONObject hubObj = array.getJSONObject(j);
                        Rooms rooms = new Rooms();

                        rooms.setRoom_name(hubObj.getString("room_name"));
                        rooms.setRoom_id(hubObj.getString("room_id"));
                        // Each room is tied to the hub id of this run, not to any hub id in the
                        // entry.
                        rooms.setHub_id(hubId);
                        bOneDBHelper.insertRoomData(rooms);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This delete runs before the devices key is read, so it still happens when that key
            // is missing.
            bOneDBHelper.deleteAllRowsFromTable("ConnectedDevices", hubId);

            JSONArray jsonArray2 = jObj.getJSONArray("devices");

            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONArray array = jsonArray2.getJSONArray(i);

                for (int j = 0; j < array.length(); j++) {
                    // Unlike the other loops, getJSONObject sits outside the inner try. A
                    // non-object entry therefore throws into the outer catch and drops all
                    // remaining devices.
                    JSONObject hubObj = array.getJSONObject(j);

                    try {
                        ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                        String beoneId = hubObj.getString("device_b_one_id");
                        if (Utils.compare(beoneId, "NOTI")
                                || Utils.compare(beoneId, "ACTY")
                                || (Utils.compare(beoneId, "0000") && ! Utils.compare(HubTempData.getInstace().get("HubType", ""), "B.One-Mini"))) {
                            // skipped: notification/activity entries, and the hub itself unless it is a B.One-Mini
                        } else {
                            connectedDeviceModel.setDeviceId(hubObj.getString("device_id"));
                            connectedDeviceModel.setmBOneId(beoneId);
                            connectedDeviceModel.setDeviceType(hubObj.getString("category_id"));
                            // The hub's own entry takes its name from the staged HubName and has
                            // no room, instead of the name and room fields in the response.
                            if (Utils.compare(beoneId, "0000")) {
                                connectedDeviceModel.setDeviceName(HubTempData.getInstace().get("HubName", ""));
                                connectedDeviceModel.setmRoomName("");
                            } else {
                                connectedDeviceModel.setDeviceName(hubObj.getString("device_name"));
                                connectedDeviceModel.setmRoomName(hubObj.getString("room_name"));
                            }
                            connectedDeviceModel.setSecurityMode(hubObj.getString("security_mode"));
                            connectedDeviceModel.setRadioType(hubObj.getString("device_radio_type"));

                            // The category number and sub-category are worked out from the server
                            // category id. The radio-type override below does not change them.
                            String categoryNumber = CategoryConstants.getCategoryNumber(connectedDeviceModel.getDeviceType());
                            String subCategory = CategoryConstants.getSubCategory(connectedDeviceModel.getDeviceType());
                            String deviceCategory = connectedDeviceModel.getDeviceType();
                            // these categories are stored with WIFI as radio type
                            switch (deviceCategory) {
                                case "4d914314-b212-4ab8-bb0a-cef307754321":
                                case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                                case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
                                case "4635c4a6-493b-4d54-86b8-3dfa58339369":
                                case "98c05506-14b9-409c-8abd-226170741c40":
                                case "78eec792-fe66-41c7-be0f-ff1e958d4b46":
                                case "31e1b8db-1a2e-4a00-aece-d932f0bbe151":
                                    connectedDeviceModel.setRadioType("WIFI");
                                    break;
                            }

                            bOneDBHelper.insertMyDevicesInfo(connectedDeviceModel.getmBOneId(), connectedDeviceModel.getDeviceName(), connectedDeviceModel.getmRoomName(), "", "0", connectedDeviceModel.getDeviceType(), connectedDeviceModel.getDeviceId(), connectedDeviceModel.getRadioType(), categoryNumber, subCategory, hubId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
