/*
 * Describes the columns of a family of per-device tables: for each device type a nested class of
 * String constants gives the column names, and a static method beside it returns those names
 * joined to a type word, as in device_name,text. Every list method builds and returns a new
 * ArrayList on each call, so callers get independent lists and nothing is cached between calls.
 * The class holds no mutable state, so the methods can be called in any order. All holders define
 * B1_UNIQ_ID as device_b_one_id, and most repeat device_name, room_name, status, power_now,
 * energy_so_far, notify_me and time_stamp, so one column name means the same kind of value across
 * tables. Holders with zigbee_node_id also carry cluster_id, while the others identify the device
 * by zwave_node_id, by zwnid in one holder, or by udn_id, ip_address and mac_address.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * Every member is static, either a nested holder class of constants or a list builder, so the
 * class is used without creating an instance.
 */
public class SwitchesAndSockets {

    /**
     * Column names for the first network-addressed switch type. Each constant's string value, not
     * its Java name, is what ends up in the column list, so renaming a constant changes nothing in
     * the output while editing its string changes the column name the method below produces.
     */
    public static class BelkinWemoInSightSwitchKeys
    {
        /**
         * The value device_b_one_id is the same in every holder in this class, so this column name
         * appears in every list the class returns.
         */
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        /**
         * udn_id, ip_address and mac_address appear only in this holder and the two after it; the
         * other holders use a Z-Wave or Zigbee node column instead of network addresses.
         */
        public static final String UDN_ID="udn_id";
        public static final String IP_ADDRESS="ip_address";
        public static final String MAC_ADDRESS="mac_address";
        public static final String STATUS="status";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String TIME_STAMP ="time_stamp";
    }

    /**
     * Returns 11 entries, one per constant of the holder above, each written as column name, a
     * comma, then a type word. For example B1_UNIQ_ID yields device_b_one_id,text. Every column in
     * this list is typed text, including status, power_now and energy_so_far.
     */
    public static ArrayList<String> getBelkinWemoInSightSwitchColumns()
    {
        // A new list is made on every call, so a caller that appends or removes entries changes
        // only its own copy and later calls still return the full 11 entries.
        ArrayList<String> columns = new ArrayList<>();
        // Entries are added in a fixed order with the unique id first; an ArrayList keeps
        // insertion order, so anything iterating over the result sees the columns in exactly this
        // sequence.
        columns.add(BelkinWemoInSightSwitchKeys.B1_UNIQ_ID + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.DEVICE_NAME + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.ROOM_NAME + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.UDN_ID + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.IP_ADDRESS + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.MAC_ADDRESS + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.STATUS + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.POWER_NOW + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.ENERGY_SO_FAR + ",text");
        columns.add(BelkinWemoInSightSwitchKeys.NOTIFY_ME + ",text");
        // time_stamp is the last entry here, after notify_me, whereas the nine-column lists
        // further down place it right after status.
        columns.add(BelkinWemoInSightSwitchKeys.TIME_STAMP + ",text");
        return columns;
    }


    /**
     * Holder for the second network-addressed type. Its 11 values match the previous holder string
     * for string, but they are separate constants, so editing one holder does not change the
     * other.
     */
    public static class BelkinWemoSwitchOutletKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String UDN_ID="udn_id";
        public static final String IP_ADDRESS="ip_address";
        public static final String MAC_ADDRESS="mac_address";
        public static final String STATUS="status";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String TIME_STAMP ="time_stamp";
    }

    /**
     * Builds the same 11 name,type entries as the previous list method, in the same order and all
     * typed text, but reads the names from its own holder, so the two lists stay identical only
     * while the two holders do.
     */
    public static ArrayList<String> getBelkinWemoSwitchOutletColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(BelkinWemoSwitchOutletKeys.B1_UNIQ_ID + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.DEVICE_NAME + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.ROOM_NAME + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.UDN_ID + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.IP_ADDRESS + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.MAC_ADDRESS + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.STATUS + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.POWER_NOW + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.ENERGY_SO_FAR + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.NOTIFY_ME + ",text");
        columns.add(BelkinWemoSwitchOutletKeys.TIME_STAMP + ",text");
        return columns;
    }

    /**
     * Third holder with the same 11 values as the two before it, including the udn_id, ip_address
     * and mac_address columns.
     */
    public static class BelkinWemoLoadSwitchKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String UDN_ID="udn_id";
        public static final String IP_ADDRESS="ip_address";
        public static final String MAC_ADDRESS="mac_address";
        public static final String STATUS="status";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String TIME_STAMP ="time_stamp";

    }

    /**
     * Returns a new list of 11 text columns taken from the holder above in declaration order, for
     * example mac_address,text as the sixth entry.
     */
    public static ArrayList<String> getBelkinWemoLoadSwitchColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(BelkinWemoLoadSwitchKeys.B1_UNIQ_ID + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.DEVICE_NAME + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.ROOM_NAME + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.UDN_ID + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.IP_ADDRESS + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.MAC_ADDRESS + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.STATUS + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.POWER_NOW + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.ENERGY_SO_FAR + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.NOTIFY_ME + ",text");
        columns.add(BelkinWemoLoadSwitchKeys.TIME_STAMP + ",text");
        return columns;
    }

    /**
     * Holder for a device with two switch outputs: instead of a single status it has
     * switch_one_status and switch_two_status, and it adds dimming_level. It uses zwave_node_id
     * rather than network addresses.
     */
    public static class KlickhSwitchBoardControllerKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String SWITCH_ONE_STATUS="switch_one_status";
        public static final String SWITCH_TWO_STATUS="switch_two_status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DIMMING_LEVEL = "dimming_level";
    }

    /**
     * Returns 11 entries. Unlike the earlier lists it mixes type words: the identifying columns
     * and the power and energy readings are text, while switch_one_status, switch_two_status,
     * notify_me and dimming_level are declared tinyint.
     */
    public static ArrayList<String> getKlickhSwitchBoardColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(KlickhSwitchBoardControllerKeys.B1_UNIQ_ID + ",text");
        columns.add(KlickhSwitchBoardControllerKeys.DEVICE_NAME + ",text");
        columns.add(KlickhSwitchBoardControllerKeys.ROOM_NAME + ",text");
        columns.add(KlickhSwitchBoardControllerKeys.ZWAVE_NODE_ID + ",text");
        // Each output's state gets its own column with its own type word, giving
        // switch_one_status,tinyint here and switch_two_status,tinyint on the next line.
        columns.add(KlickhSwitchBoardControllerKeys.SWITCH_ONE_STATUS + ",tinyint");
        columns.add(KlickhSwitchBoardControllerKeys.SWITCH_TWO_STATUS + ",tinyint");
        columns.add(KlickhSwitchBoardControllerKeys.TIME_STAMP + ",tinyint");
        columns.add(KlickhSwitchBoardControllerKeys.POWER_NOW + ",text");
        columns.add(KlickhSwitchBoardControllerKeys.ENERGY_SO_FAR + ",text");
        columns.add(KlickhSwitchBoardControllerKeys.NOTIFY_ME + ",tinyint");
        columns.add(KlickhSwitchBoardControllerKeys.DIMMING_LEVEL + ",tinyint");
        return columns;
    }


    /**
     * This holder follows its own naming: name instead of device_name, roomname without an
     * underscore, zwnid, switch1_status and switch2_status, and kwh and watt in place of
     * energy_so_far and power_now; it also adds security_mode. The nested class is
     * package-private, so its constants can be read only from within this package, while the list
     * method below is public.
     */
    static class KlickhAcCurtainControllerKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String NAME="name";
        public static final String ROOM_NAME ="roomname";
        public static final String ZWNID ="zwnid";
        public static final String SWITCH1_STATUS="switch1_status";
        public static final String SWITCH2_STATUS="switch2_status";
        public static final String KWH="kwh";
        public static final String WATT="watt";
        public static final String NOTIFY_ME = "notify_me";
        public static final String SECURITY_MODE = "security_mode";
    }

    /**
     * Returns 10 entries, all typed text, in the holder's declaration order, with zwnid,text
     * fourth and security_mode,text last. Because the names differ from the other holders, a
     * column such as device_name or time_stamp that every other list has is not in this one.
     */
    public static ArrayList<String> getKlickhAcCurtainColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(KlickhAcCurtainControllerKeys.B1_UNIQ_ID + ",text");
        columns.add(KlickhAcCurtainControllerKeys.NAME + ",text");
        columns.add(KlickhAcCurtainControllerKeys.ROOM_NAME + ",text");
        columns.add(KlickhAcCurtainControllerKeys.ZWNID + ",text");
        columns.add(KlickhAcCurtainControllerKeys.SWITCH1_STATUS + ",text");
        columns.add(KlickhAcCurtainControllerKeys.SWITCH2_STATUS + ",text");
        columns.add(KlickhAcCurtainControllerKeys.KWH + ",text");
        columns.add(KlickhAcCurtainControllerKeys.WATT + ",text");
        columns.add(KlickhAcCurtainControllerKeys.NOTIFY_ME + ",text");
        columns.add(KlickhAcCurtainControllerKeys.SECURITY_MODE + ",text");
        return columns;
    }

    /**
     * Holder for the first of four single-output types that share one layout: the same nine values
     * appear in the next three holders and again in the load controller holder further down.
     */
    public static class GEInWallToggleOnOrOffSwitchkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Returns nine text entries. Here time_stamp is listed right after status and before
     * power_now, which is the order the nine-column lists share.
     */
    public static ArrayList<String> getGEInWallToggleOnOrOffSwitchColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(GEInWallToggleOnOrOffSwitchkeys.B1_UNIQ_ID + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.DEVICE_NAME + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.ROOM_NAME + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.ZWAVE_NODE_ID + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.STATUS + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.TIME_STAMP + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.POWER_NOW + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.ENERGY_SO_FAR + ",text");
        columns.add(GEInWallToggleOnOrOffSwitchkeys.NOTIFY_ME + ",text");
        return columns;
    }

    /**
     * Second holder with the nine-column layout; its values are identical to the previous holder's
     * but kept as separate constants.
     */
    public static class GEInWallPaddleSwitchkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Same nine text entries in the same order as the previous list, read from this holder's
     * constants.
     */
    public static ArrayList<String> getGEInWallPaddleSwitchColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(GEInWallPaddleSwitchkeys.B1_UNIQ_ID + ",text");
        columns.add(GEInWallPaddleSwitchkeys.DEVICE_NAME + ",text");
        columns.add(GEInWallPaddleSwitchkeys.ROOM_NAME + ",text");
        columns.add(GEInWallPaddleSwitchkeys.ZWAVE_NODE_ID + ",text");
        columns.add(GEInWallPaddleSwitchkeys.STATUS + ",text");
        columns.add(GEInWallPaddleSwitchkeys.TIME_STAMP + ",text");
        columns.add(GEInWallPaddleSwitchkeys.POWER_NOW + ",text");
        columns.add(GEInWallPaddleSwitchkeys.ENERGY_SO_FAR + ",text");
        columns.add(GEInWallPaddleSwitchkeys.NOTIFY_ME + ",text");
        return columns;
    }

    /**
     * Third nine-column holder with identical values, again kept as separate constants.
     */
    public static class GEInWallOutletkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Returns nine text entries from the holder above. The method name writes outlet in lower
     * case, unlike its holder's name, and callers must use it as spelled.
     */
    public static ArrayList<String> getGEInWalloutletColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(GEInWallOutletkeys.B1_UNIQ_ID + ",text");
        columns.add(GEInWallOutletkeys.DEVICE_NAME + ",text");
        columns.add(GEInWallOutletkeys.ROOM_NAME + ",text");
        columns.add(GEInWallOutletkeys.ZWAVE_NODE_ID + ",text");
        columns.add(GEInWallOutletkeys.STATUS + ",text");
        columns.add(GEInWallOutletkeys.TIME_STAMP + ",text");
        columns.add(GEInWallOutletkeys.POWER_NOW + ",text");
        columns.add(GEInWallOutletkeys.ENERGY_SO_FAR + ",text");
        columns.add(GEInWallOutletkeys.NOTIFY_ME + ",text");
        return columns;
    }

    /**
     * Fourth nine-column holder with the same values as the three before it.
     */
    public static class GEInOutDoorLightingControlkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Nine text entries from the holder above, in the shared order from the unique id through
     * notify_me.
     */
    public static ArrayList<String> getGEInOutDoorLightingControlColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(GEInOutDoorLightingControlkeys.B1_UNIQ_ID + ",text");
        columns.add(GEInOutDoorLightingControlkeys.DEVICE_NAME + ",text");
        columns.add(GEInOutDoorLightingControlkeys.ROOM_NAME + ",text");
        columns.add(GEInOutDoorLightingControlkeys.ZWAVE_NODE_ID + ",text");
        columns.add(GEInOutDoorLightingControlkeys.STATUS + ",text");
        columns.add(GEInOutDoorLightingControlkeys.TIME_STAMP + ",text");
        columns.add(GEInOutDoorLightingControlkeys.POWER_NOW + ",text");
        columns.add(GEInOutDoorLightingControlkeys.ENERGY_SO_FAR + ",text");
        columns.add(GEInOutDoorLightingControlkeys.NOTIFY_ME + ",text");
        return columns;
    }

    /**
     * Holder for a two-output type identified by zwave_node_id, with switch_one_status and
     * switch_two_status and an extra report_frequency column.
     */
    public static class Aeoninwallswitchkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String SWITCH_ONE_STATUS="switch_one_status";
        public static final String SWITCH_TWO_STATUS="switch_two_status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String REPORT_FREQUENCY = "report_frequency";
    }

    /**
     * Returns 12 entries, all typed text: a hub_id column first, then the 11 holder constants in
     * declaration order, ending with report_frequency,text.
     */
    public static ArrayList<String> getAeoninwallswitchColumns()
    {
        ArrayList<String> columns = new ArrayList<>();

        // hub_id is written as a literal because the holder has no constant for it, so code that
        // refers to this column has to use the same string; the same literal heads the smart
        // switch, dimmer and colour controller lists further down.
        columns.add("hub_id,text");
        columns.add(Aeoninwallswitchkeys.B1_UNIQ_ID + ",text");
        columns.add(Aeoninwallswitchkeys.DEVICE_NAME + ",text");
        columns.add(Aeoninwallswitchkeys.ROOM_NAME + ",text");
        columns.add(Aeoninwallswitchkeys.ZWAVE_NODE_ID + ",text");
        columns.add(Aeoninwallswitchkeys.SWITCH_ONE_STATUS + ",text");
        columns.add(Aeoninwallswitchkeys.SWITCH_TWO_STATUS + ",text");
        columns.add(Aeoninwallswitchkeys.TIME_STAMP + ",text");
        columns.add(Aeoninwallswitchkeys.POWER_NOW + ",text");
        columns.add(Aeoninwallswitchkeys.ENERGY_SO_FAR + ",text");
        columns.add(Aeoninwallswitchkeys.NOTIFY_ME + ",text");
        columns.add(Aeoninwallswitchkeys.REPORT_FREQUENCY + ",text");

        return columns;
    }

    /**
     * Holder with the nine-column single-output layout, holding the same values as the four
     * nine-column holders above.
     */
    public static class AeonloadControllerkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Nine text entries in the shared order; unlike the list just above, no hub_id column is added
     * here.
     */
    public static ArrayList<String> getAeonloadControllerColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(AeonloadControllerkeys.B1_UNIQ_ID + ",text");
        columns.add(AeonloadControllerkeys.DEVICE_NAME + ",text");
        columns.add(AeonloadControllerkeys.ROOM_NAME + ",text");
        columns.add(AeonloadControllerkeys.ZWAVE_NODE_ID + ",text");
        columns.add(AeonloadControllerkeys.STATUS + ",text");
        columns.add(AeonloadControllerkeys.TIME_STAMP + ",text");
        columns.add(AeonloadControllerkeys.POWER_NOW + ",text");
        columns.add(AeonloadControllerkeys.ENERGY_SO_FAR + ",text");
        columns.add(AeonloadControllerkeys.NOTIFY_ME + ",text");
        return columns;
    }

    /**
     * Holder for a two-channel meter. It has no status column; instead each channel has its own
     * power and energy pair, plus total_power_now and total_energy_so_far and a report_frequency
     * setting.
     */
    public static class AeonTecTwoPhaseMeterkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String SWITCH_ONE_POWER_NOW="switch_one_power_now";
        public static final String SWITCH_ONE_ENERGY_SO_FAR="switch_one_energy_so_far";
        public static final String SWITCH_TWO_POWER_NOW="switch_two_power_now";
        public static final String SWITCH_TWO_ENERGY_SO_FAR="switch_two_energy_so_far";
        public static final String TOTAL_POWER_NOW= "total_power_now";
        public static final String TOTAL_ENERGY_SO_FAR ="total_energy_so_far";
        public static final String TIME_STAMP="time_stamp";
        public static final String NOTIFY_ME = "notify_me";
        public static final String REPORT_FREQUENCY = "report_frequency";
    }

    /**
     * Returns 13 entries: four identifying columns, six power and energy readings typed text, then
     * time_stamp, notify_me and report_frequency, each with its own type word.
     */
    public static ArrayList<String> getAeonTecTwoPhaseMeterColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(AeonTecTwoPhaseMeterkeys.B1_UNIQ_ID + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.DEVICE_NAME + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.ROOM_NAME + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.ZWAVE_NODE_ID + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.SWITCH_ONE_POWER_NOW + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.SWITCH_ONE_ENERGY_SO_FAR + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.SWITCH_TWO_POWER_NOW + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.SWITCH_TWO_ENERGY_SO_FAR + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.TOTAL_POWER_NOW + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.TOTAL_ENERGY_SO_FAR + ",text");
        columns.add(AeonTecTwoPhaseMeterkeys.TIME_STAMP + ",time_stamp");
        // notify_me and report_frequency are declared tinyint in this list, whereas the smart
        // switch and dimmer lists declare report_frequency as text.
        columns.add(AeonTecTwoPhaseMeterkeys.NOTIFY_ME + ",tinyint");
        columns.add(AeonTecTwoPhaseMeterkeys.REPORT_FREQUENCY + ",tinyint");
        return columns;
    }

    /**
     * Holder for a three-channel meter: a power and energy pair per channel, two further readings
     * named by TOTAL_POWER_NOW and TOTAL_ENERGY_SO_FAR, then time_stamp and notify_me. It has no
     * report_frequency column.
     */
    public static class AeonTecThreePhaseMeterkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String SWITCH_ONE_POWER_NOW="switch_one_power_now";
        public static final String SWITCH_ONE_ENERGY_SO_FAR="switch_one_energy_so_far";
        public static final String SWITCH_TWO_POWER_NOW="switch_two_power_now";
        public static final String SWITCH_TWO_ENERGY_SO_FAR="switch_two_energy_so_far";
        public static final String SWITCH_THREE_POWER_NOW="switch_three_power_now";
        public static final String SWITCH_THREE_ENERGY_SO_FAR="switch_three_energy_so_far";
        public static final String TOTAL_POWER_NOW= "switch_one_total_energy";
        public static final String TOTAL_ENERGY_SO_FAR ="switch_two_total_energy";
        public static final String TIME_STAMP="time_stamp";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Returns 14 entries: four identifying columns, eight readings typed text, then time_stamp and
     * finally notify_me as tinyint.
     */
    public static ArrayList<String> getAeonTecThreePhaseMeterColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(AeonTecThreePhaseMeterkeys.B1_UNIQ_ID + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.DEVICE_NAME + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.ROOM_NAME + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.ZWAVE_NODE_ID + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.SWITCH_ONE_POWER_NOW + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.SWITCH_ONE_ENERGY_SO_FAR + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.SWITCH_TWO_POWER_NOW + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.SWITCH_TWO_ENERGY_SO_FAR + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.SWITCH_THREE_POWER_NOW + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.SWITCH_THREE_ENERGY_SO_FAR + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.TOTAL_POWER_NOW + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.TOTAL_ENERGY_SO_FAR + ",text");
        columns.add(AeonTecThreePhaseMeterkeys.TIME_STAMP + ",time_stamp");
        columns.add(AeonTecThreePhaseMeterkeys.NOTIFY_ME + ",tinyint");
        return columns;
    }

    /**
     * Holder for a Zigbee single-output switch: zigbee_node_id takes the place of zwave_node_id,
     * and cluster_id is added, as in every holder here that has zigbee_node_id.
     */
    public static class GeinwallSmartSwitchZigbeeKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZIGBEE_NODE_ID ="zigbee_node_id";
        public static final String POWER_NOW="power_now";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String CLUSTER_ID="cluster_id";
    }

    /**
     * Returns ten text entries. The list does not follow the holder's declaration order: status
     * comes before power_now, and time_stamp is placed just before cluster_id, which stays last.
     */
    public static ArrayList<String> getGeinwallSmartSwitchZigbeeColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(GeinwallSmartSwitchZigbeeKeys.B1_UNIQ_ID + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.DEVICE_NAME + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.ROOM_NAME + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.ZIGBEE_NODE_ID + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.STATUS + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.POWER_NOW + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.ENERGY_SO_FAR + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.NOTIFY_ME + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.TIME_STAMP + ",text");
        columns.add(GeinwallSmartSwitchZigbeeKeys.CLUSTER_ID + ",text");
        return columns;
    }

    /**
     * Holder for a Zigbee two-output controller: switch_one_status and switch_two_status, a single
     * shared power_now and energy_so_far pair, and cluster_id.
     */
    public static class SmartenitMeteringDualLoadControllerKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZIGBEE_NODE_ID ="zigbee_node_id";
        public static final String SWITCH_ONE_STATUS="switch_one_status";
        public static final String SWITCH_TWO_STATUS="switch_two_status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String CLUSTER_ID="cluster_id";
    }

    /**
     * Returns 11 text entries in declaration order, from the unique id through cluster_id.
     */
    public static ArrayList<String> getSmartenitMeteringDualLoadControllerColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(SmartenitMeteringDualLoadControllerKeys.B1_UNIQ_ID + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.DEVICE_NAME + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.ROOM_NAME + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.ZIGBEE_NODE_ID + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.SWITCH_ONE_STATUS + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.SWITCH_TWO_STATUS + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.TIME_STAMP + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.POWER_NOW + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.ENERGY_SO_FAR + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.NOTIFY_ME + ",text");
        columns.add(SmartenitMeteringDualLoadControllerKeys.CLUSTER_ID + ",text");
        return columns;
    }

    /**
     * Single-output Zigbee controller holder with the same ten values as the Zigbee switch holder
     * above, declared in a different order.
     */
    public static class SmartenitMeteringSingleLoadControllerKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZIGBEE_NODE_ID ="zigbee_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String CLUSTER_ID="cluster_id";
    }

    /**
     * Returns ten text entries. The names match the Zigbee switch list, but here time_stamp
     * follows status, so the two lists differ in order though not in content.
     */
    public static ArrayList<String> getSmartenitMeteringSingleLoadControllerColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(SmartenitMeteringSingleLoadControllerKeys.B1_UNIQ_ID + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.DEVICE_NAME + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.ROOM_NAME + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.ZIGBEE_NODE_ID + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.STATUS + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.TIME_STAMP + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.POWER_NOW + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.ENERGY_SO_FAR + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.NOTIFY_ME + ",text");
        columns.add(SmartenitMeteringSingleLoadControllerKeys.CLUSTER_ID + ",text");
        return columns;
    }


    /**
     * Holder for a Z-Wave dimmer: the nine-column layout plus dimming_level.
     */
    public static class FibaroDimmerTwoKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DIMMING_LEVEL = "dimming_level";
    }

    /**
     * Returns ten text entries with dimming_level last; unlike the two-output switch board list,
     * dimming_level is typed text here.
     */
    public static ArrayList<String> getFibaroDimmerTwoColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(FibaroDimmerTwoKeys.B1_UNIQ_ID + ",text");
        columns.add(FibaroDimmerTwoKeys.DEVICE_NAME + ",text");
        columns.add(FibaroDimmerTwoKeys.ROOM_NAME + ",text");
        columns.add(FibaroDimmerTwoKeys.ZWAVE_NODE_ID + ",text");
        columns.add(FibaroDimmerTwoKeys.STATUS + ",text");
        columns.add(FibaroDimmerTwoKeys.TIME_STAMP + ",text");
        columns.add(FibaroDimmerTwoKeys.POWER_NOW + ",text");
        columns.add(FibaroDimmerTwoKeys.ENERGY_SO_FAR + ",text");
        columns.add(FibaroDimmerTwoKeys.NOTIFY_ME + ",text");
        columns.add(FibaroDimmerTwoKeys.DIMMING_LEVEL + ",text");
        return columns;
    }

    /**
     * Z-Wave two-output holder in which switch_one_status and switch_two_status share one
     * power_now and energy_so_far pair.
     */
    public static class FibaroDoubleSwitchTwokeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String SWITCH_ONE_STATUS="switch_one_status";
        public static final String SWITCH_TWO_STATUS="switch_two_status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Returns ten text entries in declaration order, ending with notify_me.
     */
    public static ArrayList<String> getFibaroDoubleSwitchTwoColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(FibaroDoubleSwitchTwokeys.B1_UNIQ_ID + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.DEVICE_NAME + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.ROOM_NAME + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.ZWAVE_NODE_ID + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.SWITCH_ONE_STATUS + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.SWITCH_TWO_STATUS + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.TIME_STAMP + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.POWER_NOW + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.ENERGY_SO_FAR + ",text");
        columns.add(FibaroDoubleSwitchTwokeys.NOTIFY_ME + ",text");
        return columns;
    }

    /**
     * Z-Wave single-output holder with report_frequency; time_stamp is declared last.
     */
    public static class SmartSwitchKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String REPORT_FREQUENCY = "report_frequency";
        public static final String TIME_STAMP = "time_stamp";
    }

    /**
     * Returns 11 text entries: hub_id first, then the ten holder constants in declaration order,
     * so time_stamp ends the list.
     */
    public static ArrayList<String> getSmartSwitchKeysColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add("hub_id,text");
        columns.add(SmartSwitchKeys.B1_UNIQ_ID + ",text");
        columns.add(SmartSwitchKeys.DEVICE_NAME + ",text");
        columns.add(SmartSwitchKeys.ROOM_NAME + ",text");
        columns.add(SmartSwitchKeys.ZWAVE_NODE_ID + ",text");
        columns.add(SmartSwitchKeys.STATUS + ",text");
        columns.add(SmartSwitchKeys.POWER_NOW + ",text");
        columns.add(SmartSwitchKeys.ENERGY_SO_FAR + ",text");
        columns.add(SmartSwitchKeys.NOTIFY_ME + ",text");
        columns.add(SmartSwitchKeys.REPORT_FREQUENCY + ",text");
        columns.add(SmartSwitchKeys.TIME_STAMP + ",text");
        return columns;
    }

    /**
     * Z-Wave dimmer holder with both dimming_level and report_frequency on top of the nine-column
     * layout.
     */
    public static class Dimmerkeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DIMMING_LEVEL = "dimming_level";
        public static final String REPORT_FREQUENCY = "report_frequency";
    }

    /**
     * Returns 13 text entries: hub_id, the 11 holder constants in declaration order, then
     * auto_off.
     */
    public static ArrayList<String> getDimmerColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add("hub_id,text");
        columns.add(Dimmerkeys.B1_UNIQ_ID + ",text");
        columns.add(Dimmerkeys.DEVICE_NAME + ",text");
        columns.add(Dimmerkeys.ROOM_NAME + ",text");
        columns.add(Dimmerkeys.ZWAVE_NODE_ID + ",text");
        columns.add(Dimmerkeys.STATUS + ",text");
        columns.add(Dimmerkeys.TIME_STAMP + ",text");
        columns.add(Dimmerkeys.POWER_NOW + ",text");
        columns.add(Dimmerkeys.ENERGY_SO_FAR + ",text");
        columns.add(Dimmerkeys.NOTIFY_ME + ",text");
        columns.add(Dimmerkeys.DIMMING_LEVEL + ",text");
        columns.add(Dimmerkeys.REPORT_FREQUENCY + ",text");
        // auto_off, like hub_id, has no holder constant; it is added last, so it always follows
        // report_frequency.
        columns.add("auto_off,text");
        return columns;
    }

    /**
     * Holder for a colour controller: brightness_level, a value for each of the red, green, blue
     * and white channels, and report_frequency, on top of the nine-column layout.
     */
    public static class GibaroRGBWControllerKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String ZWAVE_NODE_ID ="zwave_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String POWER_NOW="power_now";
        public static final String ENERGY_SO_FAR="energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String BRIGHTNESS_LEVEL = "brightness_level";
        public static final String RED_VALUE = "red_value";
        public static final String GREEN_VALUE = "green_value";
        public static final String BLUE_VALUE = "blue_value";
        public static final String WHITE_VALUE = "white_value";
        public static final String REPORT_FREQUENCY = "report_frequency";
    }

    /**
     * Returns 16 text entries: hub_id, the nine shared columns, brightness_level, the four colour
     * values and report_frequency.
     */
    public static ArrayList<String> getFibaroRGBWControllerColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add("hub_id,text");
        columns.add(GibaroRGBWControllerKeys.B1_UNIQ_ID + ",text");
        columns.add(GibaroRGBWControllerKeys.DEVICE_NAME + ",text");
        columns.add(GibaroRGBWControllerKeys.ROOM_NAME + ",text");
        columns.add(GibaroRGBWControllerKeys.ZWAVE_NODE_ID + ",text");
        columns.add(GibaroRGBWControllerKeys.STATUS + ",text");
        columns.add(GibaroRGBWControllerKeys.TIME_STAMP + ",text");
        columns.add(GibaroRGBWControllerKeys.POWER_NOW + ",text");
        columns.add(GibaroRGBWControllerKeys.ENERGY_SO_FAR + ",text");
        columns.add(GibaroRGBWControllerKeys.NOTIFY_ME + ",text");
        columns.add(GibaroRGBWControllerKeys.BRIGHTNESS_LEVEL + ",text");
        // The colour channels are listed blue, red, green, white, which is not their declaration
        // order; position in the list follows these add calls, not the holder.
        columns.add(GibaroRGBWControllerKeys.BLUE_VALUE + ",text");
        columns.add(GibaroRGBWControllerKeys.RED_VALUE + ",text");
        columns.add(GibaroRGBWControllerKeys.GREEN_VALUE + ",text");
        columns.add(GibaroRGBWControllerKeys.WHITE_VALUE + ",text");
        columns.add(GibaroRGBWControllerKeys.REPORT_FREQUENCY + ",text");
        return columns;
    }

    /**
     * Zigbee dimmer holder. The constant is named DEVICE_ZIGBEE_NODE_ID but its value is
     * zigbee_node_id, the same column name the other Zigbee holders use. It has no power_now or
     * energy_so_far.
     */
    public static class ZigDimmersKeys
    {
        public static final String B1_UNIQ_ID="device_b_one_id";
        public static final String DEVICE_NAME="device_name";
        public static final String ROOM_NAME ="room_name";
        public static final String DEVICE_ZIGBEE_NODE_ID ="zigbee_node_id";
        public static final String STATUS="status";
        public static final String TIME_STAMP="time_stamp";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DIMMING_LEVEL = "dimming_level";
        public static final String CLUSTER_ID ="cluster_id";
    }

    /**
     * Returns nine text entries in declaration order, ending with dimming_level and cluster_id.
     */
    public static ArrayList<String> getZigBeeDimmersColumns()
    {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(ZigDimmersKeys.B1_UNIQ_ID + ",text");
        columns.add(ZigDimmersKeys.DEVICE_NAME + ",text");
        columns.add(ZigDimmersKeys.ROOM_NAME + ",text");
        columns.add(ZigDimmersKeys.DEVICE_ZIGBEE_NODE_ID + ",text");
        columns.add(ZigDimmersKeys.STATUS + ",text");
        columns.add(ZigDimmersKeys.TIME_STAMP + ",text");
        columns.add(ZigDimmersKeys.NOTIFY_ME + ",text");
        columns.add(ZigDimmersKeys.DIMMING_LEVEL + ",text");
        columns.add(ZigDimmersKeys.CLUSTER_ID + ",text");
        return columns;
    }


}
