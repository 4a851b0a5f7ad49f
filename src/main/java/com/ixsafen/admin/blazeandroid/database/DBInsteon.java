/*
 * Defines the column names and column-type lists for the Insteon hub, on/off switch, thermostat
 * and sensor tables, and reads and writes hub rows through the shared DatabaseManager. The nested
 * key classes hold the column-name strings that both the column lists and the query methods use,
 * so renaming a constant changes the schema list and every lookup together. updateAccessToken,
 * getUserDeatils and isLogined open the database, work inside try/finally and close it before
 * returning. getDeviceLastStatus instead hands its open cursor to the caller, and timeDiff only
 * checks a stored timestamp string without touching the database.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.InsteonHub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only static members and no instance state, so every method can be called without creating
 * an object.
 */
public class DBInsteon {



    /**
     * Column names for the hub table. B1_UNIQ_ID, DEVICE_NAME, ROOM_NAME and TIME_STAMP use the
     * same strings in all four key classes, so a query built with one class's constant matches the
     * same column in another table.
     */
    public static class InsteonHubKeys{
        public static final String HUB_ID = "hub_id";
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String IP_ADDRESS = "ip_address";
        public static final String PORT = "port";
        public static final String STATUS = "status";
        public static final String USER_NAME = "user_name";
        public static final String PASSWORD ="password";
        public static final String INSTEON_HUB_ID ="insteon_hub_id";
        public static final String INSTEON_ACCESS_TOKEN ="access_token";
        public static final String INSTEON_REFRESH_TOKEN ="refresh_token";
        public static final String HUB_TYPE ="hubType";
        public static String TIME_STAMP="time_stamp";
        public static final String UUID ="uuid";
        public static final String INSTEON_HOUSE_ID ="houseId";
        /**
         * Holds the formatted local time written by updateAccessToken; getUserDeatils reads it
         * back into the hub's expiresIn field.
         */
        public static final String INSTEON_EXPITATION ="expiresIn";

        public static final String DEICE_MODEL_NUMBER = "device_model_number";
        public static final String HUB_REACHABLE = "hubReachable";

    }


    /**
     * Column names for the on/off switch table, which links each switch to its hub through HUB_ID
     * and INSTEON_HUB_ID.
     */
    public static class  InsteonOnOFFSwitchKeys{
        public static final String HUB_ID = "hub_id";
        public static final String INSTEON_HUB_ID = "insteon_hub_id";
        public static final String INSTEO_DEVICE_ID = "insteon_device_id";
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String STATUS = "status";
        /**
         * This is the only column declared with integer type in any of the four lists; every other
         * column is text.
         */
        public static final String DIM_LEVEL = "dimming_level";
        public static String TIME_STAMP="time_stamp";

        public static final String ACCOUNT_DEVICE_ID = "account_device_id";
        public static final String DEICE_MODEL_NUMBER = "device_model_number";

    }


    /**
     * Column names for the thermostat table; humidity, temperature, modes and both setpoints are
     * all declared as text columns.
     */
    public static class InsteonThermostatKeys{
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String ACCOUNT_DEVICE_ID = "account_device_id";
        public static final String INSTEO_DEVICE_ID = "insteon_device_id";
        public static final String INSTEON_HUB_ID = "insteon_hub_id";

        public static final String HUMIDITY = "humidity";
        public static final String CURRENT_TEMPERATURE = "current_temperature";
        public static final String CURRENT_MODE = "current_mode";
        public static final String FAN_MODE = "fan_mode";
        public static final String DESIRED_COOL = "desiredCool";
        public static final String DESIRED_HEAT = "desiredHeat";
        public static final String DEICE_MODEL_NUMBER = "device_model_number";
        public static final String TIME_STAMP = "time_stamp";

    }

    /**
     * Column names for the sensor table; unlike the switch table it has IP_ADDRESS but no HUB_ID
     * or DIM_LEVEL.
     */
    public static class  InsteonSensorKeys{

        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String IP_ADDRESS = "ip_address";
        public static final String STATUS = "status";
        public static final String ACCOUNT_DEVICE_ID = "account_device_id";

        public static String TIME_STAMP="time_stamp";

        public static final String INSTEO_DEVICE_ID = "insteon_device_id";
        public static final String INSTEON_HUB_ID = "insteon_hub_id";
        public static final String DEICE_MODEL_NUMBER = "device_model_number";


    }




    /**
     * Builds a new list on each call with one "name,type" string per hub column, in the order
     * added. The first seven entries join with a bare comma, while the entries from HUB_TYPE
     * onward put spaces around it, so those strings contain " text" with a leading space.
     */
    public static ArrayList<String> getInsteonHubColoms(){
        ArrayList<String> list = new ArrayList<>();

        list.add(InsteonHubKeys.HUB_ID+","+"text");
        list.add(InsteonHubKeys.B1_UNIQ_ID+","+"text");
        list.add(InsteonHubKeys.DEVICE_NAME+","+"text");
        list.add(InsteonHubKeys.ROOM_NAME+","+"text");
        list.add(InsteonHubKeys.IP_ADDRESS+","+"text");
        list.add(InsteonHubKeys.PORT+","+"text");
        list.add(InsteonHubKeys.HUB_REACHABLE+","+"text");
        list.add(InsteonHubKeys.HUB_TYPE+" , "+"text");
        list.add(InsteonHubKeys.USER_NAME+" , "+"text");
        list.add(InsteonHubKeys.PASSWORD+" , "+"text");

        list.add(InsteonHubKeys.DEICE_MODEL_NUMBER+" , "+"text");

        list.add(InsteonHubKeys.INSTEON_HUB_ID+" , "+"text");
        list.add(InsteonHubKeys.INSTEON_ACCESS_TOKEN+" , "+"text");
        list.add(InsteonHubKeys.INSTEON_REFRESH_TOKEN+" , "+"text");
        list.add(InsteonHubKeys.INSTEON_EXPITATION+" , "+"text");

        list.add(InsteonHubKeys.TIME_STAMP+" , "+"text");
        list.add(InsteonHubKeys.INSTEON_HOUSE_ID+" , "+"text");
        list.add(InsteonHubKeys.UUID+" , "+"text");



        return  list;
    }


    /**
     * Same "name,type" format for the switch table; DIM_LEVEL is declared integer and uses spaced
     * commas, as do the three entries after it.
     */
    public static ArrayList<String> getInsteonOnOffSwitchColoms(){
        ArrayList<String> list = new ArrayList<>();

        list.add(InsteonOnOFFSwitchKeys.HUB_ID+","+"text");
        list.add(InsteonOnOFFSwitchKeys.INSTEON_HUB_ID+","+"text");
        list.add(InsteonOnOFFSwitchKeys.INSTEO_DEVICE_ID+","+"text");
        list.add(InsteonOnOFFSwitchKeys.B1_UNIQ_ID+","+"text");
        list.add(InsteonOnOFFSwitchKeys.DEVICE_NAME+","+"text");
        list.add(InsteonOnOFFSwitchKeys.ROOM_NAME+","+"text");
        list.add(InsteonOnOFFSwitchKeys.STATUS+","+"text");
        list.add(InsteonOnOFFSwitchKeys.DIM_LEVEL+" , "+"integer");

        list.add(InsteonOnOFFSwitchKeys.ACCOUNT_DEVICE_ID+" , "+"text");
        list.add(InsteonOnOFFSwitchKeys.TIME_STAMP+" , "+"text");
        list.add(InsteonOnOFFSwitchKeys.DEICE_MODEL_NUMBER+" , "+"text");

        return  list;
    }

    /**
     * Builds the sensor table's column definitions; all ten entries are text and join with a bare
     * comma.
     */
    public static ArrayList<String> getInsteonSensorColoms(){
        ArrayList<String> list = new ArrayList<>();
        list.add(InsteonSensorKeys.B1_UNIQ_ID+","+"text");
        list.add(InsteonSensorKeys.DEVICE_NAME+","+"text");
        list.add(InsteonSensorKeys.ROOM_NAME+","+"text");
        list.add(InsteonSensorKeys.IP_ADDRESS+","+"text");

        list.add(InsteonSensorKeys.STATUS+","+"text");
        list.add(InsteonSensorKeys.ACCOUNT_DEVICE_ID+","+"text");
        list.add(InsteonSensorKeys.INSTEO_DEVICE_ID+","+"text");
        list.add(InsteonSensorKeys.INSTEON_HUB_ID+","+"text");
        list.add(InsteonSensorKeys.TIME_STAMP+","+"text");
        list.add(InsteonSensorKeys.DEICE_MODEL_NUMBER+","+"text");



        return  list;
    }

    /**
     * Builds the thermostat table's column definitions; all fourteen entries are text and join
     * with a bare comma.
     */
    public static ArrayList<String> getInsteonThermostateColoms(){
        ArrayList<String> list = new ArrayList<>();
        list.add(InsteonThermostatKeys.B1_UNIQ_ID+","+"text");
        list.add(InsteonThermostatKeys.INSTEO_DEVICE_ID+","+"text");
        list.add(InsteonThermostatKeys.INSTEON_HUB_ID+","+"text");
        list.add(InsteonThermostatKeys.DEVICE_NAME+","+"text");
        list.add(InsteonThermostatKeys.ROOM_NAME+","+"text");
        list.add(InsteonThermostatKeys.ACCOUNT_DEVICE_ID+","+"text");

        list.add(InsteonThermostatKeys.HUMIDITY+","+"text");
        list.add(InsteonThermostatKeys.CURRENT_TEMPERATURE+","+"text");
        list.add(InsteonThermostatKeys.CURRENT_MODE+","+"text");
        list.add(InsteonThermostatKeys.FAN_MODE+","+"text");
        list.add(InsteonThermostatKeys.DESIRED_COOL+","+"text");
        list.add(InsteonThermostatKeys.DESIRED_HEAT+","+"text");
        list.add(InsteonThermostatKeys.TIME_STAMP+","+"text");
        list.add(InsteonThermostatKeys.DEICE_MODEL_NUMBER+","+"text");


        return  list;
    }

/*
* This method allows us to get last device status
 */

    public static Cursor getDeviceLastStatus(String uuid, String dIB1UniqedId) {
        Cursor cursor;
        // The second argument is passed as the table name and uuid is matched against
        // device_b_one_id, returning every matching row with all columns. The database is not
        // closed here, and the caller owns the returned cursor and must close it.
        cursor = DatabaseManager.getInstance().openDatabase().query(dIB1UniqedId, null, InsteonOnOFFSwitchKeys.B1_UNIQ_ID + "= ?", new String[]{uuid}, null, null, null);
        return cursor;
    }

    /**
     * Stores the new access token and the current local time in the expiration column. The null
     * where clause updates every row of the looked-up table. Returns true when at least one row
     * changed, and false when none did or the update threw, since the exception is only printed.
     * The database is closed in finally on both paths.
     */
    public static boolean updateAccessToken(String accessToken)  {
        long result = 0;
        Date cd = new Date();
        // This is the same pattern timeDiff parses, so a value written here can be passed back to
        // timeDiff.
        String strDateFormat = "yyyy-MM-dd HH:mm:ssZ";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.getDefault());
        String formattedDate= sdf.format(cd);

        try {
            ContentValues update_values = new ContentValues();
            update_values.put(InsteonHubKeys.INSTEON_ACCESS_TOKEN, accessToken);
            update_values.put(InsteonHubKeys.INSTEON_EXPITATION,formattedDate);
            // The target table's name comes from DBTableNames for a fixed key rather than the
            // literal "InsteonHub" used by the reads below.
            result = DatabaseManager.getInstance().openDatabase().update(DBTableNames.getTableName("4637a95a-0240-4b6e-a50e-1c16040ffe1e"), update_values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return result > 0;
    }

    /**
     * Copies eleven columns of the first InsteonHub row into a new InsteonHub. Device name, hub
     * id, refresh token, uuid, model number and reachability stay unset. Returns null when the
     * table is empty or the query throws. If a column read fails after the object is created, the
     * exception is only printed and the partly filled object is returned.
     */
    public static InsteonHub getUserDeatils(){

        InsteonHub  mInsteonUserDetails = null;
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().openDatabase().query("InsteonHub", null, null, null, null, null, null);
            if (cursor.moveToFirst()){
                mInsteonUserDetails = new InsteonHub();
                mInsteonUserDetails.setUser_name(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.USER_NAME)));
                mInsteonUserDetails.setPassword(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.PASSWORD)));
                mInsteonUserDetails.setInsteonHubId(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.INSTEON_HUB_ID)));
                mInsteonUserDetails.setAccess_token(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.INSTEON_ACCESS_TOKEN)));
                mInsteonUserDetails.setRoom_name(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.ROOM_NAME)));
                mInsteonUserDetails.setIp_address(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.IP_ADDRESS)));
                mInsteonUserDetails.setPort(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.PORT)));
                mInsteonUserDetails.setHubType(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.HUB_TYPE)));
                mInsteonUserDetails.setTimeStamp(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.TIME_STAMP)));
                mInsteonUserDetails.setHouseId(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.INSTEON_HOUSE_ID)));
                mInsteonUserDetails.setExpiresIn(cursor.getString(cursor.getColumnIndex(InsteonHubKeys.INSTEON_EXPITATION)));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }  finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return mInsteonUserDetails;
    }



    /**
     * Treats the user as logged in when the InsteonHub table holds at least one row, whatever its
     * contents. An empty table or any exception gives false, and the cursor and database are
     * closed in every case.
     */
    public static boolean isLogined() {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().openDatabase().query("InsteonHub", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                result = true;
            }
        }catch (Exception e) {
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
     * Returns true when the computed difference ff exceeds 432000. ff is the current time in
     * milliseconds minus the value taken from the parsed timestamp. An unparsable string only
     * prints the ParseException and leaves that value at 0, so ff is then the raw current time and
     * the result is true. A null timeStamp throws from parse and is not caught here, so it
     * propagates to the caller.
     */
    public static boolean timeDiff(String timeStamp) {
        long dd = Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        long l = 0;
        try {
            l = simpleDateFormat.parse(timeStamp).getSeconds();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ff = dd - l;
        Loggers.error("InsteonTimeDiference"+ff);
        long mins = 432000;
      return ff>mins;
    }

}
