/*
 * Fetches the signed-in user's hubs, rooms, devices and guests from the server in the background,
 * rewrites the local database from the answer, queues status requests for the devices it finds,
 * and then reports to the listener on the UI thread. The background step posts the account's
 * credentials, parses the answer with Gson, picks which hub entries to keep according to fromWhere
 * and select_hub, and stores each kept entry. fromWhere also decides how much is wiped first and,
 * on a home update, which stored devices are dropped. hubsAvail is written in doInBackground and
 * only read in onPostExecute, so the listener sees it after the work has finished.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.work.GetLatestStatusRuleWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.GetLatestStatusWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.GetResponseFroHubWorker;
import com.ixsafen.admin.blazeandroid.api.getallusers.Device;
import com.ixsafen.admin.blazeandroid.api.getallusers.GetAllUsers;
import com.ixsafen.admin.blazeandroid.api.getallusers.Guest;
import com.ixsafen.admin.blazeandroid.api.getallusers.Hub1;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubData;
import com.ixsafen.admin.blazeandroid.api.getallusers.Room;
import com.ixsafen.admin.blazeandroid.api.getallusers.UserDatum;
import com.ixsafen.admin.blazeandroid.api.getallusers.UserHub;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.OnGetAllUserDetailsCompleteListener;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAllUserDetailsTaskRahulNew extends AsyncTask<Void, Void, String> {
    public static final String TAG_DATA = "obj";
    private static final String TAG = "GetAllUserDetailsTaskRahulNew";
    /**
     * The two values accepted as fromWhere. LOGIN clears the device and rule tables too and makes
     * the first kept hub the current Hub; CHECK_HOME_UPDATES keeps the device tables and prunes
     * only the devices the server no longer lists.
     */
    public static final int LOGIN=1;
    public static final int CHECK_HOME_UPDATES=2;
    private final MessageProgressDialog messageProgressDialog;
    private final String wait;
    private final OnGetAllUserDetailsCompleteListener listener;
    /**
     * Only matters together with CHECK_HOME_UPDATES: then only the entry for hubId is kept, and
     * the task pauses five seconds before returning.
     */
    private  boolean select_hub=true;
    private boolean shouldShowProgress = true;
    private BOneDBHelper bOneDBHelper;
    /**
     * Stays false when the request fails, the status is not 1, the user data is empty, or no entry
     * survives the filtering.
     */
    private boolean hubsAvail = false;
    private final String hubId;
    /**
     * Devices gathered across all kept hubs in doInBackground, which then queues a status request
     * for each of them; it is cleared before every fill.
     */
    private List<Device> devices = new ArrayList<>();
    private final int fromWhere;// page from this calling
    /**
     * Defaults to select_hub and shouldShowProgress both true. The progress dialog is built here
     * from the given context, while onPreExecute only shows it.
     */
    public GetAllUserDetailsTaskRahulNew(Context context, OnGetAllUserDetailsCompleteListener listener, String hubId,int fromWhere) {
        this.listener = listener;
        this.select_hub = true;
        this.bOneDBHelper = BOneApplication.get().getDbHelper();
        this.messageProgressDialog = new MessageProgressDialog(context);
        this.hubId = hubId;
        this.wait = context.getString(R.string.please_wait);
        this.fromWhere=fromWhere;
    }
    /**
     * Same as the shorter constructor, then overrides the two flags, for example to skip the
     * dialog during a quiet background refresh.
     */
    public GetAllUserDetailsTaskRahulNew(Context context, OnGetAllUserDetailsCompleteListener listener, String hubId,int fromWhere,boolean select_hub,boolean shouldShowProgress) {
        this(context,listener,hubId,fromWhere);
        this.select_hub=select_hub;
        this.shouldShowProgress = shouldShowProgress;
    }

    @Override
    protected void onPreExecute() {
        // show progress only when requested
        if(shouldShowProgress)
            messageProgressDialog.showProgress(wait);
    }

    @Override
    protected String doInBackground(Void... params) {
        // All request fields go into one JSON body that is posted to this endpoint.
        String url = Constants.BASE_URL + "hub/getAllUserDetailsNew";
        JSONObject params1 = new JSONObject();
        try {
            String userId = MyAccount.getUserId();
            String sessionId = MyAccount.getSessionId();
            String app_device_token_id=MyAccount.getAppDeviceTokenId();
            String origin_id="1";
            params1.put("user_id", userId);
            params1.put("sessionId", sessionId);
            params1.put("app_device_token_id",app_device_token_id);
            params1.put("origin_id",origin_id); //1 mean android
            // When hubId is null the hub_id key is left out of the body entirely, rather than sent
            // as null.
            if (hubId != null) {
                params1.put("hub_id",hubId);
            }
            String result = new BOneHttpConnection().httpPost(url, params1);
            // A null or empty answer skips all database work and is returned as is, so hubsAvail
            // stays false.
            if (result != null && result.length() > 0) {
                GetAllUsers getAllUsers = new Gson().fromJson(result, GetAllUsers.class);

                // Returning here happens before deleteTables, so a failed status leaves the stored
                // data untouched and hands the server's message to the listener as the result.
                if (getAllUsers.getStatus() != 1) {
                    return getAllUsers.getMessage();
                }
                //delete tables, only once the server has answered with the data that refills them
                deleteTables(this.hubId);
                List<UserDatum> userDatums = getAllUsers.getUserData();
                List<UserDatum> userDatumsFiltered = new ArrayList<>();
                if (userDatums != null && userDatums.size() > 0) {
                    // On a home update with select_hub, only the first entry whose hub id equals
                    // hubId is kept. An entry missing its hub data throws, is logged and is
                    // skipped. If no entry matches, nothing is stored.
                    if(select_hub && fromWhere==CHECK_HOME_UPDATES) {
                        for (UserDatum userDatum : userDatums) {
                         try {
                             if (Utils.compare(userDatum.getUserHub().getHubData().getHubId(),hubId)) {
                                 userDatumsFiltered.add(userDatum);
                                 break;
                             }
                         }catch (Exception e) {
                             e.printStackTrace();
                         }
                        }

                    }else if (userDatums.size() > 1) {
                        // With several entries, the first one whose user type is "master" moves to
                        // the front and is removed from userDatums, so the addAll below cannot add
                        // it twice. For [guest A, master B, guest C], multi-hub keeps [B, A, C],
                        // and single-hub keeps only [B]; with no master, single-hub keeps [A].
                        try {
                            UserDatum master = null;
                            for (UserDatum userDatum : userDatums) {
                                if (Utils.compare(userDatum.getUserHub().getHubData().getUserType(), "master")) {
                                    userDatumsFiltered.add(userDatum);
                                    master = userDatum;
                                    break;
                                }
                            }
                            if (master != null)
                                userDatums.remove(master);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(ApiUrlConfig.isMutliHubEnabled){
                            userDatumsFiltered.addAll(userDatums);
                        }else{
                            // select first one
                            if (userDatumsFiltered.size() == 0)
                                userDatumsFiltered.add(userDatums.get(0));
                        }

                    } else {
                        // A single entry is kept whatever its user type.
                        userDatumsFiltered.addAll(userDatums);
                    }
                    // On login the first kept entry becomes the current hub. Its status and
                    // connection flags start false until something else updates them. The local
                    // hubId shadows the field from here to the end of this block.
                    if (userDatumsFiltered.size() > 0 && fromWhere==LOGIN) {
                        UserDatum userDatum = userDatumsFiltered.get(0);
                        String hubId = userDatum.getUserHub().getHub().getHubId();
                        // set hub details
                        Hub.setHubId(hubId);
                        Hub.setName(userDatum.getUserHub().getHubDef().getDeviceName());
                        Hub.setOwn(!Utils.compare(hubId.substring(0, 2), "XX")); // hub ids starting with XX are not owned
                        Hub.setType(userDatum.getUserHub().getHub().getModelNo());
                        Hub.setHubStatus(false);
                        Hub.setConnected(false);
                        Hub.setMaster(userDatum.getUserHub().getHubData().getUserType());

                    }
                    // Cleared before the loop so a task that runs again never queues the same
                    // devices twice.
                    devices.clear();
                    //insert into local tables
                    for (UserDatum userDatum : userDatumsFiltered) {
                        // Each entry has its own try block, so an exception stops only the rest of
                        // that entry, and the remaining entries are still stored.
                        try {
                            UserHub userHub = userDatum.getUserHub();
                            if (userHub != null) {
                                Hub1 hub = userHub.getHub();
                                HubData hubData = userHub.getHubData();

                                // Hub, master, location, guest permissions and emergency contacts
                                // are written for every entry that has a userHub, including one
                                // without a hub id.
                                bOneDBHelper.insertBoneHub(userHub);
                                bOneDBHelper.insertBoneHubMaster(userHub);
                                bOneDBHelper.updateLatLangDetails(hub, userHub.getHubDef());
                                bOneDBHelper.updateGuestUserPermissions(hubData);
                                bOneDBHelper.insertEmergencyContacts(userHub.getHubContacts());

                                //only for hubs that have an id
                                if (hub != null && hub.getHubId() != null) {
                                    bOneDBHelper.updateAddHubStatusBoneHubMaster(hub.getHubId(), true);
                                    // update the master user's mobile
                                    if (hubData != null && Utils.compare(hubData.getUserType(), "master")) {
                                        bOneDBHelper.updateUserMobile(hubData, userHub.getHubContacts());
                                    }

                                    //request a response from the hub
                                    GetResponseFroHubWorker.send(hub.getHubId());
                                }
                                // Room rows are written for this entry's hub. The Rooms table for
                                // hubId was already emptied in deleteTables.
                                List<Room> rooms = userDatum.getRooms();
                                if (rooms != null) {
                                    for (Room room : rooms) {
                                        bOneDBHelper.insertRoomData(room, userHub);
                                    }

                                }

                                // This local list shadows the devices field inside this block.
                                // Queued devices therefore go through this.devices.
                                List<Device> devices = userDatum.getDevices();
                                if (devices != null) {

                                    // compare both tables

                                    List<ConnectedDeviceModel> deviceInfoFromDB=new ArrayList<>();
                                    // Only a home update loads the hub's stored devices, so it can
                                    // later find the ones the server no longer returns. On login
                                    // the device tables were already emptied.
                                    if((fromWhere==CHECK_HOME_UPDATES)){
                                        deviceInfoFromDB.addAll(bOneDBHelper.getAllDevices(hub.getHubId()));
                                    }
                                    List<ConnectedDeviceModel> matchedDeviceFromDBList = new ArrayList<>();
                                    for (Device device : devices) {
                                        try {
                                            String deviceBOneId = device.getDeviceBOneId();
                                            // Devices with the ids NOTI, ACTY or 0000 are neither
                                            // stored nor queued.
                                            if (!Utils.compare(deviceBOneId, "NOTI") &&
                                                    !Utils.compare(deviceBOneId, "ACTY") && !Utils.compare(deviceBOneId, "0000")) {
                                                // Outside login, a device is queued only when it is
                                                // not stored yet or its stored type equals the fixed
                                                // type id. Each stored device matching a server
                                                // device is recorded once. On login every device is
                                                // queued, since its tables were emptied.
                                                if(fromWhere!=LOGIN) {
                                                    device.setHubId(hub.getHubId());
                                                    ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getConnectedDeviceInfo(device.getDeviceBOneId(),device.getHubId());
                                                    if(connectedDeviceModel==null || Utils.compare(connectedDeviceModel.getDeviceType(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
                                                        this.devices.add(device);
                                                    }
                                                    for(ConnectedDeviceModel connectedDeviceModel1:deviceInfoFromDB){
                                                        if(Utils.compare(device.getDeviceBOneId(),connectedDeviceModel1.getmBOneId())){
                                                            matchedDeviceFromDBList.add(connectedDeviceModel1);
                                                            break;
                                                        }
                                                    }

                                                }else {
                                                    device.setHubId(hub.getHubId());
                                                    this.devices.add(device);

                                                }
                                                // Every device that passed the id filter is written,
                                                // whichever branch queued it.
                                                bOneDBHelper.insertMyDevicesInfo(device, device.getHubId());

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // now check difference between two lists
                                    if((fromWhere==CHECK_HOME_UPDATES)){
                                       // What remains in deviceInfoFromDB is the stored devices
                                       // with no server counterpart. For example, with {A, B, C}
                                       // stored and {A, C, D} from the server, A and C match and
                                       // only B is left to delete.
                                       boolean isRemoved=deviceInfoFromDB.removeAll(matchedDeviceFromDBList);
                                       //case if there is hub without any device
                                       if((matchedDeviceFromDBList.size()==0 || isRemoved) && (deviceInfoFromDB.size()>0)) {
                                           for (int i = 0; i < deviceInfoFromDB.size(); i++) {
                                               // The device row is deleted first. Then its rule
                                               // actions are deleted for the fixed type id, and for
                                               // any other type its status rows are deleted from
                                               // the table that DBTableNames maps that type to.
                                               bOneDBHelper.deleteDeviceData(deviceInfoFromDB.get(i).getmBOneId(), hub.getHubId());
                                               if (Utils.compare(deviceInfoFromDB.get(i).getDeviceType(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
                                                   bOneDBHelper.deleteActions(deviceInfoFromDB.get(i).getmBOneId(), hub.getHubId());
                                               } else {
                                                   bOneDBHelper.deleteStatus(DBTableNames.getTableName(deviceInfoFromDB.get(i).getDeviceType()), deviceInfoFromDB.get(i).getmBOneId(), hub.getHubId());
                                               }
                                           }
                                       }
                                    }

                                }
                                List<Guest> guests = userDatum.getGuest();
                                if (guests != null) {
                                    for (Guest guest : guests) {
                                        // Guests are stored against this entry's hub together with
                                        // its hubData.
                                        bOneDBHelper.insertGuestUser(guest, hub.getHubId(),hubData);
                                    }

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // request latest status of each device
                    for (Device device : devices) {
                        if(!Utils.compare(device.getDeviceBOneId(),"0000")){
                            if (Utils.compare(device.getCategoryId(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
                                GetLatestStatusRuleWorker.send1(device.getDeviceBOneId(), device.getHubId());
                            } else {
                                GetLatestStatusWorker.send(device.getDeviceBOneId(), device.getCategoryId(), device.getHubId());
                            }
                        }
                    }
                    hubsAvail = userDatumsFiltered.size() > 0;
                }

            }
            // This sleep blocks the background thread for five seconds, even when the answer was
            // empty, so the listener and the dialog dismissal are delayed by that much.
            if ((fromWhere==CHECK_HOME_UPDATES) && select_hub)
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            // The listener receives the raw JSON on success, the server message when the status is
            // not 1, and null when any exception reaches the outer catch.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rooms and GuestUser rows are cleared for the given hub id, and EmergencyContact is always
     * called with null. Device, rule, region and delay tables are cleared only on login, which
     * leaves them in place for the pruning step on a home update.
     */
    private void deleteTables(String hubId) {
        bOneDBHelper.deleteAllRowsFromTable("Rooms", hubId);
        bOneDBHelper.deleteAllRowsFromTable("EmergencyContact", null);
        bOneDBHelper.deleteAllRowsFromTable("GuestUser", hubId);
        if(fromWhere==LOGIN) {
            bOneDBHelper.deleteAllRowsFromTable("BOneHUBDevice", hubId); //hubid
            bOneDBHelper.deleteAllRowsFromTable("ConnectedDevices", hubId);//hubid
            bOneDBHelper.deleteAllRowsFromTable1("Actions", hubId); //hubid
            bOneDBHelper.deleteAllRowsFromTable1("OutputDevices", hubId);//hubid
            bOneDBHelper.deleteAllRowsFromTable1("InputDevices", hubId);//hubid
            bOneDBHelper.deleteAllRowsFromTable1("DaySelection", hubId);//hubid
            bOneDBHelper.deleteAllRowsFromTable1("Region", hubId);//hubid
            bOneDBHelper.deleteAllRowsFromTable1("AfterDelayLights", hubId);//hubid
            bOneDBHelper.deleteAllRowsFromTable1("BeforeDelayLights", hubId);//hubid
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Dismisses the dialog even when it was never shown, then passes both the availability
        // flag and the result string.
        messageProgressDialog.dismissProgress();
        if(listener !=null) {
            listener.onGetAllUserDetailsCompleted(hubsAvail, result);
        }
    }
}
