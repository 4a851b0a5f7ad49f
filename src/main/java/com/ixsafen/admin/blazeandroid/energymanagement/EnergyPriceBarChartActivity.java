/*
 * Shows a device's energy use as a horizontal bar chart, one bar per record since the billing
 * date, and projects a monthly consumption and price. onCreate reads the intent, works out
 * requestBillDate from the stored billing day, reads the device's latest stored reading into
 * lastValue, then sends the request. onResponse fills mEnergy and mMonths and sets pastValue and
 * currentValue, then calls drawGraph. drawGraph turns the cumulative readings into per-record
 * differences before setData builds the chart. If no billing day is stored, onCreate returns
 * before the request is sent, so nothing is drawn.
 */
package com.ixsafen.admin.blazeandroid.energymanagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Displays the bar graph of Energy records day by day wise
 */
public class EnergyPriceBarChartActivity extends FontActivity {
    /**
     * Looked up and configured inside drawGraph on each draw, not in onCreate.
     */
    private HorizontalBarChart mChart;
    private Typeface font;
    private EmptyProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;
    /**
     * Bound by ButterKnife in onCreate; shows the projected price, truncated to two decimals.
     */
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    /**
     * Grouped, three decimals: 1234.5 formats as "1,234.500".
     */
    private DecimalFormat mForm;
    /**
     * Holds cumulative readings from the response until drawGraph replaces them with per-record
     * differences, which setData then plots.
     */
    private Float[] mEnergy;
    /**
     * Bar labels, index-aligned with mEnergy.
     */
    private String[] mMonths;
    /**
     * pastValue is the first complete record's total and currentValue the last record's. Both stay
     * 0 when no such record has values.
     */
    private float currentValue, pastValue,lastValue;
    @BindView(R.id.txtPriceText)
    TextView txtPriceText;
    @BindView(R.id.txtEnergyValue)
    TextView txtEnergyValue;
    private String bOneId;
    private String categoryId;
   @BindView(R.id.txtEnergy)
    TextView txtEnergy;
    private ConnectedDeviceModel connectedDeviceModel;
    /**
     * Latches the first complete record into pastValue. It is never reset in this class.
     */
    private boolean isPastValueTaken=false;
    /**
     * Built in onCreate and sent as billDate. It stays null if the billing day is not a number.
     */
    private String requestBillDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binding searches the window's
        // decor view.
        setContentView(R.layout.activity_energy_price_bar_chart);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!= null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Missing keys give empty strings rather than null. The device name below needs
        // connectedDeviceModel to have been passed.
        if(getIntent().getExtras()!=null) {
            bOneId=getIntent().getExtras().getString("bOneId","");
            categoryId=getIntent().getExtras().getString("categoryId","");
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }
        txtTitle.setText(connectedDeviceModel.getDeviceName());
        mForm = new DecimalFormat("###,###,##0.000");
        progressDialog = new EmptyProgressDialog(this);
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        txtEnergy.setTypeface(font,Typeface.BOLD);
        txtEnergyValue.setTypeface(font,Typeface.BOLD);
        txtPrice.setTypeface(font, Typeface.BOLD);
        txtPriceText.setTypeface(font, Typeface.BOLD);
        String energyBillingDate=sharedPreferences.getString("energyBillingDate","");
        // With no billing day stored, only the alert is shown; lastValue is never read and no
        // request is made.
        if (energyBillingDate.isEmpty()) {
        MessageAlertDialog messageAlertDialog=new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.showAlertMessage(getString(R.string.app_name),getString(R.string.energy_bill_alert));
        return;
        }else {
            // Today as day-month-year. cal is moved back one month for the fallback branch.
            String todaysDate=new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -1);
            // A non-numeric billing day throws here and is swallowed, leaving requestBillDate
            // null.
            try {
                String[] date=todaysDate.split("-");
                String[] lastDate=dateFormat.format(cal.getTime()).split("-");
                // The billing day is compared with today's day of month. If it is on or before
                // today, the current month is used; otherwise the previous month is used. For
                // example, billing day 20 and today's day 15 give last month's year and month with
                // day "20". The day text is used without padding, and a day past the end of the
                // previous month is that month's last day.
                if(Integer.parseInt(energyBillingDate)<=Integer.parseInt(date[0])){
                    // Example: billing day "20" on 25-03 of a year gives that year's "-03-20".
                    requestBillDate=date[2]+"-"+date[1]+"-"+energyBillingDate;
                }else {
                    requestBillDate=lastDate[2]+"-"+lastDate[1]+"-"+Math.min(Integer.parseInt(energyBillingDate), cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }catch (Exception e){

            }
        }
        if(categoryId!=null){
         // The stored status row is fetched from the table chosen by category.
         String tableName= DBTableNames.getTableName(categoryId);
            BOneJson bOneInfo = bOneDBHelper.getDeviceStatus(tableName, (bOneId));
            // These two categories report two switch counters, which are summed. The next category
            // reports three. lastValue is the device's latest stored cumulative reading. It closes
            // the final bar.
            if(categoryId.equals("f773185f-ee3f-4b6e-9e21-5d59a7f98907")||categoryId.equals("062f4571-e0e0-4584-8a87-fdaa81ad930d")){
                // An empty switch reading counts as 0.
                lastValue=parseReading(bOneInfo.getString("switch_one_energy_so_far"))+parseReading(bOneInfo.getString("switch_two_energy_so_far"));
            }else if(categoryId.equals("a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5")){
                lastValue=parseReading(bOneInfo.getString("switch_one_energy_so_far"))+parseReading(bOneInfo.getString("switch_two_energy_so_far"))+parseReading(bOneInfo.getString("switch_three_energy_so_far"));
            }else{
                // A missing or empty reading gives lastValue 0, so the last bar becomes minus the
                // last record.
                if(bOneInfo.has("energy_so_far")&&!bOneInfo.getString("energy_so_far").isEmpty()) {
                    lastValue = Float.parseFloat(bOneInfo.getString("energy_so_far"));
                }else{
                    lastValue=0.0f;
                }
            }
        }
        getEnergyValues();
    }

    /**
     * An empty string gives 0. Non-numeric text throws NumberFormatException, which onCreate does
     * not catch.
     */
    private float parseReading(String value) {
        return value.isEmpty() ? 0.0f : Float.parseFloat(value);
    }

    /**
     * Handling the back arrow clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for any menu item, not only the home arrow, and consumes the event.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }


    /**
     * Draws the graph based on the server response
     */
    private void drawGraph() {
        try {
            // The price is compared as exact text. A missing key takes the default "0.0" and shows
            // the alert.
            SharedPreferences sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
            String price = sharedPreferences.getString("price", "0.0");
            if (!price.equalsIgnoreCase("0.0")) {
                String totalPrice = "0.0";
                // Total consumed between the first and last complete records.
                float difference = currentValue - pastValue;
                // Average consumption per record, projected over 30 days
                float perDay = difference / mEnergy.length;
                float projected = perDay * 30.0f;
                // A current total below the past total projects as 0.
                if (projected < 0.0f)
                    projected = 0.0f;
                txtEnergyValue.setText(mForm.format(projected) + " " + getString(R.string.kwh));
                // A non-numeric price throws here. The catch covers only this price block, so the
                // chart below is still drawn.
                double tempPrice = projected * Double.valueOf(price);
                if (tempPrice > 0.0) {
                    totalPrice = String.valueOf(tempPrice);
                    // Truncates rather than rounds: 12.3456 shows as "12.34", while 12.5 stays
                    // "12.5".
                    if (totalPrice.contains(".")) {
                        String[] splitData = totalPrice.split("\\.");
                        if (splitData[1].length() >= 2) {
                            splitData[1] = splitData[1].substring(0, 2);
                            totalPrice = splitData[0] + "." + splitData[1];
                        }
                    }
                }
                // Double.toString gives "Infinity" for an infinite product. A NaN product fails
                // the > 0 test, so the price stays "0.0".
                if (totalPrice.equalsIgnoreCase("infinity"))
                    totalPrice = "0.0";
                txtPrice.setText("$" + totalPrice);
            }else{
             // When no price is set, the projected energy text is left unchanged as well.
             MessageAlertDialog messageAlertDialog=new MessageAlertDialog(this);
             messageAlertDialog.setCancelButtonVisibility(View.GONE);
             messageAlertDialog.showAlertMessage("",getString(R.string.energy_price_string));
            }
        }catch (Exception e){

        }

        // Each bar is the next cumulative reading minus this one, and the last bar is lastValue
        // minus the last reading. Example: readings 10, 12, 15 and lastValue 16 give bars 2, 3, 1.
        // Records stored as 0 for empty readings take part as 0.
        Float[] mFloat=new Float[mEnergy.length];
        for(int i=0;i<mEnergy.length;i++){
            float minus;
            // US symbols keep "." as the decimal separator, so Float.valueOf can parse the text in
            // any device locale. The round trip rounds to two decimals.
            DecimalFormat formr = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            if(i==(mEnergy.length-1)){
               minus=lastValue-mEnergy[i];
            }else {
                minus = mEnergy[i + 1] - mEnergy[i];
            }
            mFloat[i]=Float.valueOf(formr.format(minus));
        }
        // From here mEnergy holds differences. Running drawGraph again on the same data would
        // difference them a second time.
        mEnergy=null;
        mEnergy=mFloat;
        mChart = (HorizontalBarChart) findViewById(R.id.chart1);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setDescription("");
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(true);
        mChart.zoom(1f, 1f, 1f, 1f);
        mChart.setDrawGridBackground(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(font);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.3f);
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setTypeface(font);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(0.3f);
        YAxis yAxis2 = mChart.getAxisRight();
        yAxis2.setDrawAxisLine(true);
        yAxis2.setDrawGridLines(false);
        yAxis2.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis2.setAxisLineColor(Color.WHITE);
        yAxis2.setTextColor(Color.WHITE);
        // These later calls override the earlier settings: the left axis line, left grid and x
        // grid end up hidden.
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        XAxis xAxes = mChart.getXAxis();
        xAxes.setTextColor(Color.WHITE);
        xAxes.setAxisLineColor(Color.WHITE);
        xAxes.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The second argument is ignored by setData.
        setData(mEnergy.length, 50);
        mChart.animateY(2500);
        Legend l=mChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        l.setFormSize(0f);
        l.setXEntrySpace(0f);
        l.setEnabled(false);

    }

    /**
     * Draws the x and y axis data description
     *
     * @param count number of entries to draw
     * @param range unused
     */
    private void setData(int count, float range) {
        ArrayList<String> xVals = new ArrayList<>();
        // Requires mMonths to have at least count entries; both arrays are sized from the same
        // response.
        for (int i = 0; i < count; i++) {
            xVals.add(mMonths[i]);

        }
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < count; i++) {
            float val = (float) (mEnergy[i]);
            // The x index i ties each bar to the label at the same index.
            yVals1.add(new BarEntry(val, i));
        }
        // Ten random colours, each channel 0 to 254, which differ on every draw. The data set
        // cycles through them, so bar eleven repeats bar one's colour.
        int[] col = new int[10];
        Random rand = new Random();
        for (int i = 0; i < col.length; i++) {
            col[i] = Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
        }
        BarDataSet set1;
        // No data set label; the legend is disabled in drawGraph.
        set1 = new BarDataSet(yVals1, null);
        set1.setBarSpacePercent(35f);
        set1.setColors(col);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        mChart.setData(data);
    }

    /**
     * Fetch the energy records day wise based on the bone id
     */
    private void getEnergyValues() {
        // The dialog is closed by either Volley callback in getResponse.
        progressDialog.showProgressDialog();
        JsonObjectRequest jsonObjectRequest = getResponse();
        // 10-second timeout with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sent on the shared queue; Volley delivers the callbacks on the main thread.
        BOneApplication.getmRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Get response from api using Volley
     *
     * @return the energy values request
     */
    private JsonObjectRequest getResponse() {
        SharedPreferences prefs = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        String url = Constants.BASE_URL + "event/getEnergyValues";
        JSONObject jsonObject = new JSONObject();
        try {
            // The body starts from the shared defaults, then adds the device id, the bill date and
            // the reading keys.
            jsonObject = PostDefaults.getDefaults();
            jsonObject.put("device_b_one_id", bOneId);
            jsonObject.put("billDate", requestBillDate);
            // The comma-separated key list matches the categories used for lastValue in onCreate.
            if (categoryId.equalsIgnoreCase("f773185f-ee3f-4b6e-9e21-5d59a7f98907")||categoryId.equalsIgnoreCase("062f4571-e0e0-4584-8a87-fdaa81ad930d")) {
                jsonObject.put("key_to_fetch", "switch_two_energy_so_far,switch_one_energy_so_far");
            }else if (categoryId.equalsIgnoreCase("a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5")){
                jsonObject.put("key_to_fetch", "switch_two_energy_so_far,switch_one_energy_so_far,switch_three_energy_so_far");
            } else {
                jsonObject.put("key_to_fetch", "energy_so_far");
            }
        } catch (Exception e) {
            Loggers.error("Exception"+e);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString returns the array's JSON text, so data parses whether the server
                    // sends an array or a string holding one.
                    if (response.has("data")) {
                        JSONArray data = new JSONArray(response.getString("data"));
                        // An empty array closes the dialog with no chart and no message.
                        if (data.length() > 0) {
                            mEnergy = new Float[data.length()];
                            mMonths = new String[data.length()];
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);
                                // The branch is chosen by which keys the record has, not by
                                // category. The two-switch branch applies only when the third key
                                // is absent.
                                if (jsonObject.has("switch_one_energy_so_far")&&jsonObject.has("switch_two_energy_so_far")&&!jsonObject.has("switch_three_energy_so_far")) {
                                    // If any switch value is empty, the record is plotted as 0 and
                                    // does not set pastValue or currentValue.
                                    if (!jsonObject.getString("switch_one_energy_so_far").isEmpty()&&!jsonObject.getString("switch_two_energy_so_far").isEmpty()) {
                                        float switchOneEnergy = Float.parseFloat(jsonObject.getString("switch_one_energy_so_far"));
                                        float switchTwoEnergy = Float.parseFloat(jsonObject.getString("switch_two_energy_so_far"));
                                        if(!isPastValueTaken){
                                            pastValue=switchOneEnergy+switchTwoEnergy;
                                            isPastValueTaken=true;
                                        }
                                        // currentValue is taken only from the final index, so an
                                        // empty final record leaves it at 0.
                                        if((data.length()-1)==i){
                                            currentValue=switchOneEnergy+switchTwoEnergy;
                                        }
                                        mEnergy[i] = switchOneEnergy + switchTwoEnergy;
                                        // Swaps the first two slash-separated parts: "a/b/c"
                                        // becomes "b/a". A timestamp with no "/" throws, and the
                                        // catch below skips drawGraph.
                                        String date[] = jsonObject.getString("timestamp").split("/");
                                        mMonths[i] = date[1] + "/" + date[0];
                                    }else{
                                        mEnergy[i] = Float.valueOf(0);
                                        String date[] = jsonObject.getString("timestamp").split("/");
                                        mMonths[i] = date[1] + "/" + date[0];
                                    }
                                }else if (jsonObject.has("switch_one_energy_so_far")&&jsonObject.has("switch_two_energy_so_far")&&jsonObject.has("switch_three_energy_so_far")) {
                                    if (!jsonObject.getString("switch_one_energy_so_far").isEmpty()&&!jsonObject.getString("switch_two_energy_so_far").isEmpty()&&!jsonObject.getString("switch_three_energy_so_far").isEmpty()) {
                                        float switchOneEnergy = Float.parseFloat(jsonObject.getString("switch_one_energy_so_far"));
                                        float switchTwoEnergy = Float.parseFloat(jsonObject.getString("switch_two_energy_so_far"));
                                        float switchThreeEnergy = Float.parseFloat(jsonObject.getString("switch_three_energy_so_far"));
                                        if(!isPastValueTaken){
                                            pastValue=switchOneEnergy+switchTwoEnergy+switchThreeEnergy;
                                            isPastValueTaken=true;
                                        }
                                        if((data.length()-1)==i){
                                            currentValue=switchOneEnergy+switchTwoEnergy+switchThreeEnergy;
                                        }

                                        mEnergy[i] = switchOneEnergy + switchTwoEnergy+switchThreeEnergy;
                                        String date[] = jsonObject.getString("timestamp").split("/");
                                        mMonths[i] = date[1] + "/" + date[0];
                                    }else{
                                        mEnergy[i] = Float.valueOf(0);
                                        String date[] = jsonObject.getString("timestamp").split("/");
                                        mMonths[i] = date[1] + "/" + date[0];
                                    }
                                    } else {
                                    if (jsonObject.has("energy_so_far")) {
                                        if(!jsonObject.getString("energy_so_far").isEmpty()) {
                                            mEnergy[i] = Float.parseFloat(jsonObject.getString("energy_so_far"));
                                            if(!isPastValueTaken){
                                                pastValue=Float.parseFloat(jsonObject.getString("energy_so_far"));
                                                isPastValueTaken=true;
                                            }
                                            if((data.length()-1)==i){
                                                currentValue=Float.parseFloat(jsonObject.getString("energy_so_far"));
                                            }
                                            String date[] = jsonObject.getString("timestamp").split("/");
                                            mMonths[i] = date[1] + "/" + date[0];
                                        }else{
                                            mEnergy[i] = Float.valueOf(0);
                                            String date[] = jsonObject.getString("timestamp").split("/");
                                            mMonths[i] = date[1] + "/" + date[0];

                                        }
                                    }else if (!jsonObject.has("energy_so_far")){
                                        // A record without energy_so_far takes lastValue and
                                        // gets an empty label.
                                        mEnergy[i] =lastValue;
                                        mMonths[i] = "";
                                    }
                                }
                            }
                            // Runs only after every record has been read, because drawGraph reads
                            // the full mEnergy array.
                            drawGraph();
                        }

                    } else {
                        // Shown only when the response has no data key.
                        MessageAlertDialog messageAlertDialog = new MessageAlertDialog(EnergyPriceBarChartActivity.this);
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_records_available));
                    }
                } catch (Exception e) {
                    Loggers.error(e.getMessage());
                }
                // Reached on every path of onResponse, since the catch does not rethrow.
                progressDialog.cancelProgressDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only close the dialog; no message is shown.
                progressDialog.cancelProgressDialog();
            }
        });
        return jsonObjectRequest;
    }

}
