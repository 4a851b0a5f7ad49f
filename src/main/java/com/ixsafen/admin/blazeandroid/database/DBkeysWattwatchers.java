/*
 * Defines the column names for one device kind and builds two column lists from them as strings in
 * the form "name,type". The nested SingleAuditor class holds every name as a constant.
 * getWattwachersColomns turns most of them into the main list. getWattWatcherProdColomns turns the
 * block from PROD_RULE_NAME onward, plus three key columns shared with the main list, into a
 * second list. Both methods type every column as text and build a fresh list on each call.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * Has only static members, so nothing here needs an instance; the constants and the two list
 * builders that read them are grouped under one name.
 */
public class DBkeysWattwatchers {

    /**
     * Each constant's string value is the column name that ends up in a list, and the Java name is
     * only a handle. Renaming a constant changes no column, but editing a value renames that
     * column in every list that uses it. Several names and values differ in spelling: for example,
     * MONTLY_GRAPH_DATA_DAYS holds "mothly_graph_data_days". Match on the value when reading
     * stored columns.
     */
    public static class SingleAuditor {

        /**
         * Together with KEY_HUB_ID and SERIAL_NUMBER, this is one of three columns that both list
         * builders include, so changing any of these three values changes both lists at once.
         */
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String AUDITOR_TYPE = "auditor_type";
        public static final String KEY_HUB_ID = "hub_id";
        public static final String SERIAL_NUMBER = "serial_number";
        public static final String DEVICE_NAME = "device_name";
        /**
         * There are six channel columns but only three switch columns; the per-channel groups
         * below also run 1 to 6, and the per-switch groups run 1 to 3.
         */
        public static final String CHANNEL1 = "channel1";
        public static final String CHANNEL2 = "channel2";
        public static final String CHANNEL3 = "channel3";
        public static final String CHANNEL4 = "channel4";
        public static final String CHANNEL5 = "channel5";
        public static final String CHANNEL6 = "channel6";
        public static final String SWITCH1 = "switch1";
        public static final String SWITCH2 = "switch2";
        public static final String SWITCH3 = "switch3";

        /**
         * One present-value column per channel, numbered the same as CHANNEL1 to CHANNEL6.
         */
        public static final String CHANNEL1_PRESENT_VALUE = "channel1_present_value";
        public static final String CHANNEL2_PRESENT_VALUE = "channel2_present_value";
        public static final String CHANNEL3_PRESENT_VALUE = "channel3_present_value";
        public static final String CHANNEL4_PRESENT_VALUE = "channel4_present_value";
        public static final String CHANNEL5_PRESENT_VALUE = "channel5_present_value";
        public static final String CHANNEL6_PRESENT_VALUE = "channel6_present_value";

        /**
         * Holds "channel1_total_data" even though the constant name has no number, so the six
         * values still run from channel1 to channel6; use CHANNEL_TOTAL_DATA wherever channel 1's
         * total is meant.
         */
        public static final String CHANNEL_TOTAL_DATA = "channel1_total_data";
        public static final String CHANNEL2_TOTAL_DATA = "channel2_total_data";
        public static final String CHANNEL3_TOTAL_DATA = "channel3_total_data";
        public static final String CHANNEL4_TOTAL_DATA = "channel4_total_data";
        public static final String CHANNEL5_TOTAL_DATA = "channel5_total_data";
        public static final String CHANNEL6_TOTAL_DATA = "channel6_total_data";

        /**
         * One type column per channel, numbered like the channel columns above; here it is stored
         * as text like every other column in the main list.
         */
        public static final String CHANNEL1_TYPE = "channel1_type";
        public static final String CHANNEL2_TYPE = "channel2_type";
        public static final String CHANNEL3_TYPE = "channel3_type";
        public static final String CHANNEL4_TYPE = "channel4_type";
        public static final String CHANNEL5_TYPE = "channel5_type";
        public static final String CHANNEL6_TYPE = "channel6_type";

        /**
         * These three columns carry no channel number, so each is a single column per row rather
         * than one per channel.
         */
        public static final String POWER_FACTOR_VALUES = "power_factor_values";
        public static final String VOLTAGE_VALUES = "voltage_values";
        public static final String CURRENT_VALUES = "current_values";

        public static final String SOLAR_GENERATED_VALUE_TODAY = "solar_genarated_value_today";
        /**
         * Alert columns come in first and second pairs for daily, weekly and monthly usage. The
         * main list adds the monthly second alert after the weekly pair, so list order differs
         * from declaration order here.
         */
        public static final String DAILY_USAGE_FIRST_ALERT = "daily_usage_first_alert";
        public static final String DAILY_USAGE_SECOND_ALERT = "daily_usage_second_alert";
        public static final String MONTLY_USAGE_FIRST_ALERT = "monthly_usage_first_alert";
        public static final String MONTLY_USAGE_SECOND_ALERT = "monthly_usage_second_alert";
        public static final String WEEKLY_USAGE_FIRST_ALERT = "weekly_usage_first_alert";
        public static final String WEEKLY_USAGE_SECOND_ALERT = "weekly_usage_second_alert";
        public static final String DAILY_USAGE_STATUS = "daily_usage_status";
        /**
         * The value "energy_billDate" mixes in an uppercase letter. SQLite treats column names
         * case-insensitively, but Java string comparisons against this value do not.
         */
        public static final String ENERGY_BILL_DATE = "energy_billDate";
        public static final String HEMS_STATUS = "hems_status";

        /**
         * One status column per switch, matching SWITCH1 to SWITCH3.
         */
        public static final String SWITCH1_STATUS = "switch1_status";
        public static final String SWITCH2_STATUS = "switch2_status";
        public static final String SWITCH3_STATUS = "switch3_status";

        /**
         * Four running-total columns, which the main list adds in declaration order.
         */
        public static final String THIS_MONTH_TOTAL_DATA = "this_month_total_data";
        public static final String THIS_MONTH_TOTAL_SOLAR_DATA = "this_month_total_solar_data";
        public static final String TODAY_TOT_DATA = "today_total_data";
        public static final String UPTO_CONSUMED_DATA = "upto_cunsumed_data";

        /**
         * Start and end each have a column with a local suffix and a column without one. Both are
         * plain text columns, and this class sets no format for either.
         */
        public static final String ON_OFF_DAILY_CONTROL_STATE = "on_off_daily_control_state";
        public static final String DAILY_START_LOCAL_TIME = "daily_start_time_local";
        public static final String DAILY_START_TIME = "daily_start_time";
        public static final String DAILY_END_TIME_LOCAL = "daily_end_time_local";
        public static final String DAILY_END_TIME = "daily_end_time";

        /**
         * The weekly, monthly, six-month and real-time graph data columns each have a companion
         * column whose value ends in weeks, days, months or hours. The four solar graph columns
         * have no such companion.
         */
        public static final String WEEKLY_GRAPH_DATA_WEEKS = "weekly_graph_data_weeks";
        public static final String WEEKLY_GRAPH_DATA = "weekly_graph_data";
        public static final String SOLAR_REAL_TIME_GRAPH_DATA = "solar_real_time_graph_data";
        public static final String SOLAR_WEEKLY_GRAPH_DATA = "solar_weekly_graph_data";
        public static final String SOLAR_MONTLY_GRAPH_DATA = "solar_mothly_graph_data";
        public static final String MONTLY_GRAPH_DATA_DAYS = "mothly_graph_data_days";
        public static final String MONTHLY_GRAPH_DATA = "mothly_graph_data";
        public static final String SOLAR_SIX_MONTHS_GRAPH_DATA = "solar_six_months_graph_data";
        public static final String SIX_MONTHS_GRAPH_DATA_MONTHS = "six_months_graph_data_months";
        public static final String SIX_MONTHS_GRAPH_DATA = "six_months_graph_data";
        public static final String REAL_TIME_GRAPH_DATA_HOURS = "real_time_graph_data_hours";
        public static final String REAL_TIME_GRAPH_DATA = "real_time_graph_data";

        /**
         * "device_id" is a separate column from "device_b_one_id" in B1_UNIQ_ID, and the main list
         * carries both.
         */
        public static final String DEVICE_ID = "device_id";
        public static final String AUTO_SWITCHES_OFF_STATUS = "auto_switches_off_state";
        public static final String MONTLY_USAGE_STATUS = "monthly_usage_status";
        public static final String DAILY_USAGE = "daily_usage";
        public static final String WEEKLY_USAGE = "weekly_usage";
        public static final String MONTHLY_USAGE = "monthly_usage";
        public static final String NOTIFY_ME = "notify_me";
        public static final String WEEKLY_USAGE_STATUS = "weekly_usage_status";
        public static final String ROOM_NAME = "room_name";
        public static final String SWITCH1_AUTO_OFF_STATUS = "switch1_auto_off_status";
        public static final String SWITCH2_AUTO_OFF_STATUS = "switch2_auto_off_status";
        public static final String SWITCH3_AUTO_OFF_STATUS = "switch3_auto_off_status";

        /**
         * Per-switch daily control uses a status column for each of the three switches, followed
         * by an on-time and an off-time local column for each.
         */
        public static final String SWITCH1_DAILY_CONTROL_STATUS = "switch1_daily_control_status";
        public static final String SWITCH2_DAILY_CONTROL_STATUS = "switch2_daily_control_status";
        public static final String SWITCH3_DAILY_CONTROL_STATUS = "switch3_daily_control_status";
        public static final String SWITCH1_DAILY_CONTROL_ON_TIME_LOCAL = "switch1_daily_control_on_time_local";
        public static final String SWITCH1_DAILY_CONTROL_OFF_TIME_LOCAL = "switch1_daily_control_off_time_local";
        public static final String SWITCH2_DAILY_CONTROL_ON_TIME_LOCAL = "switch2_daily_control_on_time_local";
        public static final String SWITCH2_DAILY_CONTROL_OFF_TIME_LOCAL = "switch2_daily_control_off_time_local";
        public static final String SWITCH3_DAILY_CONTROL_ON_TIME_LOCAL = "switch3_daily_control_on_time_local";
        public static final String SWITCH3_DAILY_CONTROL_OFF_TIME_LOCAL = "switch3_daily_control_off_time_local";
        public static final String ENERGY_PRODUCTION_CAPACITY = "energy_production_capacity";

        /**
         * None of the constants from here to UNIQUE_KEY appear in the main list built by
         * getWattwachersColomns.
         */
        public static final String PROD_RULE_NAME = "rule_name";
        public static final String PRODUCTION_PERCENTAGE = "production_percentage";
        public static final String TIME_CONDITION = "time_condition";
        public static final String PROD_TIME = "time";
        public static final String LOCAL_TIME = "local_time";
        public static final String CONTROL_TYPE = "control_type";
        public static final String COMMAND_TYPE = "comand_type";
        public static final String TIMER_UPTO = "timer_upto";
        public static final String PRODUCTION_SWITCH_INFORMATION = "production_switch_information";
        public static final String IS_ACTIVE = "is_active";
        /**
         * Holds "unique_id", a column separate from "device_b_one_id"; the second list carries
         * both.
         */
        public static final String UNIQUE_KEY = "unique_id";

     }

    /**
     * Builds the main column list by walking a fixed array in order and appending ",text" to each
     * name. Every column gets the text type, and list order equals array order. For example,
     * SERIAL_NUMBER becomes "serial_number,text" at index 4, after B1_UNIQ_ID, KEY_HUB_ID,
     * AUDITOR_TYPE and DEVICE_NAME. This array order differs from the constant declaration order.
     */
    public static ArrayList<String> getWattwachersColomns() {
        // To add a column, declare the constant above and add it here too. A constant missing from
        // this array never reaches the list. The array is rebuilt on every call.
        String[] wattwatcherColomns = {
                SingleAuditor.B1_UNIQ_ID,
                SingleAuditor.KEY_HUB_ID,
                SingleAuditor.AUDITOR_TYPE,
                SingleAuditor.DEVICE_NAME,
                SingleAuditor.SERIAL_NUMBER,
                SingleAuditor.CHANNEL1,
                SingleAuditor.CHANNEL2,
                SingleAuditor.CHANNEL3,
                SingleAuditor.CHANNEL4,
                SingleAuditor.CHANNEL5,
                SingleAuditor.CHANNEL6,
                SingleAuditor.SWITCH1,
                SingleAuditor.SWITCH2,
                SingleAuditor.SWITCH3,
                SingleAuditor.CHANNEL1_PRESENT_VALUE,
                SingleAuditor.CHANNEL2_PRESENT_VALUE,
                SingleAuditor.CHANNEL3_PRESENT_VALUE,
                SingleAuditor.CHANNEL4_PRESENT_VALUE,
                SingleAuditor.CHANNEL5_PRESENT_VALUE,
                SingleAuditor.CHANNEL6_PRESENT_VALUE,
                SingleAuditor.CHANNEL_TOTAL_DATA,
                SingleAuditor.CHANNEL2_TOTAL_DATA,
                SingleAuditor.CHANNEL3_TOTAL_DATA,
                SingleAuditor.CHANNEL4_TOTAL_DATA,
                SingleAuditor.CHANNEL5_TOTAL_DATA,
                SingleAuditor.CHANNEL6_TOTAL_DATA,

                SingleAuditor.CHANNEL1_TYPE,
                SingleAuditor.CHANNEL2_TYPE,
                SingleAuditor.CHANNEL3_TYPE,
                SingleAuditor.CHANNEL4_TYPE,
                SingleAuditor.CHANNEL5_TYPE,
                SingleAuditor.CHANNEL6_TYPE,
                SingleAuditor.POWER_FACTOR_VALUES,
                SingleAuditor.VOLTAGE_VALUES,
                SingleAuditor.CURRENT_VALUES,

                SingleAuditor.DAILY_USAGE_FIRST_ALERT,
                SingleAuditor.DAILY_USAGE_SECOND_ALERT,
                SingleAuditor.MONTLY_USAGE_FIRST_ALERT,
                SingleAuditor.WEEKLY_USAGE_FIRST_ALERT,
                SingleAuditor.WEEKLY_USAGE_SECOND_ALERT,
                SingleAuditor.MONTLY_USAGE_SECOND_ALERT,
                SingleAuditor.DAILY_USAGE_STATUS,
                SingleAuditor.ENERGY_BILL_DATE,
                SingleAuditor.HEMS_STATUS,
                SingleAuditor.SOLAR_GENERATED_VALUE_TODAY,


                SingleAuditor.SWITCH1_STATUS,
                SingleAuditor.SWITCH2_STATUS,
                SingleAuditor.SWITCH3_STATUS,

                SingleAuditor.THIS_MONTH_TOTAL_DATA,
                SingleAuditor.THIS_MONTH_TOTAL_SOLAR_DATA,
                SingleAuditor.TODAY_TOT_DATA,
                SingleAuditor.UPTO_CONSUMED_DATA,


                SingleAuditor.ON_OFF_DAILY_CONTROL_STATE,
                SingleAuditor.DAILY_START_LOCAL_TIME,
                SingleAuditor.DAILY_START_TIME,
                SingleAuditor.DAILY_END_TIME_LOCAL,
                SingleAuditor.DAILY_END_TIME,

                SingleAuditor.WEEKLY_GRAPH_DATA_WEEKS,
                SingleAuditor.WEEKLY_GRAPH_DATA,
                SingleAuditor.SOLAR_REAL_TIME_GRAPH_DATA,
                SingleAuditor.SOLAR_WEEKLY_GRAPH_DATA,
                SingleAuditor.SOLAR_MONTLY_GRAPH_DATA,
                SingleAuditor.MONTLY_GRAPH_DATA_DAYS,
                SingleAuditor.MONTHLY_GRAPH_DATA,
                SingleAuditor.SOLAR_SIX_MONTHS_GRAPH_DATA,
                SingleAuditor.SIX_MONTHS_GRAPH_DATA_MONTHS,
                SingleAuditor.SIX_MONTHS_GRAPH_DATA,
                SingleAuditor.REAL_TIME_GRAPH_DATA_HOURS,
                SingleAuditor.REAL_TIME_GRAPH_DATA,

                SingleAuditor.DEVICE_ID,
                SingleAuditor.AUTO_SWITCHES_OFF_STATUS,
                SingleAuditor.MONTLY_USAGE_STATUS,
                SingleAuditor.DAILY_USAGE,
                SingleAuditor.WEEKLY_USAGE,
                SingleAuditor.MONTHLY_USAGE,
                SingleAuditor.NOTIFY_ME,
                SingleAuditor.WEEKLY_USAGE_STATUS,
                SingleAuditor.ROOM_NAME,
                SingleAuditor.SWITCH1_AUTO_OFF_STATUS,
                SingleAuditor.SWITCH2_AUTO_OFF_STATUS,
                SingleAuditor.SWITCH3_AUTO_OFF_STATUS,

                SingleAuditor.SWITCH1_DAILY_CONTROL_STATUS,
                SingleAuditor.SWITCH2_DAILY_CONTROL_STATUS,
                SingleAuditor.SWITCH3_DAILY_CONTROL_STATUS,

                SingleAuditor.SWITCH1_DAILY_CONTROL_ON_TIME_LOCAL,
                SingleAuditor.SWITCH1_DAILY_CONTROL_OFF_TIME_LOCAL,
                SingleAuditor.SWITCH2_DAILY_CONTROL_ON_TIME_LOCAL,
                SingleAuditor.SWITCH2_DAILY_CONTROL_OFF_TIME_LOCAL,
                SingleAuditor.SWITCH3_DAILY_CONTROL_ON_TIME_LOCAL,
                SingleAuditor.SWITCH3_DAILY_CONTROL_OFF_TIME_LOCAL,
                SingleAuditor.ENERGY_PRODUCTION_CAPACITY

        };
        // A new list on every call, so a caller that edits the result affects no other caller.
        ArrayList<String> wattwathersLists = new ArrayList<String>();
        for (String colomn : wattwatcherColomns) {
            // Joins name and type with a fixed comma. A comma inside a column name would make the
            // pair ambiguous to split, and none of the current values contain one.
            wattwathersLists.add(colomn + "," + "text");
        }

        // The result has one entry per array element, in array order, with none skipped or merged.
        return wattwathersLists;

    }

    /**
     * Builds the second list one add call at a time rather than from an array. As in the main
     * list, every entry is typed text, and entry order is the order of these calls.
     */
    public static ArrayList<String> getWattWatcherProdColomns() {

        ArrayList<String> wattwathersProdLists = new ArrayList<String>();

        // The columns from the PROD_RULE_NAME block come first, in the order of the calls that
        // follow.
        wattwathersProdLists.add(SingleAuditor.PROD_RULE_NAME + "," + "text");
        wattwathersProdLists.add(SingleAuditor.PRODUCTION_PERCENTAGE + "," + "text");
        wattwathersProdLists.add(SingleAuditor.TIME_CONDITION + "," + "text");
        wattwathersProdLists.add(SingleAuditor.PROD_TIME + "," + "text");
        wattwathersProdLists.add(SingleAuditor.LOCAL_TIME + "," + "text");
        wattwathersProdLists.add(SingleAuditor.CONTROL_TYPE + "," + "text");
        wattwathersProdLists.add(SingleAuditor.COMMAND_TYPE + "," + "text");
        wattwathersProdLists.add(SingleAuditor.TIMER_UPTO + "," + "text");
        wattwathersProdLists.add(SingleAuditor.IS_ACTIVE + "," + "text");
        // The three columns shared with the main list follow the PROD_RULE_NAME block columns;
        // they use the same constants, so both lists always agree on these names.
        wattwathersProdLists.add(SingleAuditor.B1_UNIQ_ID + "," + "text");
        wattwathersProdLists.add(SingleAuditor.KEY_HUB_ID + "," + "text");
        wattwathersProdLists.add(SingleAuditor.SERIAL_NUMBER + "," + "text");
        // UNIQUE_KEY is added last, giving 13 entries in all.
        wattwathersProdLists.add(SingleAuditor.UNIQUE_KEY + "," + "text");

        return wattwathersProdLists;

    }

}
