/*
 * Shows a metered device's energy history as three line charts (six months, the current billing
 * month and the current week), each with a consumption and a production series. On creation it
 * draws cached comma-joined strings from the device's stored status, then asks the long-energy
 * endpoint for fresh data. Responses arrive in onResponse and are parsed by commonDataParsing,
 * which chains the requests: the six-month reply (77 or 3) triggers request 4, and request 4
 * triggers request 5 or, on the billing day, skips it. Each stage adds its results to mReqObj,
 * which is sent to the server and then written back to the status table, so the next creation can
 * draw from the cache.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.wattwatchers.GetLongEnergyData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for the spinner, the network replies, chart selection, the event-send
 * result and chart touches, so all callbacks share the chart lists and mReqObj held here.
 */
public class HistoryFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        GetLongEnergyData.DataReceivedListener, OnChartValueSelectedListener,
        SendWattWatcherEventAsyncTask.WattWatcherTaskListener, View.OnTouchListener {
    private static final String TAG = "HistoryFragment";
    @BindView(R.id.durationSpinner)
    AppCompatSpinner durationSpinner;
    Unbinder unbinder;
    @BindView(R.id.conDataTv)
    AppCompatTextView conDataTv;
    @BindView(R.id.consumptionChart)
    LineChart sixMonChart;
    @BindView(R.id.monthlyChart)
    LineChart monthlyChart;
    @BindView(R.id.weeklyChart)
    LineChart weeklyChart;
    @BindView(R.id.hourTv)
    AppCompatTextView hourTv;
    @BindView(R.id.conTv)
    AppCompatTextView conTv;
    @BindView(R.id.graphProduction)
    AppCompatTextView graphProduction;
    @BindView(R.id.prodkwh)
    AppCompatTextView prodkwh;
    @BindView(R.id.prodDataTv)
    AppCompatTextView prodDataTv;
    @BindView(R.id.prodTv)
    AppCompatTextView prodTv;
    @BindView(R.id.prodDot)
    AppCompatImageView prodDot;
    private Context mContext;
    private BOneDBHelper bOneDBHelper;
    /**
     * Formats totals with grouping and two decimals in the default locale, e.g. 1234.5 becomes
     * "1,234.50"; it is used for the displayed monthly totals, not for graph strings.
     */
    DecimalFormat df2 = new DecimalFormat("#,###,###,##0.00");
    /**
     * Two decimals without grouping and with a point separator, for the comma-joined graph strings.
     */
    private final DecimalFormat graphFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Serial number from the stored status; an empty or null value stops initialAPICalling from
     * building any request URL.
     */
    private String mDeviceSNo;
    /**
     * Id of the first device in the fixed category for the selected hub; stays empty when no such
     * device exists, which turns off status loading, event sending and caching.
     */
    String devBoneId = "";
    /**
     * Last stored status; supplies the cached graph strings, the serial number, the bill day and
     * the channelN_type entries that decide which channels count as consumption or production.
     */
    BOneJson mStatusObj = new BOneJson();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that the network checks and preference reads have a context, including in
        // callbacks that arrive later.
        mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, container, false);
        unbinder = ButterKnife.bind(this, v);
        sixMonChart.setVisibility(View.VISIBLE);
        bOneDBHelper = BOneApplication.get().getDbHelper();
        // Only when the device exists is its id taken, from element 0 of the list, so with several
        // matching devices only the first one is shown.
        if (bOneDBHelper.isDeviceExists("78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId())) {
            devBoneId = bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(),
                    "78ef41eb-dea8-4210-b6b0-dd2e81a42831").get(0).getmBOneId();
            Loggers.error("yes exists" + devBoneId);
        } else {
            Loggers.error("No does not exist" + bOneDBHelper.getRowsCountWattWatchers());
        }
        // Flags saved from earlier runs decide at first whether production views and data sets
        // show; six-month parsing may later set them to true.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        isConExists = sharedPreferences.getBoolean("isConExists", false);
        isProdExists = sharedPreferences.getBoolean("isProdExists", false);
        // With no device id, mStatusObj stays the empty object created at field init, so every
        // optString below returns an empty string and no cached chart is drawn.
        if (BOneCore.isStringNotEmpty(devBoneId)) {
            mStatusObj = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId);
        }
        ArrayAdapter<String> spinnerDropDownAdapter;
        spinnerDropDownAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_drop_down_item, getResources().getStringArray(R.array.duration_arr));
        spinnerDropDownAdapter.setDropDownViewResource(R.layout.spinner_item);
        durationSpinner.setAdapter(spinnerDropDownAdapter);
        durationSpinner.setOnItemSelectedListener(this);
        sixMonChart.setOnTouchListener(this);
        monthlyChart.setOnTouchListener(this);
        weeklyChart.setOnTouchListener(this);
        // Guards against getDeviceStatus returning null; in that case no cached data is shown and
        // no request is made.
        if (mStatusObj != null) {
            mDeviceSNo = mStatusObj.optString("serial_number");
            String this_month_total_data = mStatusObj.optString("this_month_total_data");
            conDataTv.setText(BOneCore.isStringNotEmpty(this_month_total_data) ? this_month_total_data : "");
            String this_month_total_solar_data = mStatusObj.optString("this_month_total_solar_data");
            prodDataTv.setText(BOneCore.isStringNotEmpty(this_month_total_solar_data) ? this_month_total_solar_data : "");
            String six_months_graph_data = mStatusObj.optString("six_months_graph_data");
            String solar_six_months_graph_data = mStatusObj.optString("solar_six_months_graph_data");
            String six_months_graph_data_months = mStatusObj.optString("six_months_graph_data_months");
            String mothly_graph_data = mStatusObj.optString("mothly_graph_data");
            String solar_mothly_graph_data = mStatusObj.optString("solar_mothly_graph_data");
            String mothly_graph_data_days = mStatusObj.optString("mothly_graph_data_days");
            String weekly_graph_data = mStatusObj.optString("weekly_graph_data");
            String solar_weekly_graph_data = mStatusObj.optString("solar_weekly_graph_data");
            String weekly_graph_data_weeks = mStatusObj.optString("weekly_graph_data_weeks");
            // All three strings must be present: values without labels, or labels without values,
            // would give a chart whose entries and x labels do not line up.
            if (BOneCore.isStringNotEmpty(six_months_graph_data) && BOneCore.isStringNotEmpty(solar_six_months_graph_data)
                    && BOneCore.isStringNotEmpty(six_months_graph_data_months)) {
                sixConsArrLst.clear();
                sixProdArrLst.clear();
                sixConsArrLst.addAll(convertStringToFloatArray(six_months_graph_data));
                sixProdArrLst.addAll(convertStringToFloatArray(solar_six_months_graph_data));
                String[] monthArr = six_months_graph_data_months.split(",");
                sixMonths = new String[monthArr.length];
                System.arraycopy(monthArr, 0, sixMonths, 0, monthArr.length);
                setGraphData(sixMonths, sixConsArrLst, sixProdArrLst, sixMonChart);
                setGraphData(sixMonths, sixConsArrLst, sixProdArrLst, sixMonChart);

            }
            // Only the monthly lists and labels are filled here; that chart is drawn when the
            // spinner selects position 1.
            if (BOneCore.isStringNotEmpty(mothly_graph_data) && BOneCore.isStringNotEmpty(solar_mothly_graph_data)
                    && BOneCore.isStringNotEmpty(mothly_graph_data_days)) {
                monthConsArrLst.clear();
                monthProdArrLst.clear();
                monthConsArrLst.addAll(convertStringToFloatArray(mothly_graph_data));
                monthProdArrLst.addAll(convertStringToFloatArray(solar_mothly_graph_data));
                String[] dayArr = mothly_graph_data_days.split(",");
                month = new String[dayArr.length];
                System.arraycopy(dayArr, 0, month, 0, dayArr.length);
            }
            if (BOneCore.isStringNotEmpty(weekly_graph_data) && BOneCore.isStringNotEmpty(solar_weekly_graph_data)
                    && BOneCore.isStringNotEmpty(weekly_graph_data_weeks)) {
                weekConsArrLst.clear();
                weekProdArrLst.clear();
                weekConsArrLst.addAll(convertStringToFloatArray(weekly_graph_data));
                weekProdArrLst.addAll(convertStringToFloatArray(solar_weekly_graph_data));
                String[] weekArr = weekly_graph_data_weeks.split(",");
                week = new String[weekArr.length];
                System.arraycopy(weekArr, 0, week, 0, weekArr.length);
            }
            // Request id 77 marks the load made at view creation; its reply resets the spinner to
            // the six-month view and redraws that chart.
            initialAPICalling(77);
        }
        // Production views are hidden only from the saved flag; a change made later by parsing
        // does not update them until the view is created again.
        if (!isProdExists) {
            prodTv.setVisibility(View.GONE);
            prodkwh.setVisibility(View.GONE);
            graphProduction.setVisibility(View.GONE);
            prodDot.setVisibility(View.GONE);
        } else {
            prodTv.setVisibility(View.VISIBLE);
            prodkwh.setVisibility(View.VISIBLE);
            graphProduction.setVisibility(View.VISIBLE);
            prodDot.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings that ButterKnife set up in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Loggers.error(TAG + " isVisibleToUser" + isVisibleToUser);
        // Each time the fragment becomes visible the data is reloaded with id 3, which runs the
        // same parsing chain as 77 but does not reset the spinner.
        if (isVisibleToUser) {
            initialAPICalling(3);
        }
    }

    /**
     * Requests the monthly energy data of the last 180 days.
     *
     * @param mRequestId 77 when the view is created, 3 when the fragment becomes visible
     */
    private void initialAPICalling(int mRequestId) {
        // Does nothing without an attached context, a network or a serial number, so a call made
        // before the status is loaded sends no request.
        if (mContext != null && Utils.isNetworkAvailable(mContext) && BOneCore.isStringNotEmpty(mDeviceSNo)) {
            String energy_billDate = mStatusObj.optString("energy_billDate");
            long timeInSeconds = 0;
            Calendar today_calendar = Calendar.getInstance();
            if (!BOneCore.isStringNotEmpty(energy_billDate)) {
                today_calendar.set(Calendar.MONTH, today_calendar.get(Calendar.MONTH));
                // Calendar is lenient, so subtracting 180 from the day of month rolls back across
                // months and years; the start is 180 days before now, keeping the current time of
                // day.
                today_calendar.set(Calendar.DATE, today_calendar.get(Calendar.DATE) - 180);
                timeInSeconds = today_calendar.getTimeInMillis() / 1000L;
            } else {
                today_calendar.set(Calendar.MONTH, today_calendar.get(Calendar.MONTH));
                today_calendar.set(Calendar.DATE, today_calendar.get(Calendar.DATE) - 180);
                timeInSeconds = today_calendar.getTimeInMillis() / 1000L;
            }
            // Month granularity makes the reply one array element per month from fromTs onward,
            // which commonDataParsing turns into one point and one "MMM-yy" label each.
            String urlVal = "https://api.wattwatchers.com.au/v2/long-energy/" + mDeviceSNo + "?fromTs="
                    + timeInSeconds + "&granularity=month&timezone=" + BOneCore.getLocalTimeZone();
            GetLongEnergyData getLongEnergyData = new GetLongEnergyData(mContext, this);
            getLongEnergyData.requestDataFromServer(mRequestId, urlVal);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1 and 2 map to the six-month, monthly and weekly charts; each redraw needs
        // labels and both value lists to be non-empty.
        switch (parent.getId()) {
            case R.id.durationSpinner:
                switch (position) {
                    case 0:
                        showSelectedGraph(1);
                        hourTv.setText(R.string.month);
                        if (sixMonths != null && sixMonths.length > 0 &&
                                sixConsArrLst.size() > 0 && sixProdArrLst.size() > 0) {
                            setGraphData(sixMonths, sixConsArrLst, sixProdArrLst, sixMonChart);
                            setGraphData(sixMonths, sixConsArrLst, sixProdArrLst, sixMonChart);
                        }
                        break;
                    case 1:
                        showSelectedGraph(2);
                        hourTv.setText(R.string.day);
                        if (month != null && month.length > 0 &&
                                monthConsArrLst.size() > 0 && monthProdArrLst.size() > 0) {
                            setGraphData(month, monthConsArrLst, monthProdArrLst, monthlyChart);
                            setGraphData(month, monthConsArrLst, monthProdArrLst, monthlyChart);
                        }
                        break;
                    case 2:
                        showSelectedGraph(3);
                        hourTv.setText(R.string.this_week);
                        if (week != null && week.length > 0 &&
                                weekConsArrLst.size() > 0 && weekProdArrLst.size() > 0) {
                            setGraphData(week, weekConsArrLst, weekProdArrLst, weeklyChart);
                            setGraphData(week, weekConsArrLst, weekProdArrLst, weeklyChart);
                        }
                        break;
                }
                break;
        }
    }

    private void showSelectedGraph(int mGraphType) {
        // Hidden charts are set INVISIBLE rather than GONE, so all three keep their place in the
        // layout and the shown one does not shift.
        switch (mGraphType) {
            case 1:
                sixMonChart.setVisibility(View.VISIBLE);
                monthlyChart.setVisibility(View.INVISIBLE);
                weeklyChart.setVisibility(View.INVISIBLE);
                break;
            case 2:
                sixMonChart.setVisibility(View.INVISIBLE);
                monthlyChart.setVisibility(View.VISIBLE);
                weeklyChart.setVisibility(View.INVISIBLE);
                break;
            case 3:
                sixMonChart.setVisibility(View.INVISIBLE);
                monthlyChart.setVisibility(View.INVISIBLE);
                weeklyChart.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResponse(String jsonResponse, int mRequestId) {
        JSONArray mResponseArr;
        try {
            // A reply that is not a JSON array throws here and is only printed, so the request
            // chain stops at that stage with no retry.
            mResponseArr = new JSONArray(jsonResponse);
            commonDataParsing(mRequestId, mResponseArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chart state is one label array and two value lists per period; parsing rebuilds them and
     * onItemSelected redraws from them.
     */
    String[] sixMonths = null;
    ArrayList<Float> sixConsArrLst = new ArrayList<>();
    ArrayList<Float> sixProdArrLst = new ArrayList<>();
    String[] month = null;
    ArrayList<Float> monthConsArrLst = new ArrayList<>();
    ArrayList<Float> monthProdArrLst = new ArrayList<>();
    String[] week = null;
    ArrayList<Float> weekConsArrLst = new ArrayList<>();
    ArrayList<Float> weekProdArrLst = new ArrayList<>();
    /**
     * Gathers the graph strings and totals across requests 77/3, 4 and 5, using the same keys
     * onCreateView reads; it is sent once the chain ends and then cached.
     */
    JSONObject mReqObj = new JSONObject();

    @SuppressLint("SimpleDateFormat")
    public void commonDataParsing(int mRequestId, JSONArray mResponseArr) {
        // six months data, then requests the current billing month (4)
        if (mRequestId == 3 || mRequestId == 77) {
            StringBuilder sbSixMonCons = new StringBuilder();
            StringBuilder sbSixMonProd = new StringBuilder();
            Date date;
            sixConsArrLst.clear();
            sixProdArrLst.clear();
            // Sized by the reply length; if an element fails to parse, its slot stays null and the
            // value lists end up one shorter, so labels and points can drift out of step.
            sixMonths = new String[mResponseArr.length()];
            for (int i = 0; i < mResponseArr.length(); i++) {
                try {
                    JSONObject obj = mResponseArr.getJSONObject(i);
                    JSONArray arr = obj.getJSONArray("eReal");
                    int channelNo = 1;
                    double consDayVal = 0, prodDayVal = 0;
                    // Value j in eReal belongs to channel j+1; it counts as consumption when that
                    // channel's stored type is "0" and as production when it is "1". Other types
                    // are skipped, and absolute values keep signs from cancelling.
                    for (int j = 0; j < arr.length(); j++) {
                        String typeVal = "channel" + channelNo + "_type";
                        if (mStatusObj.optString(typeVal).equalsIgnoreCase("0")) {
                            isConExists = true;
                            consDayVal += Math.abs(Double.parseDouble(arr.get(j).toString()));
                        }
                        if (mStatusObj.optString(typeVal).equalsIgnoreCase("1")) {
                            isProdExists = true;
                            prodDayVal += Math.abs(Double.parseDouble(arr.get(j).toString()));
                        }
                        channelNo++;
                    }
                    long timeStamp = obj.getLong("timestamp");
                    DateFormat sdf = new SimpleDateFormat("MMM-yy");
                    date = new Date(timeStamp * 1000L);
                    String formatDate = sdf.format(date);
                    Loggers.error("HistoryFragment formatttt:-:" + formatDate);

                    sixMonths[i] = formatDate;
                    // joules to kWh
                    double convertconsDayVal = consDayVal / 3600000;
                    // For example 7,200,000 divided by 3,600,000 gives 2.0, written to the graph
                    // string as "2.00".
                    double convertprodDayVal = prodDayVal / 3600000;
                    float fConsval = (float) convertconsDayVal;
                    float fProdVal = (float) convertprodDayVal;
                    sbSixMonCons.append(graphFormat.format(fConsval)).append(",");
                    sbSixMonProd.append(graphFormat.format(fProdVal)).append(",");
                    sixConsArrLst.add(fConsval);
                    sixProdArrLst.add(fProdVal);
                } catch (Exception e) {
                    e.printStackTrace();
                    Loggers.error("HistoryFragmentException:-:" + e.getMessage());
                }
            }
            try {
                // Drops the trailing comma left by the loop, so "1.00,2.00," becomes "1.00,2.00".
                if (sbSixMonCons.length() > 0) {
                    sbSixMonCons.setLength(sbSixMonCons.length() - 1);
                    mReqObj.put("six_months_graph_data", String.valueOf(sbSixMonCons));
                }
                if (sbSixMonProd.length() > 0) {
                    sbSixMonProd.setLength(sbSixMonProd.length() - 1);
                    mReqObj.put("solar_six_months_graph_data", String.valueOf(sbSixMonProd));
                }
                if (sixMonths != null && sixMonths.length > 0) {
                    String dataVal = StringUtils.join(sixMonths, ",");
                    mReqObj.put("six_months_graph_data_months", dataVal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // isConExists may already be true from preferences, so the chart is hidden only when
            // neither the saved flag nor this reply found a consumption channel.
            if (!isConExists) {
                sixMonChart.setVisibility(View.INVISIBLE);
            }
            Loggers.error("HistoryFragment sixMonths:-:" + Arrays.toString(sixMonths));
            // Only the creation load moves the spinner to position 0 and draws at once; a reload
            // with id 3 refreshes the lists, and the next spinner selection draws them.
            if (mRequestId == 77) {
                durationSpinner.setSelection(0);
                setGraphData(sixMonths, sixConsArrLst, sixProdArrLst, sixMonChart);
            }
            // Finds the start of the current billing period: the 1st of this month with no bill
            // day, this month's bill day if it has been reached, or else the previous month's.
            // Milliseconds are left as they are but dropped by the division by 1000.
            long timeInSeconds = 0;
            String energy_billDate = mStatusObj.optString("energy_billDate");
            Calendar today_calendar = Calendar.getInstance();
            if (!BOneCore.isStringNotEmpty(energy_billDate)) {
                today_calendar.set(Calendar.MONTH, today_calendar.get(Calendar.MONTH));
                today_calendar.set(Calendar.DATE, 1);
                today_calendar.set(Calendar.HOUR_OF_DAY, 0);
                today_calendar.set(Calendar.MINUTE, 0);
                today_calendar.set(Calendar.SECOND, 0);
                timeInSeconds = today_calendar.getTimeInMillis() / 1000L;
            } else {
                // A bill day that is not numeric throws NumberFormatException here, outside any
                // try, so onResponse catches it and request 4 is never made.
                if (Integer.parseInt(energy_billDate) <= today_calendar.get(Calendar.DAY_OF_MONTH)) {
                    today_calendar.set(Calendar.MONTH, today_calendar.get(Calendar.MONTH));
                    today_calendar.set(Calendar.DATE, Integer.parseInt(energy_billDate));
                    today_calendar.set(Calendar.HOUR_OF_DAY, 0);
                    today_calendar.set(Calendar.MINUTE, 0);
                    today_calendar.set(Calendar.SECOND, 0);
                    timeInSeconds = today_calendar.getTimeInMillis() / 1000L;
                } else if (Integer.parseInt(energy_billDate) > today_calendar.get(Calendar.DAY_OF_MONTH)) {
                    // Stepping back from January gives December of the previous year. A bill
                    // day past the end of the previous month uses that month's last day.
                    today_calendar.add(Calendar.MONTH, -1);
                    // Example: today is the 10th and the bill day is 31; after stepping back to a
                    // 28-day month, the day becomes min(31, 28) = 28.
                    today_calendar.set(Calendar.DATE, Math.min(Integer.parseInt(energy_billDate), today_calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    today_calendar.set(Calendar.HOUR_OF_DAY, 0);
                    today_calendar.set(Calendar.MINUTE, 0);
                    today_calendar.set(Calendar.SECOND, 0);
                    timeInSeconds = today_calendar.getTimeInMillis() / 1000L;
                }
            }
            String urlVal = "https://api.wattwatchers.com.au/v2/long-energy/" + mDeviceSNo + "?fromTs="
                    + timeInSeconds + "&granularity=day&timezone=" + BOneCore.getLocalTimeZone();
            GetLongEnergyData getLongEnergyData = new GetLongEnergyData(mContext, this);
            // Day granularity from the billing-period start yields one element per day, which the
            // request-4 stage parses.
            getLongEnergyData.requestDataFromServer(4, urlVal);
        }
        // current billing month data, then requests the current week (5)
        if (mRequestId == 4) {
            StringBuilder sbSixMonCons = new StringBuilder();
            StringBuilder sbSixMonProd = new StringBuilder();
            Date date;
            monthConsArrLst.clear();
            monthProdArrLst.clear();
            month = new String[mResponseArr.length()];
            for (int i = 0; i < mResponseArr.length(); i++) {
                try {
                    JSONObject obj = mResponseArr.getJSONObject(i);
                    JSONArray arr = obj.getJSONArray("eReal");
                    int channelNo = 1;
                    double consDayVal = 0, prodDayVal = 0;
                    for (int j = 0; j < arr.length(); j++) {
                        String typeVal = "channel" + channelNo + "_type";
                        if (mStatusObj.optString(typeVal).equalsIgnoreCase("0")) {
                            consDayVal += Math.abs(Double.parseDouble(arr.get(j).toString()));
                        }
                        if (mStatusObj.optString(typeVal).equalsIgnoreCase("1")) {
                            prodDayVal += Math.abs(Double.parseDouble(arr.get(j).toString()));
                        }
                        channelNo++;
                    }
                    long timeStamp = obj.getLong("timestamp");
                    // Labels here are day-month, one per daily element.
                    DateFormat sdf = new SimpleDateFormat("dd-MMM");
                    date = new Date(timeStamp * 1000L);
                    String formatDate = sdf.format(date);
                    month[i] = formatDate;
                    double convertconsDayVal = consDayVal / 3600000;
                    double convertprodDayVal = prodDayVal / 3600000;
                    float fConsval = (float) convertconsDayVal;
                    float fProdVal = (float) convertprodDayVal;
                    sbSixMonCons.append(graphFormat.format(fConsval)).append(",");
                    sbSixMonProd.append(graphFormat.format(fProdVal)).append(",");
                    monthConsArrLst.add(fConsval);
                    monthProdArrLst.add(fProdVal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The displayed monthly totals are sums of the daily kWh values, e.g. [1.5, 2.25]
            // gives "3.75", and are cached as formatted strings.
            if (monthConsArrLst.size() > 0) {
                String this_month_total_data = sumArrayElements(monthConsArrLst);
                conDataTv.setText(this_month_total_data);
                conTv.setText(R.string.this_month_con);
                try {
                    if (BOneCore.isStringNotEmpty(this_month_total_data)) {
                        mReqObj.put("this_month_total_data", this_month_total_data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (monthProdArrLst.size() > 0) {
                String this_month_total_solar_data = sumArrayElements(monthProdArrLst);
                prodDataTv.setText(this_month_total_solar_data);
                prodTv.setText(R.string.this_month_prod);
                try {
                    if (BOneCore.isStringNotEmpty(this_month_total_solar_data)) {
                        mReqObj.put("this_month_total_solar_data", this_month_total_solar_data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (sbSixMonCons.length() > 0) {
                    sbSixMonCons.setLength(sbSixMonCons.length() - 1);
                    mReqObj.put("mothly_graph_data", String.valueOf(sbSixMonCons));
                }
                if (sbSixMonProd.length() > 0) {
                    sbSixMonProd.setLength(sbSixMonProd.length() - 1);
                    mReqObj.put("solar_mothly_graph_data", String.valueOf(sbSixMonProd));
                }
                if (month != null && month.length > 0) {
                    String dataVal = StringUtils.join(month, ",");
                    mReqObj.put("mothly_graph_data_days", dataVal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recomputes the billing-period start with the same rules as the six-month stage, this
            // time to find the start of the current week within the period.
            Long dayDifference;
            Date date1;
            long timeInSeconds = 0;
            boolean callWeekApi = false;
            String energy_billDate = mStatusObj.optString("energy_billDate");
            Calendar today_calendar = Calendar.getInstance();
            if (!BOneCore.isStringNotEmpty(energy_billDate)) {
                today_calendar.set(Calendar.MONTH, today_calendar.get(Calendar.MONTH));
                today_calendar.set(Calendar.DATE, 1);
                today_calendar.set(Calendar.HOUR_OF_DAY, 0);
                today_calendar.set(Calendar.MINUTE, 0);
                today_calendar.set(Calendar.SECOND, 0);
            } else {
                if (Integer.parseInt(energy_billDate) <= today_calendar.get(Calendar.DAY_OF_MONTH)) {
                    // on the billing day the week data is taken from the stored status
                    if (Integer.parseInt(energy_billDate) == today_calendar.get(Calendar.DAY_OF_MONTH)) {
                        callWeekApi = true;
                    }
                    today_calendar.set(Calendar.MONTH, today_calendar.get(Calendar.MONTH));
                    today_calendar.set(Calendar.DATE, Integer.parseInt(energy_billDate));
                    today_calendar.set(Calendar.HOUR_OF_DAY, 0);
                    today_calendar.set(Calendar.MINUTE, 0);
                    today_calendar.set(Calendar.SECOND, 0);
                } else if (Integer.parseInt(energy_billDate) > today_calendar.get(Calendar.DAY_OF_MONTH)) {
                    today_calendar.add(Calendar.MONTH, -1);
                    today_calendar.set(Calendar.DATE, Math.min(Integer.parseInt(energy_billDate), today_calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    today_calendar.set(Calendar.HOUR_OF_DAY, 0);
                    today_calendar.set(Calendar.MINUTE, 0);
                    today_calendar.set(Calendar.SECOND, 0);
                }
            }
            // dayDifference is the number of whole days from the period start to now, truncated,
            // and weeks counts the complete seven-day blocks in it.
            date = new Date();
            date1 = new Date(today_calendar.getTimeInMillis());
            dayDifference = getDaysBetweenDates(date, date1);
            long weeks = dayDifference / 7L;
            // start of the current week counted from the billing date
            if (weeks == 0) {
                timeInSeconds = today_calendar.getTimeInMillis() / 1000L;
            } else if (weeks > 0) {
                long currentDays = weeks * 7;
                // Example: the period starts on the 3rd and today is the 20th, so there are 17
                // days and 2 weeks, and the week starts on the 3rd + 14 = 17th; the long is turned
                // into an int through its string form.
                today_calendar.set(Calendar.DATE, today_calendar.get(Calendar.DATE) + Integer.parseInt(String.valueOf(currentDays)));
                timeInSeconds = today_calendar.getTimeInMillis() / 1000L;
            }
            String urlVal = "https://api.wattwatchers.com.au/v2/long-energy/" + mDeviceSNo + "?fromTs="
                    + timeInSeconds + "&granularity=day&timezone=" + BOneCore.getLocalTimeZone();
            Loggers.error("HistoryFragment Url:-:" + urlVal + " mani Array:" + mResponseArr);
            GetLongEnergyData getLongEnergyData = new GetLongEnergyData(mContext, this);
            // callWeekApi is true only when today is the bill day; then no request 5 is made, and
            // the week chart gets one point built from today's stored totals.
            if (!callWeekApi) {
                getLongEnergyData.requestDataFromServer(5, urlVal);
            } else {
                weekConsArrLst.clear();
                weekProdArrLst.clear();
                week = new String[1];
                // Today's label uses the same "EEE-dd" pattern that the request-5 stage uses for
                // its daily labels.
                String formatDate = new SimpleDateFormat("EEE-dd").format(new Date());
                week[0] = formatDate;
                String today_total_data = mStatusObj.optString("today_total_data");
                String solar_genarated_value_today = mStatusObj.optString("solar_genarated_value_today");
                if (BOneCore.isStringNotEmpty(today_total_data) && BOneCore.isStringNotEmpty(solar_genarated_value_today)) {
                    weekConsArrLst.addAll(convertStringToFloatArray(today_total_data));
                    weekProdArrLst.addAll(convertStringToFloatArray(solar_genarated_value_today));
                    try {
                        mReqObj.put("weekly_graph_data", today_total_data);
                        mReqObj.put("solar_weekly_graph_data", solar_genarated_value_today);
                        mReqObj.put("weekly_graph_data_weeks", formatDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sends the collected mReqObj here because no request 5 will follow to do it.
                if (Utils.isNetworkAvailable(mContext) && (mReqObj != null) &&
                        BOneCore.isStringNotEmpty(devBoneId)) {
                    new SendWattWatcherEventAsyncTask(mContext, this, mReqObj, devBoneId).execute();
                }
            }
        }
        // current week data
        if (mRequestId == 5) {
            StringBuilder sbSixMonCons = new StringBuilder();
            StringBuilder sbSixMonProd = new StringBuilder();
            Date date;
            weekConsArrLst.clear();
            weekProdArrLst.clear();
            // Stage 5 is the last in the chain; its daily values fill the week chart, and it ends
            // by sending mReqObj.
            week = new String[mResponseArr.length()];
            for (int i = 0; i < mResponseArr.length(); i++) {
                try {
                    JSONObject obj = mResponseArr.getJSONObject(i);
                    JSONArray arr = obj.getJSONArray("eReal");
                    int channelNo = 1;
                    double consDayVal = 0, prodDayVal = 0;
                    for (int j = 0; j < arr.length(); j++) {
                        String typeVal = "channel" + channelNo + "_type";
                        if (mStatusObj.optString(typeVal).equalsIgnoreCase("0")) {
                            consDayVal += Math.abs(Double.parseDouble(arr.get(j).toString()));
                        }
                        if (mStatusObj.optString(typeVal).equalsIgnoreCase("1")) {
                            prodDayVal += Math.abs(Double.parseDouble(arr.get(j).toString()));
                        }
                        channelNo++;
                    }
                    long timeStamp = obj.getLong("timestamp");
                    DateFormat sdf = new SimpleDateFormat("EEE-dd");
                    date = new Date(timeStamp * 1000L);
                    String formatDate = sdf.format(date);
                    week[i] = formatDate;
                    double convertconsDayVal = consDayVal / 3600000;
                    double convertprodDayVal = prodDayVal / 3600000;
                    float fConsval = (float) convertconsDayVal;
                    float fProdVal = (float) convertprodDayVal;
                    sbSixMonCons.append(graphFormat.format(fConsval)).append(",");
                    sbSixMonProd.append(graphFormat.format(fProdVal)).append(",");
                    weekConsArrLst.add(fConsval);
                    weekProdArrLst.add(fProdVal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (sbSixMonCons.length() > 0) {
                    sbSixMonCons.setLength(sbSixMonCons.length() - 1);
                    mReqObj.put("weekly_graph_data", String.valueOf(sbSixMonCons));
                }
                if (sbSixMonProd.length() > 0) {
                    sbSixMonProd.setLength(sbSixMonProd.length() - 1);
                    mReqObj.put("solar_weekly_graph_data", String.valueOf(sbSixMonProd));
                }
                if (week != null && week.length > 0) {
                    String dataVal = StringUtils.join(week, ",");
                    mReqObj.put("weekly_graph_data_weeks", dataVal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Loggers.error("HistoryFragmentARRAY OF DATE VAL:-:" + Arrays.toString(week));
            Loggers.error("HistoryFragmentmReqObj:-:" + mReqObj);
            // Needs a network and a device id; without them the collected data is neither sent nor
            // cached, and only the in-memory lists stay updated.
            if (Utils.isNetworkAvailable(mContext) && (mReqObj != null)
                    && BOneCore.isStringNotEmpty(devBoneId)) {
                new SendWattWatcherEventAsyncTask(mContext, this, mReqObj, devBoneId).execute();
            }
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Subtracts startDate from endDate and truncates to whole days, so 17.9 days gives 17; the
     * result is negative when endDate is the earlier of the two.
     */
    public long getDaysBetweenDates(Date endDate, Date startDate) {
        long differenceMs = endDate.getTime() - startDate.getTime();
        return TimeUnit.MILLISECONDS.toDays(differenceMs);
    }

    /**
     * Sets up axes, touch and animation for one chart and then loads its data with setData; the
     * values feed the left axis only, as the right axis is turned off.
     */
    private void setGraphData(String[] date, ArrayList<Float> consArrLst, ArrayList<Float> prodArrLst, LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setTouchEnabled(true);
        lineChart.setDescription("");
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        // With more than seven points the chart scrolls and shows at most five x units at a time;
        // with seven or fewer it fits every point on screen.
        if (consArrLst != null && !consArrLst.isEmpty() && consArrLst.size() > 7) {
            lineChart.enableScroll();
            lineChart.setVisibleXRangeMinimum(0);
            lineChart.setVisibleXRangeMaximum(5);
            lineChart.invalidate();
        } else {
            lineChart.disableScroll();
            lineChart.fitScreen();
            lineChart.invalidate();
        }
        lineChart.setPinchZoom(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightEnabled(false);
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        // The 2500 ms Y animation replays on every call, so each spinner change animates the chart
        // again.
        lineChart.animateY(2500);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        setData(date, consArrLst, prodArrLst, lineChart);
    }

    private void setData(String[] dateArr, ArrayList<Float> consArrLst, ArrayList<Float> prodArrLst, LineChart lineChart) {
        // Adds an empty label after the real ones, so three labels become four and the last point
        // does not sit on the chart's right edge.
        String[] xVals = new String[dateArr.length + 1];
        System.arraycopy(dateArr, 0, xVals, 0, dateArr.length);
        xVals[dateArr.length] = "";
        Loggers.error(TAG + " date:-:" + Arrays.toString(dateArr));
        Loggers.error(TAG + " tempArr:-:" + Arrays.toString(xVals));
        Loggers.error(TAG + " consu:-:" + consArrLst);
        Loggers.error(TAG + " prod:-:" + prodArrLst);
        ArrayList<Entry> consVals = new ArrayList<>();
        for (int i = 0; i < consArrLst.size(); i++) {
            float valxy = consArrLst.get(i);
            // Each value is plotted at its list index, so point i uses label i of dateArr.
            consVals.add(new Entry(valxy, i));
        }
        ArrayList<Entry> prodVals = new ArrayList<>();
        for (int i = 0; i < prodArrLst.size(); i++) {
            float valxy = prodArrLst.get(i);
            prodVals.add(new Entry(valxy, i));
        }
        LineDataSet set1, set2;
        set1 = new LineDataSet(consVals, "", 1, getResources().getColor(R.color.appPrimaryColor));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(getResources().getColor(R.color.appPrimaryColor));
        set1.setLineWidth(1f);
        set1.setFillAlpha(20);
        set1.setDrawCubic(true);
        set1.setDrawCircleHole(false);
        set1.setCircleColorHole(Color.WHITE);
        set1.setFillColor(getResources().getColor(R.color.appPrimaryColor));
        set1.setCircleColor(getResources().getColor(R.color.appPrimaryColor));
        // Flips whatever fill setting the new data set starts with.
        if (set1.isDrawFilledEnabled()) {
            set1.setDrawFilled(false);
        } else {
            set1.setDrawFilled(true);
        }
        set2 = new LineDataSet(prodVals, "", 2, getResources().getColor(R.color.ww_graph_bg_green));
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(getResources().getColor(R.color.ww_graph_bg_green));
        set2.setLineWidth(1f);
        set2.setFillAlpha(50);
        set2.setDrawCubic(true);
        set2.setDrawCircleHole(false);
        set2.setCircleColorHole(Color.WHITE);
        set2.setFillColor(getResources().getColor(R.color.ww_graph_bg_green));
        set2.setCircleColor(getResources().getColor(R.color.ww_graph_bg_green));
        if (set2.isDrawFilledEnabled()) {
            set2.setDrawFilled(false);
        } else {
            set2.setDrawFilled(true);
        }
        lineChart.resetViewPortOffsets();
        lineChart.resetTracking();
        ArrayList<LineDataSet> dataSets = null;
        dataSets = new ArrayList<>();
        // Series are added only for the flagged kinds; with both flags false the chart gets labels
        // but no series.
        if (isConExists) {
            dataSets.add(set1);
        }
        if (isProdExists) {
            dataSets.add(set2);
        }
        try {
            // Any exception from building or setting the chart data is printed and not rethrown.
            LineData data = new LineData(xVals, dataSets);
            data.setValueTextColor(getResources().getColor(R.color.appPrimaryColor));
            data.setValueTextSize(9f);
            // Point labels use grouping and two decimals, like the monthly totals.
            DecimalFormat mFormat = new DecimalFormat("#,###,###,##0.00");
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return mFormat.format(value);
                }
            });
            lineChart.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * From Android N on, the values are summed in double through a stream and then cast; on older
     * versions they are added in float. Either way the result is formatted with df2.
     */
    public String sumArrayElements(ArrayList<Float> arr) {
        float sumareal = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sumareal = (float) arr.stream().mapToDouble(Float::floatValue).sum();
        } else {
            for (float arr1 : arr) {
                sumareal += arr1;
            }
        }
        return df2.format(sumareal);
    }

    /**
     * Splits on commas and skips pieces that fail to parse, so "1.50,x,2" gives [1.5, 2.0]; an
     * empty string gives an empty list.
     */
    ArrayList<Float> convertStringToFloatArray(String six_months_graph_data) {
        ArrayList<Float> deviceDataArr = new ArrayList<>();
        if (six_months_graph_data.length() > 0) {
            String[] items = six_months_graph_data.split(",");
            for (String s : items) {
                try {
                    float val = Float.parseFloat(s);
                    deviceDataArr.add(val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return deviceDataArr;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onSendEventSuccess(String jsonResponse, int requestCode) {
        // Only a reply of exactly "1" stores mReqObj as the device's status, and that status is
        // what the next onCreateView draws from.
        if (jsonResponse.equals("1")) {
            if (BOneCore.isStringNotEmpty(devBoneId)) {
                if (mReqObj != null) {
                    bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId, mReqObj);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // keep the parent from taking over the chart's scroll gestures
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event to the chart, so it still scrolls.
        return false;
    }

    /**
     * Set from preferences in onCreateView and to true by six-month parsing when a channel of that
     * type exists; setData reads them to choose which series to draw.
     */
    public boolean isConExists, isProdExists;
}
