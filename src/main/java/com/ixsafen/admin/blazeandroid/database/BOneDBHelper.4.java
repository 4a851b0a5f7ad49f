package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hems.ProdControlModel;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import java.util.ArrayList;
import java.util.Iterator;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes device rows. Each method opens the database through DatabaseManager and closes
 * it in a finally block. Errors are printed and swallowed, so callers see false, null, an empty
 * list or an empty string rather than an exception.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    /**
     * Tables listed here get the selected hub's id written to hub_id on insert. The list is
     * static, so it is shared by every instance.
     */
    public static ArrayList<String> hubIDTables = new ArrayList<String>();

    /**
     * Inserts the device status held in the JSON object into the given table.
     *
     * @return true if a row was inserted
     */
    public boolean insertDeviceStatus(String table, String columnId, JSONObject jsonObject) {
        long count = 0;
        boolean isSuccess = false;

        if (jsonObject == null || jsonObject.length() == 0) {
            return isSuccess;
        }

        // Removes the key from the caller's own object, not from a copy, before the columns are
        // built.
        if (Utils.compare(table, "WattwatchersKeys") && jsonObject.has("production_switch_information")) {
            jsonObject.remove("production_switch_information");
        }

        try {
            DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            Iterator<String> jsonKeys = jsonObject.keys();
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();
                Object value = jsonObject.opt(key);
                // Only Boolean, String, Integer, Double and the xy array are stored. Long values,
                // nested objects and JSONObject.NULL are skipped without any error.
                if (value instanceof Boolean) {
                    contentValues.put(key, jsonObject.optBoolean(key));
                } else if (value instanceof String) {
                    // the "on" key is stored in the PowerOn column
                    if (key.equals("on")) {
                        contentValues.put("PowerOn", jsonObject.optString("on"));
                    } else {
                        contentValues.put(key, jsonObject.optString(key));
                    }
                } else if (value instanceof Integer) {
                    contentValues.put(key, jsonObject.optInt(key));
                } else if (value instanceof Double) {
                    contentValues.put(key, jsonObject.optDouble(key));
                } else if (value instanceof JSONArray) {
                    // The xy array is stored as its JSON text only for the three Hue tables.
                    // getDeviceStatus parses it back into an array for the same three tables.
                    if (key.equals("xy") && (table.equals("PhilipsHuelights") || table.equals("PhilipsHueGroup") || table.equals("PhilipsHueSchedule"))) {
                        contentValues.put(key, jsonObject.optJSONArray(key).toString());
                    }
                }
            }
            // Because ContentValues.put replaces an existing key, this overrides any hub_id that
            // came in the JSON.
            if (hubIDTables.contains(table)) {
                contentValues.put("hub_id", Hub.getSelectedHubId(null));
            }
            count = insert(table, columnId, Hub.getSelectedHubId(null), contentValues);
        } catch (Exception ex) {
            ex.printStackTrace();
            count = 0;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        // Only a positive result from insert counts as success. An exception earlier forces count
        // to 0, so the method returns false.
        if (count > 0) {
            isSuccess = true;
        }
        return isSuccess;
    }

    public void insertWattWatchersProdKeys(JSONObject jsonObject) {

        if (jsonObject == null || jsonObject.length() == 0) {
            return;
        }
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            Iterator<String> jsonKeys = jsonObject.keys();
            while (jsonKeys.hasNext()) {
                // A failure on one key only skips that key. The remaining keys are still inserted.
                try {

                    String key = jsonKeys.next();
                    Object value = jsonObject.opt(key);
                    if (value instanceof Boolean) {
                        contentValues.put(key, jsonObject.optBoolean(key));
                    } else if (value instanceof String) {
                        contentValues.put(key, jsonObject.optString(key));
                    } else if (value instanceof Integer) {
                        contentValues.put(key, jsonObject.optInt(key));
                    } else if (value instanceof Double) {
                        contentValues.put(key, jsonObject.optDouble(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, and
            // that result is ignored here. The log line runs either way.
            db.insert("WattwatchersProdKeys", null, contentValues);
            Loggers.error("insertWattWatcherProdKeysStatus.......=WattwatchersProdKeys==" + contentValues);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    public ArrayList<ProdControlModel> getWattWatchersProdKeys(String boneId, String
            hubId, String serialNumber) {
        ArrayList<ProdControlModel> arrayList = new ArrayList<>();
        // Any null argument returns an empty list without opening the database.
        if (boneId == null || hubId == null || serialNumber == null) {
            return arrayList;
        }
        Cursor cursor = null;
        // All three values must match exactly. The hub id is not taken from the selected hub.
        String where = "device_b_one_id = ? AND hub_id = ? AND serial_number = ?";
        String[] whereArguments = new String[]{boneId, hubId, serialNumber};
        try {
            cursor = DatabaseManager.getInstance().openDatabase().query("WattwatchersProdKeys", null, where, whereArguments, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ProdControlModel prodControlModel = new ProdControlModel();
                    prodControlModel.setRuleName(cursor.getString(cursor.getColumnIndex("rule_name")));
                    prodControlModel.setProdPercentage(cursor.getString(cursor.getColumnIndex("production_percentage")));
                    prodControlModel.setTimeCondition(cursor.getString(cursor.getColumnIndex("time_condition")));
                    prodControlModel.setTimer(cursor.getString(cursor.getColumnIndex("time")));
                    prodControlModel.setLocalTime(cursor.getString(cursor.getColumnIndex("local_time")));
                    prodControlModel.setControlType(cursor.getString(cursor.getColumnIndex("control_type")));
                    // The column name is spelled as it stands in the table and must match it
                    // exactly.
                    prodControlModel.setCommandType(cursor.getString(cursor.getColumnIndex("comand_type")));
                    prodControlModel.setTimerUpto(cursor.getString(cursor.getColumnIndex("timer_upto")));
                    prodControlModel.setIsActive(cursor.getString(cursor.getColumnIndex("is_active")));
                    prodControlModel.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    prodControlModel.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                    prodControlModel.setSerialNo(cursor.getString(cursor.getColumnIndex("serial_number")));
                    prodControlModel.setUniqueKey(cursor.getString(cursor.getColumnIndex("unique_id")));
                    arrayList.add(prodControlModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return arrayList;
    }

    /**
     * Removes every row but keeps the table. Only SQLException is caught here.
     */
    public void deleteWattWatcherProdTable() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String deleteTableQuery = "delete from WattwatchersProdKeys";
            db.execSQL(deleteTableQuery);
        } catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns null when no row matches or the query fails.
     */
    public String getExtenderId(String bOneDeviceId, String hubId) {
        String extenderId = null;
        Cursor extenderIdCursor = null;
        String whereExtender = "device_b_one_id= ? and hub_id= ? ";
        String[] whereArgsExtender = new String[]{bOneDeviceId, hubId};
        try {
            extenderIdCursor = DatabaseManager.getInstance().openDatabase().query("RemoteKeys", null, whereExtender, whereArgsExtender, null, null, null);
            // the last matching row wins
            if (extenderIdCursor.moveToFirst()) {
                do {
                    extenderId = extenderIdCursor.getString(extenderIdCursor.getColumnIndex("extender_id"));

                } while (extenderIdCursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (extenderIdCursor != null) {
                extenderIdCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return extenderId;
    }

    /**
     * Reads the stored status of a device from the given table.
     *
     * @return the status, or null if no row matches
     */
    public BOneJson getDeviceStatus(String tableName, String bOneDeviceId) {
        BOneJson statusObj = null;
        Cursor tableCursor = null;
        ArrayList<String> tableColumnsList = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The table name is concatenated into the statement, so it must be a real table name.
            // An unknown table gives no type rows and no data.
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            Loggers.error("_RA_DatabasetableCursor:-:" + tableName + " :" + cursor.getCount());
            int nameIndex = cursor.getColumnIndexOrThrow("type");
            // Types are collected in declaration order. Index i below lines up with cursor column
            // i only because the query passes a null projection, which returns every column in
            // that same order.
            while (cursor.moveToNext()) {
                tableColumnsList.add(cursor.getString(nameIndex));
            }
            cursor.close();
            //get the devices based on bone id and table name
            String selection = "device_b_one_id = ?";
            String[] selectionArgs = new String[]{bOneDeviceId};
            tableCursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
            // Only the first matching row is read, even when several rows share the device id.
            if (tableCursor.moveToFirst()) {
                statusObj = new BOneJson();
                for (int i = 0; i < tableCursor.getColumnCount(); i++) {
                    String columnName = tableCursor.getColumnName(i);
                    tableCursor.getColumnIndex(columnName);
                    try {
                        // Only the exact lowercase types text, tinyint, integer and real are read.
                        // Columns declared any other way, such as INTEGER or boolean, are left out
                        // of the result.
                        if (tableColumnsList.get(i).equals("text")) {
                            String _data = tableCursor.getString(tableCursor.getColumnIndex(columnName));
                            // A null text column is skipped, so its key is absent from the result
                            // rather than empty.
                            if (_data == null)
                                continue;
                            if (columnName.equals("xy")) {
                                // An xy column is parsed back into an array only for the three Hue
                                // tables. In any other table it is dropped.
                                if (tableName.equals("PhilipsHuelights") || tableName.equals("PhilipsHueGroup") || tableName.equals("PhilipsHueSchedule")) {
                                    statusObj.put(columnName, new JSONArray(_data));
                                }
                            } else {
                                // The isOn column is returned under the "on" key.
                                if (columnName.equals("isOn"))
                                    statusObj.put("on", _data);
                                else
                                    statusObj.put(columnName, _data);
                            }
                        } else if (tableColumnsList.get(i).equals("tinyint")) {
                            // Any positive value is true. A null column reads as 0, so it becomes
                            // false.
                            boolean _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName)) > 0;
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equals("integer")) {
                            int _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equals("real")) {
                            // Read as float, so a stored double loses precision.
                            float _data = tableCursor.getFloat(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (tableCursor != null) {
                tableCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("getDeviceStatus==tablename==" + tableName + " status_obj" + statusObj);
        return statusObj;
    }

    /**
     * Reads the Z-Wave or Zigbee node id of a device from the given table.
     *
     * @return the node id, or an empty string if none is stored
     */
    public String getDeviceNodeid(String tableName, String bOneDeviceId) {
        Cursor tableCursor = null;
        String zwave_nodeId = "";
        ArrayList<String> tableColumnsList = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            int nameIndex = cursor.getColumnIndexOrThrow("type");
            while (cursor.moveToNext()) {
                tableColumnsList.add(cursor.getString(nameIndex));
            }
            cursor.close();
            //get the devices based on bone id and table name
            String selection = "device_b_one_id = ?";
            String[] selectionArgs = new String[]{bOneDeviceId};
            tableCursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
            if (tableCursor.moveToFirst()) {
                for (int i = 0; i < tableCursor.getColumnCount(); i++) {
                    String columnName = tableCursor.getColumnName(i);
                    tableCursor.getColumnIndexOrThrow(columnName);
                    try {
                        if (tableColumnsList.get(i).equals("text")) {
                            String _data = tableCursor.getString(tableCursor.getColumnIndex(columnName));
                            if (_data == null)
                                continue;
                            // If a row holds both node ids, the column declared later in the table
                            // wins. The result stays empty when neither is set or no row matches.
                            if (columnName.equals("zwave_node_id"))
                                zwave_nodeId = _data;

                            if (columnName.equals("zigbee_node_id"))
                                zwave_nodeId = _data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (tableCursor != null) {
                tableCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return zwave_nodeId;
    }

    /**
     * Reads the stored status of a device from the given table; null text columns become empty strings.
     *
     * @return the status, or null if no row matches
     */
    public BOneJson getDeviceStatusJsonFromDB(String tableName, String bOneDeviceId) {
        BOneJson statusObj = null;
        Cursor tableCursor = null;
        ArrayList<String> tableColumnsList = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);

            int nameIndex = cursor.getColumnIndexOrThrow("type");
            while (cursor.moveToNext()) {
                tableColumnsList.add(cursor.getString(nameIndex));
            }
            cursor.close();
            //get the devices based on bone id and table name
            String selection = "device_b_one_id = ?";
            String[] selectionArgs = new String[]{bOneDeviceId};
            tableCursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
            if (tableCursor.moveToFirst()) {
                statusObj = new BOneJson();
                for (int i = 0; i < tableCursor.getColumnCount(); i++) {
                    String columnName = tableCursor.getColumnName(i);
                    int columnIndex = tableCursor.getColumnIndexOrThrow(columnName);
                    // Logs every column's raw value as text, whatever its declared type.
                    Loggers.error("typeIdx=" + tableCursor.getString(columnIndex));

                    try {
                        if (tableColumnsList.get(i).equals("text")) {
                            String _data = tableCursor.getString(tableCursor.getColumnIndex(columnName));
                            if (columnName.equals("xy")) {
                                if (tableName.equals("PhilipsHuelights") || tableName.equals("PhilipsHueGroup") || tableName.equals("PhilipsHueSchedule")) {
                                    statusObj.put(columnName, new JSONArray(_data));
                                }
                            } else {
                                if (columnName.equals("isOn"))
                                    columnName = "on";
                                // Unlike getDeviceStatus, a null text column still yields its key,
                                // with an empty string as the value.
                                if (_data == null)
                                    _data = "";
                                statusObj.put(columnName, _data);
                            }
                        } else if (tableColumnsList.get(i).equals("tinyint")) {
                            boolean _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName)) > 0;
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equals("integer")) {
                            int _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equals("real")) {
                            float _data = tableCursor.getFloat(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (tableCursor != null) {
                tableCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("getDeviceStatus==" + statusObj);
        return statusObj;
    }
}
