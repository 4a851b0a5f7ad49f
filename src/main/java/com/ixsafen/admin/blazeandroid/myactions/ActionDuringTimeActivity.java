/*
 * Lets the user limit an action to a time window: either any time, or a start and end time on
 * chosen days of the week. Earlier values come in as intent extras and updateData restores them.
 * The day chips, the weekday and weekend group buttons and checkDays keep the shared daysvalues
 * map and the two group flags in step, while the time picker writes 24-hour strings into startTime
 * and endTime. btnDoneClick checks the window and the days, then hands startTime, endTime and
 * daysValue back to the caller with RESULT_OK, or "anyTime" for all three when the any-time switch
 * is on.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ActionDuringTimeActivity  extends FontActivity implements CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.tvMonday)
    TextView tvMonday;
    @BindView(R.id.tvTuesday)
    TextView tvTuesday;
    @BindView(R.id.tvWednesday)
    TextView tvWednesday;
    @BindView(R.id.tvThursday)
    TextView tvThursday;
    @BindView(R.id.tvFriday)
    TextView tvFriday;
    @BindView(R.id.tvSaturday)
    TextView tvSaturday;
    @BindView(R.id.tvSunday)
    TextView tvSunday;
    @BindView(R.id.cbWeekDays)
    TextView cbWeekDays;
    @BindView(R.id.cbWeekends)
    TextView cbWeekends;
    @BindView(R.id.llDays)
    LinearLayout llDays;
    @BindView(R.id.llweeks)
    LinearLayout llweeks;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.rlRepeatHead)
    RelativeLayout rlRepeatHead;
    @BindView(R.id.rlStartTimeHead)
    RelativeLayout rlStartTimeHead;
    @BindView(R.id.rlStartTimeValue)
    RelativeLayout rlStartTimeValue;
    @BindView(R.id.rlEndTimeHead)
    RelativeLayout rlEndTimeHead;
    @BindView(R.id.rlEndTimeValue)
    RelativeLayout rlEndTimeValue;
    @BindView(R.id.rlTimeConstraints)
    RelativeLayout rlTimeConstraints;
    @BindView(R.id.tvHeadAnyTime)
    TextView tvHeadAnyTime;
    @BindView(R.id.tvHeadStartTime)
    TextView tvHeadStartTime;
    @BindView(R.id.tvHeadEndTime)
    TextView tvHeadEndTime;
    @BindView(R.id.tvHeadRepeat)
    TextView tvHeadRepeat;
    @BindView(R.id.scAnyTime)
    SwitchCompat scAnyTime;



    /**
     * Used only for the validation messages in btnDoneClick; its cancel button is hidden in
     * onCreate, so each message has a single button.
     */
    private MessageAlertDialog alertDialog;

    /**
     * Maps the keys "sun" to "sat" to "0" (not selected) or "1" (selected). Every day handler
     * calls get on its key and then equals, so the map must hold all seven keys or those calls
     * throw.
     */
    private HashMap<String,String> daysvalues;

    /**
     * True means the weekend button is shown unselected, so its next click selects Saturday and
     * Sunday; false means the next click clears them.
     */
    private boolean weekened=false;
    /**
     * Works like weekened but for Monday to Friday: true means the next click on the weekday
     * button selects all five days.
     */
    private boolean weekdays=false;
    private Typeface font;

    /**
     * Holds a 24-hour "HH:mm" string from the picker or the extras, "anyTime", or null when
     * nothing has been chosen yet; endTime follows the same rule.
     */
    private String startTime=null;
    private String endTime = null;
    /**
     * Comma-separated day flags in the order Sunday to Saturday, for example "0,1,1,1,1,1,0", or
     * "anyTime".
     */
    private String daysValue=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_action_during_time);
            ButterKnife.bind(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView mTitle = (TextView) toolbar.findViewById(R.id.txtTitle);

        font = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(font,Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mTitle.setText(getResources().getString(R.string.during_this_time));

        daysvalues=new CategoryConstants().getDays();
        // The listener is registered before updateData and before the default below, so the
        // setChecked calls there run onCheckedChanged and dim or enable the controls to match.
        scAnyTime.setOnCheckedChangeListener(this);
        // Earlier values are read only when the extras contain a "type" key; updateData then needs
        // startTime and daysValue to be non-null.
        if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("type")){
            startTime  = getIntent().getExtras().getString("startTime");
            endTime = getIntent().getExtras().getString("endTime");
            daysValue = getIntent().getExtras().getString("daysValue");
            updateData();
        }
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        // Any time is the default only when no earlier values were restored above.
        if(startTime==null)
            scAnyTime.setChecked(true);

}

    /**
     * Each day handler flips its key between "0" and "1" and swaps the chip drawable to match. Any
     * value other than "0" counts as selected and becomes "0". checkDays then redraws both group
     * buttons and resets their flags.
     */
    @OnClick(R.id.tvMonday)
    public void tvMondayClick(){

        if(daysvalues.get("mon").equals("0")){
            daysvalues.put("mon","1");
            tvMonday.setBackgroundResource(R.drawable.action_monselected);
        }   else {
            daysvalues.put("mon","0");
            tvMonday.setBackgroundResource(R.drawable.action_monunselected);
        }
    checkDays();
    }

    @OnClick(R.id.tvTuesday)
    public void tvTuesdayClick(){

        if(daysvalues.get("tue").equals("0")){
            daysvalues.put("tue","1");
            tvTuesday.setBackgroundResource(R.drawable.action_tueselected);
        }   else {
            daysvalues.put("tue","0");
            tvTuesday.setBackgroundResource(R.drawable.action_tueunselected);
        }
        checkDays();
    }

    @OnClick(R.id.tvWednesday)
    public void tvWednesdayClick(){

        if(daysvalues.get("wed").equals("0")){
            daysvalues.put("wed","1");
            tvWednesday.setBackgroundResource(R.drawable.action_wedselected);
        }   else {
            daysvalues.put("wed","0");
            tvWednesday.setBackgroundResource(R.drawable.action_wedunselected);
        }
        checkDays();
    }

    @OnClick(R.id.tvThursday)
    public void tvThursdayClick(){

        if(daysvalues.get("thu").equals("0")){
            daysvalues.put("thu","1");
            tvThursday.setBackgroundResource(R.drawable.action_thuselected);
        }   else {
            daysvalues.put("thu","0");
            tvThursday.setBackgroundResource(R.drawable.action_thuunselected);
        }
        checkDays();
    }

    @OnClick(R.id.tvFriday)
    public void tvFridayClick(){

        if(daysvalues.get("fri").equals("0")){
            daysvalues.put("fri","1");
            tvFriday.setBackgroundResource(R.drawable.action_friselected);
        }   else {
            daysvalues.put("fri","0");
            tvFriday.setBackgroundResource(R.drawable.action_friunselected);
        }
        checkDays();
    }

    @OnClick(R.id.tvSaturday)
    public void tvSaturdayClick(){
        if(daysvalues.get("sat").equals("0")){
            daysvalues.put("sat","1");
            tvSaturday.setBackgroundResource(R.drawable.action_satselected);
        }   else {
            daysvalues.put("sat","0");
            tvSaturday.setBackgroundResource(R.drawable.action_satunselected);
        }
        checkDays();
    }
    @OnClick(R.id.tvSunday)
    public void tvSundayClick(){
        if(daysvalues.get("sun").equals("0")){
            daysvalues.put("sun","1");
            tvSunday.setBackgroundResource(R.drawable.action_sunselected);
        }   else {
            daysvalues.put("sun","0");
            tvSunday.setBackgroundResource(R.drawable.action_sununselected);
        }
        checkDays();
    }


    /**
     * The flag decides the direction. After checkDays sees only Monday to Friday selected,
     * weekdays is false, so a click here selects all five again and marks the button; otherwise
     * the click sets weekdays true and clears all five. Saturday, Sunday and the weekend flag are
     * left alone, and checkDays is not called.
     */
    @OnClick(R.id.cbWeekDays)
    public void cbWeekDaysClick(){
        if(weekdays) {
            weekdays=false;
            tvMonday.setBackgroundResource(R.drawable.action_monselected);
            daysvalues.put("mon","1");
            tvTuesday.setBackgroundResource(R.drawable.action_tueselected);
            daysvalues.put("tue","1");
            tvWednesday.setBackgroundResource(R.drawable.action_wedselected);
            daysvalues.put("wed","1");
            tvThursday.setBackgroundResource(R.drawable.action_thuselected);
            daysvalues.put("thu","1");
            tvFriday.setBackgroundResource(R.drawable.action_friselected);
            daysvalues.put("fri","1");
            cbWeekDays.setBackgroundResource(R.drawable.thermtempstatselbg);
        }else{
            weekdays=true;
            tvMonday.setBackgroundResource(R.drawable.action_monunselected);
            daysvalues.put("mon","0");
            tvTuesday.setBackgroundResource(R.drawable.action_tueunselected);
            daysvalues.put("tue","0");
            tvWednesday.setBackgroundResource(R.drawable.action_wedunselected);
            daysvalues.put("wed","0");
            tvThursday.setBackgroundResource(R.drawable.action_thuunselected);
            daysvalues.put("thu","0");
            tvFriday.setBackgroundResource(R.drawable.action_friunselected);
            daysvalues.put("fri","0");
            cbWeekDays.setBackgroundColor(Color.parseColor("#f6f7f9"));
        }

    }

    /**
     * Mirrors cbWeekDaysClick for Saturday and Sunday only, using the weekened flag. The weekday
     * chips and the weekday flag are not touched.
     */
    @OnClick(R.id.cbWeekends)
    public void cbWeekendsClick(){
        if(weekened) {
            weekened=false;
            tvSaturday.setBackgroundResource(R.drawable.action_satselected);
            daysvalues.put("sat","1");
            tvSunday.setBackgroundResource(R.drawable.action_sunselected);
            daysvalues.put("sun","1");
            cbWeekends.setBackgroundResource(R.drawable.thermtempstatselbg);
        }else{
            weekened=true;
            tvSaturday.setBackgroundResource(R.drawable.action_satunselected);
            daysvalues.put("sat","0");
            tvSunday.setBackgroundResource(R.drawable.action_sununselected);
            daysvalues.put("sun","0");
            cbWeekends.setBackgroundColor(Color.parseColor("#f6f7f9"));
        }

    }

    @OnClick(R.id.tvStartTime)
    public void tvStartTimeClick(){

        showTimePicker(tvStartTime,"start");
    }

    @OnClick(R.id.tvEndTime)
        public void tvEndTimeClick(){

        showTimePicker(tvEndTime,"end");



    }

    /**
     * With the switch on, all three result values become "anyTime" and no checks run. Otherwise
     * the start time, the end time, their order and at least one day are checked in that order,
     * and the first failure shows a message and returns without a result.
     */
    @OnClick(R.id.btnDone)
    public void btnDoneClick(){
        if(scAnyTime.isChecked()) {
            daysValue = "anyTime";
            endTime = "anyTime";
            startTime = "anyTime";
        } else{
            // Checks the shown text, not the field. The text is set only by the picker or by
            // updateData, and both of those also set startTime.
            if(tvStartTime.getText().toString().equalsIgnoreCase("")){
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),"Please select Start Time");
                return;
            }
            if(tvEndTime.getText().toString().equalsIgnoreCase("")){
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),"Please select End Time");
                return;
            }
            // Both times are parsed as "HH:mm" on the same default date, so comparing their
            // millisecond values compares time of day. For example, 22:00 to 06:00 gives a
            // negative difference and is rejected, and equal times pass.
            try {
                // stored times are 24-hour values
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                Date sTime =simpleDateFormat.parse(startTime);
                long difference = simpleDateFormat.parse(endTime).getTime() - sTime.getTime();
                if(difference<0){
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name),"End Time Should be greater than Start Time");
                    return;
                }

            } catch (Exception e){
                e.printStackTrace();
            }

            // Rejects the case where all seven days are "0".
            if(daysvalues.get("sun").equalsIgnoreCase("0") && daysvalues.get("mon").equalsIgnoreCase("0") && daysvalues.get("tue").equalsIgnoreCase("0") && daysvalues.get("wed").equalsIgnoreCase("0") && daysvalues.get("thu").equalsIgnoreCase("0") && daysvalues.get("fri").equalsIgnoreCase("0") && daysvalues.get("sat").equalsIgnoreCase("0")  ){
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),"Select atleast on Day.");
                return;
            }


            // Builds the day string in the order Sunday to Saturday; for example, Monday to Friday
            // selected gives "0,1,1,1,1,1,0". updateData reads the same order back.
            daysValue=daysvalues.get("sun")+","+daysvalues.get("mon")+","+daysvalues.get("tue")+","+daysvalues.get("wed")+","+daysvalues.get("thu")+","+daysvalues.get("fri")+","+daysvalues.get("sat");

        }
        // Both branches reach here, so the caller always gets all three extras along with
        // RESULT_OK.
        Intent intent=new Intent();
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("daysValue",daysValue);


        setResult(RESULT_OK,intent);



        finish();
    }

    /**
     * Restores the screen from the extras. "anyTime" (in any case) only turns the switch on and
     * leaves the times and days as they were. Any other value is shown as a time, and daysValue
     * must split into at least seven comma-separated fields, or indexing the array throws.
     */
    private void updateData(){
        if(startTime.equalsIgnoreCase("anyTime")){
            scAnyTime.setChecked(true);
        } else {
            scAnyTime.setChecked(false);
            tvStartTime.setText(convertToLocalTime(startTime));
            tvEndTime.setText(convertToLocalTime(endTime));

            // Field 0 is Sunday and field 6 is Saturday, matching the order btnDoneClick writes.
            // Only an exact "1" (in any case) selects a day; anything else clears it.
            String[] list = daysValue.split(",");
            if(list[0].equalsIgnoreCase("1")){
                daysvalues.put("sun","1");
                tvSunday.setBackgroundResource(R.drawable.action_sunselected);
            }else{
                daysvalues.put("sun","0");
                tvSunday.setBackgroundResource(R.drawable.action_sununselected);
            }
            if(list[1].equalsIgnoreCase("1")){
                daysvalues.put("mon","1");
                tvMonday.setBackgroundResource(R.drawable.action_monselected);
            }else{
                daysvalues.put("mon","0");
                tvMonday.setBackgroundResource(R.drawable.action_monunselected);
            }
            if(list[2].equalsIgnoreCase("1")){
                daysvalues.put("tue","1");
                tvTuesday.setBackgroundResource(R.drawable.action_tueselected);
            }else{
                daysvalues.put("tue","0");
                tvTuesday.setBackgroundResource(R.drawable.action_tueunselected);
            }
            if(list[3].equalsIgnoreCase("1")){
                daysvalues.put("wed","1");
                tvWednesday.setBackgroundResource(R.drawable.action_wedselected);
            }else{
                daysvalues.put("wed","0");
                tvWednesday.setBackgroundResource(R.drawable.action_wedunselected);
            }
            if(list[4].equalsIgnoreCase("1")){
                daysvalues.put("thu","1");
                tvThursday.setBackgroundResource(R.drawable.action_thuselected);
            }else{
                daysvalues.put("thu","0");
                tvThursday.setBackgroundResource(R.drawable.action_thuunselected);
            }
            if(list[5].equalsIgnoreCase("1")){
                daysvalues.put("fri","1");
                tvFriday.setBackgroundResource(R.drawable.action_friselected);
            }else{
                daysvalues.put("fri","0");
                tvFriday.setBackgroundResource(R.drawable.action_friunselected);
            }
            if(list[6].equalsIgnoreCase("1")){
                daysvalues.put("sat","1");
                tvSaturday.setBackgroundResource(R.drawable.action_satselected);
            }else{
                daysvalues.put("sat","0");
                tvSaturday.setBackgroundResource(R.drawable.action_satunselected);
            }
            // Runs after all seven days are set, so the group buttons and their flags reflect the
            // restored days.
            checkDays();
        }
    }

    /**
     * Turns a stored "HH:mm" value into display text. When the device uses 12-hour time, "18:30"
     * becomes "06:30 PM" (the AM/PM marker comes from the default locale). In 24-hour mode, or if
     * parsing fails, the input string is returned unchanged.
     */
    private String convertToLocalTime(String time){

        try{
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
            Date date = sdf.parse(time);
            Loggers.error(date.getTime()+"");
            Loggers.error(sdf1.format(date));
            if(!DateFormat.is24HourFormat(this)) {
                return sdf1.format(date);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Opens a time picker for either the start or the end field. type selects which stored value
     * seeds the dialog and which field receives the chosen time.
     */
    private void showTimePicker(final TextView textView, final String type){
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        // A stored "HH:mm" value seeds the dialog's hour and minute by splitting on ":". If the
        // field is null or "anyTime", the current hour and minute are used instead.
        if(type.equalsIgnoreCase("start")) {
            if(startTime!=null && !startTime.equalsIgnoreCase("anyTime")){
                String[] list =  startTime.split(":");
                hour = Integer.parseInt(list[0]);
                minute = Integer.parseInt(list[1]);
            }else {
                hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                minute = mcurrentTime.get(Calendar.MINUTE);
            }
        } else if(type.equalsIgnoreCase("end")) {
            if(endTime!=null && !endTime.equalsIgnoreCase("anyTime")){
                String[] list =  endTime.split(":");
                hour = Integer.parseInt(list[0]);
                minute = Integer.parseInt(list[1]);
            }else {
                hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                minute = mcurrentTime.get(Calendar.MINUTE);
            }
        }
        // The dialog's 12-hour or 24-hour mode follows the device setting, the same test that
        // convertToLocalTime and onTimeSet use.
        boolean is24hours = DateFormat.is24HourFormat(ActionDuringTimeActivity.this);

        TimePickerDialog mTimePicker = new TimePickerDialog(this,android.R.style.Theme_Holo_Light_Dialog,new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Pads hour and minute to two digits, so 9 and 5 become "09:05". This 24-hour
                // string is what gets stored and returned, whatever the display format.
                String timeValue =  (selectedHour<10?"0"+selectedHour:selectedHour)+ ":"
                        + (selectedMinute<10?"0"+selectedMinute:selectedMinute);
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("H:mm");
                Date sTime = null;
                try {
                    sTime = simpleDateFormat.parse(timeValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,selectedHour);
                calendar.set(Calendar.MINUTE,selectedMinute);
                // In 24-hour mode the padded string is shown as is. Otherwise the parsed time is
                // shown in 12-hour form and lowercased, so 21:15 shows as "09:15 pm".
                if(DateFormat.is24HourFormat(ActionDuringTimeActivity.this)){

                    SimpleDateFormat simpleDateFormat1 =
                            new SimpleDateFormat("hh:mm");
                    textView.setText(timeValue);
                }else {
                    SimpleDateFormat simpleDateFormat1 =
                            new SimpleDateFormat("hh:mm a");
                    textView.setText(simpleDateFormat1.format(sTime).toLowerCase());

                }

                // Stores the value into whichever field this dialog was opened for; any type other
                // than "start" writes endTime.
                if(type.equalsIgnoreCase("start")) {
                    startTime =timeValue;
                } else {
                    endTime =timeValue;
                }
            }
        }, hour, minute, is24hours);
        // A transparent window background lets the Holo dialog theme draw its own frame without
        // the default window fill behind it.
        mTimePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }


    /**
     * Recomputes the two group buttons from the map. The first test marks the weekend button only
     * when exactly Saturday and Sunday are selected, and the second marks the weekday button only
     * when exactly Monday to Friday are. When all seven days are "1", the last test marks both.
     * For example, Monday to Friday plus Saturday marks neither button and sets both flags true.
     */
    private void checkDays(){
        if(daysvalues.get("sun").equalsIgnoreCase("1") && daysvalues.get("mon").equalsIgnoreCase("0") && daysvalues.get("tue").equalsIgnoreCase("0") && daysvalues.get("wed").equalsIgnoreCase("0") && daysvalues.get("thu").equalsIgnoreCase("0") && daysvalues.get("fri").equalsIgnoreCase("0") && daysvalues.get("sat").equalsIgnoreCase("1")  ){
            weekened = false;
            cbWeekends.setBackgroundResource(R.drawable.thermtempstatselbg);

        } else {
            weekened = true;
            cbWeekends.setBackgroundColor(Color.parseColor("#f6f7f9"));
        }
        if(daysvalues.get("sun").equalsIgnoreCase("0") && daysvalues.get("mon").equalsIgnoreCase("1") && daysvalues.get("tue").equalsIgnoreCase("1") && daysvalues.get("wed").equalsIgnoreCase("1") && daysvalues.get("thu").equalsIgnoreCase("1") && daysvalues.get("fri").equalsIgnoreCase("1") && daysvalues.get("sat").equalsIgnoreCase("0")  ){
            weekdays = false;
            cbWeekDays.setBackgroundResource(R.drawable.thermtempstatselbg);
        }else {
            weekdays = true;
            cbWeekDays.setBackgroundColor(Color.parseColor("#f6f7f9"));
        }
        if(daysvalues.get("sun").equalsIgnoreCase("1") && daysvalues.get("mon").equalsIgnoreCase("1") && daysvalues.get("tue").equalsIgnoreCase("1") && daysvalues.get("wed").equalsIgnoreCase("1") && daysvalues.get("thu").equalsIgnoreCase("1") && daysvalues.get("fri").equalsIgnoreCase("1") && daysvalues.get("sat").equalsIgnoreCase("1")  ){
            weekdays=false;
            weekened=false;
            cbWeekDays.setBackgroundResource(R.drawable.thermtempstatselbg);
            cbWeekends.setBackgroundResource(R.drawable.thermtempstatselbg);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the any-time switch is handled; this activity registers itself as a listener on no
        // other button.
        if(compoundButton.getId()==R.id.scAnyTime){
            // When the switch is on, the time and day section is dimmed to half opacity and its
            // views stop taking clicks. The stored times and days stay as they are, so turning the
            // switch off brings them back.
            if(b){
                rlTimeConstraints.setAlpha(0.5f);
                tvHeadStartTime.setClickable(false);
                tvStartTime.setClickable(false);
                tvHeadEndTime.setClickable(false);
                tvEndTime.setClickable(false);
                tvHeadRepeat.setClickable(false);
                tvMonday.setClickable(false);
                tvMonday.setClickable(false);
                tvTuesday.setClickable(false);
                tvWednesday.setClickable(false);
                tvThursday.setClickable(false);
                tvFriday.setClickable(false);
                tvSaturday.setClickable(false);
                tvSunday.setClickable(false);
                cbWeekDays.setClickable(false);
                cbWeekends.setClickable(false);
            } else {
                // Restores full opacity and clickability for the same set of views that the on
                // branch disabled.
                rlTimeConstraints.setAlpha(1);
                tvHeadStartTime.setClickable(true);
                tvStartTime.setClickable(true);
                tvHeadEndTime.setClickable(true);
                tvEndTime.setClickable(true);
                tvHeadRepeat.setClickable(true);
                tvMonday.setClickable(true);
                tvMonday.setClickable(true);
                tvTuesday.setClickable(true);
                tvWednesday.setClickable(true);
                tvThursday.setClickable(true);
                tvFriday.setClickable(true);
                tvSaturday.setClickable(true);
                tvSunday.setClickable(true);
                cbWeekDays.setClickable(true);
                cbWeekends.setClickable(true);
            }
        }
    }

    /**
     * Every menu item, including the toolbar back arrow, closes the screen without calling
     * setResult, so the caller receives RESULT_CANCELED with no data.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();

        return true;

    }

}
