/*
 * Translates a service UUID string into the name of a database table through one static lookup.
 * The mapping is many-to-one: many keys share a table, sometimes through stacked case labels and
 * sometimes through separate cases in different parts of the switch. A key with no entry and the
 * one key listed for no table both yield null. Callers must therefore check the result before
 * using it as a table name.
 */
package com.ixsafen.admin.blazeandroid.database;

/**
 * Returns the corresponding table name for the associated service UUID.
 */
public class DBTableNames
{
    /**
     * A key matches only when it is exactly equal to a case label, because a switch on a String
     * compares the value with equals. For example, 11cd3c08-e75a-4a12-b2c2-8f83af285547 returns
     * DoorSensors. The same key in uppercase, or with a trailing space, matches no case and
     * returns null. A null argument is not handled as a miss: switching on a null String throws
     * NullPointerException before any case is tested.
     */
    public static String getTableName ( String uuid )
    {
        // Starting at null is what makes an unmatched key return null, since the switch has no
        // default branch to assign anything else.
        String tableName = null;
        // Java rejects duplicate case labels at compile time, so each key can appear in only one
        // case. Adding a key that already exists elsewhere in this switch stops the build rather
        // than silently overriding the first mapping. Because every label is distinct, the order
        // of the cases has no effect on the result.
        switch ( uuid )
        {
            // Each case assigns once and then breaks. Leaving out a break would let control fall
            // into the next case, which would overwrite the name with that case's table.
            case "40c94d2f-9881-41de-b366-bf532c9f324e":
                tableName = "AeonMultiSensors";
                break;
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
                tableName = "YaleKeyFreeTouchscreenDeadboltYRD240";
                break;
            case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
                tableName = "VissionShockSensor";
                break;
            case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
                tableName = "FirstAlertSmokeDetectorAndCarbonMonoxideAlarmZCOMBO";
                break;
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
                tableName = "AeonCurtainController";
                break;
            case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
                tableName = "FibaroFloodSensor";
                break;
            case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
                // This table name is also reached from two stacked keys further down, so three
                // keys share it in all. Renaming the table means changing every case that assigns
                // it, not just this one.
                tableName = "ZwaveTheromstat";
                break;
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
                tableName = "AeonTecThreePhaseMeter";
                break;
            case "2af2fde7-96f0-4414-9625-403341eb3d08":
                tableName = "AeonLabsZwaveRangeExtender";
                break;
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
                tableName = "GEInWallOutlet";
                break;
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
                tableName = "AeonInWallSwitch";
                break;
            case "16608d9b-418e-43c0-9e9b-4cc9766a567f":
                tableName = "BlazeWifiIrExtender";
                break;

            //*****

            case "31371104-46ee-4b0c-b2a6-fcbf9ff25672":
                tableName = "NestSmokeSensor";
                break;
            case "5e7deee6-91f9-418c-a98a-877d336c5762":
                // The string is returned exactly as written, lowercase letters and underscores
                // included. No normalization happens here, so callers must use this spelling as it
                // stands.
                tableName = "nest_thermostat";
                break;
            // This key and the next two each map to the same table through separate cases rather
            // than stacked labels. The result is the same as if all three were grouped under one
            // assignment.
            case "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8":
                tableName = "ecobee_thermostat";
                break;
            case "a7c12df5-ee27-4c05-9368-25bd01534cd1":
                tableName = "ecobee_thermostat";
                break;
            case "4b9f7f36-6376-4546-a73f-ff2a5d706b2d":
                tableName = "ecobee_thermostat";
                break;
            // Stacked labels with no statement between them fall through to the shared assignment
            // below, so either key yields the same table name.
            case "e77961fa-0dbc-477f-835a-182bfa379520":
            case "f45afd43-bd3e-4cda-831a-e6b988460254":
                tableName = "ZigBeeThermostat";
                break;
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                tableName = "ZwaveTheromstat";
                break;
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                tableName = "DanfossTheromstat";
                break;

            //******

            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
                tableName = "WemoInsightSwitch";
                break;
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
                tableName = "BelkinWemoSwitchOutlet";
                break;
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                tableName = "BelkinWemoLoadSwitch";
                break;
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                // This key shares its table with a single-key case near the top of the switch, so
                // two keys lead to this name.
                tableName = "GEInWallOutlet";
                break;

            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
            case "594655b5-16a7-428c-9855-64532a4d9975":
                tableName = "BLEBasicTracker";
                break;

            // Five keys collapse into the Sirens table. Because only the table name is returned,
            // the result cannot tell the caller which of these five keys was passed in.
            case "8a4b09c3-1978-468d-a441-763fe8019d83":
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
                tableName = "Sirens";
                break;

            // Eleven stacked keys share DoorSensors. That is more keys than any other table except
            // Dimmers.
            case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
            case "31d39871-cbae-44a2-863e-08007075213b":
            case "3cb071ca-abd4-4c5c-9289-be23a350539c":
            case "aa69aa63-d45e-464c-a553-0f989a8637a5":
            case "328f9632-d0b8-4bce-a572-6d9348ddec89":
            case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
            case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
            case "627d64f0-2464-491d-8162-48093f1ea47d":
            case "64723746-c075-400b-a946-110d8342ce24":
            case "3f695ece-9b66-40ee-a80f-c9785468428f":
            case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
                tableName = "DoorSensors";
                break;

            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                tableName = "UniversalSensors";
                break;
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                tableName = "FibaroMotionSensor";
                break;

            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
            case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                // This table is also assigned for one key near the top of the switch, so four keys
                // reach it in total.
                tableName = "AeonMultiSensors";
                break;

            case "486aee67-5808-4077-b2d6-7604515c3859":
                tableName = "BelkinWemoMotionSensor";
                break;

            case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
            case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
            case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
            case "636878eb-f5e3-4937-8888-8601a5e8b550":
            case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
                // Five stacked keys give MotionSensors. That table is a separate string from the
                // single-key motion table just above, so the two never coincide.
                tableName = "MotionSensors";
                break;

            case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
            case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
                // One more key maps to this table through a single case near the top, so three
                // keys share it.
                tableName = "FibaroFloodSensor";
                break;

            case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
                // A single case near the top assigns the same table, so two keys reach it.
                tableName = "VissionShockSensor";
                break;

            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
            case "44758949-cf68-43dd-98db-c51584780933":
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
            case "9d0a60e2-891b-4339-a8dd-af724315e1db":
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
            case "2e517197-d388-4544-abb3-51bee372fd3a":
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
            case "b3c9dc51-376b-4efb-9802-4425c610d497":
            case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                // Fifteen stacked keys reach this assignment. One more key maps to Dimmers on its
                // own further down, so sixteen keys share the table.
                tableName = "Dimmers";
                break;

            case "b832c487-cdca-4804-a504-faced9dd97dd":
                tableName = "GEInWallPaddleOnOrOffSwitch";
                break;

            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                // A single-key case near the top assigns the same table, making four keys for it
                // in all.
                tableName = "AeonInWallSwitch";
                break;

            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                tableName = "GEOutdoorLightingControl";
                break;

            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
                // One further key near the top maps here as well, so three keys share this table.
                tableName = "AeonCurtainController";
                break;

            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                tableName = "KlickhAcCurtainController";
                break;

            case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                tableName = "KlickhSwitchBoardController";
                break;

            case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
                tableName = "AeonLoadController";
                break;

            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                tableName = "CreeConnectedBulb";
                break;

            case "ff55ea79-f07c-4e02-b0f6-730f8014f818":
            case "07eb09b1-d94c-4585-b91a-f9ee9a05381e":
                // The string assigned here differs from Dimmers, so the lookup treats the two as
                // unrelated tables even though the names look alike.
                tableName = "ZigbeeDimmers";
                break;

            case "ec8ca42f-d640-4e9b-b01d-82b64907ea18":
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                tableName = "GEInWallSmartSwitchZigbee";
                break;

            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                tableName = "SmartenitMeteringDualLoadController";
                break;

            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                tableName = "SmartenitMeteringSingleLoadController";
                break;

            case "009f84e9-d051-4341-b461-0f94080391ed":
                // This lone case adds a sixteenth key to the Dimmers table, separately from the
                // stacked group above.
                tableName = "Dimmers";
                break;

            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
                tableName = "FibaroRollerShutterTwo";
                break;

            case "d6065cf9-8161-4501-a400-434a3d8331d2":
                tableName = "FibaroRGBWController";
                break;

            case "6c30d9ee-0120-422b-9219-5a0c9a7c8160":
                tableName = "FirstAlertSmokeDetectorZSmoke";
                break;

            case "ce4f6196-afc0-4117-addd-ef5621c10035":
                // The same name is assigned near the top of the switch for another key, so two
                // keys lead to it.
                tableName = "FirstAlertSmokeDetectorAndCarbonMonoxideAlarmZCOMBO";
                break;

            case "811ecc5d-8b05-48c9-9576-30fc663ff7cb":
                // A case near the top also assigns this name, giving two keys for it.
                tableName = "AeonLabsZwaveRangeExtender";
                break;

            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
            case "7e264497-6f68-4444-8615-d6957b0d0528":
            case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
            case "a36675f4-6d61-4766-9d6b-b84927994319":
            case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                // Nine stacked keys share SmartSwitches. That is as many as share RemoteKeys
                // below.
                tableName = "SmartSwitches";
                break;

            case "78ef41eb-dea8-4210-b6b0-dd2e81a42831":
                tableName = "WattwatchersKeys";
                break;

            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
                tableName = "AeonTecTwoPhaseMeter";
                break;

            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                // Another key near the top of the switch returns this same name, so two keys reach
                // it.
                tableName = "AeonTecThreePhaseMeter";
                break;

            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
            case "0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4":
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                tableName = "BLELocks";
                break;

            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                tableName = "BLEMicroBotPush";
                break;

            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                // These three keys plus one near the top of the switch make four keys that reach
                // this table.
                tableName = "YaleKeyFreeTouchscreenDeadboltYRD240";
                break;

            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
                tableName = "YalePushButtonDeadboltYRD210ZW";
                break;

            case "316e8509-0131-4165-98ad-032d19bd3879":
                tableName = "YaleTouchscreenDeadboltYRD220ZW";
                break;

            //******

            case "4d914314-b212-4ab8-bb0a-cef307754321":
                tableName = "PhilipsHueBridge";
                break;

            case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
            case "78eec792-fe66-41c7-be0f-ff1e958d4b46":
            case "31e1b8db-1a2e-4a00-aece-d932f0bbe151":
            case "2a276e95-0003-434b-ac68-142b8ee0100c":
            case "e1ce15b4-e580-4388-8bf9-6f6504f1c43a":
            case "af28faf1-ca9f-4c56-b4d3-d197a80d427b":
            case "0fedfb8b-b410-4278-9dd3-057a4834b768":
            case "388ffdd5-a043-4041-9155-957a19bc2e77":
                // Eight keys share this name. Its mixed casing is part of the string returned to
                // the caller.
                tableName = "PhilipsHuelights";
                break;

            case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                tableName = "PhilipsHueGroup";
                break;

            case "4635c4a6-493b-4d54-86b8-3dfa58339369":
                // This name is entirely lowercase, unlike most names here. Callers receive it
                // unchanged.
                tableName = "philipshuescenes";
                break;

            case "98c05506-14b9-409c-8abd-226170741c40":
                tableName = "PhilipsHueSchedule";
                break;

            //*****

            case "64e1465b-2509-4a39-9a53-bbbd14869aaa":
                tableName = "LIFXLights";
                break;
            case "e857fda2-3d8b-4d01-a158-150b30fa0ecb":
                tableName = "LIFXGroup";
                break;

            //******

            case "e7652cb4-2c81-445b-9d50-574f2fa8e718":
                tableName = "Sonos";
                break;
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                tableName = "SonosPlayOne";
                break;

            case "70a2bbe3-505c-4828-8311-2c2fc3bbc755":
                tableName = "SecurityEvents";
                break;

            case "85c0b392-266f-48d2-85a6-f2921ab6d1c4":
                tableName = "DropCam";
                break;

            case "251b4980-02ca-44f4-8331-219896bf72cf":
                tableName = "BeseyeCam";
                break;

            case "d5c6ec14-881a-4d1a-b38d-7139bebeeaa7":
            case "c9df1ead-e06f-4b02-87a4-decc993ec589":
            case "aa47925c-ba21-4960-b105-de1b67223293":
            case "9fe678b2-8463-4ac0-9b40-2381ac9e228c":
            case "a6f4d4c9-e326-4105-bb7c-152d368cdc5d":
            case "b48b63b9-806b-480e-84d4-32d42996c6e1":
            case "5ad6c717-cda6-45db-9216-9707ea258fe2":
            case "7edb7e80-cf69-40ce-a63b-408cd4380e70":
            case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":
                // Nine stacked keys share RemoteKeys.
                tableName = "RemoteKeys";
                break;

            case "bbead365-a312-46c2-bf3f-8a4f2e213c13":
                tableName = "honeywelllyricthermostat";
                break;

            case "4637a95a-0240-4b6e-a50e-1c16040ffe1e":
                tableName = "InsteonHub";
                break;

            case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
            case "5a2de310-5489-4d12-ba79-8b4d2e782664":
            case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
            case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
                tableName = "InsteonSensorDevices";
                break;

            case "c456296e-68ea-480c-85f6-7a4272afcb54":
            case "025575f0-aafd-413c-87a6-f50bf5fc2634":
            case "5c6cef29-af31-4dc2-be38-5c16849fac25":
                tableName = "InsteonSwitchDevices";
                break;

            case "37050231-6c40-432f-af96-239f2abd9499":
                tableName = "InsteonThermostate";
                break;

            case "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de":
                tableName = "BoneLocks";
                break;

            // no table for this device type
            case "0e7b771b-51d5-4008-a327-a98a650eb763":
                // Assigning null here returns the same value as an unmatched key. A caller
                // therefore cannot tell this listed key apart from one that is absent.
                tableName = null ;
                break;
        }
        // The result is one of the names assigned above, or null. The method throws only when the
        // argument itself is null.
        return tableName ;
    }
    }
