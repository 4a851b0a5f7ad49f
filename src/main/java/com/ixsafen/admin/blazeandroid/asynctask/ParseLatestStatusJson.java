/*
 * Turns one device, account or action record from a status payload into a BOneJson by copying a
 * fixed list of keys chosen by the record's category id. parse first sends any id whose
 * sub-category entry matches one fixed id to that id's branch, then a string switch picks the
 * branch. Each branch copies only the keys the input has, mostly as text, and a few as int,
 * double, boolean or array text. Some branches rename keys or rewrite values on the way, such as
 * on flags, the time stamp and the rebuilt lock notify_me. A JSONException stops copying but still
 * returns the partly filled result, and an unknown id returns a result with nothing put into it.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;
import com.ixsafen.admin.blazeandroid.database.Locks;
import com.ixsafen.admin.blazeandroid.database.Sensor;
import com.ixsafen.admin.blazeandroid.database.ShockGlassBreak;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.myactions.Actions;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so an instance carries no state between calls and one instance can serve any
 * number of parse calls. Each call builds and returns its own BOneJson and shares nothing with
 * earlier results. The only lasting effects of a call, apart from the returned object, are log
 * output and the changes some branches make to the caller's jsonObject or its nested objects.
 */
public class ParseLatestStatusJson {


    /**
     * jsonObject is the source record, cat_id chooses the branch, and timestamp is the value
     * stored as the time stamp in branches whose input has a timestamp key. The result is never
     * null: it is created before the try and returned on every normal exit, including after a
     * caught JSONException, when it holds only the keys put before the failure. Exceptions other
     * than JSONException, such as an index error in the lockVersion rebuild or a null id reaching
     * the switch, are not caught here and reach the caller.
     */
    public BOneJson parse(JSONObject jsonObject, String cat_id, String timestamp) {
        // Created before the try so the catch path can still return it. Branches only ever add
        // keys through put and never set defaults, so a key missing from the input is also missing
        // from the result rather than present with an empty value.
        BOneJson bOneJson = new BOneJson();

        // mCategoryId is the value switched on. It starts as cat_id and changes only through the
        // sub-category check below; cat_id itself is never changed and is not read again after
        // this.
        String mCategoryId = cat_id;

        // getSubCategory is called twice, once for the null check and once for the comparison, and
        // the comparison ignores case. For example, a cat_id whose sub-category entry is the fixed
        // id written in upper case still matches, and the lower-case literal is then assigned.
        // That matters because the switch below matches case-sensitively, so assigning the map's
        // own value could miss the branch. A cat_id with no entry, or with any other entry, keeps
        // its own value.
        if (CategoryConstants.getSubCategory().get(cat_id) != null && CategoryConstants.getSubCategory().get(cat_id).equalsIgnoreCase("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
            // After this assignment every cat_id in that sub-category is parsed by the hub_id and
            // remoteData branch, whatever branch its own id would have chosen, so its other keys
            // are ignored.
            mCategoryId = "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd";
        }
        // Logs the chosen id on the error channel for every call, before any parsing, so the id is
        // recorded even when a getter later throws or the id falls through to default.
        Loggers.error("mCategoryId  " + mCategoryId);

        // The single catch at the end covers only JSONException. It sits outside the switch, so
        // one failing getter ends the current branch and every key after it is left out of the
        // result, while keys already put stay in place.
        try {

            // Copy the fields known for each device category id
            switch (mCategoryId) {
                // A switch on a String compares with equals, so an id reaches a branch only when
                // it matches a literal exactly, including case; any other id goes to default. A
                // null mCategoryId makes the switch throw NullPointerException instead of reaching
                // default. This branch keeps identity and network keys only, namely
                // device_b_one_id, the names, room_id, extender_id and ip_address, and writes no
                // status and no time stamp.
                case "16608d9b-418e-43c0-9e9b-4cc9766a567f":
                    // Each copy is guarded by has, so a missing key is skipped and never reaches
                    // getString, which would throw JSONException for an absent name and end the
                    // branch. The same has-then-get pattern runs through every branch below.
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("room_id"))
                        bOneJson.put("room_id", jsonObject.getString("room_id"));
                    // room_id and extender_id appear only here and in the remote branch, so for
                    // other ids these keys in the input never reach the result.
                    if (jsonObject.has("extender_id"))
                        bOneJson.put("extender_id", jsonObject.getString("extender_id"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    // Ending the branch here keeps it from falling through into the next case
                    // labels, which would otherwise also copy their keys into the same result.
                    break;
                // Five ids share this list: identity keys, zwave_node_id, status, temperature_F,
                // light_intensity, battery_status, notify_me, humidity, security_mode and the time
                // stamp, all read with getString. Stacked case labels with no statements between
                // them fall through to one body, so the five ids produce results of identical
                // shape.
                case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
                case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
                case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
                case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
                case "636878eb-f5e3-4937-8888-8601a5e8b550":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    // The node id is stored as text even if the input holds a number, because this
                    // branch reads it with getString rather than getInt.
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("temperature_F"))
                        bOneJson.put("temperature_F", jsonObject.getString("temperature_F"));
                    if (jsonObject.has("light_intensity"))
                        bOneJson.put("light_intensity", jsonObject.getString("light_intensity"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("humidity"))
                        bOneJson.put("humidity", jsonObject.getString("humidity"));
                    // The input's own timestamp value is never read; its presence only causes the
                    // timestamp argument to be stored under time_stamp. For example, input with
                    // timestamp "9" and argument "42" gives time_stamp "42", and an input without
                    // a timestamp key gets no time_stamp even when the argument is set.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    // security_mode is copied after the time stamp. All keys are independent, so
                    // order only decides which keys survive when an earlier getter throws.
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    break;
                // These four ids take the previous branch's keys plus report_frequency,
                // report_change_of_humidity, report_change_of_temperature, report_change_of_lux
                // and uv_level. All are read with getString, so callers that need numbers must
                // parse the stored text themselves.
                case "40c94d2f-9881-41de-b366-bf532c9f324e":
                case "dfe2a838-7a06-4318-873e-11d8608eeebc":
                case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
                case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("temperature_F"))
                        bOneJson.put("temperature_F", jsonObject.getString("temperature_F"));
                    if (jsonObject.has("light_intensity"))
                        bOneJson.put("light_intensity", jsonObject.getString("light_intensity"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("humidity"))
                        bOneJson.put("humidity", jsonObject.getString("humidity"));
                    // As in the five-id branch, the argument and not the input value becomes
                    // time_stamp, so results for the same device parsed at different times differ
                    // only by what the caller passes in.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    // The report settings come after the time stamp and security_mode. If any
                    // earlier getter throws, none of these settings reach the result even when
                    // they are present and well formed.
                    if (jsonObject.has("report_frequency"))
                        bOneJson.put("report_frequency", jsonObject.getString("report_frequency"));
                    if (jsonObject.has("report_change_of_humidity"))
                        bOneJson.put("report_change_of_humidity", jsonObject.getString("report_change_of_humidity"));
                    if (jsonObject.has("report_change_of_temperature"))
                        bOneJson.put("report_change_of_temperature", jsonObject.getString("report_change_of_temperature"));
                    if (jsonObject.has("report_change_of_lux"))
                        bOneJson.put("report_change_of_lux", jsonObject.getString("report_change_of_lux"));
                    // uv_level is copied in this branch only. For the other sensor ids it is
                    // dropped even when the input carries it.
                    if (jsonObject.has("uv_level"))
                        bOneJson.put("uv_level", jsonObject.getString("uv_level"));
                    break;
                // This branch is keyed by lock and key fields and mixes getter types: keyId,
                // lockId, lockFlagPos, electricQuantity and timezoneRawOffset are stored as ints
                // and the rest as text. A non-numeric keyId makes getInt throw, and the catch then
                // leaves out every key after it, including notify_me.
                case "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    // getInt accepts a JSON number or numeric text, so "12" is stored as the int
                    // 12. A fractional number is cut to its integer part, so 12.7 becomes 12.
                    if (jsonObject.has("keyId"))
                        bOneJson.put("keyId", jsonObject.getInt("keyId"));
                    if (jsonObject.has("userType"))
                        bOneJson.put("userType", jsonObject.getString("userType"));
                    // lockId follows the same int rule as keyId. Because both are ints in the
                    // result, code reading them back must not expect text.
                    if (jsonObject.has("lockId"))
                        bOneJson.put("lockId", jsonObject.getInt("lockId"));
                    if (jsonObject.has("keyStatus"))
                        bOneJson.put("keyStatus", jsonObject.getString("keyStatus"));
                    if (jsonObject.has("lockName"))
                        bOneJson.put("lockName", jsonObject.getString("lockName"));
                    if (jsonObject.has("lockAlias"))
                        bOneJson.put("lockAlias", jsonObject.getString("lockAlias"));
                    if (jsonObject.has("lockKey"))
                        bOneJson.put("lockKey", jsonObject.getString("lockKey"));
                    if (jsonObject.has("lockMac"))
                        bOneJson.put("lockMac", jsonObject.getString("lockMac"));
                    // lockFlagPos and electricQuantity are stored as ints. A value like "80%" is
                    // not numeric text, so getInt would throw and end the branch.
                    if (jsonObject.has("lockFlagPos"))
                        bOneJson.put("lockFlagPos", jsonObject.getInt("lockFlagPos"));
                    if (jsonObject.has("electricQuantity"))
                        bOneJson.put("electricQuantity", jsonObject.getInt("electricQuantity"));
                    if (jsonObject.has("aesKeyStr"))
                        bOneJson.put("aesKeyStr", jsonObject.getString("aesKeyStr"));
                    // lockVersion is copied as text before the notify_me check below. So even when
                    // the rebuild later throws, the result already holds lockVersion.
                    if (jsonObject.has("lockVersion"))
                        bOneJson.put("lockVersion", jsonObject.getString("lockVersion"));
                    if (jsonObject.has("autoLockStatus"))
                        bOneJson.put("autoLockStatus", jsonObject.getString("autoLockStatus"));
                    if (jsonObject.has("autoTime"))
                        bOneJson.put("autoTime", jsonObject.getString("autoTime"));
                    // status is read as text here as in other branches, even though neighbouring
                    // lock fields are ints.
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("peripheralUUIDStr"))
                        bOneJson.put("peripheralUUIDStr", jsonObject.getString("peripheralUUIDStr"));
                    if (jsonObject.has("adminPwd"))
                        bOneJson.put("adminPwd", jsonObject.getString("adminPwd"));
                    if (jsonObject.has("noKeyPwd"))
                        bOneJson.put("noKeyPwd", jsonObject.getString("noKeyPwd"));
                    if (jsonObject.has("deletePwd"))
                        bOneJson.put("deletePwd", jsonObject.getString("deletePwd"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    // timezoneRawOffset is stored as an int, so a value such as -18000 stays
                    // signed and numeric. Text with letters would throw.
                    if (jsonObject.has("timezoneRawOffset"))
                        bOneJson.put("timezoneRawOffset", jsonObject.getInt("timezoneRawOffset"));
                    if (jsonObject.has("specialValue"))
                        bOneJson.put("specialValue", jsonObject.getString("specialValue"));
                    if (jsonObject.has("pwdInfo"))
                        bOneJson.put("pwdInfo", jsonObject.getString("pwdInfo"));
                    // The notify_me check runs last in this branch. The rebuild inside it reads
                    // lockVersion from the input, so it works whether or not lockVersion was
                    // copied above.
                    if (jsonObject.has("notify_me")) {
                        // An empty notify_me is rebuilt from the dotted lock version
                        if (jsonObject.getString("notify_me") == null || jsonObject.getString("notify_me").length() == 0) {
                            // Pattern.quote makes the dot literal. split takes a regular
                            // expression, where an unquoted dot matches every character and would
                            // leave no parts. For example, lockVersion "5.3.1.2.7" gives the five
                            // parts "5", "3", "1", "2" and "7". With fewer than five parts the
                            // index reads below throw ArrayIndexOutOfBoundsException, which the
                            // JSONException catch does not handle, so it leaves parse. A missing
                            // lockVersion instead throws JSONException and leaves notify_me out.
                            String[] lockVersionParts = jsonObject.getString("lockVersion").split(Pattern.quote("."));
                            // The five parts go into a new object in position order under fixed
                            // names, each stored as a string. Any parts beyond the fifth are
                            // ignored, so "5.3.1.2.7.9" builds the same object as "5.3.1.2.7".
                            JSONObject lockVersionJsonObject = new JSONObject();
                            lockVersionJsonObject.put("protocolType", lockVersionParts[0]);
                            lockVersionJsonObject.put("protocolVersion", lockVersionParts[1]);
                            lockVersionJsonObject.put("scene", lockVersionParts[2]);
                            lockVersionJsonObject.put("groupId", lockVersionParts[3]);
                            lockVersionJsonObject.put("orgId", lockVersionParts[4]);
                            // Writes the built object back into the caller's jsonObject, so parse
                            // changes its input: afterwards the input's notify_me holds the object
                            // instead of the empty string. A second parse of the same input then
                            // finds a non-empty notify_me and skips the rebuild.
                            jsonObject.put("notify_me", lockVersionJsonObject);
                        }
                        // Reading notify_me after the rebuild gives the object's JSON text, so the
                        // result always holds notify_me as a string. It is either the original
                        // non-empty value or the serialized version object, which for "5.3.1.2.7"
                        // has protocolType "5" through orgId "7".
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    }
                    break;
                // Most keys here are named by the constants of the nested Sensor key class in this
                // case, so each source key and target key are the same constant and can be renamed
                // in one place. Only the timestamp test, security_mode and the report keys are
                // literals.
                case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.B1_UNIQ_ID))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.B1_UNIQ_ID, jsonObject.getString(Sensor.FibaroMotionSensorKeys.B1_UNIQ_ID));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.DEVICE_NAME))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.DEVICE_NAME, jsonObject.getString(Sensor.FibaroMotionSensorKeys.DEVICE_NAME));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.ROOM_NAME))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.ROOM_NAME, jsonObject.getString(Sensor.FibaroMotionSensorKeys.ROOM_NAME));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.ZWAVE_NODE_ID))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.ZWAVE_NODE_ID, jsonObject.getString(Sensor.FibaroMotionSensorKeys.ZWAVE_NODE_ID));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.STATUS))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.STATUS, jsonObject.getString(Sensor.FibaroMotionSensorKeys.STATUS));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F, jsonObject.getString(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY, jsonObject.getString(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS, jsonObject.getString(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.NOTIFY_ME))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.NOTIFY_ME, jsonObject.getString(Sensor.FibaroMotionSensorKeys.NOTIFY_ME));
                    if (jsonObject.has(Sensor.FibaroMotionSensorKeys.HUMIDITY))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.HUMIDITY, jsonObject.getString(Sensor.FibaroMotionSensorKeys.HUMIDITY));
                    // The literal "timestamp" is tested on the input while the output key is the
                    // class's TIME_STAMP constant, so the input and output names are set
                    // separately. The stored value is the method's timestamp argument, as in the
                    // other branches.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Sensor.FibaroMotionSensorKeys.TIME_STAMP, timestamp);
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    // Unlike the four-id branch, this one keeps report_frequency_of_temp and
                    // report_frequency_of_lux and has no humidity-change, plain report_frequency
                    // or uv_level key.
                    if (jsonObject.has("report_change_of_temperature"))
                        bOneJson.put("report_change_of_temperature", jsonObject.getString("report_change_of_temperature"));
                    if (jsonObject.has("report_change_of_lux"))
                        bOneJson.put("report_change_of_lux", jsonObject.getString("report_change_of_lux"));
                    if (jsonObject.has("report_frequency_of_temp"))
                        bOneJson.put("report_frequency_of_temp", jsonObject.getString("report_frequency_of_temp"));
                    if (jsonObject.has("report_frequency_of_lux"))
                        bOneJson.put("report_frequency_of_lux", jsonObject.getString("report_frequency_of_lux"));
                    break;
                // Five ids with alarm keys: siren_sound_intensity, alarm_when_arm and
                // alarm_when_inhouse alongside identity, status, battery_status and notify_me.
                // There is no security_mode, temperature or light key here, so those input values
                // are dropped.
                case "8a4b09c3-1978-468d-a441-763fe8019d83":
                case "da9038a2-10e1-4ac6-8da0-820e7896419c":
                case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
                case "4f4e97d2-df37-4fc3-99b0-c94144301051":
                case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("siren_sound_intensity"))
                        bOneJson.put("siren_sound_intensity", jsonObject.getString("siren_sound_intensity"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    // The two alarm_when flags are read as text, so a JSON boolean or a "1"/"0"
                    // string is kept in whatever text form getString gives. They are never
                    // converted to a uniform form.
                    if (jsonObject.has("alarm_when_arm"))
                        bOneJson.put("alarm_when_arm", jsonObject.getString("alarm_when_arm"));
                    if (jsonObject.has("alarm_when_inhouse"))
                        bOneJson.put("alarm_when_inhouse", jsonObject.getString("alarm_when_inhouse"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Three ids keep power and energy readings for two channels plus total_power_now
                // and report_frequency, all read with getString. The branch has no single status
                // key, so any on/off state must come from elsewhere.
                case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
                case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
                case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    // The per-channel keys are independent, so a record carrying only channel one
                    // still gives a result with just that channel's readings.
                    if (jsonObject.has("switch_one_power_now"))
                        bOneJson.put("switch_one_power_now", jsonObject.getString("switch_one_power_now"));
                    if (jsonObject.has("switch_one_energy_so_far"))
                        bOneJson.put("switch_one_energy_so_far", jsonObject.getString("switch_one_energy_so_far"));
                    if (jsonObject.has("switch_two_energy_so_far"))
                        bOneJson.put("switch_two_energy_so_far", jsonObject.getString("switch_two_energy_so_far"));
                    if (jsonObject.has("switch_two_power_now"))
                        bOneJson.put("switch_two_power_now", jsonObject.getString("switch_two_power_now"));
                    if (jsonObject.has("total_power_now"))
                        bOneJson.put("total_power_now", jsonObject.getString("total_power_now"));
                    if (jsonObject.has("total_power_now"))
                        bOneJson.put("total_power_now", jsonObject.getString("total_power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    // The time stamp comes after the readings. A getter that throws on a reading
                    // also drops the time stamp and report_frequency.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("report_frequency"))
                        bOneJson.put("report_frequency", jsonObject.getString("report_frequency"));
                    break;
                // One id with three channels: it adds switch_three power and energy and
                // switch_one_total_energy to the two-channel keys. It has no total_power_now and
                // no report_frequency.
                case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("switch_one_power_now"))
                        bOneJson.put("switch_one_power_now", jsonObject.getString("switch_one_power_now"));
                    if (jsonObject.has("switch_one_energy_so_far"))
                        bOneJson.put("switch_one_energy_so_far", jsonObject.getString("switch_one_energy_so_far"));
                    if (jsonObject.has("switch_two_energy_so_far"))
                        bOneJson.put("switch_two_energy_so_far", jsonObject.getString("switch_two_energy_so_far"));
                    if (jsonObject.has("switch_two_power_now"))
                        bOneJson.put("switch_two_power_now", jsonObject.getString("switch_two_power_now"));
                    if (jsonObject.has("switch_three_energy_so_far"))
                        bOneJson.put("switch_three_energy_so_far", jsonObject.getString("switch_three_energy_so_far"));
                    if (jsonObject.has("switch_three_power_now"))
                        bOneJson.put("switch_three_power_now", jsonObject.getString("switch_three_power_now"));
                    // switch_one_total_energy is the only lifetime energy key kept here. The other
                    // channels' totals, if present, are not read.
                    if (jsonObject.has("switch_one_total_energy"))
                        bOneJson.put("switch_one_total_energy", jsonObject.getString("switch_one_total_energy"));
                    if (jsonObject.has("switch_one_total_energy"))
                        bOneJson.put("switch_one_total_energy", jsonObject.getString("switch_one_total_energy"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Smoke and CO states are stored under two separate status constants of the nested
                // Sensor alarm key class, so a record can report one alarm without the other. The
                // time stamp and security_mode follow the usual rules.
                case "ce4f6196-afc0-4117-addd-ef5621c10035":
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.B1_UNIQ_ID))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.B1_UNIQ_ID, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.B1_UNIQ_ID));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.DEVICE_NAME))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.DEVICE_NAME, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.DEVICE_NAME));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.ROOM_NAME))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.ROOM_NAME, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.ROOM_NAME));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.ZWAVE_NODE_ID))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.ZWAVE_NODE_ID, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.ZWAVE_NODE_ID));
                    // Either sensor status may be missing on its own. has guards each one, so the
                    // other still reaches the result.
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.CO_SENSOR_STATUS))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.CO_SENSOR_STATUS, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.CO_SENSOR_STATUS));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.BATTERY_STATUS))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.BATTERY_STATUS, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.BATTERY_STATUS));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.NOTIFY_ME))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.NOTIFY_ME, jsonObject.getString(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.NOTIFY_ME));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.TIME_STAMP, timestamp);
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    break;
                // Eleven ids share the five-id sensor list minus humidity. A humidity value in the
                // input is dropped for these ids, while temperature_F and light_intensity are
                // kept.
                case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
                case "31d39871-cbae-44a2-863e-08007075213b":
                case "3cb071ca-abd4-4c5c-9289-be23a350539c":
                case "328f9632-d0b8-4bce-a572-6d9348ddec89":
                case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
                case "627d64f0-2464-491d-8162-48093f1ea47d":
                case "64723746-c075-400b-a946-110d8342ce24":
                case "3f695ece-9b66-40ee-a80f-c9785468428f":
                case "aa69aa63-d45e-464c-a553-0f989a8637a5":
                case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
                case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("temperature_F"))
                        bOneJson.put("temperature_F", jsonObject.getString("temperature_F"));
                    if (jsonObject.has("light_intensity"))
                        bOneJson.put("light_intensity", jsonObject.getString("light_intensity"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    // As elsewhere, only the presence of the timestamp key matters, and the value
                    // stored is the method's argument.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    break;
                // Three ids use the flood-sensor constants of Sensor. The list has temperature,
                // status and battery but no light_intensity or humidity key.
                case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
                case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
                case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.B1_UNIQ_ID))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.B1_UNIQ_ID, jsonObject.getString(Sensor.FibaroFloodSensorKeys.B1_UNIQ_ID));
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.DEVICE_NAME))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.DEVICE_NAME, jsonObject.getString(Sensor.FibaroFloodSensorKeys.DEVICE_NAME));
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.ROOM_NAME))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.ROOM_NAME, jsonObject.getString(Sensor.FibaroFloodSensorKeys.ROOM_NAME));
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.ZWAVE_NODE_ID))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.ZWAVE_NODE_ID, jsonObject.getString(Sensor.FibaroFloodSensorKeys.ZWAVE_NODE_ID));
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.STATUS))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.STATUS, jsonObject.getString(Sensor.FibaroFloodSensorKeys.STATUS));
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.TEMPERATURE_F))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.TEMPERATURE_F, jsonObject.getString(Sensor.FibaroFloodSensorKeys.TEMPERATURE_F));
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.BATTERY_STATUS))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.BATTERY_STATUS, jsonObject.getString(Sensor.FibaroFloodSensorKeys.BATTERY_STATUS));
                    if (jsonObject.has(Sensor.FibaroFloodSensorKeys.NOTIFY_ME))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.NOTIFY_ME, jsonObject.getString(Sensor.FibaroFloodSensorKeys.NOTIFY_ME));
                    // The output name is the flood class's TIME_STAMP constant, while the trigger
                    // is the literal input key "timestamp".
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.TIME_STAMP, timestamp);
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    break;
                // Two ids read with the smoke-detector constants of Sensor: smoke and CO statuses,
                // battery, notify_me, the time stamp and security_mode.
                case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
                case "6c30d9ee-0120-422b-9219-5a0c9a7c8160":
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.B1_UNIQ_ID))
                        bOneJson.put(Sensor.FibaroFloodSensorKeys.B1_UNIQ_ID, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.B1_UNIQ_ID));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.DEVICE_NAME))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.DEVICE_NAME, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.DEVICE_NAME));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.ROOM_NAME))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.ROOM_NAME, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.ROOM_NAME));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.ZWAVE_NODE_ID))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.ZWAVE_NODE_ID, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.ZWAVE_NODE_ID));
                    // As in the other alarm branch, smoke and CO are copied independently, so
                    // either can be absent without affecting the other.
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.SMOKE_SENSOR_STATUS))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.SMOKE_SENSOR_STATUS, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.SMOKE_SENSOR_STATUS));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.CO_SENSOR_STATUS))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.CO_SENSOR_STATUS, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.CO_SENSOR_STATUS));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.BATTERY_STATUS))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.BATTERY_STATUS, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.BATTERY_STATUS));
                    if (jsonObject.has(Sensor.FirstAlertSmokeDetectorZSmokekeys.NOTIFY_ME))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.NOTIFY_ME, jsonObject.getString(Sensor.FirstAlertSmokeDetectorZSmokekeys.NOTIFY_ME));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.TIME_STAMP, timestamp);
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    break;
                // One id with two inputs: input_one_status and input_two_status take the place of
                // a single status key, and there is no battery or security_mode copy.
                case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    // Each input's status is stored as text under its own key. A caller has to
                    // read both to know the whole state.
                    if (jsonObject.has("input_one_status"))
                        bOneJson.put("input_one_status", jsonObject.getString("input_one_status"));
                    if (jsonObject.has("input_two_status"))
                        bOneJson.put("input_two_status", jsonObject.getString("input_two_status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Seventeen ids share the metered-switch list: status, energy_so_far, power_now,
                // notify_me, the time stamp and report_frequency, all as text. One id of the group
                // also keeps auto_off, as decided just before the break.
                case "a36675f4-6d61-4766-9d6b-b84927994319":
                case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
                case "fcfaec1b-c013-41c3-82ff-a4d403210278":
                case "b716a488-76b7-4b92-99f5-771699ddd6ef":
                case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
                case "fd516c42-9f4d-411d-aafe-19233dd60c84":
                case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
                case "7e264497-6f68-4444-8615-d6957b0d0528":
                case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
                case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
                case "2e517197-d388-4544-abb3-51bee372fd3a":
                case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                case "b832c487-cdca-4804-a504-faced9dd97dd":
                case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
                case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    // energy_so_far and power_now are stored as their text forms. Units and number
                    // formats are whatever the input carries, with no conversion here.
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("report_frequency"))
                        bOneJson.put("report_frequency", jsonObject.getString("report_frequency"));
                    // Only this one id also keeps auto_off. The switch has already matched the id
                    // exactly, so the case-insensitive check changes nothing for it. optString
                    // cannot throw, so an auto_off of any type is stored as text instead of ending
                    // the branch.
                    if (mCategoryId.equalsIgnoreCase("f97ff12f-d584-451a-9966-6cd5e7f6d2fd") && jsonObject.has("auto_off"))
                        bOneJson.put("auto_off", jsonObject.optString("auto_off"));
                    break;
                // Three ids read zigbee_node_id instead of zwave_node_id and add dimming_level and
                // cluster_id. There are no power or energy readings here.
                case "ff55ea79-f07c-4e02-b0f6-730f8014f818":
                case "07eb09b1-d94c-4585-b91a-f9ee9a05381e":
                case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zigbee_node_id"))
                        bOneJson.put("zigbee_node_id", jsonObject.getString("zigbee_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    // dimming_level is read as text here, while a later branch reads the same key
                    // with getInt. The stored type depends on the id.
                    if (jsonObject.has("dimming_level"))
                        bOneJson.put("dimming_level", jsonObject.getString("dimming_level"));
                    if (jsonObject.has("cluster_id"))
                        bOneJson.put("cluster_id", jsonObject.getString("cluster_id"));
                    break;
                // Three ids keep Zigbee metered readings, energy_so_far and power_now, with
                // cluster_id. The time stamp is written last, after cluster_id.
                case "ec8ca42f-d640-4e9b-b01d-82b64907ea18":
                case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zigbee_node_id"))
                        bOneJson.put("zigbee_node_id", jsonObject.getString("zigbee_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    // cluster_id comes before the time stamp. A getter that throws on it leaves
                    // the result without a time stamp.
                    if (jsonObject.has("cluster_id"))
                        bOneJson.put("cluster_id", jsonObject.getString("cluster_id"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Thirteen Z-Wave ids combine the metered readings with dimming_level and
                // report_frequency, all read with getString.
                case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
                case "009f84e9-d051-4341-b461-0f94080391ed":
                case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
                case "8af4286a-7ab2-4944-b663-59b82b9612e5":
                case "2ed9cf20-ac17-466e-9644-8a327e238149":
                case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                case "44758949-cf68-43dd-98db-c51584780933":
                case "9d0a60e2-891b-4339-a8dd-af724315e1db":
                case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
                case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
                case "b3c9dc51-376b-4efb-9802-4425c610d497":
                case "2acbecd9-e628-4a55-a18a-dfb09de10248":
                case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    // dimming_level is kept as text, so a level such as 50 is stored in whatever
                    // text form the getter gives and is not range-checked.
                    if (jsonObject.has("dimming_level"))
                        bOneJson.put("dimming_level", jsonObject.getString("dimming_level"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("report_frequency"))
                        bOneJson.put("report_frequency", jsonObject.getString("report_frequency"));
                    break;
                // Five ids keep the plain metered list: status, energy_so_far, power_now,
                // notify_me and the time stamp, with no report_frequency or dimming key.
                case "6521905b-a7fc-47c4-a968-3951f62319a0":
                case "e2d1eb68-0307-409d-b43e-0db11e92c774":
                case "99696901-b87d-4f13-9d22-ee29704ff752":
                case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
                case "161aa826-9e0d-4a98-9e77-0a4369000982":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Two ids with two switch states, switch_one_status and switch_two_status, plus
                // report_frequency and metered readings. There is no single status key.
                case "eef605c0-c346-4444-8268-905ba849604b":
                case "a8adb6aa-0051-454b-8c43-06a240f16110":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    // Each switch state is copied on its own, so a record with only
                    // switch_one_status yields a result without switch_two_status.
                    if (jsonObject.has("switch_one_status"))
                        bOneJson.put("switch_one_status", jsonObject.getString("switch_one_status"));
                    if (jsonObject.has("switch_two_status"))
                        bOneJson.put("switch_two_status", jsonObject.getString("switch_two_status"));
                    if (jsonObject.has("report_frequency"))
                        bOneJson.put("report_frequency", jsonObject.getString("report_frequency"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Two ids with the same keys as the previous branch in a different order. The
                // result holds the same keys, and only which keys survive a failing getter
                // differs.
                case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
                case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("switch_one_status"))
                        bOneJson.put("switch_one_status", jsonObject.getString("switch_one_status"));
                    if (jsonObject.has("switch_two_status"))
                        bOneJson.put("switch_two_status", jsonObject.getString("switch_two_status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("report_frequency"))
                        bOneJson.put("report_frequency", jsonObject.getString("report_frequency"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // One id with colour channels: brightness_level and red, blue, white and green
                // values, each read as text, along with the metered readings.
                case "d6065cf9-8161-4501-a400-434a3d8331d2":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    // The colour values are kept as separate text keys. No combined colour value
                    // is built, and none is range-checked.
                    if (jsonObject.has("brightness_level"))
                        bOneJson.put("brightness_level", jsonObject.getString("brightness_level"));
                    if (jsonObject.has("red_value"))
                        bOneJson.put("red_value", jsonObject.getString("red_value"));
                    if (jsonObject.has("blue_value"))
                        bOneJson.put("blue_value", jsonObject.getString("blue_value"));
                    if (jsonObject.has("white_value"))
                        bOneJson.put("white_value", jsonObject.getString("white_value"));
                    if (jsonObject.has("green_value"))
                        bOneJson.put("green_value", jsonObject.getString("green_value"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("report_frequency"))
                        bOneJson.put("report_frequency", jsonObject.getString("report_frequency"));
                    break;
                // One id with two switch states, metered readings and dimming_level. There is no
                // report_frequency in this branch.
                case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("switch_one_status"))
                        bOneJson.put("switch_one_status", jsonObject.getString("switch_one_status"));
                    if (jsonObject.has("switch_two_status"))
                        bOneJson.put("switch_two_status", jsonObject.getString("switch_two_status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("dimming_level"))
                        bOneJson.put("dimming_level", jsonObject.getString("dimming_level"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // One Zigbee id with two switch states, metered readings and cluster_id. There is
                // no dimming key.
                case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zigbee_node_id"))
                        bOneJson.put("zigbee_node_id", jsonObject.getString("zigbee_node_id"));
                    if (jsonObject.has("switch_one_status"))
                        bOneJson.put("switch_one_status", jsonObject.getString("switch_one_status"));
                    if (jsonObject.has("switch_two_status"))
                        bOneJson.put("switch_two_status", jsonObject.getString("switch_two_status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("cluster_id"))
                        bOneJson.put("cluster_id", jsonObject.getString("cluster_id"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // One Zigbee id with a single status, metered readings and cluster_id.
                case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zigbee_node_id"))
                        bOneJson.put("zigbee_node_id", jsonObject.getString("zigbee_node_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("cluster_id"))
                        bOneJson.put("cluster_id", jsonObject.getString("cluster_id"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // One id keyed by light-control fields. bri, hue, sat, ct, transitiontime and the
                // increment keys are ints, xy is stored as array text, and on is mapped to "1" or
                // "0". A non-numeric bri makes getInt throw, so hue, sat, xy and every later key
                // are left out.
                case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    // on is read as text and mapped: "true" gives "1", "false" gives "0", and any
                    // other text is stored unchanged, so "1" stays "1" and "TRUE" stays "TRUE"
                    // because equals is case-sensitive.
                    if (jsonObject.has("on")) {
                        String onValue = jsonObject.getString("on");
                        if (onValue.equals("true")) {
                            onValue = "1";
                        } else if (onValue.equals("false")) {
                            onValue = "0";
                        }
                        bOneJson.put("on", onValue);
                    }
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("action"))
                        bOneJson.put("action", jsonObject.getString("action"));
                    if (jsonObject.has("lights"))
                        bOneJson.put("lights", jsonObject.getString("lights"));
                    if (jsonObject.has("type"))
                        bOneJson.put("type", jsonObject.getString("type"));
                    if (jsonObject.has("model_id"))
                        bOneJson.put("model_id", jsonObject.getString("model_id"));
                    if (jsonObject.has("groupID"))
                        bOneJson.put("groupID", jsonObject.getString("groupID"));
                    // bri is stored as an int, so 254 is kept as a number and not as "254". Code
                    // reading it back must expect an int.
                    if (jsonObject.has("bri"))
                        bOneJson.put("bri", jsonObject.getInt("bri"));
                    if (jsonObject.has("hue"))
                        bOneJson.put("hue", jsonObject.getInt("hue"));
                    if (jsonObject.has("sat"))
                        bOneJson.put("sat", jsonObject.getInt("sat"));
                    // getJSONArray requires an array, and toString turns it into compact JSON
                    // text, so [0.3, 0.4] is stored as the string "[0.3,0.4]". A non-array xy
                    // throws JSONException and ends the branch.
                    if (jsonObject.has("xy"))
                        bOneJson.put("xy", jsonObject.getJSONArray("xy").toString());
                    if (jsonObject.has("ct"))
                        bOneJson.put("ct", jsonObject.getInt("ct"));
                    if (jsonObject.has("effect"))
                        bOneJson.put("effect", jsonObject.getString("effect"));
                    if (jsonObject.has("alert"))
                        bOneJson.put("alert", jsonObject.getString("alert"));
                    // transitiontime and the following increments are ints. A fractional value is
                    // cut to its integer part by getInt.
                    if (jsonObject.has("transitiontime"))
                        bOneJson.put("transitiontime", jsonObject.getInt("transitiontime"));
                    if (jsonObject.has("bri_inc"))
                        bOneJson.put("bri_inc", jsonObject.getInt("bri_inc"));
                    jsonObject.has("xy_inc");
                    // xy_string is a text key of its own, separate from the array text stored
                    // under xy. Both can be present.
                    if (jsonObject.has("xy_string"))
                        bOneJson.put("xy_string", jsonObject.getString("xy_string"));
                    if (jsonObject.has("sat_inc"))
                        bOneJson.put("sat_inc", jsonObject.getInt("sat_inc"));
                    if (jsonObject.has("hue_inc"))
                        bOneJson.put("hue_inc", jsonObject.getInt("hue_inc"));
                    if (jsonObject.has("ct_inc"))
                        bOneJson.put("ct_inc", jsonObject.getInt("ct_inc"));
                    // scene is copied as text. It is unrelated to the scene field that the lock
                    // branch builds inside notify_me.
                    if (jsonObject.has("scene"))
                        bOneJson.put("scene", jsonObject.getString("scene"));
                    if (jsonObject.has("uniqueid"))
                        bOneJson.put("uniqueid", jsonObject.getString("uniqueid"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    break;
                // One id with a wider set of light fields. bri_inc, lightNo and reachable are
                // booleans, xy_inc and sat are doubles, and bri, ct_inc, hue, hue_inc, sat_inc and
                // transitiontime are ints. So the same key can have a different type here than in
                // the branch above.
                case "31e1b8db-1a2e-4a00-aece-d932f0bbe151":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("alert"))
                        bOneJson.put("alert", jsonObject.getString("alert"));
                    if (jsonObject.has("bri"))
                        bOneJson.put("bri", jsonObject.getInt("bri"));
                    // getBoolean accepts a JSON boolean or the text "true" or "false" in any case.
                    // A number such as 10 throws JSONException, which ends the branch at this key.
                    if (jsonObject.has("bri_inc"))
                        bOneJson.put("bri_inc", jsonObject.getBoolean("bri_inc"));
                    if (jsonObject.has("colormode"))
                        bOneJson.put("colormode", jsonObject.getString("colormode"));
                    if (jsonObject.has("ct_inc"))
                        bOneJson.put("ct_inc", jsonObject.getInt("ct_inc"));
                    if (jsonObject.has("effect"))
                        bOneJson.put("effect", jsonObject.getString("effect"));
                    if (jsonObject.has("hue"))
                        bOneJson.put("hue", jsonObject.getInt("hue"));
                    if (jsonObject.has("hue_inc"))
                        bOneJson.put("hue_inc", jsonObject.getInt("hue_inc"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    // lightNo is read as a boolean, so a numeric light number in the input throws
                    // here and drops every key after it.
                    if (jsonObject.has("lightNo"))
                        bOneJson.put("lightNo", jsonObject.getBoolean("lightNo"));
                    // xy_inc is stored as a double. getDouble also accepts numeric text, so "0.05"
                    // becomes 0.05.
                    if (jsonObject.has("xy_inc"))
                        bOneJson.put("xy_inc", jsonObject.getDouble("xy_inc"));
                    if (jsonObject.has("xy"))
                        bOneJson.put("xy", jsonObject.getJSONArray("xy").toString());
                    if (jsonObject.has("xy_as_str"))
                        bOneJson.put("xy_as_str", jsonObject.getString("xy_as_str"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("luminaireuniqueid"))
                        bOneJson.put("luminaireuniqueid", jsonObject.getString("luminaireuniqueid"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("type"))
                        bOneJson.put("type", jsonObject.getString("type"));
                    if (jsonObject.has("model_id"))
                        bOneJson.put("model_id", jsonObject.getString("model_id"));
                    if (jsonObject.has("uniqueid"))
                        bOneJson.put("uniqueid", jsonObject.getString("uniqueid"));
                    if (jsonObject.has("swversion"))
                        bOneJson.put("swversion", jsonObject.getString("swversion"));
                    if (jsonObject.has("pointsymbol"))
                        bOneJson.put("pointsymbol", jsonObject.getString("pointsymbol"));
                    // Same mapping as before: the text "true" becomes "1", "false" becomes "0",
                    // and other text is stored unchanged.
                    if (jsonObject.has("on")) {
                        String onValue = jsonObject.getString("on");
                        if (onValue.equals("true")) {
                            onValue = "1";
                        } else if (onValue.equals("false")) {
                            onValue = "0";
                        }
                        bOneJson.put("on", onValue);
                    }
                    if (jsonObject.has("sat"))
                        bOneJson.put("sat", jsonObject.getDouble("sat"));
                    if (jsonObject.has("sat_inc"))
                        bOneJson.put("sat_inc", jsonObject.getInt("sat_inc"));
                    // reachable is a boolean here. The text "yes" is not accepted by getBoolean
                    // and would end the branch.
                    if (jsonObject.has("reachable"))
                        bOneJson.put("reachable", jsonObject.getBoolean("reachable"));
                    if (jsonObject.has("transitiontime"))
                        bOneJson.put("transitiontime", jsonObject.getInt("transitiontime"));
                    if (jsonObject.has("manufacturername"))
                        bOneJson.put("manufacturername", jsonObject.getString("manufacturername"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    break;
                // One id with the keys of the previous branch plus ct as an int. ct comes right
                // after colormode, so a bad ct drops effect, hue and every later key.
                case "78eec792-fe66-41c7-be0f-ff1e958d4b46":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("alert"))
                        bOneJson.put("alert", jsonObject.getString("alert"));
                    if (jsonObject.has("bri"))
                        bOneJson.put("bri", jsonObject.getInt("bri"));
                    if (jsonObject.has("bri_inc"))
                        bOneJson.put("bri_inc", jsonObject.getBoolean("bri_inc"));
                    if (jsonObject.has("colormode"))
                        bOneJson.put("colormode", jsonObject.getString("colormode"));
                    // ct is an int here, and a fractional value is cut to its integer part. This
                    // is the only difference in key set from the branch above.
                    if (jsonObject.has("ct"))
                        bOneJson.put("ct", jsonObject.getInt("ct"));
                    if (jsonObject.has("ct_inc"))
                        bOneJson.put("ct_inc", jsonObject.getInt("ct_inc"));
                    if (jsonObject.has("effect"))
                        bOneJson.put("effect", jsonObject.getString("effect"));
                    if (jsonObject.has("hue"))
                        bOneJson.put("hue", jsonObject.getInt("hue"));
                    if (jsonObject.has("hue_inc"))
                        bOneJson.put("hue_inc", jsonObject.getInt("hue_inc"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("lightNo"))
                        bOneJson.put("lightNo", jsonObject.getBoolean("lightNo"));
                    if (jsonObject.has("xy_inc"))
                        bOneJson.put("xy_inc", jsonObject.getDouble("xy_inc"));
                    if (jsonObject.has("xy"))
                        bOneJson.put("xy", jsonObject.getJSONArray("xy").toString());
                    if (jsonObject.has("xy_as_str"))
                        bOneJson.put("xy_as_str", jsonObject.getString("xy_as_str"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("luminaireuniqueid"))
                        bOneJson.put("luminaireuniqueid", jsonObject.getString("luminaireuniqueid"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("type"))
                        bOneJson.put("type", jsonObject.getString("type"));
                    if (jsonObject.has("model_id"))
                        bOneJson.put("model_id", jsonObject.getString("model_id"));
                    if (jsonObject.has("uniqueid"))
                        bOneJson.put("uniqueid", jsonObject.getString("uniqueid"));
                    if (jsonObject.has("swversion"))
                        bOneJson.put("swversion", jsonObject.getString("swversion"));
                    if (jsonObject.has("pointsymbol"))
                        bOneJson.put("pointsymbol", jsonObject.getString("pointsymbol"));
                    // Same on mapping. Because it sits near the end of the branch, a failure in
                    // any earlier getter leaves on out of the result.
                    if (jsonObject.has("on")) {
                        String onValue = jsonObject.getString("on");
                        if (onValue.equals("true")) {
                            onValue = "1";
                        } else if (onValue.equals("false")) {
                            onValue = "0";
                        }
                        bOneJson.put("on", onValue);
                    }
                    if (jsonObject.has("sat"))
                        bOneJson.put("sat", jsonObject.getDouble("sat"));
                    if (jsonObject.has("sat_inc"))
                        bOneJson.put("sat_inc", jsonObject.getInt("sat_inc"));
                    if (jsonObject.has("reachable"))
                        bOneJson.put("reachable", jsonObject.getBoolean("reachable"));
                    if (jsonObject.has("transitiontime"))
                        bOneJson.put("transitiontime", jsonObject.getInt("transitiontime"));
                    if (jsonObject.has("manufacturername"))
                        bOneJson.put("manufacturername", jsonObject.getString("manufacturername"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    break;
                // Six ids with the keys of the branch above, and powerOn kept as on. reachable is read as
                // text here, so a JSON boolean goes through getString rather than getBoolean.
                case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
                case "2a276e95-0003-434b-ac68-142b8ee0100c":
                case "e1ce15b4-e580-4388-8bf9-6f6504f1c43a":
                case "388ffdd5-a043-4041-9155-957a19bc2e77":
                case "af28faf1-ca9f-4c56-b4d3-d197a80d427b":
                case "0fedfb8b-b410-4278-9dd3-057a4834b768":
                    // The shared body for the six ids. bri_inc and lightNo are read as booleans
                    // and xy_inc as a double, just as in the two branches above.
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("alert"))
                        bOneJson.put("alert", jsonObject.getString("alert"));
                    if (jsonObject.has("bri"))
                        bOneJson.put("bri", jsonObject.getInt("bri"));
                    if (jsonObject.has("bri_inc"))
                        bOneJson.put("bri_inc", jsonObject.getBoolean("bri_inc"));
                    if (jsonObject.has("colormode"))
                        bOneJson.put("colormode", jsonObject.getString("colormode"));
                    if (jsonObject.has("ct"))
                        bOneJson.put("ct", jsonObject.getInt("ct"));
                    if (jsonObject.has("ct_inc"))
                        bOneJson.put("ct_inc", jsonObject.getInt("ct_inc"));
                    if (jsonObject.has("effect"))
                        bOneJson.put("effect", jsonObject.getString("effect"));
                    if (jsonObject.has("hue"))
                        bOneJson.put("hue", jsonObject.getInt("hue"));
                    if (jsonObject.has("hue_inc"))
                        bOneJson.put("hue_inc", jsonObject.getInt("hue_inc"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("lightNo"))
                        bOneJson.put("lightNo", jsonObject.getBoolean("lightNo"));
                    if (jsonObject.has("xy_inc"))
                        bOneJson.put("xy_inc", jsonObject.getDouble("xy_inc"));
                    // xy is again required to be an array and is stored as its JSON text, so each
                    // light branch gives the same string form for it.
                    if (jsonObject.has("xy"))
                        bOneJson.put("xy", jsonObject.getJSONArray("xy").toString());
                    if (jsonObject.has("xy_as_str"))
                        bOneJson.put("xy_as_str", jsonObject.getString("xy_as_str"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("luminaireuniqueid"))
                        bOneJson.put("luminaireuniqueid", jsonObject.getString("luminaireuniqueid"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("type"))
                        bOneJson.put("type", jsonObject.getString("type"));
                    if (jsonObject.has("model_id"))
                        bOneJson.put("model_id", jsonObject.getString("model_id"));
                    if (jsonObject.has("uniqueid"))
                        bOneJson.put("uniqueid", jsonObject.getString("uniqueid"));
                    if (jsonObject.has("swversion"))
                        bOneJson.put("swversion", jsonObject.getString("swversion"));
                    if (jsonObject.has("pointsymbol"))
                        bOneJson.put("pointsymbol", jsonObject.getString("pointsymbol"));
                    // powerOn is read as text and stored as is under on, so "true" copied here
                    // stays "true" unless the on mapping that follows replaces it.
                    if (jsonObject.has("powerOn"))
                        bOneJson.put("on", jsonObject.getString("powerOn"));
                    // Same on mapping: "true" to "1", "false" to "0", other text unchanged. A cloud on
                    // replaces the powerOn copied above.
                    if (jsonObject.has("on")) {
                        String onValue = jsonObject.getString("on");
                        if (onValue.equals("true")) {
                            onValue = "1";
                        } else if (onValue.equals("false")) {
                            onValue = "0";
                        }
                        bOneJson.put("on", onValue);
                    }
                    if (jsonObject.has("sat"))
                        bOneJson.put("sat", jsonObject.getDouble("sat"));
                    if (jsonObject.has("sat_inc"))
                        bOneJson.put("sat_inc", jsonObject.getInt("sat_inc"));
                    // Stored as text, so a JSON true becomes whatever text getString gives for it
                    // rather than a boolean as in the earlier light branches.
                    if (jsonObject.has("reachable"))
                        bOneJson.put("reachable", jsonObject.getString("reachable"));
                    if (jsonObject.has("transitiontime"))
                        bOneJson.put("transitiontime", jsonObject.getInt("transitiontime"));
                    if (jsonObject.has("manufacturername"))
                        bOneJson.put("manufacturername", jsonObject.getString("manufacturername"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    break;
                // One id keyed by label, light_id and uuid, with power, brightness, hue,
                // saturation, kelvin and the colour-capability flags all read as text. This branch
                // reads hue as text, while the light branches above read it with getInt.
                case "64e1465b-2509-4a39-9a53-bbbd14869aaa":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("label"))
                        bOneJson.put("label", jsonObject.getString("label"));
                    if (jsonObject.has("light_id"))
                        bOneJson.put("light_id", jsonObject.getString("light_id"));
                    if (jsonObject.has("uuid"))
                        bOneJson.put("uuid", jsonObject.getString("uuid"));
                    if (jsonObject.has("group_id"))
                        bOneJson.put("group_id", jsonObject.getString("group_id"));
                    if (jsonObject.has("connected"))
                        bOneJson.put("connected", jsonObject.getString("connected"));
                    if (jsonObject.has("company"))
                        bOneJson.put("company", jsonObject.getString("company"));
                    // power is copied as text with no mapping to "1" or "0", unlike on in the
                    // light branches.
                    if (jsonObject.has("power"))
                        bOneJson.put("power", jsonObject.getString("power"));
                    if (jsonObject.has("brightness"))
                        bOneJson.put("brightness", jsonObject.getString("brightness"));
                    if (jsonObject.has("hue"))
                        bOneJson.put("hue", jsonObject.getString("hue"));
                    if (jsonObject.has("saturation"))
                        bOneJson.put("saturation", jsonObject.getString("saturation"));
                    if (jsonObject.has("kelvin"))
                        bOneJson.put("kelvin", jsonObject.getString("kelvin"));
                    if (jsonObject.has("has_color"))
                        bOneJson.put("has_color", jsonObject.getString("has_color"));
                    if (jsonObject.has("has_variable_color_temp"))
                        bOneJson.put("has_variable_color_temp", jsonObject.getString("has_variable_color_temp"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    // accesstoken is copied as text under the same key, like every other field in
                    // this branch.
                    if (jsonObject.has("accesstoken"))
                        bOneJson.put("accesstoken", jsonObject.getString("accesstoken"));
                    break;
                // One id keyed by lable and light_ids, with no uuid or light_id. The remaining
                // colour and power keys match the branch above and are read as text.
                case "e857fda2-3d8b-4d01-a158-150b30fa0ecb":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    // The key is spelled lable both when read and when stored, so an input
                    // carrying label instead is not copied for this id.
                    if (jsonObject.has("lable"))
                        bOneJson.put("lable", jsonObject.getString("lable"));
                    if (jsonObject.has("light_ids"))
                        bOneJson.put("light_ids", jsonObject.getString("light_ids"));
                    if (jsonObject.has("group_id"))
                        bOneJson.put("group_id", jsonObject.getString("group_id"));
                    if (jsonObject.has("connected"))
                        bOneJson.put("connected", jsonObject.getString("connected"));
                    if (jsonObject.has("company"))
                        bOneJson.put("company", jsonObject.getString("company"));
                    if (jsonObject.has("power"))
                        bOneJson.put("power", jsonObject.getString("power"));
                    if (jsonObject.has("brightness"))
                        bOneJson.put("brightness", jsonObject.getString("brightness"));
                    if (jsonObject.has("hue"))
                        bOneJson.put("hue", jsonObject.getString("hue"));
                    if (jsonObject.has("saturation"))
                        bOneJson.put("saturation", jsonObject.getString("saturation"));
                    if (jsonObject.has("kelvin"))
                        bOneJson.put("kelvin", jsonObject.getString("kelvin"));
                    if (jsonObject.has("has_color"))
                        bOneJson.put("has_color", jsonObject.getString("has_color"));
                    if (jsonObject.has("has_variable_color_temp"))
                        bOneJson.put("has_variable_color_temp", jsonObject.getString("has_variable_color_temp"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("accesstoken"))
                        bOneJson.put("accesstoken", jsonObject.getString("accesstoken"));
                    break;
                // Two ids with sensor readings, status and security_mode. The time stamp key name
                // comes from the shock sensor key constant in ShockGlassBreak.
                case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
                case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("temperature_F"))
                        bOneJson.put("temperature_F", jsonObject.getString("temperature_F"));
                    if (jsonObject.has("light_intensity"))
                        bOneJson.put("light_intensity", jsonObject.getString("light_intensity"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    // The trigger is the literal input key "timestamp", while the output name is
                    // the ShockGlassBreak constant, so the two names are set separately.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(ShockGlassBreak.VisionShockSensorKeys.TIME_STAMP, timestamp);
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    break;
                // One id for a security and hub record. Two keys are renamed on the way:
                // security_mode is stored as security_device_category and security_timestamp as
                // security_time, so readers of the result must use the new names.
                case "70a2bbe3-505c-4828-8311-2c2fc3bbc755":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    // The input's security_mode value goes under security_device_category, and no
                    // security_mode key is written for this id.
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_device_category", jsonObject.getString("security_mode"));
                    if (jsonObject.has("security_mode_setby"))
                        bOneJson.put("security_mode_setby", jsonObject.getString("security_mode_setby"));
                    if (jsonObject.has("security_device_time"))
                        bOneJson.put("security_device_time", jsonObject.getString("security_device_time"));
                    // The input's security_timestamp is copied under security_time. This branch
                    // never uses the timestamp argument.
                    if (jsonObject.has("security_timestamp"))
                        bOneJson.put("security_time", jsonObject.getString("security_timestamp"));
                    if (jsonObject.has("hub_id"))
                        bOneJson.put("hub_id", jsonObject.getString("hub_id"));
                    // The two all_devices keys use optString, which never throws, so a value of
                    // any type is stored as text and cannot end the branch.
                    if (jsonObject.has("all_devices_notify_me"))
                        bOneJson.put("all_devices_notify_me", jsonObject.optString("all_devices_notify_me"));
                    if (jsonObject.has("all_devices_notify_me_radius"))
                        bOneJson.put("all_devices_notify_me_radius", jsonObject.optString("all_devices_notify_me_radius"));
                    break;
                // One id with network and bridge settings, all read as text except proxyport,
                // which is an int. A proxyport given as text that is not a number throws and drops
                // proxyaddress and room_name.
                case "4d914314-b212-4ab8-bb0a-cef307754321":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("apiversion"))
                        bOneJson.put("apiversion", jsonObject.getString("apiversion"));
                    if (jsonObject.has("gateway"))
                        bOneJson.put("gateway", jsonObject.getString("gateway"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("localtime"))
                        bOneJson.put("localtime", jsonObject.getString("localtime"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    if (jsonObject.has("replacesbridgeid"))
                        bOneJson.put("replacesbridgeid", jsonObject.getString("replacesbridgeid"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("netmask"))
                        bOneJson.put("netmask", jsonObject.getString("netmask"));
                    if (jsonObject.has("zigbeechannel"))
                        bOneJson.put("zigbeechannel", jsonObject.getString("zigbeechannel"));
                    // whitelist is read with getString, so it must be readable as text. It is
                    // stored as text even when the input holds structured data.
                    if (jsonObject.has("whitelist"))
                        bOneJson.put("whitelist", jsonObject.getString("whitelist"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    if (jsonObject.has("UTC"))
                        bOneJson.put("UTC", jsonObject.getString("UTC"));
                    if (jsonObject.has("timezone"))
                        bOneJson.put("timezone", jsonObject.getString("timezone"));
                    if (jsonObject.has("swversion"))
                        bOneJson.put("swversion", jsonObject.getString("swversion"));
                    if (jsonObject.has("swupdate"))
                        bOneJson.put("swupdate", jsonObject.getString("swupdate"));
                    if (jsonObject.has("bridgeid"))
                        bOneJson.put("bridgeid", jsonObject.getString("bridgeid"));
                    // proxyport is an int, so 80 is stored as a number. The neighbouring address
                    // fields are text.
                    if (jsonObject.has("proxyport"))
                        bOneJson.put("proxyport", jsonObject.getInt("proxyport"));
                    if (jsonObject.has("proxyaddress"))
                        bOneJson.put("proxyaddress", jsonObject.getString("proxyaddress"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    break;
                // One id for a scheduled command record. autodelete is read first as a boolean, so
                // a non-boolean autodelete throws before any other key is copied and the result
                // stays empty.
                case "98c05506-14b9-409c-8abd-226170741c40":
                    if (jsonObject.has("autodelete"))
                        bOneJson.put("autodelete", jsonObject.getBoolean("autodelete"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("command"))
                        bOneJson.put("command", jsonObject.getString("command"));
                    if (jsonObject.has("description"))
                        bOneJson.put("description", jsonObject.getString("description"));
                    if (jsonObject.has("localtime"))
                        bOneJson.put("localtime", jsonObject.getString("localtime"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("time"))
                        bOneJson.put("time", jsonObject.getString("time"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    if (jsonObject.has("address"))
                        bOneJson.put("address", jsonObject.getString("address"));
                    // powerOn is kept under its own name here and is not mapped to on as in the
                    // light branches.
                    if (jsonObject.has("powerOn"))
                        bOneJson.put("powerOn", jsonObject.getString("powerOn"));
                    if (jsonObject.has("scheduleId"))
                        bOneJson.put("scheduleId", jsonObject.getString("scheduleId"));
                    if (jsonObject.has("lightGroupName"))
                        bOneJson.put("lightGroupName", jsonObject.getString("lightGroupName"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    break;
                // One id for a light group. totlightscount and bri, hue, sat, ct and
                // transitiontime are ints, isOn is a boolean, and names and ids are text. xy is
                // not copied in this branch.
                case "4635c4a6-493b-4d54-86b8-3dfa58339369":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("ipaddress"))
                        bOneJson.put("ipaddress", jsonObject.getString("ipaddress"));
                    if (jsonObject.has("username"))
                        bOneJson.put("username", jsonObject.getString("username"));
                    if (jsonObject.has("name"))
                        bOneJson.put("name", jsonObject.getString("name"));
                    // totlightscount is an int. A count sent as "3" is accepted as numeric text
                    // and stored as 3.
                    if (jsonObject.has("totlightscount"))
                        bOneJson.put("totlightscount", jsonObject.getInt("totlightscount"));
                    if (jsonObject.has("lightids"))
                        bOneJson.put("lightids", jsonObject.getString("lightids"));
                    // isOn must be a boolean or "true"/"false" text. A value such as 1 throws and
                    // drops bri and every key after it.
                    if (jsonObject.has("isOn"))
                        bOneJson.put("isOn", jsonObject.getBoolean("isOn"));
                    if (jsonObject.has("bri"))
                        bOneJson.put("bri", jsonObject.getInt("bri"));
                    if (jsonObject.has("hue"))
                        bOneJson.put("hue", jsonObject.getInt("hue"));
                    if (jsonObject.has("sat"))
                        bOneJson.put("sat", jsonObject.getInt("sat"));
                    jsonObject.has("xy");
                    if (jsonObject.has("ct"))
                        bOneJson.put("ct", jsonObject.getInt("ct"));
                    if (jsonObject.has("effect"))
                        bOneJson.put("effect", jsonObject.getString("effect"));
                    if (jsonObject.has("transitiontime"))
                        bOneJson.put("transitiontime", jsonObject.getInt("transitiontime"));
                    break;
                // One id whose key names come from the nested Sensor motion key class, including
                // UDN_ID, IP_ADDRESS and MAC_ADDRESS. The time stamp follows the usual rule.
                case "486aee67-5808-4077-b2d6-7604515c3859":
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.B1_UNIQ_ID))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.B1_UNIQ_ID, jsonObject.getString(Sensor.WemoMotionSensorKeys.B1_UNIQ_ID));
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.UDN_ID))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.UDN_ID, jsonObject.getString(Sensor.WemoMotionSensorKeys.UDN_ID));
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.DEVICE_NAME))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.DEVICE_NAME, jsonObject.getString(Sensor.WemoMotionSensorKeys.DEVICE_NAME));
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.ROOM_NAME))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.ROOM_NAME, jsonObject.getString(Sensor.WemoMotionSensorKeys.ROOM_NAME));
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.IP_ADDRESS))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.IP_ADDRESS, jsonObject.getString(Sensor.WemoMotionSensorKeys.IP_ADDRESS));
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.STATUS))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.STATUS, jsonObject.getString(Sensor.WemoMotionSensorKeys.STATUS));
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.NOTIFY_ME))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.NOTIFY_ME, jsonObject.getString(Sensor.WemoMotionSensorKeys.NOTIFY_ME));
                    if (jsonObject.has(Sensor.WemoMotionSensorKeys.MAC_ADDRESS))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.MAC_ADDRESS, jsonObject.getString(Sensor.WemoMotionSensorKeys.MAC_ADDRESS));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Sensor.WemoMotionSensorKeys.TIME_STAMP, timestamp);
                    // Logs the whole filled result on the error channel, including every copied
                    // value, before the break.
                    Loggers.error("WEMO_MOTION_SENSOR==" + bOneJson);
                    break;
                // One id with udn_id, ip_address, mac_address and metered readings, all as text.
                // The next two single-id branches copy the same keys in the same order.
                case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("udn_id"))
                        bOneJson.put("udn_id", jsonObject.getString("udn_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Same key list as the branch above. It is kept as its own case, so the two can
                // change independently.
                case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("udn_id"))
                        bOneJson.put("udn_id", jsonObject.getString("udn_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Same key list as the two branches above, again as a separate case.
                case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("udn_id"))
                        bOneJson.put("udn_id", jsonObject.getString("udn_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("energy_so_far"))
                        bOneJson.put("energy_so_far", jsonObject.getString("energy_so_far"));
                    if (jsonObject.has("power_now"))
                        bOneJson.put("power_now", jsonObject.getString("power_now"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Two ids named through the Locks touch-screen deadbolt key constants. The branch
                // includes the PASSWORD constant, which is copied as text like every other key
                // here.
                case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
                case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.B1_UNIQ_ID))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.B1_UNIQ_ID, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.B1_UNIQ_ID));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.DEVICE_NAME))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.DEVICE_NAME, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.DEVICE_NAME));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ROOM_NAME))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ROOM_NAME, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ROOM_NAME));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ZWAVE_NODE_ID))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ZWAVE_NODE_ID, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ZWAVE_NODE_ID));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.NOTIFY_ME))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.NOTIFY_ME, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.NOTIFY_ME));
                    // The time stamp uses the Locks class's TIME_STAMP constant as its output
                    // name, with the method's argument as its value.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP, timestamp);
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD));
                    break;
                // Two ids with the same constant-named keys as the branch above, except that
                // alarm_type is copied in place of PASSWORD.
                case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.B1_UNIQ_ID))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.B1_UNIQ_ID, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.B1_UNIQ_ID));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.DEVICE_NAME))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.DEVICE_NAME, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.DEVICE_NAME));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ROOM_NAME))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ROOM_NAME, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ROOM_NAME));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ZWAVE_NODE_ID))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ZWAVE_NODE_ID, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ZWAVE_NODE_ID));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS));
                    if (jsonObject.has(Locks.YaleKeyFreeTouchScreenDeadboltKeys.NOTIFY_ME))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.NOTIFY_ME, jsonObject.getString(Locks.YaleKeyFreeTouchScreenDeadboltKeys.NOTIFY_ME));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP, timestamp);
                    // alarm_type is a literal key, read and stored as text, and it is the last
                    // copy in this branch.
                    if (jsonObject.has("alarm_type"))
                        bOneJson.put("alarm_type", jsonObject.getString("alarm_type"));
                    break;
                // One id using the push-button deadbolt key constants of Locks, with PASSWORD
                // last. Its key set matches the touch-screen branch, but the names come from a
                // different constant class.
                case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.B1_UNIQ_ID))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.B1_UNIQ_ID, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.B1_UNIQ_ID));
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.DEVICE_NAME))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.DEVICE_NAME, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.DEVICE_NAME));
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.ROOM_NAME))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.ROOM_NAME, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.ROOM_NAME));
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.ZWAVE_NODE_ID))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.ZWAVE_NODE_ID, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.ZWAVE_NODE_ID));
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.STATUS))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.STATUS, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.STATUS));
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.BATTERY_STATUS))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.BATTERY_STATUS, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.BATTERY_STATUS));
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.NOTIFY_ME))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.NOTIFY_ME, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.NOTIFY_ME));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.TIME_STAMP, timestamp);
                    if (jsonObject.has(Locks.YalePushButtonDeadboltKeys.PASSWORD))
                        bOneJson.put(Locks.YalePushButtonDeadboltKeys.PASSWORD, jsonObject.getString(Locks.YalePushButtonDeadboltKeys.PASSWORD));
                    break;
                // One id using the touch-screen deadbolt key constants of Locks. It has the same
                // shape as the push-button branch above.
                case "316e8509-0131-4165-98ad-032d19bd3879":
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.B1_UNIQ_ID))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.B1_UNIQ_ID, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.B1_UNIQ_ID));
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.DEVICE_NAME))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.DEVICE_NAME, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.DEVICE_NAME));
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.ROOM_NAME))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.ROOM_NAME, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.ROOM_NAME));
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.ZWAVE_NODE_ID))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.ZWAVE_NODE_ID, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.ZWAVE_NODE_ID));
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.STATUS))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.STATUS, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.STATUS));
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.BATTERY_STATUS))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.BATTERY_STATUS, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.BATTERY_STATUS));
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.NOTIFY_ME))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.NOTIFY_ME, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.NOTIFY_ME));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.TIME_STAMP, timestamp);
                    if (jsonObject.has(Locks.YaleTouchScreenDeadboltKeys.PASSWORD))
                        bOneJson.put(Locks.YaleTouchScreenDeadboltKeys.PASSWORD, jsonObject.getString(Locks.YaleTouchScreenDeadboltKeys.PASSWORD));
                    break;
                // One id for a thermostat account record. Tokens, set points, temperatures,
                // humidity and modes are all read with getString, so numeric set points are stored
                // as text.
                case "bbead365-a312-46c2-bf3f-8a4f2e213c13":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("deviceId"))
                        bOneJson.put("deviceId", jsonObject.getString("deviceId"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    // api_key, access_token and refresh_token are copied under the same names. The
                    // result therefore carries them wherever it is passed.
                    if (jsonObject.has("api_key"))
                        bOneJson.put("api_key", jsonObject.getString("api_key"));
                    if (jsonObject.has("access_token"))
                        bOneJson.put("access_token", jsonObject.getString("access_token"));
                    if (jsonObject.has("refresh_token"))
                        bOneJson.put("refresh_token", jsonObject.getString("refresh_token"));
                    if (jsonObject.has("expiresin"))
                        bOneJson.put("expiresin", jsonObject.getString("expiresin"));
                    if (jsonObject.has("locationID"))
                        bOneJson.put("locationID", jsonObject.getString("locationID"));
                    if (jsonObject.has("connected"))
                        bOneJson.put("connected", jsonObject.getString("connected"));
                    if (jsonObject.has("type"))
                        bOneJson.put("type", jsonObject.getString("type"));
                    if (jsonObject.has("userdefinedname"))
                        bOneJson.put("userdefinedname", jsonObject.getString("userdefinedname"));
                    if (jsonObject.has("identifier"))
                        bOneJson.put("identifier", jsonObject.getString("identifier"));
                    if (jsonObject.has("isUpgrading"))
                        bOneJson.put("isUpgrading", jsonObject.getString("isUpgrading"));
                    if (jsonObject.has("macID"))
                        bOneJson.put("macID", jsonObject.getString("macID"));
                    if (jsonObject.has("thermostatVersion"))
                        bOneJson.put("thermostatVersion", jsonObject.getString("thermostatVersion"));
                    if (jsonObject.has("endsIn"))
                        bOneJson.put("endsIn", jsonObject.getString("endsIn"));
                    if (jsonObject.has("indoorHumidity"))
                        bOneJson.put("indoorHumidity", jsonObject.getString("indoorHumidity"));
                    if (jsonObject.has("indoorTemperature"))
                        bOneJson.put("indoorTemperature", jsonObject.getString("indoorTemperature"));
                    if (jsonObject.has("outdoorTemperature"))
                        bOneJson.put("outdoorTemperature", jsonObject.getString("outdoorTemperature"));
                    if (jsonObject.has("hvacMode"))
                        bOneJson.put("hvacMode", jsonObject.getString("hvacMode"));
                    // The set-point keys are read one by one. Their spelling differs
                    // (min_heat_setPoint against max_heat_setpoint), and each is stored under
                    // exactly the name it was read with.
                    if (jsonObject.has("min_heat_setPoint"))
                        bOneJson.put("min_heat_setPoint", jsonObject.getString("min_heat_setPoint"));
                    if (jsonObject.has("max_heat_setpoint"))
                        bOneJson.put("max_heat_setpoint", jsonObject.getString("max_heat_setpoint"));
                    if (jsonObject.has("min_cool_setpoint"))
                        bOneJson.put("min_cool_setpoint", jsonObject.getString("min_cool_setpoint"));
                    if (jsonObject.has("heatsetpoint"))
                        bOneJson.put("heatsetpoint", jsonObject.getString("heatsetpoint"));
                    if (jsonObject.has("coolsetpoint"))
                        bOneJson.put("coolsetpoint", jsonObject.getString("coolsetpoint"));
                    if (jsonObject.has("max_cool_setpoint"))
                        bOneJson.put("max_cool_setpoint", jsonObject.getString("max_cool_setpoint"));
                    if (jsonObject.has("autoChangeoverActive"))
                        bOneJson.put("autoChangeoverActive", jsonObject.getString("autoChangeoverActive"));
                    if (jsonObject.has("active"))
                        bOneJson.put("active", jsonObject.getString("active"));
                    if (jsonObject.has("units"))
                        bOneJson.put("units", jsonObject.getString("units"));
                    break;
                // Two ids with device_uuid, mac_id, rssi and battery_status. rssi is stored as
                // text, so a signal value such as -60 arrives in text form.
                case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                case "594655b5-16a7-428c-9855-64532a4d9975":
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("device_uuid"))
                        bOneJson.put("device_uuid", jsonObject.getString("device_uuid"));
                    if (jsonObject.has("mac_id"))
                        bOneJson.put("mac_id", jsonObject.getString("mac_id"));
                    // rssi appears only in this branch. The three-id branch that follows has no
                    // rssi.
                    if (jsonObject.has("rssi"))
                        bOneJson.put("rssi", jsonObject.getString("rssi"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Three ids with calibration, mode and device_range in addition to identity,
                // status, battery_status and notify_me. The time stamp comes before these three,
                // so a bad calibration does not remove it.
                case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("device_uuid"))
                        bOneJson.put("device_uuid", jsonObject.getString("device_uuid"));
                    if (jsonObject.has("mac_id"))
                        bOneJson.put("mac_id", jsonObject.getString("mac_id"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("calibration"))
                        bOneJson.put("calibration", jsonObject.getString("calibration"));
                    if (jsonObject.has("mode"))
                        bOneJson.put("mode", jsonObject.getString("mode"));
                    if (jsonObject.has("device_range"))
                        bOneJson.put("device_range", jsonObject.getString("device_range"));
                    break;
                // Two Zigbee ids for thermostat fields: thermostat_status, current and set mode
                // and temperature, fan_mode, model_id, cluster_id and outside_temperature, all as
                // text.
                case "e77961fa-0dbc-477f-835a-182bfa379520":
                case "f45afd43-bd3e-4cda-831a-e6b988460254":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zigbee_node_id"))
                        bOneJson.put("zigbee_node_id", jsonObject.getString("zigbee_node_id"));
                    if (jsonObject.has("thermostat_status"))
                        bOneJson.put("thermostat_status", jsonObject.getString("thermostat_status"));
                    if (jsonObject.has("current_mode"))
                        bOneJson.put("current_mode", jsonObject.getString("current_mode"));
                    if (jsonObject.has("current_temperature"))
                        bOneJson.put("current_temperature", jsonObject.getString("current_temperature"));
                    if (jsonObject.has("set_temperature"))
                        bOneJson.put("set_temperature", jsonObject.getString("set_temperature"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("set_mode"))
                        bOneJson.put("set_mode", jsonObject.getString("set_mode"));
                    if (jsonObject.has("fan_mode"))
                        bOneJson.put("fan_mode", jsonObject.getString("fan_mode"));
                    if (jsonObject.has("model_id"))
                        bOneJson.put("model_id", jsonObject.getString("model_id"));
                    if (jsonObject.has("cluster_id"))
                        bOneJson.put("cluster_id", jsonObject.getString("cluster_id"));
                    // The time stamp comes before outside_temperature here, so a failing getter on
                    // outside_temperature still leaves time_stamp in the result.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("outside_temperature"))
                        bOneJson.put("outside_temperature", jsonObject.getString("outside_temperature"));
                    break;
                // Three Z-Wave ids for thermostat fields, adding modified_set_temperature and
                // battery_status. The time stamp is copied early, right after thermostat_status.
                case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
                case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("thermostat_status"))
                        bOneJson.put("thermostat_status", jsonObject.getString("thermostat_status"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("current_mode"))
                        bOneJson.put("current_mode", jsonObject.getString("current_mode"));
                    if (jsonObject.has("current_temperature"))
                        bOneJson.put("current_temperature", jsonObject.getString("current_temperature"));
                    if (jsonObject.has("set_temperature"))
                        bOneJson.put("set_temperature", jsonObject.getString("set_temperature"));
                    // modified_set_temperature is stored next to set_temperature as separate text,
                    // and no value is derived from the two.
                    if (jsonObject.has("modified_set_temperature"))
                        bOneJson.put("modified_set_temperature", jsonObject.getString("modified_set_temperature"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    if (jsonObject.has("set_mode"))
                        bOneJson.put("set_mode", jsonObject.getString("set_mode"));
                    if (jsonObject.has("fan_mode"))
                        bOneJson.put("fan_mode", jsonObject.getString("fan_mode"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("outside_temperature"))
                        bOneJson.put("outside_temperature", jsonObject.getString("outside_temperature"));
                    break;
                // One id with a reduced thermostat list: status, set and modified set temperature
                // and battery. There is no mode or fan key.
                case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("zwave_node_id"))
                        bOneJson.put("zwave_node_id", jsonObject.getString("zwave_node_id"));
                    if (jsonObject.has("thermostat_status"))
                        bOneJson.put("thermostat_status", jsonObject.getString("thermostat_status"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    if (jsonObject.has("set_temperature"))
                        bOneJson.put("set_temperature", jsonObject.getString("set_temperature"));
                    if (jsonObject.has("modified_set_temperature"))
                        bOneJson.put("modified_set_temperature", jsonObject.getString("modified_set_temperature"));
                    if (jsonObject.has("battery_status"))
                        bOneJson.put("battery_status", jsonObject.getString("battery_status"));
                    break;
                // One id for a smoke and CO record. Unlike other branches, time_stamp is copied
                // from the input's own time_stamp value, and the timestamp argument is never used
                // here.
                case "31371104-46ee-4b0c-b2a6-fcbf9ff25672":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("smoke_id"))
                        bOneJson.put("smoke_id", jsonObject.getString("smoke_id"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    if (jsonObject.has("mac_address"))
                        bOneJson.put("mac_address", jsonObject.getString("mac_address"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    // The input key is time_stamp rather than timestamp, and its value is stored
                    // unchanged, so this result carries the device's own time.
                    if (jsonObject.has("time_stamp"))
                        bOneJson.put("time_stamp", jsonObject.getString("time_stamp"));
                    if (jsonObject.has("locale"))
                        bOneJson.put("locale", jsonObject.getString("locale"));
                    if (jsonObject.has("software_version"))
                        bOneJson.put("software_version", jsonObject.getString("software_version"));
                    if (jsonObject.has("structure_id"))
                        bOneJson.put("structure_id", jsonObject.getString("structure_id"));
                    if (jsonObject.has("name"))
                        bOneJson.put("name", jsonObject.getString("name"));
                    if (jsonObject.has("name_long"))
                        bOneJson.put("name_long", jsonObject.getString("name_long"));
                    if (jsonObject.has("last_connection"))
                        bOneJson.put("last_connection", jsonObject.getString("last_connection"));
                    if (jsonObject.has("is_online"))
                        bOneJson.put("is_online", jsonObject.getString("is_online"));
                    if (jsonObject.has("battery_health"))
                        bOneJson.put("battery_health", jsonObject.getString("battery_health"));
                    // co_alarm_state and smoke_alarm_state are separate text keys, each copied
                    // only when present.
                    if (jsonObject.has("co_alarm_state"))
                        bOneJson.put("co_alarm_state", jsonObject.getString("co_alarm_state"));
                    if (jsonObject.has("smoke_alarm_state"))
                        bOneJson.put("smoke_alarm_state", jsonObject.getString("smoke_alarm_state"));
                    if (jsonObject.has("is_manual_test"))
                        bOneJson.put("is_manual_test", jsonObject.getString("is_manual_test"));
                    if (jsonObject.has("last_manual_test"))
                        bOneJson.put("last_manual_test", jsonObject.getString("last_manual_test"));
                    if (jsonObject.has("ui_colour_state"))
                        bOneJson.put("ui_colour_state", jsonObject.getString("ui_colour_state"));
                    if (jsonObject.has("where_id"))
                        bOneJson.put("where_id", jsonObject.getString("where_id"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    // accessToken, expiration_date and auth_code are copied under their own names
                    // as text.
                    if (jsonObject.has("accessToken"))
                        bOneJson.put("accessToken", jsonObject.getString("accessToken"));
                    if (jsonObject.has("expiration_date"))
                        bOneJson.put("expiration_date", jsonObject.getString("expiration_date"));
                    if (jsonObject.has("auth_code"))
                        bOneJson.put("auth_code", jsonObject.getString("auth_code"));
                    break;
                // One id for a thermostat record with Fahrenheit and Celsius pairs for target,
                // away and ambient temperatures, all read as text and stored under the same names.
                case "5e7deee6-91f9-418c-a98a-877d336c5762":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("thermostatId"))
                        bOneJson.put("thermostatId", jsonObject.getString("thermostatId"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("locale"))
                        bOneJson.put("locale", jsonObject.getString("locale"));
                    // software_Version and Structure_id use these exact capitalizations. Inputs
                    // using other casing are not matched, because key lookup is case-sensitive.
                    if (jsonObject.has("software_Version"))
                        bOneJson.put("software_Version", jsonObject.getString("software_Version"));
                    if (jsonObject.has("Structure_id"))
                        bOneJson.put("Structure_id", jsonObject.getString("Structure_id"));
                    if (jsonObject.has("name"))
                        bOneJson.put("name", jsonObject.getString("name"));
                    if (jsonObject.has("name_long"))
                        bOneJson.put("name_long", jsonObject.getString("name_long"));
                    if (jsonObject.has("last_connection"))
                        bOneJson.put("last_connection", jsonObject.getString("last_connection"));
                    if (jsonObject.has("is_online"))
                        bOneJson.put("is_online", jsonObject.getString("is_online"));
                    if (jsonObject.has("can_cool"))
                        bOneJson.put("can_cool", jsonObject.getString("can_cool"));
                    if (jsonObject.has("can_heat"))
                        bOneJson.put("can_heat", jsonObject.getString("can_heat"));
                    if (jsonObject.has("is_using_emergency_heat"))
                        bOneJson.put("is_using_emergency_heat", jsonObject.getString("is_using_emergency_heat"));
                    if (jsonObject.has("has_fan"))
                        bOneJson.put("has_fan", jsonObject.getString("has_fan"));
                    if (jsonObject.has("fan_timer_active"))
                        bOneJson.put("fan_timer_active", jsonObject.getString("fan_timer_active"));
                    if (jsonObject.has("fan_timer_timeout"))
                        bOneJson.put("fan_timer_timeout", jsonObject.getString("fan_timer_timeout"));
                    if (jsonObject.has("has_leaf"))
                        bOneJson.put("has_leaf", jsonObject.getString("has_leaf"));
                    if (jsonObject.has("temperature_scale"))
                        bOneJson.put("temperature_scale", jsonObject.getString("temperature_scale"));
                    // Each temperature pair is copied independently, so a result may hold only the
                    // _f or only the _c value for a setting.
                    if (jsonObject.has("target_temperature_f"))
                        bOneJson.put("target_temperature_f", jsonObject.getString("target_temperature_f"));
                    if (jsonObject.has("target_temperature_c"))
                        bOneJson.put("target_temperature_c", jsonObject.getString("target_temperature_c"));
                    if (jsonObject.has("target_temperature_high_f"))
                        bOneJson.put("target_temperature_high_f", jsonObject.getString("target_temperature_high_f"));
                    if (jsonObject.has("target_temperature_high_c"))
                        bOneJson.put("target_temperature_high_c", jsonObject.getString("target_temperature_high_c"));
                    if (jsonObject.has("target_temperature_low_f"))
                        bOneJson.put("target_temperature_low_f", jsonObject.getString("target_temperature_low_f"));
                    if (jsonObject.has("target_temperature_low_c"))
                        bOneJson.put("target_temperature_low_c", jsonObject.getString("target_temperature_low_c"));
                    if (jsonObject.has("away_temperature_high_f"))
                        bOneJson.put("away_temperature_high_f", jsonObject.getString("away_temperature_high_f"));
                    if (jsonObject.has("away_temperature_high_c"))
                        bOneJson.put("away_temperature_high_c", jsonObject.getString("away_temperature_high_c"));
                    if (jsonObject.has("away_temperature_low_c"))
                        bOneJson.put("away_temperature_low_c", jsonObject.getString("away_temperature_low_c"));
                    if (jsonObject.has("away_temperature_low_f"))
                        bOneJson.put("away_temperature_low_f", jsonObject.getString("away_temperature_low_f"));
                    if (jsonObject.has("ambient_temperature_f"))
                        bOneJson.put("ambient_temperature_f", jsonObject.getString("ambient_temperature_f"));
                    if (jsonObject.has("ambient_temperature_c"))
                        bOneJson.put("ambient_temperature_c", jsonObject.getString("ambient_temperature_c"));
                    if (jsonObject.has("humidity"))
                        bOneJson.put("humidity", jsonObject.getString("humidity"));
                    if (jsonObject.has("hvac_mode"))
                        bOneJson.put("hvac_mode", jsonObject.getString("hvac_mode"));
                    // access_Token has this capitalization in this branch, unlike the access_token
                    // and accessToken keys of other branches, so callers must use the name of the
                    // branch that produced the result.
                    if (jsonObject.has("access_Token"))
                        bOneJson.put("access_Token", jsonObject.getString("access_Token"));
                    if (jsonObject.has("expiration_date"))
                        bOneJson.put("expiration_date", jsonObject.getString("expiration_date"));
                    if (jsonObject.has("where_id"))
                        bOneJson.put("where_id", jsonObject.getString("where_id"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    // The remaining flags, then_do and hvac_state, are read as text like the rest
                    // of this branch.
                    if (jsonObject.has("iFTTT"))
                        bOneJson.put("iFTTT", jsonObject.getString("iFTTT"));
                    if (jsonObject.has("then_do"))
                        bOneJson.put("then_do", jsonObject.getString("then_do"));
                    if (jsonObject.has("hvac_state"))
                        bOneJson.put("hvac_state", jsonObject.getString("hvac_state"));
                    break;
                // One id for a thermostat record with two pin and code keys, tokens, hold
                // temperatures, schedule start and end, and sensor fields, all as text. The next
                // branch has the same list.
                case "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("deviceId"))
                        bOneJson.put("deviceId", jsonObject.getString("deviceId"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("lastModified"))
                        bOneJson.put("lastModified", jsonObject.getString("lastModified"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("ecobeePin"))
                        bOneJson.put("ecobeePin", jsonObject.getString("ecobeePin"));
                    if (jsonObject.has("ecobeecode"))
                        bOneJson.put("ecobeecode", jsonObject.getString("ecobeecode"));
                    if (jsonObject.has("access_token"))
                        bOneJson.put("access_token", jsonObject.getString("access_token"));
                    if (jsonObject.has("refresh_token"))
                        bOneJson.put("refresh_token", jsonObject.getString("refresh_token"));
                    if (jsonObject.has("software_Version"))
                        bOneJson.put("software_Version", jsonObject.getString("software_Version"));
                    if (jsonObject.has("identifier"))
                        bOneJson.put("identifier", jsonObject.getString("identifier"));
                    if (jsonObject.has("connected"))
                        bOneJson.put("connected", jsonObject.getString("connected"));
                    if (jsonObject.has("actualHumidity"))
                        bOneJson.put("actualHumidity", jsonObject.getString("actualHumidity"));
                    if (jsonObject.has("actualTemperature"))
                        bOneJson.put("actualTemperature", jsonObject.getString("actualTemperature"));
                    if (jsonObject.has("hvacMode"))
                        bOneJson.put("hvacMode", jsonObject.getString("hvacMode"));
                    if (jsonObject.has("type"))
                        bOneJson.put("type", jsonObject.getString("type"));
                    // coolHoldTemp and heatHoldTemp are text, so their number format is whatever
                    // the input provides.
                    if (jsonObject.has("coolHoldTemp"))
                        bOneJson.put("coolHoldTemp", jsonObject.getString("coolHoldTemp"));
                    if (jsonObject.has("heatHoldTemp"))
                        bOneJson.put("heatHoldTemp", jsonObject.getString("heatHoldTemp"));
                    if (jsonObject.has("fan"))
                        bOneJson.put("fan", jsonObject.getString("fan"));
                    if (jsonObject.has("startDate"))
                        bOneJson.put("startDate", jsonObject.getString("startDate"));
                    if (jsonObject.has("startTime"))
                        bOneJson.put("startTime", jsonObject.getString("startTime"));
                    if (jsonObject.has("endDate"))
                        bOneJson.put("endDate", jsonObject.getString("endDate"));
                    if (jsonObject.has("endTime"))
                        bOneJson.put("endTime", jsonObject.getString("endTime"));
                    if (jsonObject.has("holdClimateRef"))
                        bOneJson.put("holdClimateRef", jsonObject.getString("holdClimateRef"));
                    if (jsonObject.has("user_def_name"))
                        bOneJson.put("user_def_name", jsonObject.getString("user_def_name"));
                    if (jsonObject.has("sensorId"))
                        bOneJson.put("sensorId", jsonObject.getString("sensorId"));
                    if (jsonObject.has("desiredCool"))
                        bOneJson.put("desiredCool", jsonObject.getString("desiredCool"));
                    if (jsonObject.has("desiredHeat"))
                        bOneJson.put("desiredHeat", jsonObject.getString("desiredHeat"));
                    break;
                // A separate case with the same key list as the branch above, so each id gives a
                // result of the same shape.
                case "4b9f7f36-6376-4546-a73f-ff2a5d706b2d":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("deviceId"))
                        bOneJson.put("deviceId", jsonObject.getString("deviceId"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("lastModified"))
                        bOneJson.put("lastModified", jsonObject.getString("lastModified"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("ecobeePin"))
                        bOneJson.put("ecobeePin", jsonObject.getString("ecobeePin"));
                    if (jsonObject.has("ecobeecode"))
                        bOneJson.put("ecobeecode", jsonObject.getString("ecobeecode"));
                    if (jsonObject.has("access_token"))
                        bOneJson.put("access_token", jsonObject.getString("access_token"));
                    if (jsonObject.has("refresh_token"))
                        bOneJson.put("refresh_token", jsonObject.getString("refresh_token"));
                    if (jsonObject.has("software_Version"))
                        bOneJson.put("software_Version", jsonObject.getString("software_Version"));
                    if (jsonObject.has("identifier"))
                        bOneJson.put("identifier", jsonObject.getString("identifier"));
                    if (jsonObject.has("connected"))
                        bOneJson.put("connected", jsonObject.getString("connected"));
                    if (jsonObject.has("actualHumidity"))
                        bOneJson.put("actualHumidity", jsonObject.getString("actualHumidity"));
                    if (jsonObject.has("actualTemperature"))
                        bOneJson.put("actualTemperature", jsonObject.getString("actualTemperature"));
                    if (jsonObject.has("hvacMode"))
                        bOneJson.put("hvacMode", jsonObject.getString("hvacMode"));
                    if (jsonObject.has("type"))
                        bOneJson.put("type", jsonObject.getString("type"));
                    if (jsonObject.has("coolHoldTemp"))
                        bOneJson.put("coolHoldTemp", jsonObject.getString("coolHoldTemp"));
                    if (jsonObject.has("heatHoldTemp"))
                        bOneJson.put("heatHoldTemp", jsonObject.getString("heatHoldTemp"));
                    if (jsonObject.has("fan"))
                        bOneJson.put("fan", jsonObject.getString("fan"));
                    if (jsonObject.has("startDate"))
                        bOneJson.put("startDate", jsonObject.getString("startDate"));
                    if (jsonObject.has("startTime"))
                        bOneJson.put("startTime", jsonObject.getString("startTime"));
                    if (jsonObject.has("endDate"))
                        bOneJson.put("endDate", jsonObject.getString("endDate"));
                    if (jsonObject.has("endTime"))
                        bOneJson.put("endTime", jsonObject.getString("endTime"));
                    if (jsonObject.has("holdClimateRef"))
                        bOneJson.put("holdClimateRef", jsonObject.getString("holdClimateRef"));
                    if (jsonObject.has("user_def_name"))
                        bOneJson.put("user_def_name", jsonObject.getString("user_def_name"));
                    if (jsonObject.has("sensorId"))
                        bOneJson.put("sensorId", jsonObject.getString("sensorId"));
                    if (jsonObject.has("desiredCool"))
                        bOneJson.put("desiredCool", jsonObject.getString("desiredCool"));
                    if (jsonObject.has("desiredHeat"))
                        bOneJson.put("desiredHeat", jsonObject.getString("desiredHeat"));
                    break;
                // One id for a media record with location_name, ipaddress and volume. notify_me is
                // stored as a boolean here, while every other branch that copies notify_me stores
                // text.
                case "e7652cb4-2c81-445b-9d50-574f2fa8e718":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("name"))
                        bOneJson.put("name", jsonObject.getString("name"));
                    if (jsonObject.has("location_name"))
                        bOneJson.put("location_name", jsonObject.getString("location_name"));
                    if (jsonObject.has("ipaddress"))
                        bOneJson.put("ipaddress", jsonObject.getString("ipaddress"));
                    if (jsonObject.has("connection_status"))
                        bOneJson.put("connection_status", jsonObject.getString("connection_status"));
                    if (jsonObject.has("device_status"))
                        bOneJson.put("device_status", jsonObject.getString("device_status"));
                    if (jsonObject.has("control_navigation"))
                        bOneJson.put("control_navigation", jsonObject.getString("control_navigation"));
                    if (jsonObject.has("volume"))
                        bOneJson.put("volume", jsonObject.getString("volume"));
                    // getBoolean accepts true, false, or either as text in any case. A notify_me
                    // of "1" throws and drops security_mode.
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getBoolean("notify_me"));
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    break;
                // One id for a media record with volume_level, device_model_number and uuid.
                // notify_me is text here, unlike the branch above.
                case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("ip_address"))
                        bOneJson.put("ip_address", jsonObject.getString("ip_address"));
                    // connection_status is tested and copied twice in a row, both times with the
                    // same value.
                    if (jsonObject.has("connection_status"))
                        bOneJson.put("connection_status", jsonObject.getString("connection_status"));
                    if (jsonObject.has("connection_status"))
                        bOneJson.put("connection_status", jsonObject.getString("connection_status"));
                    if (jsonObject.has("control_navigation"))
                        bOneJson.put("control_navigation", jsonObject.getString("control_navigation"));
                    if (jsonObject.has("volume_level"))
                        bOneJson.put("volume_level", jsonObject.getString("volume_level"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("device_model_number"))
                        bOneJson.put("device_model_number", jsonObject.getString("device_model_number"));
                    if (jsonObject.has("uuid"))
                        bOneJson.put("uuid", jsonObject.getString("uuid"));
                    break;
                // One id for a camera record: online and streaming flags, event details, URLs and
                // tokens, all read as text.
                case "85c0b392-266f-48d2-85a6-f2921ab6d1c4":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("camera_id"))
                        bOneJson.put("camera_id", jsonObject.getString("camera_id"));
                    if (jsonObject.has("software_Version"))
                        bOneJson.put("software_Version", jsonObject.getString("software_Version"));
                    if (jsonObject.has("structure_id"))
                        bOneJson.put("structure_id", jsonObject.getString("structure_id"));
                    if (jsonObject.has("where_id"))
                        bOneJson.put("where_id", jsonObject.getString("where_id"));
                    if (jsonObject.has("name"))
                        bOneJson.put("name", jsonObject.getString("name"));
                    if (jsonObject.has("name_long"))
                        bOneJson.put("name_long", jsonObject.getString("name_long"));
                    if (jsonObject.has("is_online"))
                        bOneJson.put("is_online", jsonObject.getString("is_online"));
                    if (jsonObject.has("is_streaming"))
                        bOneJson.put("is_streaming", jsonObject.getString("is_streaming"));
                    if (jsonObject.has("is_audio_input"))
                        bOneJson.put("is_audio_input", jsonObject.getString("is_audio_input"));
                    if (jsonObject.has("last_is_online"))
                        bOneJson.put("last_is_online", jsonObject.getString("last_is_online"));
                    if (jsonObject.has("is_video_history_enabled"))
                        bOneJson.put("is_video_history_enabled", jsonObject.getString("is_video_history_enabled"));
                    // web_url, app_url and image_url are copied as text without checks or
                    // rewriting.
                    if (jsonObject.has("web_url"))
                        bOneJson.put("web_url", jsonObject.getString("web_url"));
                    if (jsonObject.has("app_url"))
                        bOneJson.put("app_url", jsonObject.getString("app_url"));
                    if (jsonObject.has("last_event"))
                        bOneJson.put("last_event", jsonObject.getString("last_event"));
                    if (jsonObject.has("has_sound"))
                        bOneJson.put("has_sound", jsonObject.getString("has_sound"));
                    if (jsonObject.has("has_motion"))
                        bOneJson.put("has_motion", jsonObject.getString("has_motion"));
                    // start_time and end_time are taken from the input as text and are unrelated
                    // to the timestamp argument.
                    if (jsonObject.has("start_time"))
                        bOneJson.put("start_time", jsonObject.getString("start_time"));
                    if (jsonObject.has("end_time"))
                        bOneJson.put("end_time", jsonObject.getString("end_time"));
                    if (jsonObject.has("image_url"))
                        bOneJson.put("image_url", jsonObject.getString("image_url"));
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.getString("notify_me"));
                    if (jsonObject.has("security_mode"))
                        bOneJson.put("security_mode", jsonObject.getString("security_mode"));
                    if (jsonObject.has("accessToken"))
                        bOneJson.put("accessToken", jsonObject.getString("accessToken"));
                    if (jsonObject.has("expiration_date"))
                        bOneJson.put("expiration_date", jsonObject.getString("expiration_date"));
                    break;
                // One id for a camera event record: motion and human event status and trigger ids,
                // the latest thumbnail and its time, and token fields, all as text.
                case "251b4980-02ca-44f4-8331-219896bf72cf":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_id"))
                        bOneJson.put("device_id", jsonObject.getString("device_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("access_token"))
                        bOneJson.put("access_token", jsonObject.getString("access_token"));
                    if (jsonObject.has("refresh_token"))
                        bOneJson.put("refresh_token", jsonObject.getString("refresh_token"));
                    if (jsonObject.has("expiresin"))
                        bOneJson.put("expiresin", jsonObject.getString("expiresin"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("vcam_id"))
                        bOneJson.put("vcam_id", jsonObject.getString("vcam_id"));
                    if (jsonObject.has("motion_event_status"))
                        bOneJson.put("motion_event_status", jsonObject.getString("motion_event_status"));
                    if (jsonObject.has("human_event_status"))
                        bOneJson.put("human_event_status", jsonObject.getString("human_event_status"));
                    if (jsonObject.has("latest_thumbnail_url"))
                        bOneJson.put("latest_thumbnail_url", jsonObject.getString("latest_thumbnail_url"));
                    // latest_thumbnail_timestamp is the input's value. This branch never writes
                    // time_stamp from the argument.
                    if (jsonObject.has("latest_thumbnail_timestamp"))
                        bOneJson.put("latest_thumbnail_timestamp", jsonObject.getString("latest_thumbnail_timestamp"));
                    if (jsonObject.has("motion_event_trigger_id"))
                        bOneJson.put("motion_event_trigger_id", jsonObject.getString("motion_event_trigger_id"));
                    if (jsonObject.has("human_event_trigger_id"))
                        bOneJson.put("human_event_trigger_id", jsonObject.getString("human_event_trigger_id"));
                    if (jsonObject.has("last_event_trigger_time"))
                        bOneJson.put("last_event_trigger_time", jsonObject.getString("last_event_trigger_time"));
                    if (jsonObject.has("last_event_trigger_type"))
                        bOneJson.put("last_event_trigger_type", jsonObject.getString("last_event_trigger_type"));
                    break;
                // The branch that every id redirected by the sub-category check lands in. It
                // copies hub_id, remoteData, type_remote, the last status, previous and current
                // mode, per-mode temperatures and extender_id.
                case "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("hub_id"))
                        bOneJson.put("hub_id", jsonObject.getString("hub_id"));
                    if (jsonObject.has("remoteData"))
                        bOneJson.put("remoteData", jsonObject.getString("remoteData"));
                    if (jsonObject.has("type_remote"))
                        bOneJson.put("type_remote", jsonObject.getString("type_remote"));
                    if (jsonObject.has("last_status_ac_remote"))
                        bOneJson.put("last_status_ac_remote", jsonObject.getString("last_status_ac_remote"));
                    if (jsonObject.has("previous_mode"))
                        bOneJson.put("previous_mode", jsonObject.getString("previous_mode"));
                    if (jsonObject.has("current_mode"))
                        bOneJson.put("current_mode", jsonObject.getString("current_mode"));
                    // The five per-mode temperatures (auto, heat, fan, cool and dry) are
                    // independent text keys, each copied only when present.
                    if (jsonObject.has("temp_auto"))
                        bOneJson.put("temp_auto", jsonObject.getString("temp_auto"));
                    if (jsonObject.has("temp_heat"))
                        bOneJson.put("temp_heat", jsonObject.getString("temp_heat"));
                    if (jsonObject.has("temp_fan"))
                        bOneJson.put("temp_fan", jsonObject.getString("temp_fan"));
                    if (jsonObject.has("temp_cool"))
                        bOneJson.put("temp_cool", jsonObject.getString("temp_cool"));
                    if (jsonObject.has("temp_dry"))
                        bOneJson.put("temp_dry", jsonObject.getString("temp_dry"));
                    if (jsonObject.has("extender_id"))
                        bOneJson.put("extender_id", jsonObject.getString("extender_id"));
                    break;
                // One id with the first five keys of the branch above and no mode or temperature
                // keys.
                case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("hub_id"))
                        bOneJson.put("hub_id", jsonObject.getString("hub_id"));
                    if (jsonObject.has("remoteData"))
                        bOneJson.put("remoteData", jsonObject.getString("remoteData"));
                    if (jsonObject.has("type_remote"))
                        bOneJson.put("type_remote", jsonObject.getString("type_remote"));
                    if (jsonObject.has("last_status_ac_remote"))
                        bOneJson.put("last_status_ac_remote", jsonObject.getString("last_status_ac_remote"));
                    break;
                // The braces give this case its own scope for its local variables. It copies the
                // action keys from Actions, renaming hubId to hub_id, then fills hub_id and
                // action_id into the nested actionInputDevice and its region and day objects, and
                // hub_id into each output device.
                case "91f98abb-7e90-40fa-ae46-8c54c1bbd563": {
                    // The list comes from Actions.getActionKeys, and hubId is added before the
                    // loop so it is looked up along with the other action keys.
                    ArrayList<String> appActionKeysArrayList = Actions.getActionKeys();
                    appActionKeysArrayList.add("hubId");
                    for (String actionKey : appActionKeysArrayList) {
                        if (jsonObject.has(actionKey)) {
                            // Each present key is read as text, so a nested object under an action
                            // key would be stored as its JSON text and not as an object.
                            String actionValue = jsonObject.getString(actionKey);
                            if (Utils.compare(actionKey, "hubId")) {
                                // Only the name used as the output key changes, so the value read
                                // under hubId is stored under hub_id. The rename must happen after
                                // the read, because the read uses the original name.
                                actionKey = "hub_id";
                            }
                            bOneJson.put(actionKey, actionValue);
                        }
                    }
                    // Runs after the key loop on purpose: action_id is read back from bOneJson
                    // below, so it must already have been copied there from the action keys.
                    if (jsonObject.has("actionInputDevice")) {
                        JSONObject actionInputDeviceJsonObject = jsonObject.getJSONObject("actionInputDevice");
                        // This inner try catches any exception. When hub_id is absent and hubId is
                        // missing too, getString throws, the action_id step after it is skipped,
                        // and parsing goes on with the region and day objects.
                        try {
                            // hub_id is filled only when missing, so an existing hub_id is never
                            // replaced by hubId.
                            if (!actionInputDeviceJsonObject.has("hub_id"))
                                actionInputDeviceJsonObject.put("hub_id", actionInputDeviceJsonObject.getString("hubId"));
                            // action_id comes from the parent's copied value. It is filled only
                            // when actionInputDevice lacks it, so an action_id it already has is
                            // kept.
                            if (!actionInputDeviceJsonObject.has("action_id"))
                                actionInputDeviceJsonObject.put("action_id", bOneJson.optString("action_id"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (actionInputDeviceJsonObject.has("actionRegion")) {
                            // The nested region object is changed in place. It belongs to the
                            // caller's jsonObject, so the input also gains the action_id.
                            // getJSONObject throws JSONException if actionRegion is not an object,
                            // ending the branch.
                            JSONObject actionRegionJsonObject = actionInputDeviceJsonObject.getJSONObject("actionRegion");
                            actionRegionJsonObject.put("action_id", bOneJson.optString("action_id"));
                            // Putting the same object back replaces nothing of substance, since it
                            // is the instance just read. The action_id added above is already
                            // inside it.
                            actionInputDeviceJsonObject.put("actionRegion", actionRegionJsonObject);
                        }
                        if (actionInputDeviceJsonObject.has("actionDaySelection")) {
                            JSONObject actionDaySelectionJsonObject = actionInputDeviceJsonObject.getJSONObject("actionDaySelection");
                            // Unlike the input device itself, the day and region objects always
                            // receive the parent's action_id, replacing any value they had.
                            actionDaySelectionJsonObject.put("action_id", bOneJson.optString("action_id"));
                            actionInputDeviceJsonObject.put("actionDaySelection", actionDaySelectionJsonObject);
                        }
                        // The result stores the caller's actionInputDevice object itself, with its
                        // added keys, rather than a text form.
                        bOneJson.put("actionInputDevice", actionInputDeviceJsonObject);
                    }
                    if (jsonObject.has("actionOutputDevices")) {
                        // getJSONArray throws JSONException if actionOutputDevices is not an
                        // array, and that exception reaches the outer catch and ends the branch.
                        JSONArray actionOutputDeviceJsonArray = jsonObject.getJSONArray("actionOutputDevices");
                        try {
                            // The outer try catches any exception while walking the array. A
                            // non-object element makes getJSONObject throw, which stops the loop
                            // at that element and leaves later elements without a filled hub_id.
                            int arraySize = actionOutputDeviceJsonArray.length();
                            for (int i = 0; i < arraySize; i++) {
                                // Each element is changed in place, so the caller's array and the
                                // stored array are the same instance and both see the added
                                // hub_id.
                                JSONObject actionOutputDeviceJsonObject = actionOutputDeviceJsonArray.getJSONObject(i);
                                // The per-element try keeps one element that lacks both hub_id and
                                // hubId from stopping the loop, so later elements still get hub_id
                                // filled.
                                try {
                                    if (!actionOutputDeviceJsonObject.has("hub_id"))
                                        actionOutputDeviceJsonObject.put("hub_id", actionOutputDeviceJsonObject.getString("hubId"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The array is stored as is, with each element's added hub_id. Elements
                        // the loop never reached keep their original keys.
                        bOneJson.put("actionOutputDevices", actionOutputDeviceJsonArray);
                    }
                    break;
                }
                // One id for an account record with user_name, password, hub_id, expiresIn and
                // houseId, all read as text.
                case "4637a95a-0240-4b6e-a50e-1c16040ffe1e":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("user_name"))
                        bOneJson.put("user_name", jsonObject.getString("user_name"));
                    if (jsonObject.has("password"))
                        bOneJson.put("password", jsonObject.getString("password"));
                    if (jsonObject.has("hub_id"))
                        bOneJson.put("hub_id", jsonObject.getString("hub_id"));
                    if (jsonObject.has("expiresIn"))
                        bOneJson.put("expiresIn", jsonObject.getString("expiresIn"));
                    if (jsonObject.has("houseId"))
                        bOneJson.put("houseId", jsonObject.getString("houseId"));
                    break;
                // Three ids keyed by insteon_device_id and insteon_hub_id. dimming_level is read
                // with getInt, while the Z-Wave and Zigbee branches store it as text. The time
                // stamp output name comes from a DBInsteon key constant.
                case "025575f0-aafd-413c-87a6-f50bf5fc2634":
                case "c456296e-68ea-480c-85f6-7a4272afcb54":
                case "5c6cef29-af31-4dc2-be38-5c16849fac25":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("status"))
                        bOneJson.put("status", jsonObject.getString("status"));
                    if (jsonObject.has("insteon_device_id"))
                        bOneJson.put("insteon_device_id", jsonObject.getString("insteon_device_id"));
                    if (jsonObject.has("insteon_hub_id"))
                        bOneJson.put("insteon_hub_id", jsonObject.getString("insteon_hub_id"));
                    // The trigger is the literal "timestamp", and the output name is the DBInsteon
                    // switch key constant TIME_STAMP, with the method's argument as the value.
                    if (jsonObject.has("timestamp"))
                        bOneJson.put(DBInsteon.InsteonOnOFFSwitchKeys.TIME_STAMP, timestamp);
                    if (jsonObject.has("device_model_number"))
                        bOneJson.put("device_model_number", jsonObject.getString("device_model_number"));
                    // dimming_level is an int here, so 75 is stored as a number and text such as
                    // "75%" throws, which drops account_device_id.
                    if (jsonObject.has("dimming_level"))
                        bOneJson.put("dimming_level", jsonObject.getInt("dimming_level"));
                    if (jsonObject.has("account_device_id"))
                        bOneJson.put("account_device_id", jsonObject.getString("account_device_id"));
                    break;
                // One id for an energy record. Every key is read with optString, which never
                // throws, so a value of any type, including arrays of graph data, is stored as
                // text and no key can end the branch.
                case "78ef41eb-dea8-4210-b6b0-dd2e81a42831":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.optString("device_b_one_id"));
                    if (jsonObject.has("hub_id"))
                        bOneJson.put("hub_id", jsonObject.optString("hub_id"));

                    if (jsonObject.has("serial_number"))
                        bOneJson.put("serial_number", jsonObject.optString("serial_number"));
                    if (jsonObject.has("auditor_type"))
                        bOneJson.put("auditor_type", jsonObject.optString("auditor_type"));

                    // The six channel values and their six type keys are copied independently as
                    // text, so a record with four channels gives a result with only those four.
                    if (jsonObject.has("channel1"))
                        bOneJson.put("channel1", jsonObject.optString("channel1"));
                    if (jsonObject.has("channel2"))
                        bOneJson.put("channel2", jsonObject.optString("channel2"));
                    if (jsonObject.has("channel3"))
                        bOneJson.put("channel3", jsonObject.optString("channel3"));
                    if (jsonObject.has("channel4"))
                        bOneJson.put("channel4", jsonObject.optString("channel4"));
                    if (jsonObject.has("channel5"))
                        bOneJson.put("channel5", jsonObject.optString("channel5"));
                    if (jsonObject.has("channel6"))
                        bOneJson.put("channel6", jsonObject.optString("channel6"));
                    if (jsonObject.has("channel1_type"))
                        bOneJson.put("channel1_type", jsonObject.optString("channel1_type"));
                    if (jsonObject.has("channel2_type"))
                        bOneJson.put("channel2_type", jsonObject.optString("channel2_type"));
                    if (jsonObject.has("channel3_type"))
                        bOneJson.put("channel3_type", jsonObject.optString("channel3_type"));
                    if (jsonObject.has("channel4_type"))
                        bOneJson.put("channel4_type", jsonObject.optString("channel4_type"));
                    if (jsonObject.has("channel5_type"))
                        bOneJson.put("channel5_type", jsonObject.optString("channel5_type"));
                    if (jsonObject.has("channel6_type"))
                        bOneJson.put("channel6_type", jsonObject.optString("channel6_type"));

                    // switch1 to switch3 hold the raw switch values. The separate switchN_status
                    // keys below are copied on their own, and neither is derived from the other.
                    if (jsonObject.has("switch1"))
                        bOneJson.put("switch1", jsonObject.optString("switch1"));
                    if (jsonObject.has("switch2"))
                        bOneJson.put("switch2", jsonObject.optString("switch2"));
                    if (jsonObject.has("switch3"))
                        bOneJson.put("switch3", jsonObject.optString("switch3"));

                    if (jsonObject.has("energy_billDate"))
                        bOneJson.put("energy_billDate", jsonObject.optString("energy_billDate"));
                    // The power factor, voltage and current value keys are stored as text even
                    // when the input holds arrays, so a caller must parse them again.
                    if (jsonObject.has("power_factor_values"))
                        bOneJson.put("power_factor_values", jsonObject.optString("power_factor_values"));
                    if (jsonObject.has("voltage_values"))
                        bOneJson.put("voltage_values", jsonObject.optString("voltage_values"));
                    if (jsonObject.has("current_values"))
                        bOneJson.put("current_values", jsonObject.optString("current_values"));

                    if (jsonObject.has("on_off_daily_control_state"))
                        bOneJson.put("on_off_daily_control_state", jsonObject.optString("on_off_daily_control_state"));
                    // daily_start_time_local is tested and copied twice, both times with the same
                    // value.
                    if (jsonObject.has("daily_start_time_local"))
                        bOneJson.put("daily_start_time_local", jsonObject.optString("daily_start_time_local"));
                    if (jsonObject.has("daily_start_time_local"))
                        bOneJson.put("daily_start_time_local", jsonObject.optString("daily_start_time_local"));
                    if (jsonObject.has("daily_start_time"))
                        bOneJson.put("daily_start_time", jsonObject.optString("daily_start_time"));

                    if (jsonObject.has("daily_end_time_local"))
                        bOneJson.put("daily_end_time_local", jsonObject.optString("daily_end_time_local"));
                    if (jsonObject.has("daily_end_time"))
                        bOneJson.put("daily_end_time", jsonObject.optString("daily_end_time"));

                    // Each graph comes with its axis key (weeks, days, months or hours) copied
                    // beside its data. The two are separate text values, and nothing checks that
                    // their lengths agree.
                    if (jsonObject.has("weekly_graph_data_weeks"))
                        bOneJson.put("weekly_graph_data_weeks", jsonObject.optString("weekly_graph_data_weeks"));
                    if (jsonObject.has("weekly_graph_data"))
                        bOneJson.put("weekly_graph_data", jsonObject.optString("weekly_graph_data"));

                    if (jsonObject.has("solar_weekly_graph_data"))
                        bOneJson.put("solar_weekly_graph_data", jsonObject.optString("solar_weekly_graph_data"));

                    // solar_mothly_graph_data and the mothly keys keep exactly this spelling. Only
                    // inputs using the same spelling are copied.
                    if (jsonObject.has("solar_mothly_graph_data"))
                        bOneJson.put("solar_mothly_graph_data", jsonObject.optString("solar_mothly_graph_data"));
                    if (jsonObject.has("mothly_graph_data_days"))
                        bOneJson.put("mothly_graph_data_days", jsonObject.optString("mothly_graph_data_days"));
                    if (jsonObject.has("mothly_graph_data"))
                        bOneJson.put("mothly_graph_data", jsonObject.optString("mothly_graph_data"));

                    if (jsonObject.has("solar_six_months_graph_data"))
                        bOneJson.put("solar_six_months_graph_data", jsonObject.optString("solar_six_months_graph_data"));
                    if (jsonObject.has("six_months_graph_data_months"))
                        bOneJson.put("six_months_graph_data_months", jsonObject.optString("six_months_graph_data_months"));
                    if (jsonObject.has("six_months_graph_data"))
                        bOneJson.put("six_months_graph_data", jsonObject.optString("six_months_graph_data"));

                    if (jsonObject.has("real_time_graph_data_hours"))
                        bOneJson.put("real_time_graph_data_hours", jsonObject.optString("real_time_graph_data_hours"));
                    if (jsonObject.has("real_time_graph_data"))
                        bOneJson.put("real_time_graph_data", jsonObject.optString("real_time_graph_data"));

                    if (jsonObject.has("device_id"))
                        bOneJson.put("device_id", jsonObject.optString("device_id"));

                    if (jsonObject.has("auto_switches_off_state"))
                        bOneJson.put("auto_switches_off_state", jsonObject.optString("auto_switches_off_state"));

                    // The present values and total data for channels one to six are copied one by
                    // one as text, with no totals computed here.
                    if (jsonObject.has("channel1_present_value"))
                        bOneJson.put("channel1_present_value", jsonObject.optString("channel1_present_value"));
                    if (jsonObject.has("channel2_present_value"))
                        bOneJson.put("channel2_present_value", jsonObject.optString("channel2_present_value"));
                    if (jsonObject.has("channel3_present_value"))
                        bOneJson.put("channel3_present_value", jsonObject.optString("channel3_present_value"));
                    if (jsonObject.has("channel4_present_value"))
                        bOneJson.put("channel4_present_value", jsonObject.optString("channel4_present_value"));
                    if (jsonObject.has("channel5_present_value"))
                        bOneJson.put("channel5_present_value", jsonObject.optString("channel5_present_value"));
                    if (jsonObject.has("channel6_present_value"))
                        bOneJson.put("channel6_present_value", jsonObject.optString("channel6_present_value"));

                    if (jsonObject.has("channel1_total_data"))
                        bOneJson.put("channel1_total_data", jsonObject.optString("channel1_total_data"));
                    if (jsonObject.has("channel2_total_data"))
                        bOneJson.put("channel2_total_data", jsonObject.optString("channel2_total_data"));
                    if (jsonObject.has("channel3_total_data"))
                        bOneJson.put("channel3_total_data", jsonObject.optString("channel3_total_data"));
                    if (jsonObject.has("channel4_total_data"))
                        bOneJson.put("channel4_total_data", jsonObject.optString("channel4_total_data"));
                    if (jsonObject.has("channel5_total_data"))
                        bOneJson.put("channel5_total_data", jsonObject.optString("channel5_total_data"));
                    if (jsonObject.has("channel6_total_data"))
                        bOneJson.put("channel6_total_data", jsonObject.optString("channel6_total_data"));

                    // Usage values, their first and second alert thresholds and their status keys
                    // are all copied as text. No threshold is compared with a usage value here.
                    if (jsonObject.has("daily_usage"))
                        bOneJson.put("daily_usage", jsonObject.optString("daily_usage"));
                    if (jsonObject.has("daily_usage_first_alert"))
                        bOneJson.put("daily_usage_first_alert", jsonObject.optString("daily_usage_first_alert"));
                    if (jsonObject.has("daily_usage_second_alert"))
                        bOneJson.put("daily_usage_second_alert", jsonObject.optString("daily_usage_second_alert"));
                    if (jsonObject.has("monthly_usage_first_alert"))
                        bOneJson.put("monthly_usage_first_alert", jsonObject.optString("monthly_usage_first_alert"));
                    if (jsonObject.has("weekly_usage_first_alert"))
                        bOneJson.put("weekly_usage_first_alert", jsonObject.optString("weekly_usage_first_alert"));
                    if (jsonObject.has("weekly_usage_second_alert"))
                        bOneJson.put("weekly_usage_second_alert", jsonObject.optString("weekly_usage_second_alert"));
                    if (jsonObject.has("monthly_usage_second_alert"))
                        bOneJson.put("monthly_usage_second_alert", jsonObject.optString("monthly_usage_second_alert"));
                    if (jsonObject.has("daily_usage_status"))
                        bOneJson.put("daily_usage_status", jsonObject.optString("daily_usage_status"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.optString("device_name"));
                    if (jsonObject.has("hems_status"))
                        bOneJson.put("hems_status", jsonObject.optString("hems_status"));
                    if (jsonObject.has("monthly_usage"))
                        bOneJson.put("monthly_usage", jsonObject.optString("monthly_usage"));
                    if (jsonObject.has("monthly_usage_status"))
                        bOneJson.put("monthly_usage_status", jsonObject.optString("monthly_usage_status"));
                    // notify_me is read with optString in this branch, so even a boolean notify_me
                    // ends up as text.
                    if (jsonObject.has("notify_me"))
                        bOneJson.put("notify_me", jsonObject.optString("notify_me"));
                    if (jsonObject.has("solar_genarated_value_today"))
                        bOneJson.put("solar_genarated_value_today", jsonObject.optString("solar_genarated_value_today"));
                    if (jsonObject.has("switch1_status"))
                        bOneJson.put("switch1_status", jsonObject.optString("switch1_status"));
                    if (jsonObject.has("switch2_status"))
                        bOneJson.put("switch2_status", jsonObject.optString("switch2_status"));
                    if (jsonObject.has("switch3_status"))
                        bOneJson.put("switch3_status", jsonObject.optString("switch3_status"));
                    if (jsonObject.has("this_month_total_data"))
                        bOneJson.put("this_month_total_data", jsonObject.optString("this_month_total_data"));
                    if (jsonObject.has("this_month_total_solar_data"))
                        bOneJson.put("this_month_total_solar_data", jsonObject.optString("this_month_total_solar_data"));
                    if (jsonObject.has("today_total_data"))
                        bOneJson.put("today_total_data", jsonObject.optString("today_total_data"));
                    // upto_cunsumed_data is the exact key read and stored. Both sides use this
                    // spelling.
                    if (jsonObject.has("upto_cunsumed_data"))
                        bOneJson.put("upto_cunsumed_data", jsonObject.optString("upto_cunsumed_data"));
                    if (jsonObject.has("weekly_usage"))
                        bOneJson.put("weekly_usage", jsonObject.optString("weekly_usage"));
                    if (jsonObject.has("weekly_usage_status"))
                        bOneJson.put("weekly_usage_status", jsonObject.optString("weekly_usage_status"));
                    // hub_id was already copied near the top of this branch and is copied again
                    // here from the same input value.
                    if (jsonObject.has("hub_id"))
                        bOneJson.put("hub_id", jsonObject.optString("hub_id"));
                    if (jsonObject.has("switch1_auto_off_status"))
                        bOneJson.put("switch1_auto_off_status", jsonObject.optString("switch1_auto_off_status"));
                    if (jsonObject.has("switch2_auto_off_status"))
                        bOneJson.put("switch2_auto_off_status", jsonObject.optString("switch2_auto_off_status"));
                    if (jsonObject.has("switch3_auto_off_status"))
                        bOneJson.put("switch3_auto_off_status", jsonObject.optString("switch3_auto_off_status"));
                    if (jsonObject.has("switch1_daily_control_status"))
                        bOneJson.put("switch1_daily_control_status", jsonObject.optString("switch1_daily_control_status"));
                    if (jsonObject.has("switch2_daily_control_status"))
                        bOneJson.put("switch2_daily_control_status", jsonObject.optString("switch2_daily_control_status"));
                    if (jsonObject.has("switch3_daily_control_status"))
                        bOneJson.put("switch3_daily_control_status", jsonObject.optString("switch3_daily_control_status"));
                    // The daily on and off times for each of the three switches are six separate
                    // text keys, copied without checking that on comes before off.
                    if (jsonObject.has("switch1_daily_control_on_time_local"))
                        bOneJson.put("switch1_daily_control_on_time_local", jsonObject.optString("switch1_daily_control_on_time_local"));
                    if (jsonObject.has("switch1_daily_control_off_time_local"))
                        bOneJson.put("switch1_daily_control_off_time_local", jsonObject.optString("switch1_daily_control_off_time_local"));
                    if (jsonObject.has("switch2_daily_control_on_time_local"))
                        bOneJson.put("switch2_daily_control_on_time_local", jsonObject.optString("switch2_daily_control_on_time_local"));
                    if (jsonObject.has("switch2_daily_control_off_time_local"))
                        bOneJson.put("switch2_daily_control_off_time_local", jsonObject.optString("switch2_daily_control_off_time_local"));
                    if (jsonObject.has("switch3_daily_control_on_time_local"))
                        bOneJson.put("switch3_daily_control_on_time_local", jsonObject.optString("switch3_daily_control_on_time_local"));
                    if (jsonObject.has("switch3_daily_control_off_time_local"))
                        bOneJson.put("switch3_daily_control_off_time_local", jsonObject.optString("switch3_daily_control_off_time_local"));

                    // energy_production_capacity is the last key of the branch. Because optString
                    // cannot throw, it is always copied when present.
                    if (jsonObject.has("energy_production_capacity"))
                        bOneJson.put("energy_production_capacity", jsonObject.optString("energy_production_capacity"));
                    break;
                // One id for a thermostat record keyed by insteon_device_id, with current
                // temperature and mode, humidity, fan_mode, desiredCool and desiredHeat, all as
                // text, and the time stamp written last from the argument.
                case "37050231-6c40-432f-af96-239f2abd9499":
                    if (jsonObject.has("device_b_one_id"))
                        bOneJson.put("device_b_one_id", jsonObject.getString("device_b_one_id"));
                    if (jsonObject.has("device_name"))
                        bOneJson.put("device_name", jsonObject.getString("device_name"));
                    if (jsonObject.has("room_name"))
                        bOneJson.put("room_name", jsonObject.getString("room_name"));
                    if (jsonObject.has("current_temperature"))
                        bOneJson.put("current_temperature", jsonObject.getString("current_temperature"));
                    if (jsonObject.has("current_mode"))
                        bOneJson.put("current_mode", jsonObject.getString("current_mode"));

                    if (jsonObject.has("account_device_id"))
                        bOneJson.put("account_device_id", jsonObject.getString("account_device_id"));

                    if (jsonObject.has("insteon_device_id"))
                        bOneJson.put("insteon_device_id", jsonObject.getString("insteon_device_id"));
                    if (jsonObject.has("insteon_hub_id"))
                        bOneJson.put("insteon_hub_id", jsonObject.getString("insteon_hub_id"));

                    if (jsonObject.has("humidity"))
                        bOneJson.put("humidity", jsonObject.getString("humidity"));
                    if (jsonObject.has("device_model_number"))
                        bOneJson.put("device_model_number", jsonObject.getString("device_model_number"));
                    if (jsonObject.has("fan_mode"))
                        bOneJson.put("fan_mode", jsonObject.getString("fan_mode"));
                    // desiredCool and desiredHeat share names with keys of the other thermostat
                    // branches but are read here only when this id is parsed.
                    if (jsonObject.has("desiredCool"))
                        bOneJson.put("desiredCool", jsonObject.getString("desiredCool"));
                    if (jsonObject.has("desiredHeat"))
                        bOneJson.put("desiredHeat", jsonObject.getString("desiredHeat"));
                    if (jsonObject.has("timestamp"))
                        bOneJson.put("time_stamp", timestamp);
                    break;
                // Any id not listed above lands here, including an id that differs from a listed
                // one only in case, and leaves the result with nothing put into it.
                default:
                    break;
            }
        } catch (JSONException e) {
            // Only prints the trace and falls through. The result keeps every key put before the
            // failure and lacks the rest, so callers cannot tell a partial result from a complete
            // one.
            e.printStackTrace();
        }
        // Logged after both the normal path and a caught JSONException, so every returned result
        // is paired with a log line naming the id used.
        Loggers.error("ParseLatestStatusJson====" + mCategoryId);
        // Returns the same instance created at the start. It is never null, and for an unknown id
        // it holds nothing from the input.
        return bOneJson;
    }

}
