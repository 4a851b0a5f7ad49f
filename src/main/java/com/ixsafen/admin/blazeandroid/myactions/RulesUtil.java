/*
 * Reads the stored remote key lists for a device through the database helper and answers questions
 * about them: a key's name, whether it is custom, its IR data, or the key matching a power, mode
 * and temperature setting. Every lookup parses the stored JSON text into RemoteKey objects through
 * getList and scans them in order, taking the first match. Lookups that take no hub id use
 * Hub.getSelectedHubId().
 */
package com.ixsafen.admin.blazeandroid.myactions;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.RemoteKey;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RulesUtil {


    public static class Remotes {

        /**
         * Turns a JSON array text into RemoteKey objects, copying only the fields each object has,
         * so absent fields stay as RemoteKey leaves them. A parse error stops the loop and returns
         * the keys read so far, e.g. an empty list for text that is not an array.
         */
        private static ArrayList<RemoteKey> getList(String data) {
            ArrayList<RemoteKey> keys = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    RemoteKey remoteKey = new RemoteKey();

                    if (json.has("key_name"))
                        remoteKey.setKey_name(json.getString("key_name"));

                    if (json.has("key_number"))
                        remoteKey.setKey_number(json.getString("key_number"));

                    if (json.has("key_irdata"))
                        remoteKey.setKey_irdata(json.getString("key_irdata"));


                    if (json.has("type_remote"))
                        remoteKey.setType_remote(json.getString("type_remote"));

                    if (json.has("fan"))
                        remoteKey.setFan(json.getString("fan"));

                    if (json.has("mode"))
                        remoteKey.setMode(json.getString("mode"));

                    if (json.has("temp"))
                        remoteKey.setTemp(json.getString("temp"));

                    if (json.has("power"))
                        remoteKey.setPower(json.getString("power"));

                    if (json.has("swing"))
                        remoteKey.setSwing(json.getString("swing"));

                    keys.add(remoteKey);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return keys;
        }

        public static ArrayList<RemoteKey> getRemoteKeys(String boneId, String hubMacId) {
            String data = BOneApplication.get().getDbHelper().getRemoteData1(boneId, hubMacId);
            Loggers.error("_RA remotes data:" + data);
            return getList(data);
        }

        public static ArrayList<RemoteKey> getRemoteKeysWithType(String boneId, String hubMacId, String type) {
            String data = BOneApplication.get().getDbHelper().getRemoteData(boneId, hubMacId, type);
            Loggers.error("_RA remotes data:" + data);
            return getList(data);
        }

        public static String getNameUsingKey(String boneId, String key) {
            return getNameUsingKey(boneId, key, Hub.getSelectedHubId());
        }

        /**
         * Returns the name of the first key whose number matches key, or null when none does.
         */
        public static String getNameUsingKey(String boneId, String key, String hubId) {


            ArrayList<RemoteKey> remoteKeys = getRemoteKeys(boneId, hubId);
            for (RemoteKey remoteKey : remoteKeys) {
                if (Utils.compare(key, remoteKey.getKey_number()))
                    return remoteKey.getKey_name();
            }
            return null;
        }


        /**
         * Only the first entry with a matching key number decides: it is custom when its
         * type_remote compares equal to "custom"; no match gives false.
         */
        public static boolean isCustomKey(String boneId, String hubId, String key) {
            ArrayList<RemoteKey> remoteKeys = getRemoteKeys(boneId, hubId);
            for (RemoteKey remoteKey : remoteKeys) {
                if (Utils.compare(key, remoteKey.getKey_number()))
                    return remoteKey.getType_remote() != null && Utils.compare(remoteKey.getType_remote(), "custom");
            }

            return false;
        }


        public static String getIRDataWithKey(String boneId, String hubId, String key) {
            ArrayList<RemoteKey> remoteKeys = getRemoteKeys(boneId, hubId);
            for (RemoteKey remoteKey : remoteKeys) {
                if (Utils.compare(key, remoteKey.getKey_number()))
                    return remoteKey.getKey_irdata();
            }
            return null;
        }


        /**
         * key_val holds four comma-separated "label:value" parts read as power, temperature, mode
         * and fan, with the labels ignored, e.g. "p:ON,t:24,m:COOL,f:LOW". Returns {key number, IR
         * data} of the chosen key, or {"00", "00"} when none matches.
         */
        public static String[] getIRData(String key_val, ActionOutputDevice actionOutputDevice) {

            String[] data = new String[]{"00", "00"};
            String power = null, mode = null, fan = null, temperature = null;
            try {
                String modes[] = key_val.split(",");
                power = (modes[0].split(":")[1]);
                temperature = (modes[1].split(":")[1]);
                mode = (modes[2].split(":")[1]);
                fan = (modes[3].split(":")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String TABLE_NAME = "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd";

            // TABLE_NAME is the type passed to getRemoteKeysWithType, so only keys stored under it
            // are searched.
            ArrayList<RemoteKey> keys = getRemoteKeysWithType(actionOutputDevice.getBoneId(), Hub.getSelectedHubId(), TABLE_NAME);
            for (RemoteKey key : keys) {
                try {
                    // Power "ON" needs a key with the same power, mode and temperature; any other
                    // power takes the first key whose power is "OFF", whatever its mode. If
                    // key_val could not be parsed, power is null, each pass throws and is caught,
                    // and the defaults are returned.
                    if (power.equals("ON")) {
                        if (Utils.compare(key.getPower(), power) && Utils.compare(key.getMode(), mode) && Utils.compare(key.getTemp(), temperature)) {
                            data[0] = key.getKey_number();
                            data[1] = key.getKey_irdata();
                            break;
                        }
                    } else if (Utils.compare(key.getPower(), "OFF")) {
                        data[0] = key.getKey_number();
                        data[1] = key.getKey_irdata();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return data;
        }
    }
}
