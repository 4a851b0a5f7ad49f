/*
 * Turns a tap on a device entry into navigation: one call reads ids from the model, optionally
 * repairs the node id from the local database, picks a target screen by device type, attaches a
 * fixed set of extras and starts it. The object keeps no state, so every call stands alone; shared
 * data comes only from the application's database helper and the arguments. The at-home flag only
 * gates three branches, which show an alert when it is false. Branches that end in a dialog or in
 * no target return early, so the common extra-packing and startActivity are reached only when a
 * screen class was chosen.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.belkin.BelkinSwitchesActivity;
import com.ixsafen.admin.blazeandroid.belkin.BelkinWemoMotionSensorActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeThermostatActivity;
import com.ixsafen.admin.blazeandroid.honeywell.Lyric_Thermostat;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueSchedules;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeCamerActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneLockStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonSensoreStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonSwitchStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonThermoStateActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.GroupLightControl;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LifXLightControl;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LifxGroupControl;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LightControl;
import com.ixsafen.admin.blazeandroid.mydevices.lights.PhillipsSensoreActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.GeZigBeeSwitchStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.ZigBeeBlubStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.ZigBeeDualLoadSwitchStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zigbee.ZigbeeThermostatStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AeonDimmerSwitchStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AeonInWallSwitchStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.BLELinkeyLockDirect;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.BLELocksStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.BoneDoorSensorActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.CurtainControllersStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.DimmerSwitchStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.FibaroFloodSensorActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.FibaroMultiSensor;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.FibaroRGBWControllerStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.FirstSmokeAlertDetector;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.GESwitchStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.GeOutLetStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.KlickH_Smart_Switch_Status_Activity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.MicroBotpushStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.MultiSensorsActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.MyDevicesAeonSmartSwitchActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.SensorStatus;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.ShockSensoreStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.SirenStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.ThreePhaseMeterStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.TrackersStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.TwoPhaseMeterStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.UniversalSensorStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.YaleDoorLocksStatusActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.ZwaveThermostatActivity;
import com.ixsafen.admin.blazeandroid.mymusic.SonosPlayActivity;
import com.ixsafen.admin.blazeandroid.nest.NestCameraActivity;
import com.ixsafen.admin.blazeandroid.nest.NestProtectActivity;
import com.ixsafen.admin.blazeandroid.nest.NestThermostatActivity;
import com.ixsafen.admin.blazeandroid.remotes.AC_remoteLatest;
import com.ixsafen.admin.blazeandroid.remotes.CustomACRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomAudioRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomDTHRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomDiscPlayerRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomMediaBoxRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomProjectorRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomSoundBarRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomTVRemoteActivity;
import com.ixsafen.admin.blazeandroid.wattwatchers.WattWatchersThreeView;
import com.ixsafen.admin.blazeandroid.wattwatchers.WattwatchersStatusActivity;

import java.util.ArrayList;

/**
 * Maps a connected device's type id to the screen that shows it and starts that screen with the
 * device's ids as extras. Some types show an alert dialog instead, and unknown types do nothing.
 * openActivity needs a non-null device type, because a switch on a null String throws
 * NullPointerException. context is used for startActivity without FLAG_ACTIVITY_NEW_TASK, so it should
 * be an Activity context.
 */
public class OpenDeviceActivity {
    /**
     * Holds no fields, so one instance can serve any number of calls, and callers may also create
     * a fresh one per tap.
     */
    public OpenDeviceActivity() {
    }

    //open activity for coresponding device
    public void openActivity(Context context, ConnectedDeviceModel connectedDeviceModel, boolean isathome, ArrayList<BridgeModel> BridgeListdata) {
        // The database helper comes from the application singleton and is used by five paths: the
        // node id repair, the remote-type lookup, the two bridge info dialogs and the auditor
        // status lookup.
        BOneDBHelper dbHelper = BOneApplication.get().getDbHelper();

        // Stays null until a case picks a screen; the auditor branch can leave it null, which is
        // why the guard after the switch exists.
        Intent intent = null;
        // Read before the repair below, so it may be replaced by the database value; this local,
        // not the model, is what goes into the deviceId extra.
        String nodeid = connectedDeviceModel.getNodeId();
        // The bOne id is the key for every database lookup in this method and is also passed on as
        // the bOneId extra.
        String boneId = connectedDeviceModel.getmBOneId();
        // for these two device types an empty node id is read back from the database
        if (nodeid != null && nodeid.equalsIgnoreCase("") && (connectedDeviceModel.getDeviceType().equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6") || connectedDeviceModel.getDeviceType().equalsIgnoreCase("0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4"))) {

            // The table is chosen from the device type and the row from the bOne id. The local is
            // overwritten even when the lookup returns null, so deviceId can become null, but the
            // model is updated only with a non-null value. Example: node id "" and a lookup result
            // of "12" give deviceId "12" and a model whose node id is also "12".
            nodeid = dbHelper.getDeviceNodeid(DBTableNames.getTableName(connectedDeviceModel.getDeviceType()), boneId);
            // Writing back keeps the model sent as the connectedDeviceModel extra consistent with
            // the deviceId extra.
            if (nodeid != null)
                connectedDeviceModel.setNodeId(nodeid);
        }

        // The hub id is used only by the remote-type lookup; it is not added as an extra.
        String hubId = connectedDeviceModel.getHub_id();
        // Used as the devicename extra and as the title of the bridge info dialog.
        String deviceName = connectedDeviceModel.getDeviceName();
        // Read after the repair step, which does not change the type, so the same value drives
        // both the repair test and the switch.
        String deviceType = connectedDeviceModel.getDeviceType();
        // Logs the sub category and type through the error logger on every call, including calls
        // that end in a dialog or in no screen.
        Loggers.error("subdevicesType====="+connectedDeviceModel.getDeviceSubCat());
        Loggers.error(deviceType);

        // Created up front and used only by the bridge and schedule info cases; the access,
        // at-home and network alerts each build their own dialog.
        MessageAlertDialog baseAlertDialog = new MessageAlertDialog(context);
        // Set to true by exactly one flood type id and sent as the isBoneFloodSensor extra, so the
        // shared flood screen can tell that type apart from the two other ids that also open it.
        boolean ishone_flood_sensoe = false;
        // A String switch compares with equals, so it is case-sensitive, unlike the
        // equalsIgnoreCase test above; a type id in other letter case falls to default and nothing
        // opens. Java rejects duplicate case labels, so a new id must be added to exactly one
        // group.
        switch (deviceType) {
            case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
                intent = new Intent(context, SensorStatus.class);
                break;
            case "40c94d2f-9881-41de-b366-bf532c9f324e":
                intent = new Intent(context, MultiSensorsActivity.class);
                break;
            case "8a4b09c3-1978-468d-a441-763fe8019d83":
                intent = new Intent(context, SirenStatusActivity.class);
                break;
            case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
                intent = new Intent(context, BoneDoorSensorActivity.class);
                break;
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
                intent = new Intent(context, CurtainControllersStatusActivity.class);
                break;
            case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                intent = new Intent(context, DimmerSwitchStatusActivity.class);
                break;
            case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
                intent = new Intent(context, MyDevicesAeonSmartSwitchActivity.class);
                break;
            case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
                intent = new Intent(context, ShockSensoreStatusActivity.class);
                break;
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
                intent = new Intent(context, TwoPhaseMeterStatusActivity.class);
                break;
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
                intent = new Intent(context, GeOutLetStatusActivity.class);
                break;
            case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
                intent = new Intent(context, FibaroFloodSensorActivity.class);
                break;
            case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
                intent = new Intent(context, ZwaveThermostatActivity.class);
                break;
            case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
                intent = new Intent(context, FirstSmokeAlertDetector.class);
                break;
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
                // Stacked labels share one target; any of these three ids opens the same door lock
                // screen.
                intent = new Intent(context, YaleDoorLocksStatusActivity.class);
                break;
            case "5e7deee6-91f9-418c-a98a-877d336c5762":
                intent = new Intent(context, NestThermostatActivity.class);
                break;
            case "85c0b392-266f-48d2-85a6-f2921ab6d1c4":
                intent = new Intent(context, NestCameraActivity.class);
                break;
            case "251b4980-02ca-44f4-8331-219896bf72cf":
                intent = new Intent(context, BeseyeCamerActivity.class);
                break;
            case "31371104-46ee-4b0c-b2a6-fcbf9ff25672":
                intent = new Intent(context, NestProtectActivity.class);
                break;
            case "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8":
            case "a7c12df5-ee27-4c05-9368-25bd01534cd1":
            case "4b9f7f36-6376-4546-a73f-ff2a5d706b2d":
                // Three type ids share one thermostat screen; the screen receives the actual id in
                // the categoryid extra.
                intent = new Intent(context, EcobeeThermostatActivity.class);
                break;
            case "bbead365-a312-46c2-bf3f-8a4f2e213c13":
                intent = new Intent(context, Lyric_Thermostat.class);
                break;
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
            // This id is one of the two types whose empty node id is repaired before the switch,
            // so its screen gets the resolved id.
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                intent = new Intent(context, ZwaveThermostatActivity.class);
                break;
            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                intent = new Intent(context, ZigBeeBlubStatusActivity.class);
                break;
            // A block is used so the dialog local is scoped to this case; the access-denied
            // message is shown with no cancel button and nothing is started.
            case "811ecc5d-8b05-48c9-9576-30fc663ff7cb": {
                MessageAlertDialog accessDialog = new MessageAlertDialog(context);
                accessDialog.setCancelButtonVisibility(View.GONE);
                accessDialog.showAlertMessage(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.access_denied));
                // Returning skips the common extras and startActivity entirely.
                return;
            }
            case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
                // Opens the same flood screen as the first flood id and the next case, but leaves
                // the flood-sensor flag false.
                intent = new Intent(context, FibaroFloodSensorActivity.class);
                break;
            case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
                intent = new Intent(context, FibaroFloodSensorActivity.class);
                // The only place the flag becomes true; the screen gets isBoneFloodSensor true
                // only for this type id.
                ishone_flood_sensoe = true;
                break;
            case "ce4f6196-afc0-4117-addd-ef5621c10035":
                intent = new Intent(context, FirstSmokeAlertDetector.class);
                break;
            case "d6065cf9-8161-4501-a400-434a3d8331d2":
                intent = new Intent(context, FibaroRGBWControllerStatusActivity.class);
                break;
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                // Four more type ids reuse the curtain controller screen already mapped near the
                // top of the switch.
                intent = new Intent(context, CurtainControllersStatusActivity.class);
                break;
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                intent = new Intent(context, GeOutLetStatusActivity.class);
                break;
            case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
            case "b832c487-cdca-4804-a504-faced9dd97dd":
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
            case "2e517197-d388-4544-abb3-51bee372fd3a":
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                intent = new Intent(context, GESwitchStatusActivity.class);
                break;
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
            case "009f84e9-d051-4341-b461-0f94080391ed":
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
                intent = new Intent(context, AeonDimmerSwitchStatusActivity.class);
                break;
            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                intent = new Intent(context, AeonInWallSwitchStatusActivity.class);
                break;
            case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                intent = new Intent(context, KlickH_Smart_Switch_Status_Activity.class);
                break;
            case "44758949-cf68-43dd-98db-c51584780933":
            case "9d0a60e2-891b-4339-a8dd-af724315e1db":
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
            case "b3c9dc51-376b-4efb-9802-4425c610d497":
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
                // Nine type ids share one dimmer screen; distinguishing them is left to the screen
                // via the categoryid extra.
                intent = new Intent(context, DimmerSwitchStatusActivity.class);
                break;
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
            case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
            case "a36675f4-6d61-4766-9d6b-b84927994319":
            case "7e264497-6f68-4444-8615-d6957b0d0528":
                intent = new Intent(context, MyDevicesAeonSmartSwitchActivity.class);
                break;
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                intent = new Intent(context, GeZigBeeSwitchStatusActivity.class);
                break;
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                intent = new Intent(context, ZigBeeDualLoadSwitchStatusActivity.class);
                break;
            case "e77961fa-0dbc-477f-835a-182bfa379520":
            case "f45afd43-bd3e-4cda-831a-e6b988460254":
                intent = new Intent(context, ZigbeeThermostatStatusActivity.class);
                break;
            case "486aee67-5808-4077-b2d6-7604515c3859":
                // When the user is away from home this type shows an alert and returns, so the
                // motion screen only opens when isathome is true.
                if (!isathome) {
                    MessageAlertDialog motionDialog = new MessageAlertDialog(context);
                    motionDialog.showAlertMessage(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.out_side_wemo_motion_alert));
                    // Here the cancel button is hidden after the alert is shown, unlike the
                    // access-denied case, which hides it before showing.
                    motionDialog.setCancelButtonVisibility(View.GONE);
                    return;
                }
                intent = new Intent(context, BelkinWemoMotionSensorActivity.class);
                break;
            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                // Same home gate as the motion case but with its own message; all three switch
                // type ids are blocked together when away.
                if (!isathome) {
                    MessageAlertDialog switchDialog = new MessageAlertDialog(context);
                    switchDialog.showAlertMessage(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.out_side_light_control_alert));
                    switchDialog.setCancelButtonVisibility(View.GONE);
                    return;
                }
                // Reached only at home, after the gate above did not return.
                intent = new Intent(context, BelkinSwitchesActivity.class);
                break;
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
                intent = new Intent(context, TwoPhaseMeterStatusActivity.class);
                break;
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                intent = new Intent(context, ThreePhaseMeterStatusActivity.class);
                break;
            case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
            case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
            case "636878eb-f5e3-4937-8888-8601a5e8b550":
            case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
                intent = new Intent(context, SensorStatus.class);
                break;
            case "d5c6ec14-881a-4d1a-b38d-7139bebeeaa7":
                intent = new Intent(context, CustomTVRemoteActivity.class);
                break;
            case "aa47925c-ba21-4960-b105-de1b67223293":
                intent = new Intent(context, CustomProjectorRemoteActivity.class);
                break;
            case "c9df1ead-e06f-4b02-87a4-decc993ec589":
                intent = new Intent(context, CustomDiscPlayerRemoteActivity.class);
                break;
            case "a6f4d4c9-e326-4105-bb7c-152d368cdc5d":
                // The remote's own type is looked up by bOne id and hub id, so two remotes sharing
                // this device type can open different screens.
                String remoteType = dbHelper.getTypeOfRemote(boneId, hubId);
                if (remoteType != null) {
                    // Only this one stored remote type selects the newer AC screen; any other
                    // value, and a null result, fall to the custom AC remote screen. Example: a
                    // stored type of any other id goes to the else branch below.
                    if (remoteType.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                        intent = new Intent(context, AC_remoteLatest.class);
                    } else {
                        intent = new Intent(context, CustomACRemoteActivity.class);
                    }
                } else {
                    // A missing lookup result still opens a screen, so this case always leaves
                    // intent non-null.
                    intent = new Intent(context, CustomACRemoteActivity.class);
                }
                break;
            case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":
                intent = new Intent(context, CustomRemoteActivity.class);
                break;
            case "b48b63b9-806b-480e-84d4-32d42996c6e1":
                intent = new Intent(context, CustomSoundBarRemoteActivity.class);
                break;
            case "5ad6c717-cda6-45db-9216-9707ea258fe2":
                intent = new Intent(context, CustomMediaBoxRemoteActivity.class);
                break;
            case "7edb7e80-cf69-40ce-a63b-408cd4380e70":
                intent = new Intent(context, CustomAudioRemoteActivity.class);
                break;
            case "9fe678b2-8463-4ac0-9b40-2381ac9e228c":
                intent = new Intent(context, CustomDTHRemoteActivity.class);
                break;
            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
            case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                intent = new Intent(context, MultiSensorsActivity.class);
                break;
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                intent = new Intent(context, FibaroMultiSensor.class);
                break;
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                intent = new Intent(context, BLELocksStatusActivity.class);
                break;
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                intent = new Intent(context, MicroBotpushStatusActivity.class);
                break;
            case "0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4":
                // The second of the two types with node id repair; the direct lock screen receives
                // the resolved node id.
                intent = new Intent(context, BLELinkeyLockDirect.class);
                break;
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
            case "594655b5-16a7-428c-9855-64532a4d9975":
                intent = new Intent(context, TrackersStatusActivity.class);
                break;
            case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
            case "78eec792-fe66-41c7-be0f-ff1e958d4b46":
            case "31e1b8db-1a2e-4a00-aece-d932f0bbe151":
            case "2a276e95-0003-434b-ac68-142b8ee0100c":
            case "388ffdd5-a043-4041-9155-957a19bc2e77":
            case "e1ce15b4-e580-4388-8bf9-6f6504f1c43a":
                intent = new Intent(context, LightControl.class);
                break;
            case "af28faf1-ca9f-4c56-b4d3-d197a80d427b":
            case "0fedfb8b-b410-4278-9dd3-057a4834b768":
                intent = new Intent(context, PhillipsSensoreActivity.class);
                break;
            // Shows the bridge's details in a dialog instead of opening a screen, so this case
            // always returns.
            case "4d914314-b212-4ab8-bb0a-cef307754321": //Philips Hue Bridge
                try {
                    PhilipsHueBridge philipsHueBridge;
                    String getInfo;
                    // Reads the stored bridge record for this bOne id; the record's getters are
                    // called without a null check, inside the try.
                    philipsHueBridge = dbHelper.getPhilipsHueBridgeInfo(boneId);
                    // Builds a two-line message such as "API Version  :<version>\nIP Address
                    // :<ip>", with the spacing kept to line up the colons.
                    getInfo = "API Version  :" + philipsHueBridge.getApiversion() + "\nIP Address   :" + philipsHueBridge.getIpaddress();
                    // Concatenating with "" turns a null device name into the text "null" rather
                    // than passing null as the title.
                    baseAlertDialog.showAlertMessage("" + deviceName, getInfo);
                    baseAlertDialog.setCancelButtonVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after the catch; the bridge case never falls through to the common
                // extras.
                return;
            case "98c05506-14b9-409c-8abd-226170741c40": //Philips Hue Bridge Schedule
                // Loads the schedule for this bOne id; unlike the bridge case this code is not
                // inside a try, so an exception here propagates to the caller.
                PhilipsHueSchedules philipsHueschedules = dbHelper.getPhilipsHueScheduleInfo(boneId);
                // Status "0" prints OFF and any other value prints ON. Example: status "1", light
                // "Lamp", room "Hall", time T and local time L give "TURN ON (Lamp)\nin Hall at T
                // on \nL".
                String getInfo = "TURN " + ((philipsHueschedules.getStatus().equals("0")) ? "OFF" : "ON") + " (" + philipsHueschedules.getSelectedLightName() + ")\n" + "in " + philipsHueschedules.getRoomName() + " at " + philipsHueschedules.getTime() + " on \n" + philipsHueschedules.getLocaltime();
                // The dialog title is the schedule's own name, not the device name.
                baseAlertDialog.showAlertMessage("" + philipsHueschedules.getName(), getInfo);
                baseAlertDialog.setCancelButtonVisibility(View.GONE);
                return;
            case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                // Group entries use their own light control screen, separate from the single-light
                // screen above.
                intent = new Intent(context, GroupLightControl.class);
                break;
            case "64e1465b-2509-4a39-9a53-bbbd14869aaa":
                intent = new Intent(context, LifXLightControl.class);
                break;
            case "e857fda2-3d8b-4d01-a158-150b30fa0ecb":
                intent = new Intent(context, LifxGroupControl.class);
                break;
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
                intent = new Intent(context, SirenStatusActivity.class);
                break;
            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                intent = new Intent(context, UniversalSensorStatusActivity.class);
                break;
            case "aa69aa63-d45e-464c-a553-0f989a8637a5":
            case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
            case "328f9632-d0b8-4bce-a572-6d9348ddec89":
            case "31d39871-cbae-44a2-863e-08007075213b":
            case "3cb071ca-abd4-4c5c-9289-be23a350539c":
            case "3f695ece-9b66-40ee-a80f-c9785468428f":
            case "64723746-c075-400b-a946-110d8342ce24":
            case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
            case "627d64f0-2464-491d-8162-48093f1ea47d":
            case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
                intent = new Intent(context, BoneDoorSensorActivity.class);
                break;
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                // A third home gate; away from home this type shows a connect-to-home-network
                // message and returns without opening playback.
                if (!isathome) {
                    MessageAlertDialog networkDialog = new MessageAlertDialog(context);
                    networkDialog.setCancelButtonVisibility(View.GONE);
                    networkDialog.showAlertMessage(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.connect_to_home_network));
                    return;
                }
                // Reached only when isathome is true.
                intent = new Intent(context, SonosPlayActivity.class);
                break;
            case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
                intent = new Intent(context, ShockSensoreStatusActivity.class);
                break;
            case "025575f0-aafd-413c-87a6-f50bf5fc2634":
            case "5c6cef29-af31-4dc2-be38-5c16849fac25":
            case "c456296e-68ea-480c-85f6-7a4272afcb54":
                intent = new Intent(context, InsteonSwitchStatusActivity.class);
                break;
            case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
            case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
            case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
            case "5a2de310-5489-4d12-ba79-8b4d2e782664":
                intent = new Intent(context, InsteonSensoreStatusActivity.class);
                break;
            case "37050231-6c40-432f-af96-239f2abd9499":
                intent = new Intent(context, InsteonThermoStateActivity.class);
                break;
            case "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de":
                intent = new Intent(context, BoneLockStatusActivity.class);
                break;
            case "78ef41eb-dea8-4210-b6b0-dd2e81a42831"://WattWatcher
                // Status is read from the table for this type id, keyed by bOne id, and decides
                // which of two screens opens.
                BOneJson bOneJson = dbHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), boneId);
                // A null or empty status leaves intent null, so the guard after the switch returns
                // and nothing opens.
                if (bOneJson != null && bOneJson.length() > 0) {
                    // The auditor type string from the stored status picks the layout.
                    String auditor_type = bOneJson.optString("auditor_type");
                    if (auditor_type != null) {
                        // Compared with a string resource, so the value that selects the status
                        // screen is whatever that resource holds; any other non-null value opens
                        // the three-view screen.
                        if (auditor_type.equals(context.getString(R.string.auditor6m))) {
                            intent = new Intent(context, WattwatchersStatusActivity.class);
                        } else {
                            intent = new Intent(context, WattWatchersThreeView.class);
                        }
                    }
                }
                // The only break in the switch that can leave intent null.
                break;
            default:
                // Unknown type ids end here silently, with no dialog and no log beyond the two
                // lines above.
                return;
        }

        // Catches the auditor case when no status or no auditor type was found; every other break
        // has already set intent.
        if (intent == null) {
            return;
        }

        // categoryid carries the device type so screens shared by many type ids can tell which one
        // they were opened for.
        intent.putExtra("categoryid", connectedDeviceModel.getDeviceType());
        intent.putExtra("bOneId", boneId);
        // Uses the local node id, which may have been replaced by the database repair or set to
        // null by it.
        intent.putExtra("deviceId", nodeid);
        // devicename and phdevicename both carry the same device name, read once into the local
        // and once from the model.
        intent.putExtra("devicename", deviceName);
        intent.putExtra("phdevicename", connectedDeviceModel.getDeviceName());
        // Passing the whole model requires ConnectedDeviceModel to be Serializable or Parcelable
        // for this putExtra overload to compile; screens can then read fields beyond the ones
        // copied into extras.
        intent.putExtra("connectedDeviceModel", connectedDeviceModel);
        // The room name is taken straight from the model and may be null; no lookup fills it.
        intent.putExtra("roomName", connectedDeviceModel.getmRoomName());
        // False for every type except the one flood id that set it.
        intent.putExtra("isBoneFloodSensor", ishone_flood_sensoe);
        Bundle mBundle = new Bundle();
        // The bridge list is wrapped in a Bundle as a Serializable; each element must be
        // serializable when the intent is marshalled, and a null list is stored as null.
        mBundle.putSerializable("BridgeListdata", BridgeListdata);
        // Receivers read the bundle under BridgeListKey and then the list under BridgeListdata, so
        // both keys must match on the receiving side.
        intent.putExtra("BridgeListKey", mBundle);


        // Fire-and-forget: no result is requested, and the method returns nothing, so a caller
        // cannot tell whether a screen, a dialog or nothing followed.
        context.startActivity(intent);

    }

}
