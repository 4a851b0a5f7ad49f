package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.Remote_data;
import java.util.ArrayList;
import javax.inject.Singleton;

/**
 * Every method opens the database through DatabaseManager and closes it in its finally block, so
 * each open is paired with one close. Exceptions are printed and swallowed, so callers get the
 * default result (null, empty or unset values) instead of an error.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    public void insertHubOnlineStatus(String HubID, String HubStatus,String time_stamp) {

        SQLiteDatabase mDb = null;

        Cursor cursor = null;
        ContentValues values = null;
        try {
            mDb = DatabaseManager.getInstance().openDatabase();
            values = new ContentValues();
            values.put("hub_status", HubStatus);
            values.put("hub_id", HubID);
            // This looks up an existing row first, so each hub_id keeps one row: update when
            // found, insert otherwise.
            cursor = mDb.query("HubOnlineStatus", new String[]{"hub_id"}, "hub_id" + "= ?", new String[]{HubID}, null, null, null);

            if (cursor.moveToFirst()) {
                // an existing row only gets a new time stamp when the hub is online
                if (HubStatus.equals("1"))
                    values.put("time_stamp", time_stamp);


                // Status and id are always overwritten. When the status is not "1", the stored
                // time stamp stays as it was.
                mDb.update("HubOnlineStatus", values, "hub_id" + "=?", new String[]{HubID});
            } else {
                // A new row always gets a time stamp, even when the hub is offline.
                values.put("time_stamp", time_stamp);
                mDb.insert("HubOnlineStatus", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public String[] getHubOnlineStatus(String HubID) {

        // Index 0 holds the status and index 1 the time stamp. Both stay "" when no row matches or
        // the read fails.
        String[] result = new String[]{"", ""};

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("HubOnlineStatus", null, "hub_id" + "= ?", new String[]{HubID}, null, null, null);

            if (cursor.moveToFirst()) {

                result[0] = cursor.getString(cursor.getColumnIndex("hub_status"));
                result[1] = cursor.getString(cursor.getColumnIndex("time_stamp"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return result;
    }


    /**
     * Copies every column of the first matching extender row into a BOneJson as a string. Returns
     * null when no row matches.
     */
    public BOneJson getExtenderDataById(String extenderId) {
        Cursor cursor = null;
        BOneJson bOneObject = null;

        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("BlazeWifiIrExtender", null, "extender_id" + "= ? ", new String[]{extenderId}, null, null, null);

            if (cursor.moveToFirst()) {
                bOneObject = new BOneJson();
                for (int index = 0; index < cursor.getColumnCount(); index++) {
                    String key = cursor.getColumnName(index);
                    // A column that cannot be put is skipped, and the remaining columns are still
                    // copied.
                    try {
                        bOneObject.put(key, cursor.getString(cursor.getColumnIndex(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return bOneObject;
    }


    /**
     * Returns the first remote from getAllRemotes, or null when the list is empty.
     */
    public Remote_data getRemoteDataObj(String remoteId, String hubId,
                                        String icon_remote_type) {
        Remote_data remote_data = null;

        ArrayList<Remote_data> data = getAllRemotes(hubId, remoteId, icon_remote_type);

        if (data.size() > 0) {
            remote_data = data.get(0);
        }
        return remote_data;
    }


    /**
     * Copies the first RemoteKeys row matching both ids into a BOneJson, column by column. Returns
     * null when nothing matches.
     */
    public BOneJson getRemoteCompleteData(String remoteId, String hubId) {
        Cursor cursor = null;
        BOneJson remote_data = null;

        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? ", new String[]{remoteId, hubId}, null, null, null);

            if (cursor.moveToFirst()) {
                remote_data = new BOneJson();
                for (int index = 0; index < cursor.getColumnCount(); index++) {
                    String key = cursor.getColumnName(index);
                    try {
                        remote_data.put(key, cursor.getString(cursor.getColumnIndex(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }


        return remote_data;
    }


    public String getRemoteData(String remoteID, String hubID, String type) {

        String remoteData = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? and " + "type_remote" + "= ?", new String[]{remoteID, hubID, type}, null, null, null);

            // the last matching row wins
            if (cursor.moveToFirst()) {
                do {
                    remoteData = cursor.getString(cursor.getColumnIndex("remoteData"));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return remoteData;

    }


    public String getRemoteData1(String remoteID, String hubID) {

        String remoteData = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ?", new String[]{remoteID, hubID}, null, null, null);

            // The last matching row wins. Returns null when no row matches.
            if (cursor.moveToFirst()) {
                do {
                    remoteData = cursor.getString(cursor.getColumnIndex("remoteData"));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a failed read yields no data at all
            remoteData = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return remoteData;
    }

    public String[] getRemotetypeAndData(String remoteCode, String hubId) {

        // Both entries stay null when no row matches. Only the first row is read, so this can
        // differ from getRemoteData, which keeps the last.
        String[] typeAndData = new String[2];
        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? ", new String[]{remoteCode, hubId},

                    null, null, null);

            if (cursor.moveToFirst()) {
                // Index 0 is type_remote and index 1 is remoteData.
                typeAndData[0] = cursor.getString(cursor.getColumnIndex("type_remote"));
                typeAndData[1] = cursor.getString(cursor.getColumnIndex("remoteData"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return typeAndData;
    }

    public String getRemoteData(String remoteID, String hubID) {

        String remoteData = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? ", new String[]{remoteID, hubID}, null, null, null);

            // The last matching row's remoteData is returned. Returns null when no row matches.
            if (cursor.moveToFirst()) {
                do {
                    remoteData = cursor.getString(cursor.getColumnIndex("remoteData"));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return remoteData;
    }


    /**
     * Despite the name, only the first matching row's remoteData string is returned, or null when
     * none matches.
     */
    public String getAllPairedJsonObjects(String remoteID, String hubId, String remote_type) {
        String jsonObject = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? and " + "type_remote" + "= ?", new String[]{remoteID, hubId, remote_type}, null, null, null);

            if (cursor.moveToFirst()) {
                jsonObject = cursor.getString(cursor.getColumnIndex("remoteData"));

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return jsonObject;
    }

}
