/*
 * Lets the user edit a list of production-control rules, one row per rule, and send them as a
 * batch. Binding copies each model's fields into the row's seek bar, spinners, switch and text
 * fields, and each widget listener writes the user's change back into the same model, found in the
 * shared list by the row's current adapter position. The save button turns every model into a JSON
 * entry under "production_switch_information" and sends it through SendWattWatcherEventAsyncTask.
 * When the adapter's callback gets the response "1", the local production table is cleared and
 * refilled from that same request array.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import java.util.TimeZone;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HemsProdControlAdapter extends RecyclerView.Adapter<HemsProdControlAdapter.RulesHolder> implements SendWattWatcherEventAsyncTask.WattWatcherTaskListener {

    private static final String TAG=HemsProdControlAdapter.class.getSimpleName();
    private Context context;
    /**
     * Set by a touch on any row's time-condition spinner and cleared by the next selection
     * callback, so only a user's pick changes the model and a setSelection made while binding does
     * not. One flag is shared by every row.
     */
    private boolean isTimeConSPTouched;
    /**
     * This field holds the caller's list object itself. Rows read and replace models in it by
     * adapter position, and the save button and getItemCount read it.
     */
    private ArrayList<ProdControlModel> controlModelArrLst;
    /**
     * Shown as the starting time when a time condition is chosen, stored as timer and local time
     * when "no time" is chosen, and returned by convertLocalToUTCTime if the conversion fails.
     */
    private static final String DEFAULT_TIME = "12:00";
    /**
     * Holds only the display names, the part before the comma, of the switch tags. One adapter
     * instance is shared by the control-type spinner of every row.
     */
    private final ArrayAdapter<String> switchesAdapter;
    private AppCompatButton btnSave;
    /**
     * Each entry must hold a comma. Index i matches spinner position i. The part after the first
     * comma is the value stored as the control type.
     */
    private String[] switchesTagsArr;
    private AppCompatTextView defaultText;
    /**
     * Reused on every save. Entries are overwritten by index and then trimmed, and
     * onSendEventSuccess reads it again to fill the local table.
     */
    private final JSONArray reqArray;
    private EmptyProgressDialog progressDialog;
    private final MessageAlertDialog messageAlertDialog;
    /**
     * Text shown in a disabled time field when the rule has no time condition. The time picker
     * checks for it so that it does not preset from it.
     */
    private String NA;
    private String percentageSymbol;
    private String devBoneId,hubId,serialNo;

    HemsProdControlAdapter(Context context, ArrayList<ProdControlModel> controlModelArrLst, final AppCompatButton btnSave, String[] switchesTagsArr, AppCompatTextView defaultText, String devBoneId, String serialNo) {
        this.context = context;
        this.controlModelArrLst = controlModelArrLst;
        this.percentageSymbol = context.getString(R.string.percent_sign);
        this.btnSave = btnSave;
        this.defaultText = defaultText;
        this.switchesTagsArr = switchesTagsArr;
        this.NA = context.getString(R.string.nbya);
        this.devBoneId = devBoneId;
        this.serialNo = serialNo;
        // The hub id is read once here, so a hub selected after the adapter is built is not used
        // when saving locally.
        this.hubId = Hub.getSelectedHubId();
        this.progressDialog = new EmptyProgressDialog(context);
        messageAlertDialog = new MessageAlertDialog(context);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // Splits each tag at its commas and keeps the first part as the spinner label. For
        // example, "Pump,4" gives the label "Pump".
        String[] switchesArr = new String[switchesTagsArr.length];
        for (int i = 0; i < switchesTagsArr.length; i++) {
            String switchArr = switchesTagsArr[i];
            String[] getTypeStrArr = switchArr.split(",");
            String switchName = getTypeStrArr[0];
            switchesArr[i] = switchName;
        }
        this.switchesAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, switchesArr);
        this.reqArray = new JSONArray();
        btnSave.setOnClickListener(view -> {
            // With no rules, nothing is sent and the save button is hidden.
            if (!controlModelArrLst.isEmpty()) {
                for (int i = 0; i < controlModelArrLst.size(); i++) {
                    ProdControlModel model = controlModelArrLst.get(i);
                    JSONObject item = new JSONObject();
                    try {
                        item.put("rule_name", model.getRuleName());
                        item.put("production_percentage", model.getProdPercentage());
                        item.put("time_condition", model.getTimeCondition());
                        item.put("time", model.getTimer());
                        item.put("local_time", model.getLocalTime());
                        item.put("control_type", model.getControlType());
                        item.put("comand_type", model.getCommandType());
                        item.put("timer_upto", model.getTimerUpto());
                        item.put("is_active", model.getIsActive());
                        item.put("unique_id", model.getUniqueKey());
                        // Writes at index i rather than appending, so a repeated save overwrites
                        // the entries of the previous save in place.
                        reqArray.put(i, item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Drops trailing entries left from an earlier, longer save. For example, after
                // saving 3 rules and deleting one, indexes 0 and 1 are overwritten and index 2 is
                // removed, so the array length equals the list size.
                while (reqArray.length() > controlModelArrLst.size()) {
                    reqArray.remove(reqArray.length() - 1);
                }
                JSONObject reqObj = new JSONObject();
                try {
                    reqObj.put("production_switch_information", reqArray);
                    if (Utils.isNetworkAvailable()) {
                        progressDialog.showProgressDialog(10000);
                        Loggers.error(TAG + " reqObjjj:-:" + reqObj);
                        // Passing this adapter as the listener routes the result to
                        // onSendEventSuccess.
                        SendWattWatcherEventAsyncTask sendWattWatcherEventAsyncTask = new SendWattWatcherEventAsyncTask(context, this, reqObj, devBoneId);
                        sendWattWatcherEventAsyncTask.execute();
                    } else {
                        // With no network, only an alert is shown and the request array keeps the
                        // entries just built.
                        messageAlertDialog.showAlertMessage(context.getString(R.string.netWork_notification), context.getString(R.string.no_internet_alert));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                btnSave.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RulesHolder holder, int position) {
        holder.controlTypeSP.setAdapter(switchesAdapter);
        ProdControlModel model = controlModelArrLst.get(position);
        holder.ruleTitle.setText(model.getRuleName());
        // A model value of "1" means active. The overlay view is shown only for inactive rules and
        // stands over the row's inputs, so they cannot be edited.
        boolean isActive = Utils.compare(model.getIsActive(), "1");
        holder.ruleSwitch.setChecked(isActive);
        holder.editable.setVisibility(isActive ? View.GONE : View.VISIBLE);
        String prodPerStr = model.getProdPercentage() + percentageSymbol;
        holder.percentTv.setText(prodPerStr);
        String fivePerStr = 5 + percentageSymbol;
        holder.five.setText(fivePerStr);
        String hundredPerStr = 100 + percentageSymbol;
        holder.hundred.setText(hundredPerStr);
        // The stored percentage is a string and is parsed with stringToInt before it sets the seek
        // bar.
        holder.productionSB.setProgress(BOneCore.stringToInt(model.getProdPercentage()));

        String timeCondition = model.getTimeCondition();
        // A time condition of "0" means no time, so the field shows the NA text and is disabled.
        // Any other condition shows the stored local time.
        if (Utils.compare(timeCondition, "0")) {
            holder.etTime.setText(NA);
            holder.etTime.setEnabled(false);
        } else {
            holder.etTime.setText(model.getLocalTime());
            holder.etTime.setEnabled(true);
        }
        // The model-to-spinner mapping turns condition "1" into position 0, "2" into 1 and "0"
        // into 2. An unknown value leaves the spinner as it is.
        int timeConditionPos = setTimeCondtion(model.getTimeCondition(),true);
        if (timeConditionPos != -1) {
            holder.timeConditionSp.setSelection(timeConditionPos);
        }

        String commandType = model.getCommandType();
        // Command type "0" selects position 1 and any other value selects position 0, the inverse
        // of the mapping in the command-type listener.
        int commTypPos = Utils.compare(commandType, "0") ? 1 : 0;
        holder.txtCommandType.setSelection(commTypPos);

        // -1 means no switch tag matches, so the spinner keeps its current selection.
        int controlTypePos = setControlType(model.getControlType());
        if(controlTypePos!=-1)
        holder.controlTypeSP.setSelection(controlTypePos);

        int timeUptoPos = setTimeUpto(model.getTimerUpto());
        if (timeUptoPos != -1)
            holder.timeUptoSp.setSelection(timeUptoPos);


        holder.btnDelete.setOnClickListener(v -> {
            try {
                // The check runs before the removal, so a size of 1 here means the list is about
                // to become empty. The save button is then hidden and the empty-state text is
                // shown.
                if (controlModelArrLst.size() == 1) {
                    btnSave.setVisibility(View.GONE);
                    defaultText.setVisibility(View.VISIBLE);
                }
                // The adapter position is read at click time because positions shift after earlier
                // deletions.
                controlModelArrLst.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            } catch (Exception e) {
                Loggers.error(TAG + " Exception:-:" + e.getMessage());
            }
        });
        // Consumes the touch while the overlay is visible, so an inactive rule's title cannot be
        // focused or edited. Otherwise the touch passes through.
        holder.ruleTitle.setOnTouchListener((v, event) -> {
            if (holder.editable.getVisibility() == View.VISIBLE) {
                messageAlertDialog.showAlertMessage("Please enable this Rule to Edit");
                return true;
            }
            return false;
        });
        holder.ruleTitle.setOnClickListener(v -> {
            // Shows the cursor only after a tap and puts it at the end of the text. The cursor was
            // hidden when the holder was created.
            holder.ruleTitle.setCursorVisible(true);
            holder.ruleTitle.setSelection(holder.ruleTitle.getText().length());
        });
        holder.ruleTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change replaces the rule name in the model at once, so no separate
                // commit step is needed before saving.
                String nameStr = s.toString();
                ProdControlModel model = controlModelArrLst.get(holder.getAdapterPosition());
                model.setRuleName(nameStr);
                controlModelArrLst.set(holder.getAdapterPosition(), model);
            }
        });
        holder.ruleSwitch.setOnCheckedChangeListener((buttonView, isEnabled) -> {
            // Toggling the switch shows or hides the edit overlay and stores "1" or "0" as the
            // active flag.
            holder.editable.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
            ProdControlModel model1 = controlModelArrLst.get(holder.getAdapterPosition());
            model1.setIsActive(isEnabled ? "1" : "0");
            controlModelArrLst.set(holder.getAdapterPosition(), model1);
        });
        holder.productionSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label changes while dragging, clamped to at least 5. For example,
                // progress 3 shows "5%".
                int progressStr = seekBar.getProgress();
                if (progressStr < 5) {
                    progressStr = 5;
                }
                String newPer = String.valueOf(progressStr) + percentageSymbol;
                holder.percentTv.setText(newPer);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The model gets the progress, at least 5 like the label, only when the drag ends, not on every step.
                int progressStr = seekBar.getProgress();
                if (progressStr < 5) {
                    progressStr = 5;
                }
                ProdControlModel model = controlModelArrLst.get(holder.getAdapterPosition());
                model.setProdPercentage(String.valueOf(progressStr));
                controlModelArrLst.set(holder.getAdapterPosition(), model);
            }
        });


        holder.timeConditionSp.setOnTouchListener((view, motionEvent) -> {
            // Returns false so the spinner still gets the touch and opens its list.
            isTimeConSPTouched = true;
            return false;
        });

        holder.timeConditionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The flag is cleared before handling, so the next programmatic selection is
                // ignored again.
                if (isTimeConSPTouched) {
                    isTimeConSPTouched = false;
                    ProdControlModel model = controlModelArrLst.get(holder.getAdapterPosition());
                    // Position 2 is "no time", which maps to condition "0". The field is disabled
                    // and timer and local time are reset to the default. Other positions only show
                    // the default in the field; the model's times change when the picker's OK is
                    // pressed.
                    if (position == 2) {
                        holder.etTime.setText(context.getString(R.string.nbya));
                        holder.etTime.setEnabled(false);
                        model.setTimer(DEFAULT_TIME);
                        model.setLocalTime(DEFAULT_TIME);
                    } else {
                        holder.etTime.setText(DEFAULT_TIME);
                        holder.etTime.setEnabled(true);
                    }

                    // The spinner-to-model mapping stores position 0 as "1", 1 as "2" and 2 as
                    // "0".
                    int updatedTimeCond = setTimeCondtion(String.valueOf(position),false);
                    if (updatedTimeCond != -1) {
                        String timeCond = String.valueOf(updatedTimeCond);
                        model.setTimeCondition(timeCond);
                        controlModelArrLst.set(holder.getAdapterPosition(), model);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Opens the picker for the row's current position, which the picker keeps until OK is
        // pressed.
        holder.etTime.setOnClickListener(view -> getTimePicker(holder.etTime, holder.getAdapterPosition()));

        holder.txtCommandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ProdControlModel model = controlModelArrLst.get(holder.getAdapterPosition());
                // Position 0 stores "1" and position 1 stores "0". The timer label uses the
                // turn_on_after text when the stored value is "0" and the turn_off_after text when
                // it is "1".
                int commandPos = position == 0 ? 1 : 0;
                String turnOff = context.getString(R.string.turn_on_after);
                String turnOn = context.getString(R.string.turn_off_after);
                String turnOffStr = commandPos == 0 ? turnOff : turnOn;
                holder.txtTimer.setText(turnOffStr);
                model.setCommandType(String.valueOf(commandPos));
                controlModelArrLst.set(holder.getAdapterPosition(), model);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        holder.controlTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ProdControlModel model = controlModelArrLst.get(holder.getAdapterPosition());
                // The selected position indexes the tag array directly because the spinner's
                // labels were built in the same order. The part after the comma is stored.
                String switchArr = switchesTagsArr[position];
                String getTypeStrArr[] = switchArr.split(",");
                model.setControlType(getTypeStrArr[1]);
                controlModelArrLst.set(holder.getAdapterPosition(), model);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        holder.timeUptoSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ProdControlModel model = controlModelArrLst.get(holder.getAdapterPosition());
                // The selected text is stored as it is, and setTimeUpto later finds it again by
                // exact match in timer_array.
                String selectedHrs = (String) parent.getSelectedItem();
                model.setTimerUpto(selectedHrs);
                controlModelArrLst.set(holder.getAdapterPosition(), model);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        holder.itemContainer.setOnClickListener(v -> {
            holder.ruleTitle.setCursorVisible(false);
            // Tapping the row background hides the title cursor and the keyboard. The context is
            // cast to Activity, so the adapter must be built with an Activity.
            BOneCore.hideKeyboard((Activity) context);
        });
        holder.editable.setOnClickListener(view -> messageAlertDialog.showAlertMessage("Please enable this Rule to Edit"));
    }

    /**
     * Returns the index of an exact match for the stored value in the timer_array resource, or -1
     * when there is no match.
     */
    private int setTimeUpto(String timerUpto) {
        final String[] timerArr = context.getResources().getStringArray(R.array.timer_array);
        boolean isContain = ArrayUtils.contains(timerArr, timerUpto);
        return isContain ? Arrays.asList(timerArr).indexOf(timerUpto) : -1;
    }

    /**
     * Returns the spinner position whose switch tag (the part after the comma) matches the control type, or -1.
     */
    private int setControlType(String controlType) {
        boolean isSatingsNotEmp = BOneCore.isStringNotEmpty(controlType);
        int posi = -1;
        if (isSatingsNotEmp) {
            // The loop does not stop at a match, so with duplicate tag values the last matching
            // position wins. An empty or null control type returns -1.
            for (int i = 0; i < switchesTagsArr.length; i++) {
                String switchValStr = switchesTagsArr[i];
                String getTypeStrArr[] = switchValStr.split(",");
                if(Utils.compare(controlType,getTypeStrArr[1])){
                    posi =i;
                }
            }
        }
        return posi;
    }

    /**
     * Maps a model time condition to a spinner position when isModelToSpinner is true,
     * otherwise maps a spinner position back to a model time condition. Returns -1 if unknown.
     */
    private int setTimeCondtion(String timeCondition,boolean isModelToSpinner) {
        boolean isConditionNotEmp = BOneCore.isStringNotEmpty(timeCondition);
        int position = -1;
        if (isConditionNotEmp) {
            if(isModelToSpinner) {
                // For example, condition "1" gives position 0, "2" gives 1 and "0" gives 2.
                switch (timeCondition) {
                    case "0":
                        position = 2;
                        break;
                    case "1":
                        position = 0;
                        break;
                    case "2":
                        position = 1;
                        break;
                }
            }else{
                // This is the inverse mapping. Position 0 gives condition "1", 1 gives "2" and 2
                // gives "0", so condition "0" always pairs with spinner position 2. Any other or
                // empty input returns -1.
                switch (timeCondition) {
                    case "0":
                        position = 1;
                        break;
                    case "1":
                        position = 2;
                        break;
                    case "2":
                        position = 0;
                        break;
                }
            }
        }
        return position;
    }

    @Override
    @NonNull
    public RulesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a new row layout. The listeners are attached later in
        // onBindViewHolder.
        View view = inflater.inflate(R.layout.content_production_layout, parent, false);
        return new RulesHolder(view);
    }


    /**
     * Shows a 24-hour picker preset from the field's "HH:mm" text. On OK, it writes the padded
     * local time to the field and to the model at the given position, and the UTC equivalent to
     * the model's timer.
     */
    private void getTimePicker(final AppCompatEditText etTime,int position) {
        String hour = null, minut = null;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.time_picker_dialog);
        dialog.show();
        final TimePicker mTimePicker = dialog.findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        // Text without a colon, such as the NA text, throws when the second part is read. The
        // error is caught and the minute stays null, so the picker keeps its own default time.
        try {
            String timeStr = etTime.getText().toString();
            String timePartsArr[] = timeStr.split(":");
            hour = timePartsArr[0];
            minut = timePartsArr[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isHourNotEmp = BOneCore.isStringNotEmpty(hour);
        boolean isMinutNotEmp = BOneCore.isStringNotEmpty(minut);

        if (isHourNotEmp && isMinutNotEmp && !hour.equalsIgnoreCase(NA) && !minut.equalsIgnoreCase(NA)) {
            try {
                // API 23 and newer use setHour and setMinute; older versions use the
                // setCurrentHour and setCurrentMinute calls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int selectedHour = BOneCore.stringToInt(hour);
                    mTimePicker.setHour(selectedHour);
                    int selectedMinut = BOneCore.stringToInt(minut);
                    mTimePicker.setMinute(selectedMinut);
                } else {
                    int selectedHour = BOneCore.stringToInt(hour);
                    mTimePicker.setCurrentHour(selectedHour);
                    int selectedMinut = BOneCore.stringToInt(minut);
                    mTimePicker.setCurrentMinute(selectedMinut);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ConstraintLayout layoutSwitch = dialog.findViewById(R.id.layoutSwitch);
        ConstraintLayout layOutProd = dialog.findViewById(R.id.layOutProd);
        // The dialog layout has two sections. The production section is shown and the switch
        // section is hidden.
        layOutProd.setVisibility(View.VISIBLE);
        layoutSwitch.setVisibility(View.GONE);
        AppCompatButton buttonOk = dialog.findViewById(R.id.buttonOk2);
        AppCompatButton buttonCancel = dialog.findViewById(R.id.buttonCancel2);

        buttonCancel.setOnClickListener(v -> dialog.dismiss());

        buttonOk.setOnClickListener(v -> {
            try {
                String hourStr = null, minutStr = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hourStr = String.valueOf(mTimePicker.getHour());
                    minutStr = String.valueOf(mTimePicker.getMinute());
                } else {
                    hourStr = String.valueOf(mTimePicker.getCurrentHour());
                    minutStr = String.valueOf(mTimePicker.getCurrentMinute());
                }
                // Pads to two digits. For example, 7 and 5 become "07:05".
                if (hourStr.length() == 1) {
                    hourStr = "0" + hourStr;
                }
                if (minutStr.length() == 1) {
                    minutStr = "0" + minutStr;
                }
                final String CURRENT_TIME = hourStr + ":" + minutStr;
                etTime.setText(CURRENT_TIME);
                // Uses the position captured when the dialog opened, not a fresh adapter position.
                ProdControlModel model = controlModelArrLst.get(position);
                model.setLocalTime(CURRENT_TIME);
                // Only the timer gets the UTC form. The local time keeps what the user picked, and
                // only the local time is shown when the row is bound again.
                String utcTimeStr = convertLocalToUTCTime(mTimePicker);
                model.setTimer(utcTimeStr);
                controlModelArrLst.set(position,model);
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    @SuppressLint("SimpleDateFormat")
    private String convertLocalToUTCTime(TimePicker mTimePicker) {
        // Sets the picked hour and minute on today's date in the device time zone, then formats
        // that instant in UTC. For example, 14:30 in a UTC+2 zone gives "12:30". Because today's
        // date is used, the current daylight-saving offset applies. On any exception, "12:00" is
        // returned.
        long timeInMillis = 0;
        String convertedTimeStr = DEFAULT_TIME;
        try {
            Calendar localCalendar = Calendar.getInstance();
            // getCurrentHour and getCurrentMinute are used here on every API level.
            localCalendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            localCalendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
            localCalendar.set(Calendar.SECOND, 0);
            localCalendar.set(Calendar.MILLISECOND, 0);
            timeInMillis = localCalendar.getTimeInMillis();
            SimpleDateFormat convertedDateFormat = new SimpleDateFormat("HH:mm");
            convertedDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            convertedTimeStr = convertedDateFormat.format(new Date(timeInMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertedTimeStr;
    }

    @Override
    public int getItemCount() {
        return controlModelArrLst.size();
    }

    @Override
    public void onSendEventSuccess(String response,int requestId) {
        Loggers.error(TAG + " response:-:" + response);
        progressDialog.cancelProgressDialog();
        if (response.equalsIgnoreCase("1")) {
            messageAlertDialog.showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.updated_successfully));
            boolean isBoneIdNotEmptyy = BOneCore.isStringNotEmpty(devBoneId);
            boolean isHubNotEmptyy = BOneCore.isStringNotEmpty(hubId);
            boolean isSerialNotEmptyy = BOneCore.isStringNotEmpty(serialNo);

            // The local table is replaced only when device, hub and serial ids are all non-empty.
            // Otherwise a success message is shown but nothing is stored.
            if (isBoneIdNotEmptyy && isHubNotEmptyy && isSerialNotEmptyy && reqArray != null) {
                // The whole table is cleared before the loop, so it ends up holding exactly the
                // rules from the last request.
                BOneApplication.get().getDbHelper().deleteWattWatcherProdTable();
                for (int i = 0; i < reqArray.length(); i++) {
                    JSONObject updatedObj = reqArray.optJSONObject(i);
                    try {
                        // These keys are added to the same objects held in reqArray. The next save
                        // replaces those objects by index.
                        updatedObj.put("device_b_one_id", devBoneId);
                        updatedObj.put("hub_id", hubId);
                        updatedObj.put("serial_number", serialNo);
                        BOneApplication.get().getDbHelper().insertWattWatchersProdKeys(updatedObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            messageAlertDialog.showAlertMessage(context.getString(R.string.app_name), "Failed to update Please try again.");
        }
    }

    /**
     * Looks up each row's views once, when the row layout is inflated, so binding reuses them.
     */
    class RulesHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout itemContainer;
        private final View editable;
        private final AppCompatEditText ruleTitle;
        private final SwitchCompat ruleSwitch;
        private final AppCompatTextView percentTv;
        private final AppCompatTextView five;
        private final AppCompatSeekBar productionSB;
        private final AppCompatTextView hundred;
        private final AppCompatEditText etTime;
        private final AppCompatSpinner timeConditionSp;
        private final AppCompatSpinner txtCommandType;
        private final AppCompatSpinner controlTypeSP;
        private final AppCompatTextView txtTimer;
        private final AppCompatSpinner timeUptoSp;
        private final AppCompatButton btnDelete;

        RulesHolder(View v) {
            super(v);
            itemContainer = v.findViewById(R.id.itemContainer);

            editable = v.findViewById(R.id.editable);

            ruleTitle = v.findViewById(R.id.ruleTitle);
            // The cursor starts hidden and is shown only after the title is tapped.
            ruleTitle.setCursorVisible(false);

            ruleSwitch = v.findViewById(R.id.ruleSwitch);

            percentTv = v.findViewById(R.id.percentTv);

            five = v.findViewById(R.id.five);

            productionSB = v.findViewById(R.id.productionSB);

            hundred = v.findViewById(R.id.hundred);

            etTime = v.findViewById(R.id.etTime);

            timeConditionSp = v.findViewById(R.id.timeConditionSp);

            txtCommandType = v.findViewById(R.id.txtCommandType);

            controlTypeSP = v.findViewById(R.id.controlTypeSP);

            txtTimer = v.findViewById(R.id.txtTimer);

            timeUptoSp = v.findViewById(R.id.timeUptoSp);

            btnDelete = v.findViewById(R.id.btnDelete);
        }
    }
}
