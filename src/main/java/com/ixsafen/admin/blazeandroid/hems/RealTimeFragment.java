/*
 * Shows live energy figures for one metering device in the selected hub: per-channel readings,
 * today's consumption and production totals, an hourly line chart, and a switch for the device's
 * hems status. Cached status is read from the local database in onResume, and a long-energy
 * request for readings since local midnight is sent at the same time. The JSON array that comes
 * back is parsed in parseTodaysResponse into channel totals, last-interval and last-hour values,
 * and hourly graph points. Those results are shown on screen and gathered into mReqObj. setData
 * sends mReqObj as event type 9, and onSendEventSuccess writes it back to the database. The status
 * fetched in onCreateView replaces statusObj through updateLatestStatus, and switch changes are
 * sent as event type 10.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.wattwatchers.GetLongEnergyData;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RealTimeFragment extends Fragment implements GetLongEnergyData.DataReceivedListener,
        OnChartValueSelectedListener, GetLatestStatusListener, SendWattWatcherEventAsyncTask.WattWatcherTaskListener {

    private static final String TAG = "RealTimeFragment";
    private Context mContext;

    /**
     * Grouped, two-decimal format used for every figure shown on screen; 1234.5 becomes
     * "1,234.50".
     */
    DecimalFormat df2 = new DecimalFormat("#,###,###,##0.00");
    /**
     * Two decimals without grouping and with a point separator, for the comma-joined graph strings.
     */
    private final DecimalFormat graphFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    @BindView(R.id.ch_1_title)
    AppCompatTextView mTvChnlTitle1;
    @BindView(R.id.ch_2_title)
    AppCompatTextView mTvChnlTitle2;
    @BindView(R.id.ch_3_title)
    AppCompatTextView mTvChnlTitle3;
    @BindView(R.id.ch_1_body_1)
    AppCompatTextView mTvChnl1;
    @BindView(R.id.ch_2_body_1)
    AppCompatTextView mTvChnl2;
    @BindView(R.id.ch_3_body_1)
    AppCompatTextView mTvChnl3;

    @BindView(R.id.ch_4_title)
    AppCompatTextView mTvChnlTitle4;
    @BindView(R.id.ch_5_title)
    AppCompatTextView mTvChnlTitle5;
    @BindView(R.id.ch_6_title)
    AppCompatTextView mTvChnlTitle6;
    @BindView(R.id.ch_4_body_1)
    AppCompatTextView mTvChnl4;
    @BindView(R.id.ch_5_body_1)
    AppCompatTextView mTvChnl5;
    @BindView(R.id.ch_6_body_1)
    AppCompatTextView mTvChnl6;
    @BindView(R.id.todays_body)
    AppCompatTextView mTvTotal;

    @BindView(R.id.todays_prod_body)
    AppCompatTextView mTvSolorProd;

    @BindView(R.id.view_4)
    View view4;
    @BindView(R.id.view_5)
    View view5;
    @BindView(R.id.view_6)
    View view6;

    BOneDBHelper bOneDBHelper;
    private BOneJson statusObj;
    private String mDeviceSNo;
    private MessageAlertDialog alertDialog;
    private EmptyProgressDialog progressDialog;

    Unbinder mUnbinder;
    private LineChart mChart;

    @BindView(R.id.hems)
    SwitchCompat hemsSwitch;

    @BindView(R.id.durationTv)
    AppCompatTextView durationTv;
    @BindView(R.id.lastDurationTv)
    AppCompatTextView lastDurationTv;

    @BindView(R.id.kwh)
     AppCompatTextView kwh;
    @BindView(R.id.graphConsumption)  AppCompatTextView graphConsumption;
    @BindView(R.id.graphProduction)  AppCompatTextView graphProduction;
    @BindView(R.id.hr)  AppCompatTextView hr;
    @BindView(R.id.conDot)  AppCompatImageView conDot;
    @BindView(R.id.prodDot)  AppCompatImageView prodDot;
    @BindView(R.id.todays_prod_title)  AppCompatTextView solarProdTitle;
    @BindView(R.id.todays_prod_kwh)  AppCompatTextView solarKwhTv;

    /**
     * Stays empty when the selected hub has no device in the fixed category; onResume then skips
     * the database read and the event calls send an empty id.
     */
    String devBoneId = "";
    /**
     * Read from the "BoneData" preferences in onResume and set to true while hourly buckets are
     * built whenever a channel of type "0" or "1" has a reading; setData draws only the data sets
     * whose flag is true.
     */
    public boolean isConExists,isProdExists;
    double totConsumDouble,totProdDouble;
    /**
     * One value per hour bucket, in kWh, for the consumption and production lines; filled either
     * from the cached comma-joined strings or from a fresh response.
     */
    ArrayList<Double> conArr = new ArrayList<>();
    ArrayList<Double> prodArr = new ArrayList<>();
    /**
     * Formatted kWh strings, one per channel, for the last twelve readings and for the last
     * reading alone; onDurationTvClicked swaps between them.
     */
    ArrayList<String> oneHourDataArr = new ArrayList<>();
    ArrayList<String> fiveMinsDataArr = new ArrayList<>();
    /**
     * 0 until the auditor_type text matches one of the two known resources; only 6 makes channels
     * 4 to 6 get read and shown, and only 3 hides their views.
     */
    private int mAuditType = 0;
    /**
     * Collects the present values, totals, graph strings and hour labels in one object across
     * parseTodaysResponse and setData, so the type-9 event and the later database write carry them
     * all together.
     */
    private JSONObject mReqObj = new JSONObject();
    /**
     * False from 00:00 to 00:07 local time; setGraphData then stops before building the chart, and
     * updateUI hides the axis and legend labels.
     */
    private boolean shouldShowGraph=true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the dialogs, preferences and network checks, all of which run later in
        // onCreateView and onResume.
        this.mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hems, container, false);
        mChart = (LineChart) view.findViewById(R.id.usage);
        // Bound after the chart lookup; mUnbinder is kept but no unbind call appears in this
        // class.
        mUnbinder = ButterKnife.bind(this, view);

        alertDialog = new MessageAlertDialog(mContext);
        progressDialog = new EmptyProgressDialog(mContext);
        alertDialog.setCancelButtonVisibility(View.GONE);

        // The first device returned for the fixed category string in the selected hub supplies
        // devBoneId; when none exists, the row count is only logged.
        bOneDBHelper = BOneApplication.get().getDbHelper();
        if(bOneDBHelper.isDeviceExists("78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId())){
            devBoneId = bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(),"78ef41eb-dea8-4210-b6b0-dd2e81a42831").get(0).getmBOneId();
            Loggers.error("yes exists"+devBoneId);
        }else
            Loggers.error("No does not exist"+bOneDBHelper.getRowsCountWattWatchers());

        // Stops the parent view from intercepting touches so that horizontal drags reach the
        // chart; returning false leaves the event for the chart's own handling.
        mChart.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // The status request runs behind the progress dialog, and its result comes back through
        // updateLatestStatus; with no network, only an alert is shown and nothing is fetched.
        if (Utils.isNetworkAvailable(mContext)) {
            progressDialog.showProgressDialog(15000);
            new GetLatestStatus(mContext, devBoneId, "78ef41eb-dea8-4210-b6b0-dd2e81a42831", this);
        } else {
            alertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.no_internet_alert));
        }

        // One request object is reused across every toggle, and each toggle overwrites its single
        // hems_status key.
        JSONObject hemsReqObj = new JSONObject();

        hemsSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // isPressed is true only for a user's touch, so setChecked calls from updateUI or from
            // the failure path in onSendEventSuccess do not send another event.
            if (hemsSwitch.isPressed()) {
                if(Utils.isNetworkAvailable(mContext)) {
                    try {
                        hemsReqObj.put("hems_status", b ? "1" : "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.showProgressDialog(15000);
                    // Type 10 marks this as a hems switch event; onSendEventSuccess uses that
                    // value to save the new state or to undo the toggle.
                    new SendWattWatcherEventAsyncTask(mContext, this, hemsReqObj, devBoneId, 10).execute();
                }
            }
        });
        return view;
    }

    /**
     * Parses the current local time as hours and minutes and returns false only for 00:00 through
     * 00:07; for example 00:05 gives false and 01:05 gives true. If parsing fails, both values
     * stay 0, which also gives false.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean differenceInMins(){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String strDate = format.format(new Date());
        Log.e(TAG, "strDate" + strDate);
        String[] sp = strDate.split(":");
        int hrs = 0;int mins = 0;
        try {
            hrs = BOneCore.stringToInt(sp[0]);
            mins = BOneCore.stringToInt(sp[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return !(hrs == 0 && mins <= 7);

    }

    /**
     * Splits a comma-joined string such as "0.12,1.50" into doubles. An empty string gives an
     * empty list, and a piece that throws while converting is skipped, so the result can be
     * shorter than the number of pieces.
     */
    ArrayList<Double> convertStringToDoubleArray(String strDouble){
        ArrayList<Double> tempArr = new ArrayList<>();
        if (strDouble.length() > 0) {
            String[] consumStrArr = strDouble.split(",");
            for (String eachVal : consumStrArr) {
                try {
                    tempArr.add(BOneCore.stringToDouble(eachVal));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return tempArr;
    }

    /**
     * Copies statusObj into the views, so statusObj must be set first; onResume and
     * updateLatestStatus both make sure of this before calling.
     */
    private void updateUI(){
        // With a three-channel auditor, channel views 4 to 6 are hidden here, and their titles and
        // values below are never set.
        if (mAuditType == 3) {
            view4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
        }
        mTvChnlTitle1.setText(statusObj.optString("channel1"));
        mTvChnlTitle2.setText(statusObj.optString("channel2"));
        mTvChnlTitle3.setText(statusObj.optString("channel3"));
        if (mAuditType == 6) {
            mTvChnlTitle4.setText(statusObj.optString("channel4"));
            mTvChnlTitle5.setText(statusObj.optString("channel5"));
            mTvChnlTitle6.setText(statusObj.optString("channel6"));
        }

        // Present values are written only when non-empty, so a missing key keeps whatever text the
        // view already shows.
        String ch1Val = statusObj.optString("channel1_present_value");
        if(BOneCore.isStringNotEmpty(ch1Val))
            mTvChnl1.setText(ch1Val);

        String ch2Val = statusObj.optString("channel2_present_value");
        if(BOneCore.isStringNotEmpty(ch2Val))
            mTvChnl2.setText(ch2Val);

        String ch3Val = statusObj.optString("channel3_present_value");
        if(BOneCore.isStringNotEmpty(ch3Val))
            mTvChnl3.setText(ch3Val);

        if (mAuditType == 6) {

            String ch4Val = statusObj.optString("channel4_present_value");
            if(BOneCore.isStringNotEmpty(ch4Val))
                mTvChnl4.setText(ch4Val);

            String ch5Val = statusObj.optString("channel5_present_value");
            if(BOneCore.isStringNotEmpty(ch5Val))
                mTvChnl5.setText(ch5Val);

            String ch6Val = statusObj.optString("channel6_present_value");
            if(BOneCore.isStringNotEmpty(ch6Val))
                mTvChnl6.setText(ch6Val);

        }

        // Any value other than "1", including a missing key, leaves the switch off.
        hemsSwitch.setChecked(statusObj.optString("hems_status").equalsIgnoreCase("1"));

        // Axis and legend labels follow the time-of-day check. The production block below runs
        // afterwards, so its choice for graphProduction and prodDot wins over this one.
        if(shouldShowGraph){
            kwh.setVisibility(View.VISIBLE);
            hr.setVisibility(View.VISIBLE);
            conDot.setVisibility(View.VISIBLE);
            prodDot.setVisibility(View.VISIBLE);
            graphConsumption.setVisibility(View.VISIBLE);
            graphProduction.setVisibility(View.VISIBLE);
        }else{
            kwh.setVisibility(View.GONE);
            hr.setVisibility(View.GONE);
            conDot.setVisibility(View.GONE);
            prodDot.setVisibility(View.GONE);
            graphConsumption.setVisibility(View.GONE);
            graphProduction.setVisibility(View.GONE);
        }

        if(!isProdExists){
            solarProdTitle.setVisibility(View.GONE);graphProduction.setVisibility(View.GONE);
            solarKwhTv.setVisibility(View.GONE);
            prodDot.setVisibility(View.GONE);
        }else{
            solarProdTitle.setVisibility(View.VISIBLE);graphProduction.setVisibility(View.VISIBLE);
            solarKwhTv.setVisibility(View.VISIBLE);
            prodDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads cached status and redraws from it straight away, then asks for fresh readings; this
     * runs on every resume, not only the first one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without a device id, statusObj keeps the value set by updateLatestStatus, if any, and
        // stays null otherwise.
        if(BOneCore.isStringNotEmpty(devBoneId))
            statusObj = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId);
        SharedPreferences preferences = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        isConExists = preferences.getBoolean("isConExists", false);
        isProdExists = preferences.getBoolean("isProdExists", false);

        // The time check, totals, serial number and auditor type are all taken from the cached
        // status before updateUI uses mAuditType.
        if (statusObj != null) {
            shouldShowGraph = differenceInMins();
            mTvTotal.setText(statusObj.optString("today_total_data"));
            mTvSolorProd.setText(statusObj.optString("solar_genarated_value_today"));

            mDeviceSNo = statusObj.optString("serial_number");
            String auditTypeStr = statusObj.optString("auditor_type");
            // An auditor_type that matches neither resource leaves mAuditType at its previous
            // value.
            if (auditTypeStr.equalsIgnoreCase(getString(R.string.auditor6m))) {
                mAuditType = 6;
            } else if (auditTypeStr.equalsIgnoreCase(getString(R.string.auditor3m))) {
                mAuditType = 3;
            }

            updateUI();

            String realTimeGraphData = statusObj.optString("real_time_graph_data");
            String solarRealTimeGraphData = statusObj.optString("solar_real_time_graph_data");
            String real_time_graph_data_hours = statusObj.optString("real_time_graph_data_hours");

            // The cached graph is rebuilt only when the consumption, production and hour strings
            // are all present; the hour string is only checked here and is not parsed.
            if (BOneCore.isStringNotEmpty(realTimeGraphData) && BOneCore.isStringNotEmpty(solarRealTimeGraphData)
                    && BOneCore.isStringNotEmpty(real_time_graph_data_hours)) {
                conArr.clear();
                prodArr.clear();
                conArr.addAll(convertStringToDoubleArray(realTimeGraphData));
                prodArr.addAll(convertStringToDoubleArray(solarRealTimeGraphData));

                // Both series must have points, because setData takes its x labels from the
                // consumption list and indexes production the same way.
                if (!conArr.isEmpty() && !prodArr.isEmpty()) {
                    setGraphData(conArr,prodArr);
                    setGraphData(conArr,prodArr);
                }
            }
        }

        if (mContext != null) {
            if (Utils.isNetworkAvailable(mContext)) {

                // Sets hour, minute and second to zero on today's date in the default time zone;
                // milliseconds are left as they are, but the division by 1000 below drops them, so
                // fromTs is local midnight in Unix seconds.
                Date today = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(today);
                cal.set(Calendar.HOUR_OF_DAY, 0); // zero out the hour
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                long unixTime = cal.getTimeInMillis();
                unixTime = unixTime / 1000;
                // Five-minute granularity from midnight gives one reading per five minutes so far
                // today; parseTodaysResponse groups them twelve to an hour.
                String url = "https://api.wattwatchers.com.au/v2/long-energy/" + mDeviceSNo +
                        "?fromTs=" + unixTime + "&granularity=5m&timezone=" + BOneCore.getLocalTimeZone();
                // Request hint 1 is the only one onResponse acts on.
                GetLongEnergyData dataObj = new GetLongEnergyData(mContext, this);
                dataObj.requestDataFromServer(1, url);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Swaps between the last-hour and last-interval per-channel values; the label text itself is
     * the state, so it must match one of the two string resources exactly for the branch to go the
     * right way.
     */
    @OnClick(R.id.lastDurationTv)
    public void onDurationTvClicked() {
        String lastDuration = lastDurationTv.getText().toString().trim();
        if(BOneCore.isStringNotEmpty(lastDuration)) {
            if (lastDuration.equalsIgnoreCase(getString(R.string.last_5_min_data))) {
                lastDurationTv.setText(R.string.last_1_hr_data);
                durationTv.setText(R.string.mins_5);
                updateChannelData(oneHourDataArr);
            } else {
                lastDurationTv.setText(R.string.last_5_min_data);
                durationTv.setText(R.string.hr_1);
                updateChannelData(fiveMinsDataArr);
            }
        }
    }

    /**
     * Writes the formatted values to the channel views by position. An empty list changes nothing;
     * otherwise at least three entries are needed, and six when mAuditType is 6.
     */
    private void updateChannelData(ArrayList<String> valArr){
        if (!valArr.isEmpty()) {
            mTvChnl1.setText(valArr.get(0));
            mTvChnl2.setText(valArr.get(1));
            mTvChnl3.setText(valArr.get(2));
            if (mAuditType == 6) {
                mTvChnl4.setText(valArr.get(3));
                mTvChnl5.setText(valArr.get(4));
                mTvChnl6.setText(valArr.get(5));
            }
        }
    }

    /**
     * Configures axes and touch behaviour before setData loads the points. The progress dialog is
     * closed before the time-of-day check, so it is closed even when the graph stays hidden.
     */
    private void setGraphData(ArrayList<Double> consumArray,ArrayList<Double> prodArray) {

        mChart.setNoDataText("No data available to show the graph");
        mChart.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.black));
        progressDialog.cancelProgressDialog();
        if(!shouldShowGraph)
            return;


        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.setOnChartValueSelectedListener(this);
        mChart.setTouchEnabled(true);
        mChart.setDescription("");
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        // Up to seven hourly points fit without scrolling; with more, dragging is enabled and the
        // view shows at most seven x units at a time.
        if(consumArray == null || consumArray.isEmpty() || consumArray.size() <= 7){

            mChart.setDragEnabled(false);
            mChart.setScaleEnabled(false);
        }else{

            mChart.setDragEnabled(true);
            mChart.enableScroll();
            mChart.setVisibleXRangeMinimum(1);
            mChart.setVisibleXRangeMaximum(7);
        }
        mChart.setPinchZoom(false);
        mChart.setHighlightEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.animateY(2500);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        setData(consumArray,prodArray);
    }
    @Override
    public void onResponse(String response, int hintNo) {
        Loggers.error(TAG + " response111:-:" + response);
        if (hintNo == 1) {
            parseTodaysResponse(response);
        }
    }

    /**
     * Takes the JSON array of five-minute readings, each holding an eReal array with one energy
     * value per channel. From it the method builds today's totals, the last-interval and last-hour
     * channel values, and hourly graph points. Any exception, including a missing key or too few
     * channel values, is caught, and only the dialog is closed.
     */
    public void parseTodaysResponse(String response) {
        Loggers.error(TAG + response);
        try {

            // 1000 × 60 × 60 = 3,600,000, the number of joules in one kWh; dividing a joule sum by
            // it gives kWh.
            final double watThous = 1000 * 60 * 60;
            double CH1val, CH2val, CH3val, CH4val, CH5val, CH6val;
            CH1val = CH2val = CH3val = CH4val = CH5val = CH6val = 0;
            long ch1 = 0,ch2 = 0,ch3 = 0;
            long ch4 = 0,ch5 =0,ch6 = 0;
            StringBuilder conBuilder = new StringBuilder();
            StringBuilder prodBuilder = new StringBuilder();
            ArrayList<JSONObject> jobjArray = new ArrayList<>();
            JSONArray jsonSensor = new JSONArray(response);
            for (int i = 0; i < jsonSensor.length(); i++) {
                jobjArray.add(jsonSensor.getJSONObject(i));
            }

            ArrayList<JSONArray> jArray = new ArrayList<>();
            for (JSONObject json : jobjArray) {
                jArray.add(json.getJSONArray("eReal"));
            }

            ArrayList<Long> ch1ArrLst = new ArrayList<>();
            ArrayList<Long> ch2ArrLst = new ArrayList<>();
            ArrayList<Long> ch3ArrLst = new ArrayList<>();
            ArrayList<Long> ch4ArrLst = new ArrayList<>();
            ArrayList<Long> ch5ArrLst = new ArrayList<>();
            ArrayList<Long> ch6ArrLst = new ArrayList<>();

            // Each channel is collected as absolute values, so negative readings add to the totals
            // with their sign removed; channels 4 to 6 are read only for the six-channel auditor.
            for (JSONArray arr : jArray) {
                ch1 = Math.abs(BOneCore.stringToLong(arr.get(0).toString()));
                ch1ArrLst.add(ch1);

                ch2 = Math.abs(BOneCore.stringToLong(arr.get(1).toString()));
                ch2ArrLst.add(ch2);

                ch3 = Math.abs(BOneCore.stringToLong(arr.get(2).toString()));
                ch3ArrLst.add(ch3);

                if (mAuditType == 6) {

                    ch4 = Math.abs(BOneCore.stringToLong(arr.get(3).toString()));
                    ch4ArrLst.add(ch4);

                    ch5 = Math.abs(BOneCore.stringToLong(arr.get(4).toString()));
                    ch5ArrLst.add(ch5);

                    ch6 = Math.abs(BOneCore.stringToLong(arr.get(5).toString()));
                    ch6ArrLst.add(ch6);
                }
            }

            Loggers.error(TAG + " ch1ArrLst :-:" + ch4ArrLst);

            // Per-channel totals for the whole day are the sums of every reading's absolute value.
            ch1 = sumArrayElements(ch1ArrLst);

            ch2 = sumArrayElements(ch2ArrLst);

            ch3 = sumArrayElements(ch3ArrLst);

            if (mAuditType == 6) {

                ch4 = sumArrayElements(ch4ArrLst);

                ch5 = sumArrayElements(ch5ArrLst);

                ch6 = sumArrayElements(ch6ArrLst);
            }

            CH1val = BOneCore.convertJoulesTokWh(ch1);
            CH2val = BOneCore.convertJoulesTokWh(ch2);
            CH3val = BOneCore.convertJoulesTokWh(ch3);

            if (mAuditType == 6) {

                CH4val = BOneCore.convertJoulesTokWh(ch4);
                CH5val = BOneCore.convertJoulesTokWh(ch5);
                CH6val = BOneCore.convertJoulesTokWh(ch6);

            }

            // A channel whose type is "0" adds to consumption; any other type, including a missing
            // one, adds to production.
            totConsumDouble = 0.0;
            totProdDouble=0.0;
            if (statusObj.optString("channel1_type").equalsIgnoreCase("0")) {
                totConsumDouble += CH1val;
            }
            else{
                totProdDouble +=CH1val;
            }
            if (statusObj.optString("channel2_type").equalsIgnoreCase("0")) {
                totConsumDouble += CH2val;
            }
            else{
                totProdDouble +=CH2val;
            }
            if (statusObj.optString("channel3_type").equalsIgnoreCase("0")) {
                totConsumDouble += CH3val;
            }
            else{
                totProdDouble +=CH3val;
            }
            if (mAuditType == 6) {
                if (statusObj.optString("channel4_type").equalsIgnoreCase("0")) {
                    totConsumDouble += CH4val;
                }
                else{
                    totProdDouble +=CH4val;
                }
                if (statusObj.optString("channel5_type").equalsIgnoreCase("0")) {
                    totConsumDouble += CH5val;
                }
                else{
                    totProdDouble +=CH5val;
                }
                if (statusObj.optString("channel6_type").equalsIgnoreCase("0")) {
                    totConsumDouble += CH6val;
                }
                else{
                    totProdDouble +=CH6val;
                }

            }

            mTvTotal.setText(df2.format(totConsumDouble));
            mTvSolorProd.setText(df2.format(totProdDouble));

            // The last element is the most recent interval. Only the first three values are
            // formatted, or all six when eReal has more than three; a length of four or five makes
            // the get calls throw.
            JSONObject jObject = jsonSensor.getJSONObject(jsonSensor.length() - 1);
            JSONArray jArray2 = jObject.getJSONArray("eReal");
            Loggers.error(TAG + "finalJArray:-:"+jArray2);
            fiveMinsDataArr.clear();
            fiveMinsDataArr.add(df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(jArray2.get(0).toString())))));
            fiveMinsDataArr.add(df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(jArray2.get(1).toString())))));
            fiveMinsDataArr.add(df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(jArray2.get(2).toString())))));
            if (jArray2.length() > 3) {
                fiveMinsDataArr.add(df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(jArray2.get(3).toString())))));
                fiveMinsDataArr.add(df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(jArray2.get(4).toString())))));
                fiveMinsDataArr.add(df2.format(BOneCore.convertJoulesTokWh(Math.abs(Long.valueOf(jArray2.get(5).toString())))));

            }
            updateChannelData(fiveMinsDataArr);

            // The values are taken back from the views after updateChannelData, so the saved event
            // holds exactly the text on screen.
            mReqObj.put("channel1_present_value",mTvChnl1.getText().toString().trim());
            mReqObj.put("channel2_present_value",mTvChnl2.getText().toString().trim());
            mReqObj.put("channel3_present_value",mTvChnl3.getText().toString().trim());

            if (mAuditType == 6) {
                mReqObj.put("channel4_present_value",mTvChnl4.getText().toString().trim());
                mReqObj.put("channel5_present_value",mTvChnl5.getText().toString().trim());
                mReqObj.put("channel6_present_value",mTvChnl6.getText().toString().trim());
            }
            mReqObj.put("today_total_data",mTvTotal.getText().toString().trim());
            mReqObj.put("solar_genarated_value_today",mTvSolorProd.getText().toString().trim());

            /*** For one hour data ****/
            int forCutIndex,forStartIndex;
            // With twelve or more readings, the loop below walks from index length-1 down to
            // length-12, covering the last twelve readings. For example, 30 readings use indexes
            // 29 to 18. With fewer than twelve, forCutIndex 0 makes the loop run zero times, so
            // each channel gets 0.00.
            if (jsonSensor.length() >= 12) {
                forCutIndex = 13;
                forStartIndex = 1;
            } else if (jsonSensor.length() == 0) {
                forCutIndex = 0;
                forStartIndex = 0;
            } else {
                forCutIndex = 0;
                forStartIndex = 1;
            }

            oneHourDataArr.clear();
            // The first reading's eReal length sets the number of channels formatted, one entry
            // per channel index.
            JSONArray jArray3 = jsonSensor.getJSONObject(0).getJSONArray("eReal");
            for (int i = 0; i < jArray3.length(); i++) {
                int hourValues = 0;
                int count = 0;
                for (int j = jsonSensor.length() - forStartIndex; j > jsonSensor.length() - forCutIndex; j--) {
                    // Values are read as int and summed as int, and the sum is divided by
                    // watThous, so 7,200,000 J summed over the hour gives 2.00.
                    int sValue = BOneCore.stringToInt(jsonSensor.getJSONObject(j).getJSONArray("eReal").get(i).toString());
                    hourValues += Math.abs(sValue);
                    count++;
                }
                Loggers.error(TAG + "Ereal value for one hour loop :-" + count);
                double singleVal = hourValues / watThous;
                oneHourDataArr.add(df2.format(singleVal));
            }
            Loggers.error(TAG + "Ereal value for one hour :-" + oneHourDataArr);
            /*** For one hour data ****/

            // Group the 5-minute readings into buckets of 12 (one hour each)
            JSONArray eRealJsonArrLst = new JSONArray();
            int count;int remainRow;
            // Readings are cut into hours of twelve plus a shorter final group. For example, 30
            // readings give division 2 and remainder 6, so the groups hold readings 0–11, 12–23
            // and 24–29, which makes three graph points.
            int division = jsonSensor.length()/12;
            float remainder = jsonSensor.length()%12;

            JSONArray interJArray = null;
            for (int j = 0; j < division; j++) {
                interJArray = new JSONArray();
                for (int m = 0; m < 12;m++) {
                    JSONObject jOInner = jsonSensor.getJSONObject((j*12) + m);
                    JSONArray jArrayInner2 = jOInner.getJSONArray("eReal");
                    interJArray.put(jArrayInner2);
                }
                eRealJsonArrLst.put(interJArray);
            }
            if(remainder > 0){
                interJArray = new JSONArray();
                remainRow = division * 12;
                for (int k = remainRow; k < jsonSensor.length(); k++) {
                    JSONObject jObject2222 = jsonSensor.getJSONObject(k);
                    JSONArray jArrayInner3 = jObject2222.getJSONArray("eReal");
                    interJArray.put(jArrayInner3);
                }
                eRealJsonArrLst.put(interJArray);
            }
            Loggers.error(TAG + " eRealJsonArrLst Length:-:"+eRealJsonArrLst.length());
            // Clearing here makes the fresh hourly points replace any restored from the cache in
            // onResume.
            conArr.clear();
            prodArr.clear();
            for (int j = 0; j < eRealJsonArrLst.length(); j++) {
                Loggers.error(TAG + " 0000:-:"+eRealJsonArrLst.getJSONArray(0));
                double consumVal =0,prodVal =0;
                for (int k = 0; k < eRealJsonArrLst.getJSONArray(j).length(); k++) {
                    String eRealStr = "";
                    String chTyp = "";
                    JSONArray innerArr = eRealJsonArrLst.getJSONArray(j).getJSONArray(k);
                    count = 0;
                    // Channel numbers come from the position within eReal, starting at 1, so
                    // position m maps to the key channel(m+1)_type.
                    for (int m = 0; m < innerArr.length(); m++) {
                        count++;
                        eRealStr = innerArr.get(m).toString();
                        chTyp = "channel" + count + "_type";
                        // Only types "0" and "1" count here; a channel with any other type adds to
                        // neither line, and finding either type turns on drawing of its data set.
                        if (statusObj.optString(chTyp).equalsIgnoreCase("0")) {
                            consumVal += Math.abs(BOneCore.stringToDouble(eRealStr));
                            isConExists = true;
                        }
                        if (statusObj.optString(chTyp).equalsIgnoreCase("1")) {
                            prodVal += Math.abs(BOneCore.stringToDouble(eRealStr));
                            isProdExists = true;
                        }
                    }
                }
                // Each bucket's joule sum becomes kWh; graphFormat gives strings like "2.00",
                // while the unrounded double goes into the chart list.
                double formtConsumVal = consumVal / watThous;
                conBuilder.append(graphFormat.format(formtConsumVal)).append(",");

                double formtProdVal = prodVal / watThous;
                prodBuilder.append(graphFormat.format(formtProdVal)).append(",");
                conArr.add(formtConsumVal);
                prodArr.add(formtProdVal);
            }
            Loggers.error(TAG + " eRealJsonArrLst Consum:-:"+conArr);
            Loggers.error(TAG + " eRealJsonArrLst Produc:-:"+prodArr);
            Loggers.error(TAG + " eRealJsonArrLst:-:"+eRealJsonArrLst);

            // Removes the trailing comma left by the loop, so "1.20,0.80," is stored as
            // "1.20,0.80"; onResume later splits this same format.
            if(conBuilder.length() >0){
                conBuilder.setLength(conBuilder.length() - 1);
                 mReqObj.put("real_time_graph_data",String.valueOf(conBuilder));
            }
            if(prodBuilder.length() >0){
                prodBuilder.setLength(prodBuilder.length() - 1);
                mReqObj.put("solar_real_time_graph_data",String.valueOf(prodBuilder));
            }

            // Needs both lists non-empty. Both are filled once per bucket, so they have the same
            // length; at least one bucket exists whenever the response held at least one reading.
            if(!conArr.isEmpty() && !prodArr.isEmpty()) {
                setGraphData(conArr,prodArr);
                setGraphData(conArr,prodArr);
            }
            progressDialog.cancelProgressDialog();

        }catch (Exception e){
            progressDialog.cancelProgressDialog();
            e.printStackTrace();

        }

    }

    /**
     * Builds the chart's data sets, with x index i for the i-th hour and labels "1" to "n". It
     * stores the hour labels in mReqObj and sends mReqObj as event type 9, so every graph rebuild
     * also sends an update.
     */
    private void setData(ArrayList<Double> consumArray,ArrayList<Double> prodArray) {

        // Has one slot more than there are points; the last slot is set to "" just before the
        // LineData is built.
        String[] months = new String[consumArray.size()+1];
        Loggers.error(TAG + " s length:-:"+months.length);
        StringBuilder hrsBuilder = new StringBuilder();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        for (int i = 0; i < consumArray.size(); i++) {
            int j=i+1;
            String value = String.valueOf(consumArray.get(i));

            Float yVal = BOneCore.stringTofloat(value);
            // Each y value is passed through its String form to BOneCore.stringTofloat, not cast
            // directly.
            yVals1.add(new Entry(yVal, i));

            months[i] = String.valueOf(j);
            hrsBuilder.append(String.valueOf(j));
            hrsBuilder.append(",");
        }
        for (int i = 0; i < prodArray.size(); i++) {
            String value = String.valueOf(prodArray.get(i));
            Float yVal = BOneCore.stringTofloat(value);
            yVals2.add(new Entry(yVal, i));

        }
        
        // Stores the hour labels without the trailing comma, for example "1,2,3" for three points;
        // this is the third string onResume requires before it restores the cached graph.
        if(hrsBuilder.length() >0){
            try {
                hrsBuilder.setLength(hrsBuilder.length() - 1);
                mReqObj.put("real_time_graph_data_hours",hrsBuilder);
                Loggers.error(TAG + " mReqObj:=:"+mReqObj);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        // The type-9 result is handled in onSendEventSuccess, which copies mReqObj into the local
        // device status.
        if (mReqObj.length() > 0 && Utils.isNetworkAvailable(mContext))
            new SendWattWatcherEventAsyncTask(mContext, this, mReqObj, devBoneId, 9).execute();

        LineDataSet set1 = new LineDataSet(yVals1, "", 1, getResources().getColor(R.color.appPrimaryColor));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setLineWidth(1f);
        set1.setFillAlpha(20);
        set1.setDrawCubic(true);
        set1.setDrawCircleHole(false);
        set1.setCircleColorHole(Color.WHITE);
        // A missing hems_status counts as "0", which gives the normal colours.
        String hemsStatus = statusObj.has("hems_status") ? statusObj.optString("hems_status") : "0";

        if (hemsStatus.equalsIgnoreCase("1")) {

            String dailyUsageStr = null, dailyUsageStatus = null;
            if (statusObj != null && statusObj.length() > 0){
                dailyUsageStr = statusObj.optString("daily_usage");
                dailyUsageStatus = statusObj.optString("daily_usage_status");
            }
            // A missing daily usage becomes "0". The over-limit colour also needs the switch on
            // and daily_usage_status "1". For example, a daily usage of 5 against a shown total of
            // 6.2 turns the line red and adds "exceeded" to the label.
            dailyUsageStr = BOneCore.isStringNotEmpty(dailyUsageStr) ? dailyUsageStr : "0";
            boolean isOK = BOneCore.isStringNotEmpty(dailyUsageStatus) && dailyUsageStatus.equals("1");
            float dailyUsage = BOneCore.stringTofloat(dailyUsageStr);
            String todaysConsumptionStr = mTvTotal.getText().toString();
            float todaysConsumption = BOneCore.isStringNotEmpty(todaysConsumptionStr) ?
                    BOneCore.stringTofloat(todaysConsumptionStr) : 0;

            if (hemsSwitch.isChecked() && isOK && dailyUsage < todaysConsumption) {
                set1.setColor(getResources().getColor(R.color.red));
                set1.setFillColor(getResources().getColor(R.color.red));
                set1.setCircleColor(getResources().getColor(R.color.red));
                String conStr = getString(R.string.consumption) + " " + "exceeded";
                graphConsumption.setText(conStr);
                conDot.setImageTintList(ContextCompat.getColorStateList(mContext,R.color.red));
            } else {
                set1.setColor(getResources().getColor(R.color.appPrimaryColor));
                set1.setFillColor(getResources().getColor(R.color.appPrimaryColor));
                set1.setCircleColor(getResources().getColor(R.color.appPrimaryColor));
                graphConsumption.setText(getString(R.string.consumption));
                conDot.setImageTintList(ContextCompat.getColorStateList(mContext,R.color.appPrimaryColor));
            }
        } else {
            set1.setColor(getResources().getColor(R.color.appPrimaryColor));
            set1.setFillColor(getResources().getColor(R.color.appPrimaryColor));
            set1.setCircleColor(getResources().getColor(R.color.appPrimaryColor));
            graphConsumption.setText(R.string.consumption);
            conDot.setImageTintList(ContextCompat.getColorStateList(mContext,R.color.appPrimaryColor));
        }

        if (set1.isDrawFilledEnabled())
            set1.setDrawFilled(false);
        else
            set1.setDrawFilled(true);


        LineDataSet set2 = new LineDataSet(yVals2, "", 2, getResources().getColor(R.color.ww_graph_bg_green));
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(getResources().getColor(R.color.ww_graph_bg_green));
        set2.setLineWidth(1f);
        set2.setFillAlpha(50);
        set2.setDrawCubic(true);
        set2.setDrawCircleHole(false);
        set2.setCircleColorHole(Color.WHITE);
        set2.setFillColor(getResources().getColor(R.color.ww_graph_bg_green));
        set2.setCircleColor(getResources().getColor(R.color.ww_graph_bg_green));
        if (set2.isDrawFilledEnabled())
            set2.setDrawFilled(false);
        else
            set2.setDrawFilled(true);

        // A series is added only when its flag is set, so the chart can show one line, both lines,
        // or no lines.
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        if(isConExists)
            dataSets.add(set1);

        if(isProdExists)
            dataSets.add(set2);

        try {
            months[consumArray.size()] = "";
            LineData data = new LineData(months, dataSets);
            data.setValueTextColor(getResources().getColor(R.color.appPrimaryColor));
            data.setValueTextSize(9f);
            DecimalFormat format = new DecimalFormat("#,###,###,##0.00");
            // Point labels use the same grouped two-decimal pattern as df2.
            data.setValueFormatter(format::format);
            // set data
            mChart.setData(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Stores a fresh status under devBoneId and redraws the text views; the chart is not rebuilt
     * here.
     */
    @Override
    public void updateLatestStatus(JSONObject jsonObj, String packetAvailableAt) {
        Loggers.error(TAG + " jsonObjRes:-:" + jsonObj);
        if (jsonObj != null) {
            if (devBoneId != null)
                bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"),
                        devBoneId, jsonObj);
            // The listener's object must actually be a BOneJson, or this cast throws.
            statusObj = (BOneJson) jsonObj;
            updateUI();
        }
    }

    /**
     * Handles both event types. Type 10 is the hems switch and type 9 is the graph and values
     * update. Only a status string of "1" counts as success.
     */
    @Override
    public void onSendEventSuccess(String statusStr, int fromType) {
        progressDialog.cancelProgressDialog();
        if (BOneCore.isStringNotEmpty(statusStr) && statusStr.equalsIgnoreCase("1")) {
            if (fromType == 10) {
                // The in-memory status is updated as well as the database copy, because setData
                // reads hems_status from statusObj when choosing the line colour.
                statusObj.put("hems_status", hemsSwitch.isChecked() ? "1" : "0");
                try {
                    bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"),
                            devBoneId, new JSONObject().put("hems_status", hemsSwitch.isChecked() ? "1" : "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A successful hems change redraws the graph so the consumption line can switch
                // between normal and over-limit colours.
                if(!conArr.isEmpty() && !prodArr.isEmpty()) {
                    setGraphData(conArr,prodArr);
                    setGraphData(conArr,prodArr);
                }
            } else if (fromType == 9) {
                // Saving needs a device id and at least one collected value; mReqObj is written as
                // it stands, with every key gathered so far.
                if (BOneCore.isStringNotEmpty(devBoneId) && mReqObj.length() > 0) {
                    bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"),
                            devBoneId, mReqObj);

                }
            }
        } else {
            // A failed hems update flips the switch back. Because that change is not a press, the
            // switch listener sends no new event.
            if (fromType == 10) {
                hemsSwitch.setChecked(!hemsSwitch.isChecked());
                alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.hems_update_failed));
            }

        }
    }

    /**
     * Adds up every element; an empty list gives 0. Streams are used from API level 24 (N) and a
     * plain loop below that; in both cases an overflowing sum wraps around under long arithmetic.
     */
    public long sumArrayElements(ArrayList<Long> longArr){
        long arrSum = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            arrSum = longArr.stream()
                    .mapToLong(i -> i)
                    .sum();
        } else {
            for (long l : longArr) {
                arrSum += l;
            }
        }
        return arrSum;
    }
}
