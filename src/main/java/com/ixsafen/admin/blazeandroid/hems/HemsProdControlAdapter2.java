/*
 * Shows each production-control rule as an editable list row and writes every edit straight back
 * into the shared ProdControlModel list, setting HemsEnergyProductionControl.isChanged. The row's
 * controls are a name field, an active switch, a percentage seek bar, a time-condition spinner, a
 * time field, and command-type, control-type and timer-upto spinners. The save button passed in
 * calls saveDataToCloud, which rebuilds reqArray from the list and sends it with
 * SendWattWatcherEventAsyncTask. If the task reports "1", onSendEventSuccess replaces the local
 * production table with the same objects, adding device, hub and serial ids. Each switch and
 * spinner listener acts only after its own touch listener has set a flag, so selections made while
 * a row is being bound are not taken as user edits. A picked time is stored twice: as local HH:mm
 * for display and as UTC HH:mm for the device.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HemsProdControlAdapter2 extends ArrayAdapter<ProdControlModel> implements SendWattWatcherEventAsyncTask.WattWatcherTaskListener {

    private static final String TAG = HemsProdControlAdapter.class.getSimpleName();
    /**
     * Shown and stored when the time condition changes, and returned by convertLocalToUTCTime if
     * conversion fails.
     */
    private static final String DEFAULT_TIME = "12:00";
    private final LayoutInflater mInflater;
    private final MessageAlertDialog messageAlertDialog;
    private Context context;
    private ArrayList<ProdControlModel> controlModelArrLst;
    private String percentageSymbol;
    /**
     * Its click starts a save; it is hidden when the last rule is deleted.
     */
    private AppCompatButton btnSave;
    private AppCompatTextView defaultText;
    /**
     * Text shown in a disabled time field; getTimePicker checks for it so that it is never parsed
     * as a time.
     */
    private String NA;
    private EmptyProgressDialog progressDialog;
    /**
     * Set by a control's touch listener and cleared by its change listener. They are shared by all
     * rows, not kept per row.
     */
    private boolean isRulesSwitchTouched, isTimeConSPTouched, isCommandTypeTouched, isControlTypeTouched, isTimeUptoTouched;
    private final ArrayAdapter<String> switchesAdapter;
    /**
     * Each entry holds a display name and a value separated by a comma, and index i matches
     * position i in switchesAdapter. Index 1 of the split is read, so every entry needs text after
     * its comma.
     */
    private String[] switchesTagsArr;
    private String hubId, devBoneId, serialNo;
    /**
     * Kept between saves. It is rebuilt by saveDataToCloud and read back in onSendEventSuccess, so
     * the local table receives exactly what was sent.
     */
    private final JSONArray reqArray;


    /**
     * The rule list is held by reference both here and in ArrayAdapter, so removing from
     * controlModelArrLst and calling notifyDataSetChanged updates the shown rows.
     */
    HemsProdControlAdapter2(@NonNull Context context, ArrayList<ProdControlModel> arrRulesList, AppCompatButton btnSave, String[] switchesTagsArr, AppCompatTextView defaultText, String deviceBoneId, String serial_number) {
        super(context, R.layout.spinner_item, arrRulesList);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.controlModelArrLst = arrRulesList;
        this.percentageSymbol = context.getString(R.string.percent_sign);
        this.btnSave = btnSave;
        this.defaultText = defaultText;
        this.switchesTagsArr = switchesTagsArr;
        this.NA = context.getString(R.string.nbya);
        this.devBoneId = deviceBoneId;
        this.serialNo = serial_number;
        // The hub id is read once here; a hub changed later is not picked up by this adapter.
        this.hubId = Hub.getSelectedHubId();

        this.progressDialog = new EmptyProgressDialog(context);
        this.messageAlertDialog = new MessageAlertDialog(context);
        this.messageAlertDialog.setCancelButtonVisibility(View.GONE);

        String[] switchesNamesArr = new String[switchesTagsArr.length];
        // Keeps only the part before the first comma, so an entry "Main,3" is listed as "Main".
        for (int i = 0; i < switchesTagsArr.length; i++) switchesNamesArr[i] = switchesTagsArr[i].split(",")[0];
        this.switchesAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, switchesNamesArr);
        reqArray = new JSONArray();
        btnSave.setOnClickListener(view -> {
            // The changed flag is cleared as soon as a save starts, before the result is known.
            HemsEnergyProductionControl.isChanged = false;
            saveDataToCloud();
        });
    }

    /**
     * Turns every rule in the list into one JSON object under "production_switch_information" and
     * sends it for devBoneId. Without a network connection it shows an alert and sends nothing.
     */
    public void saveDataToCloud() {
        // Drop entries left from an earlier save so deleted rules are not sent again
        while (reqArray.length() > 0) {
            reqArray.remove(reqArray.length() - 1);
        }
        if (!controlModelArrLst.isEmpty()) {
            for (int i = 0; i < controlModelArrLst.size(); i++) {
                ProdControlModel obj = controlModelArrLst.get(i);
                JSONObject obj1 = new JSONObject();
                try {
                    obj1.put("rule_name", obj.getRuleName());
                    obj1.put("production_percentage", obj.getProdPercentage());
                    obj1.put("time_condition", obj.getTimeCondition());
                    obj1.put("time", obj.getTimer());
                    obj1.put("local_time", obj.getLocalTime());
                    obj1.put("control_type", obj.getControlType());
                    obj1.put("comand_type", obj.getCommandType());
                    obj1.put("timer_upto", obj.getTimerUpto());
                    obj1.put("is_active", obj.getIsActive());
                    obj1.put("unique_id", obj.getUniqueKey());

                    // Each object goes to its list index. If building an object throws, that rule
                    // is skipped and the following rules keep their own indexes.
                    reqArray.put(i, obj1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        JSONObject reqObj = new JSONObject();
        try {
            // An empty rule list still sends the key, with an empty array.
            reqObj.put("production_switch_information", reqArray);
            if (Utils.isNetworkAvailable()) {
                // The dialog is cancelled in onSendEventSuccess once the task reports back.
                this.progressDialog.showProgressDialog(10000);
                Loggers.error(TAG + " reqObj:-:" + reqObj);
                // Passes this adapter as the listener, so the result arrives in
                // onSendEventSuccess.
                new SendWattWatcherEventAsyncTask(context, this, reqObj, devBoneId).execute();
            } else {
                this.messageAlertDialog.showAlertMessage(this.context.getString(R.string.netWork_notification), this.context.getString(R.string.no_internet_alert));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            RulesHolder holder = null;
            // A recycled row reuses its cached holder. Every listener below is set again on each
            // bind, replacing the one from the row's previous position.
            if (convertView != null) {
                holder = (RulesHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.content_production_layout, parent, false);
                holder = new RulesHolder();

                holder.itemContainer = convertView.findViewById(R.id.itemContainer);
                holder.editable = convertView.findViewById(R.id.editable);
                holder.ruleTitle = convertView.findViewById(R.id.ruleTitle);
                holder.ruleSwitch = convertView.findViewById(R.id.ruleSwitch);
                holder.percentTv = convertView.findViewById(R.id.percentTv);
                holder.five = convertView.findViewById(R.id.five);
                holder.productionSB = convertView.findViewById(R.id.productionSB);
                holder.hundred = convertView.findViewById(R.id.hundred);
                holder.etTime = convertView.findViewById(R.id.etTime);
                holder.timeConditionSp = convertView.findViewById(R.id.timeConditionSp);
                holder.txtCommandType = convertView.findViewById(R.id.txtCommandType);
                holder.controlTypeSP = convertView.findViewById(R.id.controlTypeSP);
                holder.txtTimer = convertView.findViewById(R.id.txtTimer);
                holder.timeUptoSp = convertView.findViewById(R.id.timeUptoSp);
                holder.btnDelete = convertView.findViewById(R.id.btnDelete);

                convertView.setTag(holder);
            }

            holder.ruleTitle.setCursorVisible(false);
            // The adapter is set again on each bind, so recycled spinners always list the current
            // switch names.
            holder.controlTypeSP.setAdapter(switchesAdapter);
            ProdControlModel prodModelObj = controlModelArrLst.get(position);

            holder.ruleTitle.setText(prodModelObj.getRuleName());
            // Replaces the view's id with the row position. The focus listener reads it back with
            // getId() to find which model to update.
            holder.ruleTitle.setId(position);
            // Only "1" counts as active. An inactive rule shows the editable overlay, which
            // intercepts taps on the row.
            boolean isActive = Utils.compare(prodModelObj.getIsActive(), "1");
            holder.ruleSwitch.setChecked(isActive);
            holder.ruleSwitch.setId(position);
            holder.editable.setVisibility(isActive ? View.GONE : View.VISIBLE);
            holder.percentTv.setText(prodModelObj.getProdPercentage() + percentageSymbol);
            holder.five.setText("5" + percentageSymbol);
            holder.hundred.setText("100" + percentageSymbol);
            holder.productionSB.setProgress(BOneCore.stringToInt(prodModelObj.getProdPercentage()));
            //  set time text
            boolean is_UTC = Utils.compare(prodModelObj.getTimeCondition(), "0");
            if (is_UTC) {
                holder.etTime.setText(NA);
                holder.etTime.setEnabled(false);
            } else {
                holder.etTime.setText(prodModelObj.getLocalTime());
                holder.etTime.setEnabled(true);
            }
            //set time condition
            int condition = setTimeCondition(prodModelObj.getTimeCondition(), true);
            if (condition != -1) holder.timeConditionSp.setSelection(condition);
            //set command type
            String com_type = prodModelObj.getCommandType();
            // Command "0" selects position 1 with the turn-on label. Any other value, including
            // null, selects position 0 with the turn-off label.
            holder.txtCommandType.setSelection(Utils.compare(com_type, "0") ? 1 : 0);
            holder.txtTimer.setText(Utils.compare(com_type, "0") ? context.getString(R.string.turn_on_after) : context.getString(R.string.turn_off_after));
            //set control type
            int controlType = setControlType(prodModelObj.getControlType());
            // With -1 the spinner is left as it was, so a recycled row keeps the selection from
            // its previous position.
            if (controlType != -1) holder.controlTypeSP.setSelection(controlType);
            int timer_upto = setTimeUpto(prodModelObj.getTimerUpto());
            if (timer_upto != -1) holder.timeUptoSp.setSelection(timer_upto);

            // Deletes the rule only in the list. The change reaches the cloud on the next save.
            holder.btnDelete.setOnClickListener(view -> {
                try {
                    // Checked before removal: when the rule being deleted is the last one, the
                    // save button is swapped for the empty-state text.
                    if (controlModelArrLst.size() == 1) {
                        btnSave.setVisibility(View.GONE);
                        defaultText.setVisibility(View.VISIBLE);
                    }
                    controlModelArrLst.remove(position);
                    notifyDataSetChanged();
                    HemsEnergyProductionControl.isChanged = true;
                } catch (Exception e) {
                    Loggers.error(TAG + " Exception:-:" + e.getMessage());
                }
            });

            RulesHolder finalHolder = holder;
            // While the rule is inactive, the touch is consumed and an alert is shown. Otherwise
            // performClick shows the cursor, and returning false lets the EditText still take
            // focus and open the keyboard.
            holder.ruleTitle.setOnTouchListener((v, event) -> {

                if (finalHolder.editable.getVisibility() == View.VISIBLE) {
                    messageAlertDialog.showAlertMessage("Please enable this Rule to Edit");
                    return true;
                }
                else finalHolder.ruleTitle.performClick();

                return false;
            });
            holder.ruleTitle.setOnClickListener(view -> {
                finalHolder.ruleTitle.setCursorVisible(true);
                HemsEnergyProductionControl.isChanged = true;
            });

            // When the title loses focus, the typed name is saved into the row whose position was
            // stored as the view id at bind time.
            holder.ruleTitle.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    HemsEnergyProductionControl.isChanged = true;
                    int Id = view.getId();
                    Loggers.error(TAG + "ruleTitle FocusChangeListener called:-:" + Id);
                    String title = ((EditText) view).getText().toString();
                    ProdControlModel model = controlModelArrLst.get(Id);
                    model.setRuleName(title);
                    controlModelArrLst.set(Id, model);
                }
            });

            // Enter on key-down saves the name and hides the keyboard. Returning true consumes the
            // key, so no newline goes into the title.
            holder.ruleTitle.setOnKeyListener((view, i, keyEvent) -> {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    finalHolder.ruleTitle.setCursorVisible(false);
                    HemsEnergyProductionControl.isChanged = true;
                    BOneCore.hideKeyboard((Activity) context);
                    String title = ((EditText) view).getText().toString();
                    ProdControlModel model = controlModelArrLst.get(position);
                    model.setRuleName(title);
                    controlModelArrLst.set(position, model);
                    return true;
                }
                return false;
            });

            // Binding calls setChecked while a recycled row still carries the previous listener.
            // The flag keeps that programmatic change from being written to a model.
            holder.ruleSwitch.setOnTouchListener((v, event) -> {
                isRulesSwitchTouched = true;
                return false;
            });

            holder.ruleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isRulesSwitchTouched) {
                    HemsEnergyProductionControl.isChanged = true;
                    isRulesSwitchTouched = false;
                    // The id was set to the row position at bind time.
                    int id = buttonView.getId();
                    finalHolder.editable.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    ProdControlModel model = controlModelArrLst.get(id);
                    model.setIsActive(isChecked ? "1" : "0");
                    controlModelArrLst.set(position, model);
                }
            });


            holder.productionSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label never goes below 5% even when the bar is lower; the model gets the same.
                    int progValue = seekBar.getProgress();
                    if (progValue < 5) progValue = 5;
                    finalHolder.percentTv.setText(progValue + percentageSymbol);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // The model is written only when the finger lifts. setProgress during binding
                // therefore changes only the label, never the stored percentage. For example,
                // releasing at 3 stores "5".
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progValue = seekBar.getProgress();
                    if (progValue < 5) progValue = 5;
                    ProdControlModel model = controlModelArrLst.get(position);
                    model.setProdPercentage(String.valueOf(progValue));
                    controlModelArrLst.set(position, model);
                    HemsEnergyProductionControl.isChanged = true;
                }
            });


            holder.timeConditionSp.setOnTouchListener((v, event) -> {
                isTimeConSPTouched = true;
                return false;
            });

            // Spinner position 2 means no time: the field is disabled and both stored times are
            // reset to DEFAULT_TIME. For the other positions the field shows DEFAULT_TIME, but the
            // stored times change only after a time is picked.
            holder.timeConditionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPos, long id) {
                    if (isTimeConSPTouched) {
                        isTimeConSPTouched = false;
                        HemsEnergyProductionControl.isChanged = true;
                        ProdControlModel model = controlModelArrLst.get(position);
                        if (selectedPos == 2) {
                            finalHolder.etTime.setText(context.getString(R.string.nbya));
                            finalHolder.etTime.setEnabled(false);
                            model.setTimer(DEFAULT_TIME);
                            model.setLocalTime(DEFAULT_TIME);
                        } else {
                            finalHolder.etTime.setText(DEFAULT_TIME);
                            finalHolder.etTime.setEnabled(true);
                        }
                        // Maps the position back to a stored condition: position 0 gives "1",
                        // position 1 gives "2", position 2 gives "0". This is the inverse of the
                        // mapping used at bind time.
                        int timeCondition = setTimeCondition(String.valueOf(selectedPos), false);
                        if (timeCondition != -1) {
                            model.setTimeCondition(String.valueOf(timeCondition));
                            controlModelArrLst.set(position, model);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // A disabled time field (NA) does not deliver clicks, so the picker opens only for
            // timed conditions.
            holder.etTime.setOnClickListener(view -> {
                getTimePicker(finalHolder.etTime, position);
            });

            holder.txtCommandType.setOnTouchListener((v, event) -> {
                isCommandTypeTouched = true;
                return false;
            });
            holder.txtCommandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPos, long id) {
                    if (isCommandTypeTouched) {
                        isCommandTypeTouched = false;
                        HemsEnergyProductionControl.isChanged = true;
                        ProdControlModel model = controlModelArrLst.get(position);
                        // spinner position 0 maps to command type 1, any other position to 0
                        selectedPos = (selectedPos == 0) ? 1 : 0;
                        // After the remap above, command 0 gets the turn-on label and command 1
                        // the turn-off label, matching how getView binds them.
                        String txtView = (selectedPos == 0) ? context.getString(R.string.turn_on_after) : context.getString(R.string.turn_off_after);
                        finalHolder.txtTimer.setText(txtView);
                        model.setCommandType(String.valueOf(selectedPos));
                        controlModelArrLst.set(position, model);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            holder.controlTypeSP.setOnTouchListener((view, motionEvent) -> {
                isControlTypeTouched = true;
                return false;
            });
            holder.controlTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPos, long id) {

                    if (isControlTypeTouched) {
                        isControlTypeTouched = false;
                        HemsEnergyProductionControl.isChanged = true;
                        ProdControlModel prodModel = controlModelArrLst.get(position);
                        // Positions match because switchesAdapter was built from the same array in
                        // the same order. The value after the comma is stored as the control type.
                        String selectedStr = switchesTagsArr[selectedPos];
                        prodModel.setControlType(selectedStr.split(",")[1]);
                        controlModelArrLst.set(position, prodModel);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            holder.timeUptoSp.setOnTouchListener((view, motionEvent) -> {
                isTimeUptoTouched = true;
                return false;
            });
            holder.timeUptoSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    if (isTimeUptoTouched) {
                        isTimeUptoTouched = false;
                        HemsEnergyProductionControl.isChanged = true;
                        ProdControlModel model = controlModelArrLst.get(position);
                        // The selected text itself is stored, not its index. setTimeUpto later
                        // finds its position in R.array.timer_array.
                        String selectedTimeStr = (String) parent.getSelectedItem();
                        model.setTimerUpto(selectedTimeStr);
                        controlModelArrLst.set(position, model);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Tapping outside the fields hides the title cursor and the keyboard. The cast
            // requires the adapter's context to be an Activity.
            holder.itemContainer.setOnClickListener(view -> {
                finalHolder.ruleTitle.setCursorVisible(false);
                BOneCore.hideKeyboard((Activity) context);
            });
            holder.editable.setOnClickListener(view -> messageAlertDialog.showAlertMessage("Please enable this Rule to Edit"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Returns the position of timer in R.array.timer_array, or -1 when it is not there, which
     * leaves the spinner unchanged.
     */
    private int setTimeUpto(String timer) {
        String[] timerArray = context.getResources().getStringArray(R.array.timer_array);
        if (ArrayUtils.contains(timerArray, timer))
            return Arrays.asList(timerArray).indexOf(timer);
        else return -1;
    }

    /**
     * Compares type with the value after the comma in each tag, and the last match wins. With tags
     * {"A,1","B,2"}, type "2" gives 1. An empty type, or no match, gives -1.
     */
    private int setControlType(String type) {
        if (BOneCore.isStringNotEmpty(type)) {
            int sindex = -1;
            for (int i = 0; i < switchesTagsArr.length; i++) {
                if (Utils.compare(type, switchesTagsArr[i].split(",")[1]))
                    sindex = i;
            }
            return sindex;
        } else return -1;
    }

    /**
     * Two inverse maps between the stored condition and the spinner position. For the view: "0"→2,
     * "1"→0, "2"→1. For storage the input is a position: "0"→1, "1"→2, "2"→0. Any other or empty
     * input gives -1.
     */
    private int setTimeCondition(String cond_str, boolean isForView) {
        if (BOneCore.isStringNotEmpty(cond_str)) {
            if (isForView) {
                switch (cond_str) {
                    case "0":
                        return 2;
                    case "1":
                        return 0;
                    case "2":
                        return 1;
                    default:
                        return -1;
                }
            } else {
                switch (cond_str) {
                    case "0":
                        return 1;
                    case "1":
                        return 2;
                    case "2":
                        return 0;
                    default:
                        return -1;
                }
            }
        } else return -1;
    }


    /**
     * Opens a 24-hour picker preset from the field's HH:mm text and writes the chosen time into
     * the field and into the rule at position.
     */
    private void getTimePicker(AppCompatEditText etTime, int position) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.time_picker_dialog);
        dialog.show();
        TimePicker timePicker = dialog.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        String hour = null, min = null;
        try {
            // Text without a colon, such as NA, makes the read of index 1 throw. The exception is
            // caught, min stays null, and the picker keeps its own default time.
            String timeStr = Objects.requireNonNull(etTime.getText()).toString();
            String[] timeArray = timeStr.split(":");
            hour = timeArray[0];
            min = timeArray[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (BOneCore.isStringNotEmpty(hour) && BOneCore.isStringNotEmpty(min))
            if (!hour.equalsIgnoreCase(NA) && !min.equalsIgnoreCase(NA)) {
                try {
                    // setHour and setMinute need API 23. Older devices use the setters that are
                    // deprecated from that level on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hr = BOneCore.stringToInt(hour);
                        int mt = BOneCore.stringToInt(min);
                        timePicker.setHour(hr);
                        timePicker.setMinute(mt);
                    } else {
                        timePicker.setCurrentHour(BOneCore.stringToInt(hour));
                        timePicker.setCurrentMinute(BOneCore.stringToInt(min));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        // The dialog layout holds two button sets; this shows the production set and hides the
        // switch set.
        ConstraintLayout switchLayout = dialog.findViewById(R.id.layoutSwitch);
        ConstraintLayout prodLayout = dialog.findViewById(R.id.layOutProd);
        prodLayout.setVisibility(View.VISIBLE);
        switchLayout.setVisibility(View.GONE);
        AppCompatButton btnOkProduction = dialog.findViewById(R.id.buttonOk2);
        AppCompatButton btnCancelProduction = dialog.findViewById(R.id.buttonCancel2);
        btnCancelProduction.setOnClickListener(view -> dialog.dismiss());
        btnOkProduction.setOnClickListener(view -> {
            try {
                String hours, minutes, time;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hours = String.valueOf(timePicker.getHour());
                    minutes = String.valueOf(timePicker.getMinute());
                } else {
                    hours = String.valueOf(timePicker.getCurrentHour());
                    minutes = String.valueOf(timePicker.getCurrentMinute());
                }
                // Pads to two digits, so hour 7 and minute 5 become "07:05".
                if (hours.length() == 1) hours = "0" + hours;
                if (minutes.length() == 1) minutes = "0" + minutes;
                time = hours + ":" + minutes;

                etTime.setText(time);
                ProdControlModel mdl = controlModelArrLst.get(position);
                mdl.setLocalTime(time);
                // The rule keeps both times: local time for display and UTC time as "time" in the
                // request.
                mdl.setTimer(convertLocalToUTCTime(timePicker));
                controlModelArrLst.set(position, mdl);
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private String convertLocalToUTCTime(TimePicker timePicker) {
        String time = DEFAULT_TIME;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long millis = calendar.getTimeInMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            time = simpleDateFormat.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Only the result "1" counts as success. Any other result shows a failure alert. isChanged was
     * already cleared when the save began, and it stays cleared after a failure.
     */
    @Override
    public void onSendEventSuccess(String result, int statusCode) {
        Loggers.error(TAG + " response:-:" + result);
        progressDialog.cancelProgressDialog();
        if (result.equalsIgnoreCase("1")) {
            messageAlertDialog.showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.updated_successfully));
            // After success, pressing OK closes the screen, but only if shouldFinish was set. The
            // flag is reset first so that a later save does not close the screen again.
            messageAlertDialog.setOkButtonListener(context.getString(R.string.ok), view -> {
                HemsEnergyProductionControl.isChanged = false;
                if (HemsEnergyProductionControl.shouldFinish) {
                    HemsEnergyProductionControl.shouldFinish = false;
                    ((Activity) context).finish();
                }
            });
            // The local table is cleared and refilled only when all three ids are present. Each
            // sent object is stamped with them in place before it is inserted.
            if (BOneCore.isStringNotEmpty(devBoneId) && BOneCore.isStringNotEmpty(hubId)
                    && BOneCore.isStringNotEmpty(serialNo) && reqArray != null) {
                BOneApplication.get().getDbHelper().deleteWattWatcherProdTable();
                for (int i = 0; i < reqArray.length(); i++) {
                    JSONObject obj = reqArray.optJSONObject(i);
                    try {
                        obj.put("device_b_one_id", devBoneId);
                        obj.put("hub_id", hubId);
                        obj.put("serial_number", serialNo);
                        BOneApplication.get().getDbHelper().insertWattWatchersProdKeys(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else
            messageAlertDialog.showAlertMessage(context.getString(R.string.app_name), "Failed to update Please try again.");
    }

    /**
     * Caches the row's child views; it is stored as the row view's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private static class RulesHolder {
        private ConstraintLayout itemContainer;
        private AppCompatEditText ruleTitle;
        private SwitchCompat ruleSwitch;
        private AppCompatTextView five, percentTv, hundred, txtTimer;
        private AppCompatSeekBar productionSB;
        private AppCompatEditText etTime;
        private View editable;
        private AppCompatSpinner timeConditionSp, txtCommandType, controlTypeSP, timeUptoSp;
        private AppCompatButton btnDelete;
    }
}
