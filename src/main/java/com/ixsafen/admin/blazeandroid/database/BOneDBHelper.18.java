package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import com.ixsafen.admin.blazeandroid.model.Remote_data;
import java.util.ArrayList;
import javax.inject.Singleton;

/**
 * Each public method opens the database through DatabaseManager and closes it in a finally block,
 * so every open is paired with a close even when the query throws.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    /**
     * The action is always stored as enabled ("T"). Failures are logged and swallowed, so the
     * caller cannot tell whether the write happened.
     */
    public void insertActionInfo(String hubId, ActionRequestObject actionRequest) {
        try {
            ContentValues values = new ContentValues();
            values.put("hub_id", hubId);
            values.put("action_name", actionRequest.getAction_name());
            values.put("action_id", actionRequest.getAction_id());
            values.put("action_status", actionRequest.getAction_status());
            values.put("notify_me", actionRequest.getNotify_me());
            values.put("enabled", "T");
            values.put("Final_Command", actionRequest.getFinalCommand());
            // A null or empty order id leaves the column out of the values entirely.
            if (actionRequest.getOrder_id() != null && actionRequest.getOrder_id().length() > 0) {
                values.put("order_id", actionRequest.getOrder_id());
            }

            insertOrUpdateActions(hubId, actionRequest.getAction_id(), values);
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("_RA insertActionInfo ex:" + e.getMessage());
        }
    }

    /**
     * A hub id counts as valid only when it is non-null and at least 12 characters long.
     */
    private boolean isValidHubId(String hubId) {
        if (hubId != null && hubId.length() >= 12) {
            return true;
        } else {
            Loggers.error("_RA_Database", hubId + "is not a Valid Hub ");
            return false;
        }
    }

    /**
     * Needs a hub id that passes the same length rule as isValidHubId plus a non-empty bOneId.
     */
    private boolean isValidDevice(String hubId, String bOneId) {
        if (hubId != null && hubId.length() >= 12 && bOneId != null && bOneId.length() != 0) {
            return true;
        } else {
            Loggers.error("_RA_Database", "is not a Valid Device " + hubId + " " + bOneId);
            return false;
        }

    }

    /**
     * Updates the RemoteKeys row matching the given hub, device and remote type, or inserts one if
     * none matches. A null argument drops its condition, so with all three null the lookup and the
     * update span the whole table.
     */
    public void insertRemote(String hubId, String bOneId, String remoteType, ContentValues values) {
        SQLiteDatabase db = null;
        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();
        if (hubId != null) {
            whereClause = whereClause + "hub_id =? ";
            whereParams.add(hubId);
            // Key columns go into the values as well as the filter, so an inserted row can be
            // found again by the same arguments.
            values.put("hub_id", hubId);
        }

        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";

            whereClause = whereClause + "device_b_one_id =? ";
            whereParams.add(bOneId);
            values.put("device_b_one_id", bOneId);
        }

        if (remoteType != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";

            whereClause = whereClause + "type_remote =? ";
            whereParams.add(remoteType);
            values.put("type_remote", remoteType);
        }

        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }

        try {
            db = DatabaseManager.getInstance().openDatabase();

            //If this remote is already present then update it else insert it
            ArrayList<Remote_data> list = getAllRemotes(hubId, bOneId, remoteType);
            if (list.size() > 0) {
                long id = db.update("RemoteKeys", values, whereCls, whereArgs);
                Loggers.error("_RA_Database","remote update "+id);
            }
            else {
                long id = db.insert("RemoteKeys", null, values);
                Loggers.error("_RA_Database","remote insert "+id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public ArrayList<Remote_data> getAllRemotes(String hubId, String bOneId, String remoteType) {
        return getAllRemotes(hubId, bOneId, remoteType, null);
    }

    // isRemoteEnabled is not used as a filter
    public ArrayList<Remote_data> getAllRemotes(String hubId, String bOneId, String remoteType, String isRemoteEnabled) {
        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();
        if (hubId != null) {
            whereClause = whereClause + "hub_id =? ";
            whereParams.add(hubId);
        }
        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause = whereClause + "device_b_one_id =? ";
            whereParams.add(bOneId);
        }
        if (remoteType != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause = whereClause + "type_remote =? ";
            whereParams.add(remoteType);
        }
        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }

        ArrayList<Remote_data> remoteList = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            c = db.query("RemoteKeys", null, whereCls, whereArgs, null, null, null);
            if (c != null) {
                c.getCount();
                if (c.moveToFirst()) {
                    do {
                        try {
                            Remote_data remote = loadRemotesFromCursor(c);
                            if (remote != null)
                                remoteList.add(remote);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (c.moveToNext());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            if (c != null)
                c.close();
        }
        return remoteList;
    }

    /**
     * Returns the object even if reading a column throws, so fields after the failing column stay
     * unset.
     */
    private Remote_data loadRemotesFromCursor(Cursor cursor) {
        Remote_data remote_data = new Remote_data();
        try {
            remote_data.setBone_id(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
            remote_data.setType_remote(cursor.getString(cursor.getColumnIndex("type_remote")));
            remote_data.setRemoteData(cursor.getString(cursor.getColumnIndex("remoteData")));
            remote_data.setLast_status_ac_remote(cursor.getString(cursor.getColumnIndex("last_status_ac_remote")));
            remote_data.setPrevious_mode(cursor.getString(cursor.getColumnIndex("previous_mode")));
            remote_data.setCurrent_mode(cursor.getString(cursor.getColumnIndex("current_mode")));
            remote_data.setTemp_heat(cursor.getString(cursor.getColumnIndex("temp_heat")));
            remote_data.setTemp_auto(cursor.getString(cursor.getColumnIndex("temp_auto")));
            remote_data.setTemp_fan(cursor.getString(cursor.getColumnIndex("temp_fan")));
            remote_data.setTemp_dry(cursor.getString(cursor.getColumnIndex("temp_dry")));
            remote_data.setTemp_cool(cursor.getString(cursor.getColumnIndex("temp_cool")));
            remote_data.setColour_scale(cursor.getString(cursor.getColumnIndex("colour_scale")));
            remote_data.setColour_max(cursor.getString(cursor.getColumnIndex("colour_max")));
            remote_data.setColour_min(cursor.getString(cursor.getColumnIndex("colour_min")));
            remote_data.setBright_max(cursor.getString(cursor.getColumnIndex("bright_max")));
            remote_data.setBright_min(cursor.getString(cursor.getColumnIndex("bright_min")));
            remote_data.setCurrent_colour(cursor.getString(cursor.getColumnIndex("current_colour")));
            remote_data.setCurrent_bright(cursor.getString(cursor.getColumnIndex("current_bright")));
            remote_data.setExtender_id(cursor.getString(cursor.getColumnIndex("extender_id")));
            remote_data.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remote_data;
    }


    /**
     * Arguments come in the reverse order of getAllRemotes. Only the first match is used; with
     * bOneId null that is the type of any remote on the hub.
     */
    public String getTypeOfRemote(String bOneId, String hubId) {
        ArrayList<Remote_data> remote = getAllRemotes(hubId, bOneId, null);
        if (remote.size() > 0) {
            return remote.get(0).getType_remote();
        } else {
            return null;
        }
    }

    /**
     * Writes a bridge row for the hub and device given, updating if one exists and inserting
     * otherwise. Returns true only when a row id or an updated row count above zero comes back.
     */
    private boolean insertPhillipsBridge(String hubId, String bOneId, ContentValues values) {
        return insertPhillipsBridge(hubId, bOneId, null, values);
    }

    /**
     * Returns false without touching the database unless hubId has at least 12 characters and
     * bOneId is non-empty.
     */
    private boolean insertPhillipsBridge(String hubId, String bOneId, String ipAddress, ContentValues values) {
        boolean success = false;


        if (!isValidDevice(hubId, bOneId)) {
            Loggers.error("_RA_Database", "insertOrUpdate device not valid '" + hubId + "' '" + bOneId + "' ");
            Loggers.error("_RA_Database", "insertOrUpdate data " + values.toString());
            return false;
        }

        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();
        if (hubId != null) {
            whereClause += "hub_id = ? ";
            whereParams.add(hubId);
        }
        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause += "device_b_one_id = ? ";
            whereParams.add(bOneId);
        }
        // An ipAddress narrows only the update below, while the existence check matches on hub and
        // device alone. A stored bridge with a different address is then neither updated nor
        // inserted, and false is returned.
        if (ipAddress != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause += "ip_address = ? ";
            whereParams.add(ipAddress);
        }

        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }


        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();

            // Keys are copied into the values so an inserted row carries the same hub and device
            // it was looked up by.
            if(hubId != null)
                values.put("hub_id",hubId);

            if(bOneId != null)
                values.put("device_b_one_id",bOneId);

            if (getPhilipsHueBridges(hubId, bOneId).size() > 0) {
                long id = db.update("PhilipsHueBridge", values, whereCls, whereArgs);
                Loggers.error("_RA_Database","update phillips bridge "+id+" "+values.toString());
                // update returns the number of rows changed and insert returns the new row id or
                // -1, so "> 0" covers both.
                success = (id > 0);
            } else {
                long id = db.insert("PhilipsHueBridge", null, values);
                Loggers.error("_RA_Database","insert phillips bridge "+id+" "+values.toString());
                success = (id > 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("_RA_Database","insert phillips exception"+e.getMessage());
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return success;
    }

    public ArrayList<PhilipsHueBridge> getPhilipsHueBridges() {
        String hubId = Hub.getSelectedHubId(null);
        return getPhilipsHueBridges(hubId, null);
    }

    public ArrayList<PhilipsHueBridge> getPhilipsHueBridges(String hubId, String bOneId) {
        return getPhilipsHueBridges(hubId, bOneId, null);
    }

    // ipAddress is not used as a filter
    public ArrayList<PhilipsHueBridge> getPhilipsHueBridges(String hubId, String bOneId, String ipAddress) {
        ArrayList<PhilipsHueBridge> philpsHueBridgeList = new ArrayList<>();
        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();

        if (hubId != null) {
            whereClause += "hub_id = ? ";
            whereParams.add(hubId);
        }
        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause += "device_b_one_id = ? ";
            whereParams.add(bOneId);
        }
        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }

        Cursor cur = null;

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("PhilipsHueBridge", null, whereCls, whereArgs, null, null, null);

            if (cur != null && cur.moveToFirst()) {
                do {
                    try {
                        PhilipsHueBridge bridge = loadPhillipsBridgeFromCursor(cur);
                        philpsHueBridgeList.add(bridge);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cur.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            if (cur != null)
                cur.close();
        }

        return philpsHueBridgeList;
    }

    private PhilipsHueBridge loadPhillipsBridgeFromCursor(Cursor cursor) {
        PhilipsHueBridge philipsHueBridge = new PhilipsHueBridge();
        try {
            philipsHueBridge.setName(cursor.getString(cursor.getColumnIndex("device_name")));
            philipsHueBridge.setUsername(cursor.getString(cursor.getColumnIndex("username")));
            philipsHueBridge.setBridgeId(cursor.getString(cursor.getColumnIndex("replacesbridgeid")));
            philipsHueBridge.setApiversion(cursor.getString(cursor.getColumnIndex("apiversion")));
            // Integer flag columns read as true only when the value is exactly 1; 0, NULL or any
            // other number gives false.
            philipsHueBridge.setDhcp(cursor.getInt(cursor.getColumnIndex("dhcp")) == 1);
            philipsHueBridge.setZigbeechannel(cursor.getInt(cursor.getColumnIndex("zigbeechannel")));
            philipsHueBridge.setMac(cursor.getString(cursor.getColumnIndex("mac_address")));
            philipsHueBridge.setNetmask(cursor.getString(cursor.getColumnIndex("netmask")));
            philipsHueBridge.setGateway(cursor.getString(cursor.getColumnIndex("gateway")));
            philipsHueBridge.setUTC(cursor.getString(cursor.getColumnIndex("UTC")));
            philipsHueBridge.setLocaltime(cursor.getString(cursor.getColumnIndex("localtime")));
            philipsHueBridge.setTimezone(cursor.getString(cursor.getColumnIndex("timezone")));
            philipsHueBridge.setSwversion(cursor.getString(cursor.getColumnIndex("swversion")));
            philipsHueBridge.setLinkbutton(cursor.getInt(cursor.getColumnIndex("linkbutton")) == 1);
            philipsHueBridge.setProxyaddress(cursor.getString(cursor.getColumnIndex("proxyaddress")));
            philipsHueBridge.setProxyport(cursor.getInt(cursor.getColumnIndex("proxyport")));
            philipsHueBridge.setPortalServices(cursor.getInt(cursor.getColumnIndex("portalservices")) == 1);
            philipsHueBridge.setFactorynew(cursor.getInt(cursor.getColumnIndex("factorynew")) == 1);
            philipsHueBridge.setIpaddress(cursor.getString(cursor.getColumnIndex("ip_address")));
            philipsHueBridge.setWhitelist(cursor.getString(cursor.getColumnIndex("whitelist")));
            philipsHueBridge.setReplacesbridgeId(cursor.getString(cursor.getColumnIndex("bridgeid")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return philipsHueBridge;
    }


    /**
     * An input device without a routine id is tied to this action by taking the action id before
     * it is stored.
     */
    public void insertActionInputDeviceInfo(ActionRequestObject actionRequest) {
        ActionInputDevice inputDevice = actionRequest.getActionInputDevice();
        if (inputDevice != null) {
            if (inputDevice.getRoutinId() == null || inputDevice.getRoutinId().length() == 0)
                inputDevice.setRoutinId(actionRequest.getAction_id());
            BOneApplication.get().getDbHelper().insertActionInputDeviceInfo(inputDevice);
        }

    }

    //Delete records from Table
    public void deleteAllRowsFromTable1(String hub_id, String table) {
        deleteAllRowsFromTable(hub_id, table);
    }

    /**
     * A null hubId cannot be bound as a query argument; the resulting exception is caught and an
     * empty list is returned.
     */
    public ArrayList<ActionInputDevice> getAllLocationActions(String hubId) {
        ArrayList<ActionInputDevice> locActions = new ArrayList<>();

        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            c = db.query("InputDevices", null, "hub_id= ? ", new String[]{hubId}, null, null, null);
            if (c.moveToFirst()) {
                do {
                    ActionInputDevice inputDevice = loadInputFromCursor(c);
                    if(inputDevice != null) {
                        // command types "06" and "07" are the location actions
                        if(Utils.compare(inputDevice.getCmdType(),"06") ||
                                Utils.compare(inputDevice.getCmdType(),"07")) {
                            locActions.add(inputDevice);
                        }
                    }
                } while (c.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(c!=null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return locActions;
    }

    /**
     * Returns null only if the object itself cannot be created; a column failure returns a partly
     * filled device.
     */
    private ActionInputDevice loadInputFromCursor(Cursor cursor) {
        ActionInputDevice inputDevice = null;
        try {
            inputDevice = new ActionInputDevice();
            inputDevice.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
            inputDevice.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
            inputDevice.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
            inputDevice.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
            inputDevice.setDeviceCategory(cursor.getString(cursor.getColumnIndex("deviceCategory")));
            inputDevice.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
            inputDevice.setCondOperator(cursor.getString(cursor.getColumnIndex("condOperator")));
            inputDevice.setCmdType(cursor.getString(cursor.getColumnIndex("cmdType")));
            inputDevice.setSensorType(cursor.getString(cursor.getColumnIndex("sensorType")));
            inputDevice.setThreshold(cursor.getString(cursor.getColumnIndex("threshold")));
            inputDevice.setDeviceStatus(cursor.getString(cursor.getColumnIndex("deviceStatus")));

            // When the connected-device lookup returns a record, its device name replaces the one
            // stored with the action, so renamed devices show their current name.
            if(inputDevice.getBoneId() != null) {
                ConnectedDeviceModel deviceModel = getConnectedDeviceInfo(inputDevice.getBoneId(),inputDevice.getHubId());
                if(deviceModel != null) {
                    inputDevice.setDeviceName(deviceModel.getDeviceName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputDevice;
    }

}
