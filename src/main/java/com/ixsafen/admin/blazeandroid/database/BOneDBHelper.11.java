package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueSchedules;
import java.util.ArrayList;
import javax.inject.Singleton;

/**
 * Read-only queries over the Philips Hue tables, plus one update. Each method pairs
 * DatabaseManager.openDatabase with closeDatabase in its finally block. Exceptions are printed and
 * swallowed, so callers get an empty list, a null or a partial result instead of an error.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    public ArrayList<String> getAllLightsForIp(String ip_address) {
        ArrayList<String> lightName = new ArrayList<>();
        String query = "";

        query = "select * from PhilipsHuelights where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            // No matching ip_address yields an empty list, never null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // getColumnIndex gives -1 for a missing column and getString(-1) throws. The
                    // catch then returns whatever names were added before the failure.
                    lightName.add(cursor.getString(cursor.getColumnIndex("device_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightName;
    }

    public ArrayList<String> getAllLightsRooms(String ip_address) {
        ArrayList<String> lightName = new ArrayList<>();

        String query = "";

        query = "select * from PhilipsHuelights where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Same row order as getAllLightsForIp, so the two lists can be read side by
                    // side as long as the table does not change between the calls.
                    lightName.add(cursor.getString(cursor.getColumnIndex("room_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightName;
    }

    public ArrayList<String> getAllLightsBoneids(String ip_address) {
        ArrayList<String> lightIds = new ArrayList<>();
        String lightIds2 = "";

        String query = "";

        query = "select * from PhilipsHuelights where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                // Each row calls getAllLightsCatagoryIds, which runs its own
                // openDatabase/closeDatabase pair while this cursor is still open, so the pairs
                // nest.
                do {
                    lightIds2 = cursor.getString(cursor.getColumnIndex("device_b_one_id"));
                    lightIds2 = getAllLightsCatagoryIds(lightIds2);
                    // The added value is the device type from ConnectedDevices, not the id. It is
                    // null when no connected device has that id, so the list can hold nulls and
                    // stays aligned with the rows of PhilipsHuelights.
                    lightIds.add(lightIds2);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightIds;
    }

    // Returns the device type of the last matching connected device, or null if none.
    public String getAllLightsCatagoryIds(String ids) {
        String lightId = null;

        String query = "";

        query = "select * from ConnectedDevices where device_b_one_id = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ids});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    lightId = cursor.getString(cursor.getColumnIndex("device_type"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightId;
    }

    public ArrayList<String> getAllGroupsForIp(String ip_address) {
        ArrayList<String> groupName = new ArrayList<>();

        String query = "";

        query = "select * from PhilipsHueGroup where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    groupName.add(cursor.getString(cursor.getColumnIndex("device_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupName;
    }

    public ArrayList<String> getAllGroupsRooms(String ip_address) {
        ArrayList<String> groupName = new ArrayList<>();

        String query = "";

        query = "select * from PhilipsHueGroup where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Same row order as getAllGroupsForIp, so the two lists can be read side by
                    // side as long as the table does not change between the calls.
                    groupName.add(cursor.getString(cursor.getColumnIndex("room_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupName;
    }

    public PhilipsHueSchedules getPhilipsHueScheduleInfo(String boneId) {
        PhilipsHueSchedules scheduleModel = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();

            cursor = sqLiteDatabase.query("PhilipsHueSchedule", null, "device_b_one_id=?", new String[]{boneId}, null, null, null);
            // Only the first matching schedule is used. The result is null when nothing matches or
            // reading a column fails.
            if (cursor.moveToFirst()) {
                scheduleModel = new PhilipsHueSchedules();

                scheduleModel.setName(cursor.getString(cursor.getColumnIndex("device_name")));
                scheduleModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                scheduleModel.setTime(cursor.getString(cursor.getColumnIndex("time")));
                scheduleModel.setLocaltime(cursor.getString(cursor.getColumnIndex("localtime")));
                scheduleModel.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                scheduleModel.setSelectedLightName(cursor.getString(cursor.getColumnIndex("lightGroupName")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return scheduleModel;
    }

    public PhilipsHueBridge getPhilipsHueBridgeInfo(String boneId) {
        PhilipsHueBridge bridgeModel = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();

            cursor = sqLiteDatabase.query("PhilipsHueBridge", null, "device_b_one_id=?", new String[]{boneId}, null, null, null);
            // The result is null when no bridge row has this device_b_one_id.
            if (cursor.moveToFirst())
                bridgeModel = loadPhillipsBridgeFromCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return bridgeModel;
    }

    public void replaceIpInSchedules(String newAddress, String oldAddress) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("address", newAddress);
            sqLiteDatabase.update("PhilipsHueSchedule", contentValues,
                    "ip_address=?", new String[]{oldAddress});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public String getLightNo(String lightname) {
        String lightNo = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();

            cursor = sqLiteDatabase.query("PhilipsHuelights", new String[] {"luminaireuniqueid"}, "device_name=?", new String[]{lightname}, null, null, null);
            // Lookup is by display name, so if several lights share a name the first row returned
            // wins. The result is null when nothing matches.
            if (cursor.moveToFirst()) {
                lightNo = cursor.getString(cursor.getColumnIndex("luminaireuniqueid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightNo;
    }

    public String[] getPhilipsURLDetails(String productCode, String boneId) {
        String tableName = DBTableNames.getTableName(productCode);
        String[] projection = null;

        // A product code not listed here leaves projection null, so the query returns every
        // column. A null productCode makes the switch throw NullPointerException, which is outside
        // the try and reaches the caller.
        switch (productCode) {
            case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
                projection = new String[]{"ip_address", "username", "luminaireuniqueid"};
                break;
            case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                projection = new String[]{"ip_address", "username", "uniqueid"};
                break;
            case "98c05506-14b9-409c-8abd-226170741c40":
                projection = new String[]{"ip_address", "username", "scheduleId"};
                break;
            case "4d914314-b212-4ab8-bb0a-cef307754321":
                projection = new String[]{"ip_address", "username", "replacesbridgeid"};
                break;
        }

        Cursor cursor = null;
        // Always three slots. They stay null when no row matches boneId, and only the first
        // matching row is read.
        String[] phillipsDetails = new String[3];
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query(tableName, projection, "device_b_one_id=?", new String[]{boneId}, null, null, null);

            if (cursor.moveToFirst()) {
                // With no projection the three values are read by position (columns 0, 1 and 2 of
                // the table), not by name.
                phillipsDetails[0] = cursor.getString((projection != null) ? cursor.getColumnIndex(projection[0]) : 0);
                phillipsDetails[1] = cursor.getString((projection != null) ? cursor.getColumnIndex(projection[1]) : 1);
                phillipsDetails[2] = cursor.getString((projection != null) ? cursor.getColumnIndex(projection[2]) : 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return phillipsDetails;
    }

    public String getGroupId(String groupname) {
        String groupnoId = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("PhilipsHueGroup", new String[] {"uniqueid"}, "device_name=?", new String[]{groupname}, null, null, null);
            // Lookup is by display name, so the first group with that name wins. The result is
            // null when nothing matches.
            if (cursor.moveToFirst()) {
                groupnoId = cursor.getString(cursor.getColumnIndex("uniqueid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupnoId;
    }

}
