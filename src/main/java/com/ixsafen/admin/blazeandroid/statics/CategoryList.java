/*
 * Holds the static catalogue that the device-adding and automation screens read: plain string
 * arrays, one per category or brand, plus an enum mirroring the switch models. Nearly every array
 * row packs three comma-separated fields, "label,id,third", where id is a numeric category code, a
 * UUID-style model id or a fixed token, and third is either a drawable resource id written as
 * decimal text or 0. Several fields are built from BOneApplication.getAppContext() string lookups
 * during static initialisation, so the first touch of any member forces all of them to run.
 * Consumers must split on commas and parse the third field back with Integer.parseInt.
 */
package com.ixsafen.admin.blazeandroid.statics;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

/**
 * Category and device model lists
 */
public class CategoryList {



    /**
     * Top-level categories shown when a hub is present. Integer.toString(R.drawable.x) stores the
     * icon's resource id as text, so the reader splits the row and calls Integer.parseInt on the
     * third field to get the drawable back. The Remotes row keeps a space before its code, so a
     * plain comma split yields " 3", and code comparing codes has to trim first.
     */
    public static String myAddDevices[] = {
            "Remotes, 3," + Integer.toString(R.drawable.remote_icon),
            "Lighting,1," + Integer.toString(R.drawable.lamp_icon),
            "Audio Devices,5," + Integer.toString(R.drawable.speakers),
            "Switches and Controls,2," + Integer.toString(R.drawable.switch_icon),
            "Security and Safety,4," + Integer.toString(R.drawable.icon_cameras),
            "Thermostats,6," + Integer.toString(R.drawable.thermostat_icon),
            "Energy Management,7," + Integer.toString(R.drawable.energyswitchicon),
            "Insteon,9," + Integer.toString(R.drawable.tracker),
    };
    /**
     * Reduced category list for the no-hub case; it holds five of the rows above with identical
     * codes and icons, leaving out Remotes, Energy Management and Insteon.
     */
    public static String myAddDevices_noHub[] = {
            "Lighting,1," + Integer.toString(R.drawable.lamp_icon),
            "Audio Devices,5," + Integer.toString(R.drawable.speakers),
            "Switches and Controls,2," + Integer.toString(R.drawable.switch_icon),
            "Security and Safety,4," + Integer.toString(R.drawable.icon_cameras),
            "Thermostats,6," + Integer.toString(R.drawable.thermostat_icon),
    };

    /**
     * Security sub-categories. The id slot mixes a numeric code (Cameras, 2002) with UUID-style
     * ids, so ids must be handled as strings. Every id here follows a ", " separator and so
     * carries a leading space after splitting. The universal sensors label comes from a string
     * resource at class load, so it reflects the locale active then and a comma inside that
     * translation would shift the fields.
     */
    public static String mySecurity[] = {
            "Cameras, 2002," + Integer.toString(R.drawable.icon_cameras),
            "Door Locks, ef5a5f04-afb9-47bd-bfa7-45c91039e7a6," + Integer.toString(R.drawable.icon_doorlock),
            "Motion Sensors, 61b90350-4eed-4120-8d60-c5e2e92a8756," + Integer.toString(R.drawable.icon_motion_sensor),
            "Multi Sensors, f97ccb93-9b9a-4a8a-9f58-52cd13019cb7," + Integer.toString(R.drawable.icon_multi_sensor),
            "Open/Close Sensors, e79428eb-8f73-415d-a817-df598850a31b," + Integer.toString(R.drawable.icon_open_close),
            "Range Extenders, 811ecc5d-8b05-48c9-9576-30fc663ff7cb," + Integer.toString(R.drawable.icon_extender),
            "Shock Sensors, fac756e5-b4b0-4839-8d5a-37a00d71e090," + Integer.toString(R.drawable.icon_shock),
            "Sirens, 3453f4fb-7f6b-42e2-9272-20e9c81eae48," + Integer.toString(R.drawable.icon_siren),
            "Smoke/CO Detectors, d348d29c-6668-4e29-a03f-e3b80c1e88c4," + Integer.toString(R.drawable.icon_smoke),
            BOneApplication.getAppContext().getString(R.string.universal_sensors) + ", 758c4cf8-15a7-4c21-af0d-ef8fbff34858," + Integer.toString(R.drawable.icon_smoke),
            "Water Sensors, a32000f1-a653-4e0d-a5ac-60733c841e8a," + Integer.toString(R.drawable.icon_flood),
    };

    /**
     * No-hub subset of the security list; each row is an exact copy of a row in mySecurity.
     */
    public static String mySecurity_noHub[] = {
            "Cameras, 2002," + Integer.toString(R.drawable.icon_cameras),
            "Motion Sensors, 61b90350-4eed-4120-8d60-c5e2e92a8756," + Integer.toString(R.drawable.icon_motion_sensor),
            "Smoke/CO Detectors, d348d29c-6668-4e29-a03f-e3b80c1e88c4," + Integer.toString(R.drawable.icon_smoke),
    };

    /**
     * Model rows end in 0 instead of a drawable id, so code that treats the third field as an icon
     * has to skip or default a zero value. The ",0" suffix is appended by concatenation here,
     * producing the same text as the literal ",0" used in later arrays.
     */
    public static String motionSensor[] = {
            "B.One Motion Sensor,5c2657b1-7999-45ae-8d96-72f9e31efa62" + "," + 0,
            "B.One Motion Sensor 2,0cb18591-10cd-410e-aee8-4b56a2b1dc6e" + ","+0,
            "Ecolink PIR Motion Detector,636878eb-f5e3-4937-8888-8601a5e8b550" + "," + 0,
            "Schlage Motion Sensor,94d3ec27-c6cc-40b4-843a-cdce9a1c189b" + "," + 0,
            "Additional Z-Wave Motion Sensor,c4f39b04-0032-4632-ae1e-9eb2d95eed3d" + "," + 0
    };

    /**
     * Single no-hub motion model, used in place of the hub list above when no hub is present.
     */
    public static String motionSensor_noHub[] = {
            "Belkin Wemo Motion Sensor,486aee67-5808-4077-b2d6-7604515c3859"+",0",
    };

    /**
     * Multi-sensor models; the last row is the catch-all "Additional Z-Wave" entry, a pattern
     * repeated at the end of most model arrays.
     */
    public static String multiSensor[] = {
            "Aeon Labs Multi Sensor Gen(5),dfe2a838-7a06-4318-873e-11d8608eeebc" + ",0",
            "Aeon Labs Multi Sensor Gen(6),c3d989f4-0080-4ecc-a9be-ae90ba4c0363" + ",0",
            "B.One Multi Sensor 2,01592953-5fd4-4836-af6a-6c615f1dff9f" + ",0",
            "Fibaro Multi Sensor,e04b27e6-c6d3-415d-8e3c-91c6d7e7e109" + ",0",
            "Additional Z-Wave Multi Sensor,40c94d2f-9881-41de-b366-bf532c9f324e" + ",0",
    };

    /**
     * Only row takes its label from a string resource and, unlike most model rows, puts a space
     * before the id.
     */
    public static String universalSensor[] = {
            BOneApplication.getAppContext().getString(R.string.fibaro_universal_sensor) + ", 23bda1bc-31db-4b96-9300-932a2bd8b758" + ",0",
    };

    /**
     * Open/close sensor models in the same "label,id,0" layout.
     */
    public static String door_sensor[] = {
            "Aeon Labs Door/Window Sensor,328f9632-d0b8-4bce-a572-6d9348ddec89"+",0",
            "Aeon Labs Door/Window Sensor 6,7643a31c-e4f9-4b34-a646-c9a9125487c9"+",0",
            "B.One Smart Sensor,31d39871-cbae-44a2-863e-08007075213b"+",0",
            "B.One Smart Sensor 2,3cb071ca-abd4-4c5c-9289-be23a350539c"+",0",
            "Ecolink Door/Window Sensor,3f695ece-9b66-40ee-a80f-c9785468428f"+",0",
            "Ecolink Tilt Sensor,64723746-c075-400b-a946-110d8342ce24"+",0",
            "Everspring Door/Window Sensor,e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5"+",0",
            "Fibaro Door/Window Sensor,aa69aa63-d45e-464c-a553-0f989a8637a5"+",0",
            "Additional Z-Wave Open/Close Sensor,11cd3c08-e75a-4a12-b2c2-8f83af285547"+ ",0"
    };

    /**
     * Dimmer models. The third row's label is read from resources during class initialisation, so
     * this array, like every other field, is built once and does not follow later locale changes.
     */
    public static String dimmers[] = {
            "Aeon Labs Micro Dimmer,44758949-cf68-43dd-98db-c51584780933"+",0",
            "Aeon Labs Micro Smart Energy Dimmer,ce60073d-51a9-4ba4-9fe1-a1e50ae53eac"+",0",
            BOneApplication.getAppContext().getResources().getString(R.string.aeon_labs_nano_dimmer_title)+",29fa4e5f-cc49-4ef2-8b73-3613dc7cc190"+",0",
            "Evolve LRM-AS Wall Mount Dimmer,ca6cdf0a-6d50-4f39-b10b-03be226dc505"+",0",
            "Fibaro Dimmer 2,009f84e9-d051-4341-b461-0f94080391ed"+",0",
            "GE In-Wall Paddle Dimmer Switch,2acbecd9-e628-4a55-a18a-dfb09de10248"+",0",
            "GE In-Wall Toggle Dimmer Switch,ca4185fa-f94d-4a0b-b270-6632cb5f12c8"+",0",
            "GE Plug-In Dimmer Module,2ed9cf20-ac17-466e-9644-8a327e238149"+",0",
            "Jasco Wireless Smart Dimmer,c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d"+",0",
            "Leviton Dimmer,8af4286a-7ab2-4944-b663-59b82b9612e5"+",0",
            "Additional Z-Wave Dimmer,80db49e9-08da-450e-bd70-725e9ddeeee7"+",0",
    };

    /**
     * Single-load switch models. The rows appear in the same order as the constants of Device
     * below, so switches[i] and Device.values()[i] carry the same id; adding or reordering a row
     * here without doing the same in Device breaks that pairing. The micro bot row has a space
     * before its id.
     */
    public static String switches[] = {
            "Aeon Labs Heavy Duty Smart Switch,7e264497-6f68-4444-8615-d6957b0d0528"+",0",
            "Aeon Labs Micro Smart Energy Switch,a36675f4-6d61-4766-9d6b-b84927994319"+",0",
            "Aeon Labs Smart Energy Switch,30c062e8-11b6-443b-bdb0-5f22ef8603e2"+",0",
            "Aeon Labs Smart Switch Gen 5,fd516c42-9f4d-411d-aafe-19233dd60c84"+",0",
            "Aeon Labs Smart Switch Gen 6,44da5b21-ec96-4669-98a6-2c1e26a8f503"+",0",
            "Aeon Nano Switch,b716a488-76b7-4b92-99f5-771699ddd6ef"+",0",
            BOneApplication.getAppContext().getResources().getString(R.string.centralite_third_serices_switch_title)+",2b3f2f4f-0365-4066-9d20-403011d39a1d"+",0",
            "Fibaro Relay Switch,2e517197-d388-4544-abb3-51bee372fd3a"+",0",
            "Fibaro Single Switch 2,fcfaec1b-c013-41c3-82ff-a4d403210278"+",0",
            "GE In-Wall Paddle On/Off Switch,b832c487-cdca-4804-a504-faced9dd97dd"+",0",
            "GE In-Wall Smart Switch(ZIGBEE),ebea4217-f821-4da7-80e9-c467bafa8bb5"+",0",
            "GE In-Wall Toggle On/Off Switch,ee635ec0-d2b1-4896-8d1b-0eb9910b10c5"+",0",
            BOneApplication.getAppContext().getResources().getString(R.string.micro_bot_push)+", 74401bbf-8a60-4dff-9362-394fd2e67c16"+",0",
            "Smartenit HA Metering Single Load Controller(ZIGBEE),d26ccadd-2b4c-472b-b315-b1e42cfe5a59"+",0",
            "Additional Z-Wave Switch,8bf6b3b5-4c31-4cb6-b91d-91c823a99978"+",0",
    };
    /**
     * Switch models offered when no hub is present; they are not in the hub list.
     */
    public static String switches_noHub[] = {
            "Belkin Wemo Insight Switch,873c23ab-1b6f-4386-9403-1e9fac35fdfa"+",0",
            "Belkin Wemo Load Switch,4daaab6c-6d7a-4cce-b85a-7516b28e83c4"+",0",
    };

    /**
     * Dual-load switch models; the first label is read from a string resource.
     */
    public static String dualLoadSwitches[] = {
            BOneApplication.getAppContext().getString(R.string.aeon_micro_double_smart_energy_switch) + ",9e620bee-1785-43ac-bd63-a81c4ce64e91"+",0",
            "Aeon Dual Nano Switch,a8adb6aa-0051-454b-8c43-06a240f16110"+",0",
            "Fibaro Double Switch 2,eef605c0-c346-4444-8268-905ba849604b"+",0",
            "Smartenit HA Metering Dual-Load 30A Controller(ZIGBEE),d0d3d4a6-17e3-4970-abe2-74dfba36d191" + ",0",
            "Additional Z-Wave Dual Load Switch,48b3b167-bac9-4f22-8a8d-87777b3ef7af"+",0",
    };

    /**
     * Sub-categories under Switches and Controls. Dual Load Switches, Inwall Dimmers and Outlets
     * share one icon, and Switches uses the dimmer icon.
     */
    public static String socketsAndControls[] = {
            "Color Controllers,20250,"+Integer.toString(R.drawable.colorcontrol),
            "Curtain Controllers,20230,"+Integer.toString(R.drawable.icon_curtain),
            "Dual Load Switches,20220,"+Integer.toString(R.drawable.icon_outlets),
            "Inwall Dimmers,20210,"+Integer.toString(R.drawable.icon_outlets),
            "Outlets,3004,"+Integer.toString(R.drawable.icon_outlets),
            "Switches,20200,"+Integer.toString(R.drawable.icon_dimmer),
            "Garage Controllers,3006,"+Integer.toString(R.drawable.icon_garage),
    };

    /**
     * No-hub subset keeping the Outlets and Switches rows with the same codes and icons.
     */
    public static String socketsAndControls_noHub[] = {
            "Outlets,3004,"+Integer.toString(R.drawable.icon_outlets),
            "Switches,20200,"+Integer.toString(R.drawable.icon_dimmer),
    };

    /**
     * Outlet models for the hub case.
     */
    public static String outLets[] = {
            "GE In-Wall Outlet,4c15b32c-59fb-4be0-91fa-6f06a981d9d0"+",0",
            "GE Outdoor Lighting Control,c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8"+",0",
            "Additional Z-Wave Outlet,3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0"+",0"
    };

    /**
     * Outlet model used in place of the list above when no hub is present.
     */
    public static String outLets_noHub[] = {
            "Belkin Wemo Switch Outlet,d9a7323b-1a32-40af-8404-c4c5f5a57f5c" + ",0",
    };

    /**
     * Siren models.
     */
    public static String sirens[] = {
            "Aeon Labs Siren Gen(5),4f4e97d2-df37-4fc3-99b0-c94144301051" + ",0",
            "B.One Siren,da9038a2-10e1-4ac6-8da0-820e7896419c"+",0",
            "Dome Siren,5d612eb9-015e-4df3-9a1a-ab274bf6ec39"+",0",
            "FortrezZ Siren Strobe Alarm,911e426d-5d3f-43ac-a9e7-4d8383bdaf45"+",0",
            "Additional Z-Wave Siren,8a4b09c3-1978-468d-a441-763fe8019d83"+",0"
    };

    /**
     * The first row's id is the same string used by the Range Extenders row in mySecurity (without
     * its leading space), so a lookup by that id can hit either array.
     */
    public static String extender[] = {
            "Aeon Labs Z Wave Range Extender,811ecc5d-8b05-48c9-9576-30fc663ff7cb" + ",0",
            "Additional Z-Wave Range Extender,2af2fde7-96f0-4414-9625-403341eb3d08"+ ",0"
    };

    /**
     * Shock sensor models.
     */
    public static String shockSensors[] = {
            "Vision Shock Sensor,ac76c6e9-621d-4d4f-b575-f0964f9c1b1f"+",0",
            "Additional Z-Wave Shock Sensor,a7a89629-dc8c-4386-9a28-b4d59244e82b"+",0"
    };

    /**
     * Water sensor models; the Additional row's label says Water Sensor while the array and its
     * icon refer to floods.
     */
    public static String floodSensors[] = {
            "B.One Flood Sensor 2,c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f"+",0",
            "Fibaro Flood Sensor,9c6decb3-9a11-4b17-bc7a-b448a4ad70c1"+",0",
            "Additional Z-Wave Water Sensor,c15415d8-dea1-45c5-a7f4-1812836c6dea"+",0"
    };

    /**
     * Curtain controller models.
     */
    public static String curtainControllers[] = {
            "Aeon Curtain Controller,99696901-b87d-4f13-9d22-ee29704ff752"+",0",
            "Fibaro Roller Shutter 2,e2d1eb68-0307-409d-b43e-0db11e92c774"+",0",
            "Additional Z-Wave Curtain Controller,6521905b-a7fc-47c4-a968-3951f62319a0"+",0"
    };

    /**
     * Garage controller models; the first label comes from a string resource.
     */
    public static String garageControllers[] = {
            BOneApplication.getAppContext().getString(R.string.fibaro_single_relay)+",f97ff12f-d584-451a-9966-6cd5e7f6d2fd"+",0",
            "Gliderol Controllers,9e545ebd-692e-4588-af09-1fe760d5d3f2"+",0",
    };

    /**
     * Single RGBW controller model.
     */
    public static String rgbwControllers[] = {
            "Fibaro RGBW Controller,d6065cf9-8161-4501-a400-434a3d8331d2"+",0",
    };

    /**
     * Door lock models; the first label comes from a string resource.
     */
    public static String door_locks[] = {
            BOneApplication.getAppContext().getResources().getString(R.string.linky_ble_lock_direct)+",0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4"+",0",
            "B.One Lock,bbf07cc9-c4bb-432d-a1a6-0b585f2d60de"+",0",
            "Kwikset Z-Wave Lock,b1a1d4b9-3037-4b84-a7db-a409e9771d54"+",0",
            "Yale Z-Wave Lock,d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8" + ",0",
    };

    /**
     * Single tracker model whose label comes from a string resource.
     */
    public static String trackers[] = {
            BOneApplication.getAppContext().getResources().getString(R.string.nut_find_two_tracker)+",594655b5-16a7-428c-9855-64532a4d9975"+",0",
    };

    /**
     * Smart meter models written as full literals rather than concatenations. Auditor3M and
     * Auditor6M carry the same id, so an id lookup cannot tell them apart and returns whichever
     * row it reaches first.
     */
    public static String smartMeter[] = {
            "Aeotec Three Phase,a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5,0",
            "Aeotec Two Phase,f773185f-ee3f-4b6e-9e21-5d59a7f98907,0",
            "Aeotec Two Phase (2nd edition),062f4571-e0e0-4584-8a87-fdaa81ad930d,0",
            "Auditor3M,78ef41eb-dea8-4210-b6b0-dd2e81a42831,0",
            "Auditor6M,78ef41eb-dea8-4210-b6b0-dd2e81a42831,0",
            "Additional Z-Wave Smart Meter,f9097b0b-4fc9-44dd-b808-fe1a555bda22,0"

    };

   /**
    * Remote entries where the id slot holds either a fixed token (SEARCH_FROM_CLOUD,
    * CREATE_MY_OWN) or a model id, so code branching on this field must check for the tokens
    * before treating it as a model id.
    */
   public static String remotes[] = {
           BOneApplication.getAppContext().getResources().getString(R.string.search_from_bone_cloud)+",SEARCH_FROM_CLOUD,0",
           BOneApplication.getAppContext().getResources().getString(R.string.create_my_own_remote)+",CREATE_MY_OWN,0",
           BOneApplication.getAppContext().getResources().getString(R.string.bone_ir_extender)+",16608d9b-418e-43c0-9e9b-4cc9766a567f,0",
    };

    /**
     * Single Sonos model row.
     */
    public static String sonos[] = {
            "Sonos,bda8a44b-2586-47b4-9a73-0e60b5c2a8ca,0",
    };

    /**
     * Insteon models; the list only appears when the Insteon category (code 9 in myAddDevices) is
     * offered.
     */
    public static String insteon[] = {
            "Switch Linc On/Off,025575f0-aafd-413c-87a6-f50bf5fc2634"+",0",
            "On/Off Outlet,5c6cef29-af31-4dc2-be38-5c16849fac25"+",0",
            "Thermostat,37050231-6c40-432f-af96-239f2abd9499"+",0",
            "Control keypad,c456296e-68ea-480c-85f6-7a4272afcb54"+",0",


    };

    /**
     * Second field is the duration in seconds written with three digits: "3 Minutes" gives 180 and
     * "1 Minute" gives "060", which Integer.parseInt reads as 60. Rows run from longest to
     * shortest.
     */
    public static String timer[] = {"3 Minutes,180", "2 Minutes,120", "1 Minute,060", "30 Seconds,030", "15 Seconds,015", "10 Seconds,010"};

    /**
     * Plain labels with no comma fields, so unlike the other arrays they must not be split.
     */
    public static String ttlocklist[] = {"Permanent", "One-time", "Timed", "Customized", "Erase"};


    /**
     * Thermostat models; three labels come from string resources. The EcoBee row's id is a numeric
     * string rather than a UUID-style id, so id handling must not assume one format.
     */
    public static String brands_thermostats[] = {
            "2Gig CT100 Programmable Thermostat,91ca8478-05eb-4a64-9f01-820968c0bd53"+",0",
            BOneApplication.getAppContext().getResources().getString(R.string.centralite_pearl_thermostat_title)+",e77961fa-0dbc-477f-835a-182bfa379520" + ",0",
            BOneApplication.getAppContext().getResources().getString( R.string.danfoss_living_connect_thermostat)+",af9a26be-7e7a-4053-af74-6af57f611fe6"+",0",
            "EcoBee,123456878"+",0",
            "Fidure Thermostat(ZIGBEE),f45afd43-bd3e-4cda-831a-e6b988460254"+",0",
            "Honeywell Thermostat,247e38e0-d15a-48ba-9b19-919c86c27f33"+",0",
            "Honeywell Lyric Thermostat,bbead365-a312-46c2-bf3f-8a4f2e213c13"+",0",
            "Nest Learning Thermostat,5e7deee6-91f9-418c-a98a-877d336c5762"+",0",
            "Additional Z-Wave Thermostat,7e7bee24-7c3f-4d40-ae57-a29958ad5738"+",0",
    };

    /**
     * No-hub thermostats; both rows repeat rows of brands_thermostats exactly.
     */
    public static String brands_thermostats_noHub[] = {
            "EcoBee,123456878"+",0",
            "Nest Learning Thermostat,5e7deee6-91f9-418c-a98a-877d336c5762"+",0",
    };

    /**
     * Single smoke detector model.
     */
    public static String smoke_sensors[] = {
            "Nest Protect,31371104-46ee-4b0c-b2a6-fcbf9ff25672"+",0",
    };

    /**
     * Camera models; both labels come from string resources.
     */
    public static String model_nest_dropcam[] = {
            BOneApplication.getAppContext().getResources().getString(R.string.beseye_camera)+",251b4980-02ca-44f4-8331-219896bf72cf"+",0",
            BOneApplication.getAppContext().getResources().getString(R.string.nest_drop_cam)+",85c0b392-266f-48d2-85a6-f2921ab6d1c4"+",0",
    };

    /**
     * Ecobee thermostat models in the "label,id,0" layout.
     */
    public static String model_ecobee_thermostats[] = {
            "Ecobee Smart Si Thermostat,4b9f7f36-6376-4546-a73f-ff2a5d706b2d" + ",0",
            "Ecobee3 Smart Thermostat,8b6c0530-e1ff-4cc0-bf6b-1e16961138b8"+",0",
    };

    /**
     * Lighting entries mix a numeric code (20170) with a model id in the same slot and, unlike the
     * model arrays, carry real drawable ids in the third field.
     */
    public static String lighttypes[] = {
            "Color Control,20170,"+Integer.toString(R.drawable.colorcontrol),
            "Cree Connected Bulb(ZIGBEE),0c66ae21-f630-4373-ae95-223cd955a6a0,"+Integer.toString(R.drawable.lamp_icon)
    };

    /**
     * Colour-control brands with their codes and icons.
     */
    public static String colorControlList[] = {
            "LIFX Lights,20180,"+Integer.toString(R.drawable.lifxlights),
            "Philips Lights,20190,"+Integer.toString(R.drawable.philipslights),
    };

    /**
     * One-row list holding the same entry as the first row of model_colorcontrol.
     */
    public static String model_colorcontroldefault[] = {
            "Philips Hue Bridge,4d914314-b212-4ab8-bb0a-cef307754321"+","+Integer.toString(R.drawable.philipsbridge),
    };

    /**
     * Philips entries; the motion sensor and dimmer switch rows reuse the schedule icon.
     */
    public static String model_colorcontrol[] = {
            "Philips Hue Bridge,4d914314-b212-4ab8-bb0a-cef307754321"+","+Integer.toString(R.drawable.philipsbridge),

            "Philips Hue Groups,ca9c0678-708e-4961-8a95-98b81d4fa580"+","+Integer.toString(R.drawable.philipsgroups),
            "Philips Hue New Lights,36bcaaa5-342e-4209-ad49-542bec9e3f38"+","+Integer.toString(R.drawable.philipslights),
            "Philips Hue Schedules,98c05506-14b9-409c-8abd-226170741c40"+","+Integer.toString(R.drawable.philipsschedule),
            "Philips Motion Sensor,0fedfb8b-b410-4278-9dd3-057a4834b768"+","+Integer.toString(R.drawable.philipsschedule),
            "Philips Hue Dimmer Switch,af28faf1-ca9f-4c56-b4d3-d197a80d427b"+","+Integer.toString(R.drawable.philipsschedule),
    };

    /**
     * LIFX entries, each with its own icon.
     */
    public static String model_lifx[] = {
            "LIFX Group,e857fda2-3d8b-4d01-a158-150b30fa0ecb"+","+Integer.toString(R.drawable.lifxgroupsicon),
            "LIFX Lights,64e1465b-2509-4a39-9a53-bbbd14869aaa"+","+Integer.toString(R.drawable.lifxlightsicon),
    };

    /**
     * Custom remote types; Audio Amplifier and Custom Remote share the code 6, so the code alone
     * does not identify the row.
     */
    public static String custom_remotes_list[] = {
            "Air Conditioner,0,"+Integer.toString(R.drawable.ac_icon),
            "Audio Amplifier,6,"+Integer.toString(R.drawable.custom_icon),
            "Custom Remote,6,"+Integer.toString(R.drawable.custom_icon),
            "Disc Player,5,"+Integer.toString(R.drawable.discplayer_icon),
            "Media Box,11,"+Integer.toString(R.drawable.mediabox_icon),
            "Projector,36,"+Integer.toString(R.drawable.projector_icon),
            "Satellite Receiver/DTH/Cable,12,"+Integer.toString(R.drawable.dth_icon),
            "Sound Bar,72,"+Integer.toString(R.drawable.soundbar_icon),
            "Television,1,"+Integer.toString(R.drawable.television_icon),
    };

    /**
     * Automation output types. Codes repeat (01 for Socket/Switch, Curtain Controller and Sirens),
     * so a code cannot be mapped back to a single row; the row's position or label is what
     * distinguishes them. Codes such as 0D are hex-style text, so parse them as base 16 or keep
     * them as strings.
     */
    public static String actionOutputTypes[] = {
            "Socket/Switch, 01,"+Integer.toString(R.drawable.switch_circle_icon),
            "Philips Lamp/Group/Bulb, 02,"+Integer.toString(R.drawable.lights_circle_icon),
            "IR Key, 04,"+Integer.toString(R.drawable.remote_circle_icon),
            "Curtain Controller, 01,"+Integer.toString(R.drawable.curtain_circle_icon),
            "Inwall Dimmer Switch, 05,"+Integer.toString(R.drawable.dimmer_circle_icon),
            "Dual Load Switch, 06,"+Integer.toString(R.drawable.dimmer_circle_icon),
            "Sirens, 01,"+Integer.toString(R.drawable.siren_circle_icon),
            "Thermostats, 09,"+Integer.toString(R.drawable.action_therostat_circle_icon),
            "Camera, 0D,"+Integer.toString(R.drawable.camera_circle_icon),
    };

    /**
     * Automation input types. Rows with a blank code and icon 0 (Day and Time, Location, Sensors)
     * precede the rows of each group and carry no icon, so code reading them must not parse the
     * code or load the 0 as a drawable. Code 04 is shared by three sensor rows.
     */
    public static String actionInputTypes[] = {
            "Day and Time,  ,0",
            "Day & Time Selection, 01,"+Integer.toString(R.drawable.daytime_circle_icon),
            "Quick Action, 02,"+Integer.toString(R.drawable.quick_circle_icon),
            "Location,  ,0",
            "Arriving Location, 06,"+Integer.toString(R.drawable.arriving_circle_icon),
            "Departing Location, 07,"+Integer.toString(R.drawable.departure_circle_icon),
            "Sensors,  ,0",
            "Open/Close Sensor, 05,"+Integer.toString(R.drawable.door_circle_icon),
            "Motion/Multi Sensor, 04,"+Integer.toString(R.drawable.motion_circle_icon),
            "Water Leak Detector, 04,"+Integer.toString(R.drawable.water_circle_icon),
            "Vibration Sensor, 04,"+Integer.toString(R.drawable.vibration_circle_icon),
            "Socket/Switch, 03,"+Integer.toString(R.drawable.switch_circle_icon),
            "Multi Sensor, 08,"+Integer.toString(R.drawable.multi_circle_icon),
            "BLE Tracker, 09,"+Integer.toString(R.drawable.tracker_circle_icon),
            "Universal Sensor, 0A,"+Integer.toString(R.drawable.action_universal_circle_icon),
            "Camera, 0B,"+Integer.toString(R.drawable.camera_circle_icon),
            "Door Locks, 0C,"+Integer.toString(R.drawable.action_doorlock_circle_icon),
    };

    /**
     * Switch models as typed constants, mirroring switches[] row for row with the same ids and
     * status 0. The field name holds the display label, while the inherited name() method still
     * returns the constant identifier, so the two differ. Centralite and Micro Bot Push use
     * literal labels here but resource strings in switches[], so their texts can differ from the
     * array's.
     */
    public enum Device{
        AEON_LABS_HEAVY_DUTY_SMART_SWITCH("Aeon Labs Heavy Duty Smart Switch","7e264497-6f68-4444-8615-d6957b0d0528",0),
        AEON_LABS_MICRO_SMART_ENERGY_SWITCH("Aeon Labs Micro Smart Energy Switch","a36675f4-6d61-4766-9d6b-b84927994319",0),
        AEON_LABS_SMART_ENERGY_SWITCH("Aeon Labs Smart Energy Switch","30c062e8-11b6-443b-bdb0-5f22ef8603e2",0),
        AEON_SMART_SWITCH_GEN_5("Aeon Labs Smart Switch Gen 5","fd516c42-9f4d-411d-aafe-19233dd60c84",0),
        AEON_SMART_SWITCH_GEN_6("Aeon Labs Smart Switch Gen 6","44da5b21-ec96-4669-98a6-2c1e26a8f503",0),
        AEON_NANO_SWITCH("Aeon Nano Switch","b716a488-76b7-4b92-99f5-771699ddd6ef",0),
        /**
         * Label literal here replaces the resource string that the switches array uses for the
         * same id.
         */
        CENTRALITE_THIRD_SERIES_PLUGIN_APPLIANCE_MODULE_ZIGBEE("Centralite 3-Series Plug-in Switch(ZIGBEE)","2b3f2f4f-0365-4066-9d20-403011d39a1d",0),
        FIBARO_RELAY_SWITCH("Fibaro Relay Switch","2e517197-d388-4544-abb3-51bee372fd3a",0),
        FIBARO_SINGLE_SWITCH_TWO("Fibaro Single Switch 2","fcfaec1b-c013-41c3-82ff-a4d403210278",0),
        GEIN_WALL_PADDLE_SWITCH("GE In-Wall Paddle On/Off Switch","b832c487-cdca-4804-a504-faced9dd97dd",0),
        GE_IN_WALL_SMART_SWITCH_ZIGBEE("GE In-Wall Smart Switch(ZIGBEE)","ebea4217-f821-4da7-80e9-c467bafa8bb5",0),
        GEIN_WALL_TOGGLE_SWITCH("GE In-Wall Toggle On/Off Switch","ee635ec0-d2b1-4896-8d1b-0eb9910b10c5",0),
        /**
         * Literal label here replaces the resource string used for this id in switches.
         */
        MICRO_BOT_PUSH("Micro Bot Push","74401bbf-8a60-4dff-9362-394fd2e67c16",0),
        SMARTENIT_METERING_SINGLE_LOAD_CONTROLLER("Smartenit HA Metering Single Load Controller(ZIGBEE)","d26ccadd-2b4c-472b-b315-b1e42cfe5a59",0),
        /**
         * Catch-all constant; its label says Switch only, although the constant name mentions
         * dimmers and the Additional Z-Wave Dimmer id in dimmers[] is a different string.
         */
        ADDITIONAL_ZWAVE_SWITCH_AND_DIMMERS("Additional Z-Wave Switch","8bf6b3b5-4c31-4cb6-b91d-91c823a99978",0);

        /**
         * Display label, same value as the first field of the matching switches row when that row
         * is a literal.
         */
        public String name;
        /**
         * Model id matching the second field of the matching switches row.
         */
        public String categoryId;
        /**
         * Set to 0 by every constant, matching the third field of the model rows.
         */
        public int status;

        Device(String name,String categoryId,int status){
            this.name = name;
            this.categoryId = categoryId;
            this.status = status;
        }
    }
}
