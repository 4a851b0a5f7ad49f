package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import java.util.ArrayList;
import javax.inject.Singleton;

/**
 * Every method pairs openDatabase with closeDatabase in a finally block. Errors are printed and
 * swallowed, so callers get null, 0, false or an empty list instead of an exception.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    public void insertACResponse(ArrayList key_ids, ArrayList irdatas, ArrayList power,
                                 ArrayList mode, ArrayList temp,
                                 ArrayList fan, ArrayList swing) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // One ContentValues is reused for every row. This works because each pass puts all
            // seven keys again and overwrites the previous row's values.
            ContentValues values = new ContentValues();
            // All seven lists must be at least as long as key_ids. A shorter list or a null
            // element throws inside the loop, and the exception is caught. There is no
            // transaction, so rows inserted before the failure stay in the table.
            for (int i = 0; i < key_ids.size(); i++) {
                String keyid = key_ids.get(i).toString();
                String irdata = irdatas.get(i).toString();
                String pow = power.get(i).toString();
                String mod = mode.get(i).toString();
                String tmp = temp.get(i).toString();
                String f = fan.get(i).toString();
                String sw = swing.get(i).toString();
                values.put("key_id", keyid);
                values.put("irdata", irdata);
                values.put("st_power", pow);
                values.put("st_mode", mod);
                values.put("st_temp", tmp);
                values.put("st_fan", f);
                values.put("st_swing", sw);
                db.insert("TempACRemote", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public String getACPowerIRdata(String keyid, String mod, String tmp) {
        SQLiteDatabase db;
        Cursor cursor = null;
        String powerIR = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("TempACRemote", null, "key_id" + "= ?" + " AND " + "st_mode" + "= ?" + " AND " + "st_temp" + "= ? ", new String[]{keyid, mod, tmp}, null, null, null);
            if (cursor.moveToFirst()) {
                // Only the first matching row is used. The result is null when nothing matches or
                // the query fails.
                powerIR = cursor.getString(cursor.getColumnIndex("irdata"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return powerIR;
    }

    public void deleteACTempTable() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("TempACRemote", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public int getRowsCount() {
        int records = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // All rows are fetched just to count them. The count is 0 on error.
            c = db.query("TempACRemote", null, null, null, null, null, null);
            records = c.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return records;
    }


    public int getRowsCountWattWatchers() {
        int records = 0;
        Cursor c = null;
        // Opened outside the try: a failure here propagates to the caller
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            c = db.query("WattwatchersKeys", null, null, null, null, null, null);
            records = c.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return records;
    }


    //Emergency contacts
    public boolean insertEmergencyContacts(EmergencyContact loginDetails) {
        SQLiteDatabase db;
        Cursor cursor = null;
        long flag = 0;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("emergency_firstname", loginDetails.getFirstname());
            values.put("emergency_latname", loginDetails.getLastname());
            values.put("emergency_mobile", loginDetails.getMobile());
            values.put("emergency_parent_id", loginDetails.getParentId());
            // The email is lowercased here, and getMasterEmergencyContact lowercases its argument
            // too, so lookups ignore case. A null email throws here, nothing is written, and the
            // method returns false.
            values.put("emergency_email_id", loginDetails.getEmailId().toLowerCase());
            values.put("emergency_hub_id", loginDetails.getHubid());
            values.put("emergency_contact_id", loginDetails.getContactId());
            // This is an upsert keyed by emergency_contact_id: the row is updated if one exists,
            // otherwise a new row is inserted.
            cursor = db.query("EmergencyContact", null, "emergency_contact_id" + "= ?", new String[]{loginDetails.getContactId()}, null, null, null);
            if (cursor.moveToFirst()) {
                flag = db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{loginDetails.getContactId()});
            } else {
                flag = db.insert("EmergencyContact", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // update returns the number of rows changed and insert returns the new row id or -1, so
        // any value above 0 means a row was written.
        return flag > 0;
    }

    /**
     * Marks the contact as deleted by setting its email id to "0".
     */
    public void deleteEmergencyContacts(String contactId) {
        SQLiteDatabase db;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            // "0" is the deleted marker. getEmergencyContacts excludes it and
            // getEmergencyDeletedContacts selects it.
            values.put("emergency_email_id", "0");
            db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{contactId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public EmergencyContact getMasterEmergencyContact(String hubID, String email) {
        SQLiteDatabase db;
        Cursor cursor = null;
        EmergencyContact master = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("EmergencyContact", null, "emergency_hub_id" + " = ?" + " AND " + "emergency_email_id" + "= ? ", new String[]{hubID, email.toLowerCase()}, null, null, null);
            if (cursor.moveToFirst()) {
                // Each pass replaces master, so when several rows match, the last row read is
                // returned. The result is null when nothing matches or the query fails.
                do {
                    master = new EmergencyContact();
                    master.setFirstname(cursor.getString(cursor.getColumnIndex("emergency_firstname")));
                    master.setLastname(cursor.getString(cursor.getColumnIndex("emergency_latname")));
                    master.setMobile(cursor.getString(cursor.getColumnIndex("emergency_mobile")));
                    master.setParentId(cursor.getString(cursor.getColumnIndex("emergency_parent_id")));
                    master.setEmailId(cursor.getString(cursor.getColumnIndex("emergency_email_id")));
                    master.setHubid(cursor.getString(cursor.getColumnIndex("emergency_hub_id")));
                    master.setContactId(cursor.getString(cursor.getColumnIndex("emergency_contact_id")));
                } while (cursor.moveToNext());
            } else {
                master = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return master;
    }

    public ArrayList<EmergencyContact> getEmergencyContacts(String hubID) {
        SQLiteDatabase db;
        Cursor cursor = null;
        ArrayList<EmergencyContact> hubDetailsList = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // Rows are sorted by email in descending order. The result is never null and is empty
            // when nothing matches or an error occurs.
            cursor = db.query("EmergencyContact", null, "emergency_hub_id" + " = ?" + " AND " + "emergency_email_id" + " != ?", new String[]{hubID, "0"}, null, null, "emergency_email_id" + " " + "DESC");
            if (cursor.moveToFirst()) {
                do {
                    EmergencyContact master = new EmergencyContact();
                    master.setFirstname(cursor.getString(cursor.getColumnIndex("emergency_firstname")));
                    master.setLastname(cursor.getString(cursor.getColumnIndex("emergency_latname")));
                    master.setMobile(cursor.getString(cursor.getColumnIndex("emergency_mobile")));
                    master.setParentId(cursor.getString(cursor.getColumnIndex("emergency_parent_id")));
                    master.setEmailId(cursor.getString(cursor.getColumnIndex("emergency_email_id")));
                    master.setHubid(cursor.getString(cursor.getColumnIndex("emergency_hub_id")));
                    master.setContactId(cursor.getString(cursor.getColumnIndex("emergency_contact_id")));
                    hubDetailsList.add(master);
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
        return hubDetailsList;
    }

    public boolean isDeviceExists(String deviceId, String hubID) {
        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // deviceId is matched against the device_type column, not a device id column.
            // Returning from inside the try still runs the finally block, which closes the cursor
            // and the database.
            cursor = db.query("ConnectedDevices", null, "device_type" + " = ?" + " AND " + "hub_id" + "= ?", new String[]{deviceId, hubID}, null, null, null);
            if (cursor.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return false;
    }

    public EmergencyContact getEmergencyDeletedContacts(String hubID) {
        SQLiteDatabase db;
        Cursor cursor = null;
        ArrayList<EmergencyContact> hubDetailsList = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("EmergencyContact", null, "emergency_hub_id" + " = ?" + " AND " + "emergency_email_id" + " = ?", new String[]{hubID, "0"}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    EmergencyContact master = new EmergencyContact();
                    master.setFirstname(cursor.getString(cursor.getColumnIndex("emergency_firstname")));
                    master.setLastname(cursor.getString(cursor.getColumnIndex("emergency_latname")));
                    master.setMobile(cursor.getString(cursor.getColumnIndex("emergency_mobile")));
                    master.setParentId(cursor.getString(cursor.getColumnIndex("emergency_parent_id")));
                    master.setEmailId(cursor.getString(cursor.getColumnIndex("emergency_email_id")));
                    master.setHubid(cursor.getString(cursor.getColumnIndex("emergency_hub_id")));
                    master.setContactId(cursor.getString(cursor.getColumnIndex("emergency_contact_id")));
                    hubDetailsList.add(master);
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
        // hubDetailsList is always non-null here. Only the first deleted contact for the hub is
        // returned, in whatever order SQLite yields the rows.
        if (hubDetailsList != null && hubDetailsList.size() > 0) {
            return hubDetailsList.get(0);
        } else {
            return null;
        }
    }

    public void updateEmergencyContact(String contactId, String firstname, String lastname, String mobile) {
        SQLiteDatabase db;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("emergency_firstname", firstname);
            values.put("emergency_latname", lastname);
            values.put("emergency_mobile", mobile);
            db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{contactId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Restores a deleted contact; the name is given as "firstname,lastname".
     */
    public void updateEmergencyDeletedContact(String contactId, String mobile, String contact) {
        // The split runs outside the try, so a null contact throws to the caller. Input without a
        // comma, such as "Ann", fails at name[1] inside the try, and no update happens. For
        // "Ann,Lee,Jr" the first name is "Ann", the last name is "Lee", and "Jr" is dropped.
        String[] name = contact.split(",");
        SQLiteDatabase db;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("emergency_firstname", name[0]);
            values.put("emergency_latname", name[1]);
            values.put("emergency_mobile", mobile);
            // The value "1" is only a placeholder that differs from the deleted marker "0", so the
            // restored contact is listed by getEmergencyContacts again. The real email is not
            // restored.
            values.put("emergency_email_id", "1");
            db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{contactId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public void updateDeviceSecurityMode(String apikey, String bone_id, String security_mode) {
        SQLiteDatabase db;
        Cursor cursor = null;
        try {

            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("security_mode", security_mode);
            // A row is changed only when a device with this bone_id already exists. No row is ever
            // inserted.
            cursor = db.query("ConnectedDevices", new String[]{"device_b_one_id"}, "device_b_one_id" + " " + " = ?", new String[]{bone_id}, null, null, null);
            if (cursor.moveToFirst()) {
                db.update("ConnectedDevices", values, "device_b_one_id" + " " + " = ?", new String[]{bone_id});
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

    public void deleteAllRowsFromTable(String tablename) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete(tablename, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public void deleteAllRowsFromTable(String table, String hubId) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete(table, "hub_id=?", new String[]{hubId});
        } catch (SQLiteException e) {
            try {
                Loggers.info(e.getMessage());
                // Tables without a hub_id column are cleared completely
                if (e.getMessage().contains("no such column")) {
                    // The nested call opens and closes the database on its own. The outer finally
                    // block still closes it once more afterwards.
                    deleteAllRowsFromTable(table);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }


}
