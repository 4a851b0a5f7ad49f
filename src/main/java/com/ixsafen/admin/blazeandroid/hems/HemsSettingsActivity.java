/*
 * Edits usage-limit alert settings for the device found by a fixed category id on the selected
 * hub, then sends them as a JSON request. onCreate loads that device's stored status row from the
 * local database. updateUI then copies it into the bill date spinner, the three limit fields, the
 * three switches and the six alert seek bars. The switch, seek bar and text listeners keep the
 * alert percentage fields and the status strings in step with the screen, and recompute the kWh
 * labels through calKw. OnSaveClicked checks the enabled limits, fills mRequestObj and starts
 * SendWattWatcherEventAsyncTask, whose success callback stores the same object back as the device
 * status.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.SendWattWatcherEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.utils.DisplayUtils;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Acts as its own listener for the three switches, the six seek bars and the send task, so each
 * callback tells its sources apart by view id or by the string tag set in onCreate. SetTextI18n is
 * suppressed because labels are built by joining numbers with resource strings.
 */
@SuppressLint("SetTextI18n")
public class HemsSettingsActivity extends FontActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, SendWattWatcherEventAsyncTask.WattWatcherTaskListener {

    private static final String TAG = "HemsSettingsActivity";
    /**
     * Request body built by OnSaveClicked and, after a success reply, written to the local status
     * table. It is created once per activity and nothing here removes keys from it, so keys put by
     * an earlier save in the same session stay in it for later saves.
     */
    JSONObject mRequestObj = new JSONObject();

    /**
     * mEnergyBillDate holds the text of the chosen spinner item. The usage strings are filled by
     * OnSaveClicked only for periods whose switch is on. The status strings hold 1 or 0 and are
     * set only in onCheckedChanged, so each stays empty until its switch actually changes state.
     */
    String mEnergyBillDate = "",
            mDailyUsage = "",
            mDailyUsageStatus = "",
            mWeeklyUsage = "",
            mWeeklyUsageStatus = "",
            mMonthlyUsage = "",
            mMonthlyUsageStatus = "";
    /**
     * Current alert percentages, one pair per period, starting at 20 and 50. updateUI reloads them
     * and onStopTrackingTouch clamps them so a first alert sits below its second. The text watcher
     * reads them to turn a newly typed limit into kWh labels.
     */
    int mDailyUsageFirstAlert = DEFAULT_SB_PROGRESS1, mDailyUsageSecondAlert = DEFAULT_SB_PROGRESS2,
            mWeeklyUsageFirstAlert = DEFAULT_SB_PROGRESS1, mWeeklyUsageSecondAlert = DEFAULT_SB_PROGRESS2,
            mMonthlyUsageFirstAlert = DEFAULT_SB_PROGRESS1, mMonthlyUsageSecondAlert = DEFAULT_SB_PROGRESS2;

    /**
     * Handle returned by ButterKnife.bind, released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Production capacity has no switch; OnSaveClicked always puts it in the request, as an empty
     * string when blank.
     */
    @BindView(R.id.etProductionCapacity)
    AppCompatEditText etProductionCapacity;
    @BindView(R.id.etDailyUsageLmt)
    AppCompatEditText etDailyUsageLmt;
    @BindView(R.id.etWeeklyUsageLmt)
    AppCompatEditText etWeeklyUsageLmt;
    @BindView(R.id.etMonthlyUsageLmt)
    AppCompatEditText etMonthlyUsageLmt;

    /**
     * Each switch shows or hides its period's limit field, kWh unit label, alert layout and
     * divider through shouldShowLayout. Its checked state also decides whether that period is
     * checked and sent on save.
     */
    @BindView(R.id.dailyUsageSiwtch)
    SwitchCompat dailyUsageSiwtch;
    @BindView(R.id.weeklyUsageSiwtch)
    SwitchCompat weeklyUsageSiwtch;
    @BindView(R.id.monthlyUsageSiwtch)
    SwitchCompat monthlyUsageSiwtch;

    /**
     * The three included alert layouts share the same child ids, so these views are looked up
     * inside each include in onCreate rather than bound by ButterKnife.
     */
    AppCompatSeekBar dailyFirstAlertSB, dailySecondAlertSB, weeklyFirstAlertSB, weeklySecondAlertSB, monthlyFirstAlertSB, monthlySecondAlertSB;
    /**
     * These show the alert as a bracketed kWh value from calKw, although they are found by the
     * etPercentage ids.
     */
    AppCompatTextView dailyPercentageTv, dailyPercentageTv2, weeklyPercentageTv, weeklyPercentageTv2, monthlyPercentageTv, monthlyPercentageTv2;
    /**
     * These show the alert percentage followed by the percent_sign string; OnSaveClicked reads
     * them back and strips the sign before sending.
     */
    AppCompatEditText dailyPercentageEt, dailyPercentageEt2, weeklyPercentageEt, weeklyPercentageEt2, monthlyPercentageEt, monthlyPercentageEt2;

    /**
     * Included alert layouts for the daily, weekly and monthly periods, in that order.
     */
    @BindView(R.id.include1)
    View dailyLayout;
    @BindView(R.id.include2)
    View weeklyLayout;
    @BindView(R.id.include3)
    View monthlyLayout;

    /**
     * Unit labels beside the three limit fields, hidden and shown together with them in
     * shouldShowLayout.
     */
    @BindView(R.id.kw1)
    TextView kw1;
    @BindView(R.id.kw2)
    TextView kw2;
    @BindView(R.id.kw3)
    TextView kw3;

    /**
     * Dividers that follow each period's visibility in shouldShowLayout.
     */
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.divider7)
    View divider7;

    /**
     * Entry row, separator and caption for the production screen, shown only when the isProdExists
     * preference is true.
     */
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.viewEP)
    View viewEP;
    @BindView(R.id.prodControlTxt)
    AppCompatTextView prodControlTxt;

    /**
     * Bill date choice; updateUI treats the stored value as a one-based item position.
     */
    @BindView(R.id.billDateSpinner)
    AppCompatSpinner billDateSpinner;


    /**
     * Single alert reused for validation, network and success messages, with its cancel button
     * hidden in onCreate.
     */
    private MessageAlertDialog messageAlertDialog;
    private EmptyProgressDialog progressDialog;
    /**
     * Starting first and second alert percentages, used before loading and whenever the stored
     * status has no value for an alert.
     */
    private static final int DEFAULT_SB_PROGRESS1 = 20, DEFAULT_SB_PROGRESS2 = 50;
    /**
     * Two-decimal format with grouping separators, used by calKw for kWh values.
     */
    private DecimalFormat df;
    /**
     * Tags set on the six seek bars so onStopTrackingTouch can tell which period and which alert
     * was moved.
     */
    private static final String TAG_DFA = "dfa", TAG_DSA = "dsa", TAG_WFA = "wfa", TAG_WSA = "wsa", TAG_MFA = "mfa", TAG_MSA = "msa";
    /**
     * Stored status row for the device, read once in onCreate.
     */
    private BOneJson statusObj;
    /**
     * Id of the first device of the fixed category on the selected hub. It stays empty when no
     * such device exists, and onSendEventSuccess then skips writing the status back.
     */
    private String devBoneId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hems_settings);
        // Binding must follow setContentView so the annotated views exist; the included layouts
        // are searched only after this, since their fields are bound here.
        unbinder = ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title goes in the toolbar's own text view, and the action bar title is blanked so it
        // does not appear twice.
        TextView title = toolbar.findViewById(R.id.txtTitle);
        title.setText(R.string.settings);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Dialogs are created before any listener is attached, since the validation and network
        // messages use them.
        progressDialog = new EmptyProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // The same ids are looked up within each include, so each period gets its own seek bars,
        // kWh labels and percent fields.
        dailyFirstAlertSB = dailyLayout.findViewById(R.id.firstAlertSB);
        dailySecondAlertSB = dailyLayout.findViewById(R.id.secondAlertSB);
        dailyPercentageTv = dailyLayout.findViewById(R.id.etPercentage);
        dailyPercentageTv2 = dailyLayout.findViewById(R.id.etPercentage2);
        dailyPercentageEt = dailyLayout.findViewById(R.id.txtPercentage);
        dailyPercentageEt2 = dailyLayout.findViewById(R.id.txtPercentage2);
        weeklyFirstAlertSB = weeklyLayout.findViewById(R.id.firstAlertSB);
        weeklySecondAlertSB = weeklyLayout.findViewById(R.id.secondAlertSB);
        weeklyPercentageTv = weeklyLayout.findViewById(R.id.etPercentage);
        weeklyPercentageTv2 = weeklyLayout.findViewById(R.id.etPercentage2);
        weeklyPercentageEt = weeklyLayout.findViewById(R.id.txtPercentage);
        weeklyPercentageEt2 = weeklyLayout.findViewById(R.id.txtPercentage2);
        monthlyFirstAlertSB = monthlyLayout.findViewById(R.id.firstAlertSB);
        monthlySecondAlertSB = monthlyLayout.findViewById(R.id.secondAlertSB);
        monthlyPercentageTv = monthlyLayout.findViewById(R.id.etPercentage);
        monthlyPercentageTv2 = monthlyLayout.findViewById(R.id.etPercentage2);
        monthlyPercentageEt = monthlyLayout.findViewById(R.id.txtPercentage);
        monthlyPercentageEt2 = monthlyLayout.findViewById(R.id.txtPercentage2);

        // Tags must be present before any touch, because onStopTrackingTouch calls
        // getTag().toString() and a bar without a tag would throw there.
        dailyFirstAlertSB.setTag(TAG_DFA);
        dailySecondAlertSB.setTag(TAG_DSA);
        weeklyFirstAlertSB.setTag(TAG_WFA);
        weeklySecondAlertSB.setTag(TAG_WSA);
        monthlyFirstAlertSB.setTag(TAG_MFA);
        monthlySecondAlertSB.setTag(TAG_MSA);

        // Listeners are attached before updateUI runs, so a setChecked call there that changes a
        // switch also reaches onCheckedChanged.
        dailyUsageSiwtch.setOnCheckedChangeListener(this);
        weeklyUsageSiwtch.setOnCheckedChangeListener(this);
        monthlyUsageSiwtch.setOnCheckedChangeListener(this);

        dailyFirstAlertSB.setOnSeekBarChangeListener(this);
        dailySecondAlertSB.setOnSeekBarChangeListener(this);
        weeklyFirstAlertSB.setOnSeekBarChangeListener(this);
        weeklySecondAlertSB.setOnSeekBarChangeListener(this);
        monthlyFirstAlertSB.setOnSeekBarChangeListener(this);
        monthlySecondAlertSB.setOnSeekBarChangeListener(this);

        // Watchers are added before updateUI as well. When updateUI sets a limit's text, the
        // watcher recomputes both kWh labels from the alert fields as they are at that moment,
        // which are still the starting values 20 and 50.
        etDailyUsageLmt.addTextChangedListener(new addListenerOnTextChange(etDailyUsageLmt));
        etWeeklyUsageLmt.addTextChangedListener(new addListenerOnTextChange(etWeeklyUsageLmt));
        etMonthlyUsageLmt.addTextChangedListener(new addListenerOnTextChange(etMonthlyUsageLmt));

        // For example 1234.5 formats as 1,234.50 and 0 as 0.00, using the default locale's
        // symbols.
        df = new DecimalFormat("#,###,###,##0.00");

        // Items come from the bill_date_arr array; the closed spinner uses spinner_drop_down_item
        // and the open list uses spinner_item.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_drop_down_item, getResources().getStringArray(R.array.bill_date_arr));
        stringArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        try {
            // Limit the spinner drop-down to half the screen height via its private popup
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(billDateSpinner);
            // Height is half the screen height reported by DisplayUtils.
            popupWindow.setHeight(DisplayUtils.getScreenHeight(this) / 2);

        } catch (Exception e) {
            // Any failure, such as the field not existing or the popup not being a
            // ListPopupWindow, is only logged, and the spinner keeps its usual drop-down height.
            Loggers.error(TAG + " Exception:-:" + e.getMessage());
        }

        billDateSpinner.setAdapter(stringArrayAdapter);
        billDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item text, not its position; OnSaveClicked sends this text unchanged
                // as energy_billDate.
                mEnergyBillDate = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A missing isProdExists flag reads as false, which hides the production entry below.
        boolean isProdExists = sharedPreferences.getBoolean("isProdExists", false);

        // get(0) relies on isDeviceExists having found at least one device of this category on the
        // selected hub; only the first one is used.
        if (bOneDBHelper.isDeviceExists("78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId())) {
            ConnectedDeviceModel model = bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(), "78ef41eb-dea8-4210-b6b0-dd2e81a42831").get(0);
            devBoneId = model.getmBOneId();
            Loggers.error("yes exists" + devBoneId);
        }

        // statusObj may be null; the end of onCreate and onProductionClicked both check for that
        // before using it.
        statusObj = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId);

        if (!isProdExists) {
            viewEP.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            prodControlTxt.setVisibility(View.GONE);
        } else {
            viewEP.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            prodControlTxt.setVisibility(View.VISIBLE);
        }

        // statusObj is applied once here, so a return from the auto on/off or production screens
        // keeps the values currently shown.
        if (statusObj != null) {
            updateUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies statusObj into the screen and must only run while statusObj is non-null. Each period
     * follows the same steps: set the limit or show the nbya hint, set the switch from a status of
     * 1, apply visibility, then load both alert percentages or fall back to 20 and 50. Alerts and
     * the bill date are read with Integer.parseInt, so a stored value that is not a whole number
     * throws a NumberFormatException here.
     */
    private void updateUI() {
        String str = statusObj.optString("energy_billDate");
        if (BOneCore.isStringNotEmpty(str)) {
            // The stored bill date is one-based: a value of 5 selects the fifth item, at index 4.
            billDateSpinner.setSelection(Integer.parseInt(str) - 1);
        }
        str = statusObj.optString("energy_production_capacity");
        if (BOneCore.isStringNotEmpty(str)) {
            etProductionCapacity.setText(str);
        } else {
            // An empty capacity leaves the field as it is and shows the nbya string as the hint.
            etProductionCapacity.setHint(R.string.nbya);
        }

        str = statusObj.optString("daily_usage");
        // A stored limit equal to the nbya text is treated like an empty one, so the hint text is
        // never loaded into the field as a value.
        if (BOneCore.isStringNotEmpty(str) && !str.equalsIgnoreCase(getString(R.string.nbya))) {
            etDailyUsageLmt.setText(str);
        } else {
            etDailyUsageLmt.setHint(R.string.nbya);
        }
        // Any status other than 1 (case ignored) leaves the switch off. If this changes the switch
        // state, onCheckedChanged also records the status string.
        dailyUsageSiwtch.setChecked(statusObj.optString("daily_usage_status").equalsIgnoreCase("1"));
        // Called directly because setChecked does not notify the listener when the state is
        // unchanged, so visibility would otherwise not be applied for a switch that stays as it
        // was.
        shouldShowLayout(dailyUsageSiwtch);
        str = statusObj.optString("daily_usage_first_alert");
        if (BOneCore.isStringNotEmpty(str)) {
            mDailyUsageFirstAlert = Integer.parseInt(str);
            dailyFirstAlertSB.setProgress(mDailyUsageFirstAlert);
            // Setting the limit text above comes first so this label uses the stored limit. For
            // example, an alert of 20 and a limit of 150 give (30.00 followed by the kwh string).
            dailyPercentageTv.setText(calKw(str, Objects.requireNonNull(etDailyUsageLmt.getText()).toString().trim()));
            dailyPercentageEt.setText(str + getString(R.string.percent_sign));
        } else {
            // With no stored first alert, the seek bar and percent text fall back to 20 and the
            // kWh label is computed from it.
            mDailyUsageFirstAlert = DEFAULT_SB_PROGRESS1;
            dailyFirstAlertSB.setProgress(mDailyUsageFirstAlert);
            dailyPercentageTv.setText(calKw(String.valueOf(mDailyUsageFirstAlert), Objects.requireNonNull(etDailyUsageLmt.getText()).toString().trim()));
            dailyPercentageEt.setText(DEFAULT_SB_PROGRESS1 + getString(R.string.percent_sign));
        }
        str = statusObj.optString("daily_usage_second_alert");
        if (BOneCore.isStringNotEmpty(str)) {
            mDailyUsageSecondAlert = Integer.parseInt(str);
            dailySecondAlertSB.setProgress(Integer.parseInt(str));
            dailyPercentageTv2.setText(calKw(str, etDailyUsageLmt.getText().toString().trim()));
            dailyPercentageEt2.setText(str + getString(R.string.percent_sign));
        } else {
            // With no stored second alert, only the seek bar and percent text are reset; the kWh
            // label keeps its earlier text, such as the one the watcher computed from 50 when the
            // limit text was set.
            mDailyUsageSecondAlert = DEFAULT_SB_PROGRESS2;
            dailySecondAlertSB.setProgress(mDailyUsageSecondAlert);
            dailyPercentageEt2.setText(DEFAULT_SB_PROGRESS2 + getString(R.string.percent_sign));
        }

        // Weekly steps follow the daily ones with the weekly fields; in the fallback branches here
        // the kWh labels are left as the watcher set them.
        str = statusObj.optString("weekly_usage");
        if (BOneCore.isStringNotEmpty(str) && !str.equalsIgnoreCase(getString(R.string.nbya))) {
            etWeeklyUsageLmt.setText(str);
        } else {
            etWeeklyUsageLmt.setHint(R.string.nbya);
        }
        weeklyUsageSiwtch.setChecked(statusObj.optString("weekly_usage_status").equalsIgnoreCase("1"));
        shouldShowLayout(weeklyUsageSiwtch);
        str = statusObj.optString("weekly_usage_first_alert");
        if (BOneCore.isStringNotEmpty(str)) {
            mWeeklyUsageFirstAlert = Integer.parseInt(str);
            weeklyFirstAlertSB.setProgress(Integer.parseInt(str));
            weeklyPercentageTv.setText(calKw(str, Objects.requireNonNull(etWeeklyUsageLmt.getText()).toString().trim()));
            weeklyPercentageEt.setText(str + getString(R.string.percent_sign));
        } else {
            mWeeklyUsageFirstAlert = DEFAULT_SB_PROGRESS1;
            weeklyFirstAlertSB.setProgress(mWeeklyUsageFirstAlert);
            weeklyPercentageEt.setText(DEFAULT_SB_PROGRESS1 + getString(R.string.percent_sign));
        }
        str = statusObj.optString("weekly_usage_second_alert");
        if (BOneCore.isStringNotEmpty(str)) {
            mWeeklyUsageSecondAlert = Integer.parseInt(str);
            weeklySecondAlertSB.setProgress(Integer.parseInt(str));
            weeklyPercentageTv2.setText(calKw(str, etWeeklyUsageLmt.getText().toString().trim()));
            weeklyPercentageEt2.setText(str + getString(R.string.percent_sign));
        } else {
            mWeeklyUsageSecondAlert = DEFAULT_SB_PROGRESS2;
            weeklySecondAlertSB.setProgress(mWeeklyUsageSecondAlert);
            weeklyPercentageEt2.setText(DEFAULT_SB_PROGRESS2 + getString(R.string.percent_sign));
        }

        // Monthly steps follow the same pattern with the monthly fields.
        str = statusObj.optString("monthly_usage");
        if (BOneCore.isStringNotEmpty(str) && !str.equalsIgnoreCase(getString(R.string.nbya))) {
            etMonthlyUsageLmt.setText(str);
        } else {
            etMonthlyUsageLmt.setHint(R.string.nbya);
        }
        monthlyUsageSiwtch.setChecked((statusObj.optString("monthly_usage_status")).equalsIgnoreCase("1"));
        shouldShowLayout(monthlyUsageSiwtch);
        str = statusObj.optString("monthly_usage_first_alert");
        if (BOneCore.isStringNotEmpty(str)) {
            mMonthlyUsageFirstAlert = Integer.parseInt(str);
            monthlyFirstAlertSB.setProgress(Integer.parseInt(str));
            monthlyPercentageTv.setText(calKw(str, Objects.requireNonNull(etMonthlyUsageLmt.getText()).toString().trim()));
            monthlyPercentageEt.setText(str + getString(R.string.percent_sign));
        } else {
            mMonthlyUsageFirstAlert = DEFAULT_SB_PROGRESS1;
            monthlyFirstAlertSB.setProgress(mMonthlyUsageFirstAlert);
            monthlyPercentageEt.setText(DEFAULT_SB_PROGRESS1 + getString(R.string.percent_sign));
        }
        str = statusObj.optString("monthly_usage_second_alert");
        if (BOneCore.isStringNotEmpty(str)) {
            mMonthlyUsageSecondAlert = Integer.parseInt(str);
            monthlySecondAlertSB.setProgress(Integer.parseInt(str));
            monthlyPercentageTv2.setText(calKw(str, etMonthlyUsageLmt.getText().toString().trim()));
            monthlyPercentageEt2.setText(str + getString(R.string.percent_sign));
        } else {
            mMonthlyUsageSecondAlert = DEFAULT_SB_PROGRESS2;
            monthlySecondAlertSB.setProgress(mMonthlyUsageSecondAlert);
            monthlyPercentageEt2.setText(DEFAULT_SB_PROGRESS2 + getString(R.string.percent_sign));
        }
    }

    /**
     * Bound to btnSave. Without a network it only shows the no-internet alert. Otherwise it checks
     * each enabled period in the order daily, weekly, monthly, stopping at the first problem with
     * one alert. It then builds mRequestObj from every non-empty value and starts the send task
     * behind a progress dialog.
     */
    @OnClick(R.id.btnSave)
    public void OnSaveClicked() {
        if (Utils.isNetworkAvailable(HemsSettingsActivity.this)) {
            // Comparison values start at 0 and stay 0 for any text that fails to parse as a float.
            float tempDailyValue = 0.0f, tempWeeklyValue = 0.0f, tempMonthlyValue = 0.0f;
            // The percent strings stay null for periods whose switch is off, so those alerts are
            // left out of the request.
            String dailyPercentageStr1 = null,
                    dailyPercentageStr2 = null,
                    weeklyPercentageStr1 = null,
                    weeklyPercentageStr2 = null,
                    monthlyPercentageStr1 = null,
                    monthlyPercentageStr2 = null;
            if (dailyUsageSiwtch.isChecked()) {
                mDailyUsage = Objects.requireNonNull(etDailyUsageLmt.getText()).toString().trim();
                // Only emptiness is checked for the daily limit; text that is not a number passes
                // this step.
                if (!BOneCore.isStringNotEmpty(mDailyUsage)) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.daily_usage_date_req));
                    return;
                }
                dailyPercentageStr1 = Objects.requireNonNull(dailyPercentageEt.getText()).toString().trim();
                dailyPercentageStr2 = Objects.requireNonNull(dailyPercentageEt2.getText()).toString().trim();
            }

            if (weeklyUsageSiwtch.isChecked()) {
                mWeeklyUsage = Objects.requireNonNull(etWeeklyUsageLmt.getText()).toString().trim();
                try {
                    // Weekly is parsed before daily in one try block. If weekly fails, both stay
                    // 0; if only daily fails, for example because it is empty, weekly keeps its
                    // value and daily stays 0.
                    tempWeeklyValue = Float.parseFloat(mWeeklyUsage);
                    tempDailyValue = Float.parseFloat(mDailyUsage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!BOneCore.isStringNotEmpty(mWeeklyUsage)) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.weekly_usage_date_req));
                    return;
                } else if (dailyUsageSiwtch.isChecked() && (tempWeeklyValue < tempDailyValue)) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.weekly_graterthan_daily));
                    return;
                }
                weeklyPercentageStr1 = Objects.requireNonNull(weeklyPercentageEt.getText()).toString().trim();
                weeklyPercentageStr2 = Objects.requireNonNull(weeklyPercentageEt2.getText()).toString().trim();
            }
            if (monthlyUsageSiwtch.isChecked()) {
                mMonthlyUsage = Objects.requireNonNull(etMonthlyUsageLmt.getText()).toString().trim();
                // Reset so values parsed in the weekly step are not reused; only periods whose
                // switch is on are parsed again.
                tempDailyValue = 0.0f;
                tempWeeklyValue = 0.0f;
                try {
                    if (dailyUsageSiwtch.isChecked()) {
                        tempDailyValue = Float.parseFloat(mDailyUsage);
                    }
                    if (weeklyUsageSiwtch.isChecked()) {
                        tempWeeklyValue = Float.parseFloat(mWeeklyUsage);
                    }
                    // Monthly is parsed last in the same try block, so a parse failure for daily
                    // or weekly leaves monthly at 0 for the comparisons below.
                    tempMonthlyValue = Float.parseFloat(mMonthlyUsage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!BOneCore.isStringNotEmpty(mMonthlyUsage)) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.monthly_usage_date_req));
                    return;
                } else if (dailyUsageSiwtch.isChecked() && (tempMonthlyValue < tempDailyValue)) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.monthly_graterthan_daily));
                    return;
                } else if (weeklyUsageSiwtch.isChecked() && (tempMonthlyValue < tempWeeklyValue)) {
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.monthly_graterthan_weekly));
                    return;
                }
                monthlyPercentageStr1 = Objects.requireNonNull(monthlyPercentageEt.getText()).toString().trim();
                monthlyPercentageStr2 = Objects.requireNonNull(monthlyPercentageEt2.getText()).toString().trim();
            }

            try {
                String productionCapacityStr = Objects.requireNonNull(etProductionCapacity.getText()).toString().trim();
                // Capacity is always put, as an empty string when blank, so the request holds at
                // least this key.
                mRequestObj.put("energy_production_capacity", BOneCore.isStringNotEmpty(productionCapacityStr) ? productionCapacityStr : "");
                // The bill date is sent only once the spinner has reported a selected item.
                if (BOneCore.isStringNotEmpty(mEnergyBillDate)) {
                    mRequestObj.put("energy_billDate", mEnergyBillDate);
                }
                // mDailyUsage is refreshed only while its switch is on. With the switch off, this
                // sends whatever an earlier save in this session left there, or nothing if it is
                // still empty; the weekly and monthly values below behave the same way.
                if (BOneCore.isStringNotEmpty(mDailyUsage)) {
                    mRequestObj.put("daily_usage", mDailyUsage);
                }
                if (BOneCore.isStringNotEmpty(dailyPercentageStr1)) {
                    // Strips the percent sign, so 20 followed by the percent_sign string is sent
                    // as 20.
                    dailyPercentageStr1 = removePercent(dailyPercentageStr1);
                    mRequestObj.put("daily_usage_first_alert", dailyPercentageStr1);
                }
                if (BOneCore.isStringNotEmpty(dailyPercentageStr2)) {
                    dailyPercentageStr2 = removePercent(dailyPercentageStr2);
                    mRequestObj.put("daily_usage_second_alert", dailyPercentageStr2);
                }
                // The status is sent only after this switch has changed at least once in this
                // session, since only onCheckedChanged fills it.
                if (BOneCore.isStringNotEmpty(mDailyUsageStatus)) {
                    mRequestObj.put("daily_usage_status", mDailyUsageStatus);
                }
                if (BOneCore.isStringNotEmpty(mWeeklyUsage)) {
                    mRequestObj.put("weekly_usage", mWeeklyUsage);
                }
                if (BOneCore.isStringNotEmpty(weeklyPercentageStr1)) {
                    weeklyPercentageStr1 = removePercent(weeklyPercentageStr1);
                    mRequestObj.put("weekly_usage_first_alert", weeklyPercentageStr1);
                }
                if (BOneCore.isStringNotEmpty(weeklyPercentageStr2)) {
                    weeklyPercentageStr2 = removePercent(weeklyPercentageStr2);
                    mRequestObj.put("weekly_usage_second_alert", weeklyPercentageStr2);
                }
                if (BOneCore.isStringNotEmpty(mWeeklyUsageStatus)) {
                    mRequestObj.put("weekly_usage_status", mWeeklyUsageStatus);
                }
                if (BOneCore.isStringNotEmpty(mMonthlyUsage)) {
                    mRequestObj.put("monthly_usage", mMonthlyUsage);
                }
                if (BOneCore.isStringNotEmpty(monthlyPercentageStr1)) {
                    monthlyPercentageStr1 = removePercent(monthlyPercentageStr1);
                    mRequestObj.put("monthly_usage_first_alert", monthlyPercentageStr1);
                }
                if (BOneCore.isStringNotEmpty(monthlyPercentageStr2)) {
                    monthlyPercentageStr2 = removePercent(monthlyPercentageStr2);
                    mRequestObj.put("monthly_usage_second_alert", monthlyPercentageStr2);
                }
                if (BOneCore.isStringNotEmpty(mMonthlyUsageStatus)) {
                    mRequestObj.put("monthly_usage_status", mMonthlyUsageStatus);
                }

                Loggers.error(TAG + " mRequestObj:-:" + mRequestObj);
                if (mRequestObj != null && mRequestObj.length() > 0) {
                    // The dialog is shown just before the task starts, and onSendEventSuccess
                    // closes it.
                    progressDialog.showProgressDialog(20000);
                    // This activity is passed as the task's WattWatcherTaskListener, so the reply
                    // arrives in onSendEventSuccess below together with the shared request object.
                    new SendWattWatcherEventAsyncTask(this, this, mRequestObj, devBoneId).execute();
                }

            } catch (Exception e) {
                // A failure while filling the request is only printed; in that case the task is
                // not started and the progress dialog is not shown.
                e.printStackTrace();
            }
        } else {
            messageAlertDialog.showAlertMessage(getString(R.string.netWork_notification), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Removes every occurrence of the percent_sign string; for example 45 followed by that string
     * becomes 45.
     */
    private String removePercent(String str) {
        return str.replace(getString(R.string.percent_sign), "");
    }

    /**
     * Turns a percentage of a limit into a bracketed kWh label. With either input empty it returns
     * (0.0) followed by the kwh string, with the unit outside the brackets. Otherwise a limit of
     * 150 and 20 percent give 150 × 20 / 100 = 30, which df formats as 30.00 and which is wrapped
     * as (30.00 followed by kwh). A parse failure gives (0.0 followed by kwh).
     */
    private String calKw(String percent, String dailyValue) {
        String res = "(0.0)" + getString(R.string.kwh);
        if (BOneCore.isStringNotEmpty(dailyValue) && BOneCore.isStringNotEmpty(percent)) {
            float tempValue = 0.0f;

            try {
                float tempDaily = Float.parseFloat(dailyValue);
                float tempPercent = Float.parseFloat(percent);
                tempValue = (tempDaily * tempPercent) / 100;
                res = df.format(tempValue);
            } catch (Exception e) {
                e.printStackTrace();
                res = "0.0";
            }
            res = "(" + res + getString(R.string.kwh) + ")";
        }
        return res;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Releases the ButterKnife bindings after the activity itself is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Recomputes both kWh labels of a period on every change to its limit field, using the alert
     * percentages held in the fields rather than reading the seek bars. It finds the period from
     * the id of the field it was created for, so one class serves all three limit fields.
     */
    public class addListenerOnTextChange implements TextWatcher {
        EditText mEdittextview;

        addListenerOnTextChange(EditText mEdittextview) {
            this.mEdittextview = mEdittextview;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A field whose id matches none of the cases changes nothing.
            switch (this.mEdittextview.getId()) {
                case R.id.etDailyUsageLmt:
                    // For example, a first alert of 20 and the text 200 give (40.00 followed by
                    // kwh); clearing the text gives (0.0) followed by kwh.
                    dailyPercentageTv.setText(calKw(String.valueOf(mDailyUsageFirstAlert), s.toString().trim()));
                    dailyPercentageTv2.setText(calKw(String.valueOf(mDailyUsageSecondAlert), s.toString().trim()));
                    break;
                case R.id.etWeeklyUsageLmt:
                    weeklyPercentageTv.setText(calKw(String.valueOf(mWeeklyUsageFirstAlert), s.toString().trim()));
                    weeklyPercentageTv2.setText(calKw(String.valueOf(mWeeklyUsageSecondAlert), s.toString().trim()));
                    break;
                case R.id.etMonthlyUsageLmt:
                    monthlyPercentageTv.setText(calKw(String.valueOf(mMonthlyUsageFirstAlert), s.toString().trim()));
                    monthlyPercentageTv2.setText(calKw(String.valueOf(mMonthlyUsageSecondAlert), s.toString().trim()));
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Records 1 or 0 for the changed switch and applies its visibility. It also runs for
     * setChecked calls in updateUI that change a state, so loading a stored status of 1 fills the
     * matching status string too.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.monthlyUsageSiwtch:
                mMonthlyUsageStatus = b ? "1" : "0";
                shouldShowLayout(monthlyUsageSiwtch);
                break;
            case R.id.weeklyUsageSiwtch:
                mWeeklyUsageStatus = b ? "1" : "0";
                shouldShowLayout(weeklyUsageSiwtch);
                break;
            case R.id.dailyUsageSiwtch:
                mDailyUsageStatus = b ? "1" : "0";
                shouldShowLayout(dailyUsageSiwtch);
                break;
        }
    }

    /**
     * Shows or hides a period's kW label, limit field, alert layout and divider together. When
     * showing, the cursor moves to the end of the limit text so typing adds to the existing value.
     */
    private void shouldShowLayout(SwitchCompat switchCompat) {
        switch (switchCompat.getId()) {
            case R.id.monthlyUsageSiwtch:
                if (!switchCompat.isChecked()) {
                    kw3.setVisibility(View.GONE);
                    etMonthlyUsageLmt.setVisibility(View.GONE);
                    monthlyLayout.setVisibility(View.GONE);
                    divider7.setVisibility(View.GONE);
                } else {
                    kw3.setVisibility(View.VISIBLE);
                    etMonthlyUsageLmt.setVisibility(View.VISIBLE);
                    etMonthlyUsageLmt.setSelection(Objects.requireNonNull(etMonthlyUsageLmt.getText()).length());
                    monthlyLayout.setVisibility(View.VISIBLE);
                    divider7.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.weeklyUsageSiwtch:
                if (!switchCompat.isChecked()) {
                    kw2.setVisibility(View.GONE);
                    etWeeklyUsageLmt.setVisibility(View.GONE);
                    weeklyLayout.setVisibility(View.GONE);
                    divider6.setVisibility(View.GONE);
                } else {
                    kw2.setVisibility(View.VISIBLE);
                    etWeeklyUsageLmt.setVisibility(View.VISIBLE);
                    etWeeklyUsageLmt.setSelection(Objects.requireNonNull(etWeeklyUsageLmt.getText()).length());
                    weeklyLayout.setVisibility(View.VISIBLE);
                    divider6.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dailyUsageSiwtch:
                if (!switchCompat.isChecked()) {
                    kw1.setVisibility(View.GONE);
                    etDailyUsageLmt.setVisibility(View.GONE);
                    dailyLayout.setVisibility(View.GONE);
                    divider5.setVisibility(View.GONE);
                } else {
                    kw1.setVisibility(View.VISIBLE);
                    etDailyUsageLmt.setVisibility(View.VISIBLE);
                    etDailyUsageLmt.setSelection(Objects.requireNonNull(etDailyUsageLmt.getText()).length());
                    dailyLayout.setVisibility(View.VISIBLE);
                    divider5.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The progress is applied only when the touch ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Keep each first alert below its second alert
        int val1, val2;
        // The adjusted value is written back to the alert field, the percent text, the kWh label
        // and the seek bar itself.
        int dur = seekBar.getProgress();
        String tag = seekBar.getTag().toString();
        switch (tag) {
            case TAG_DFA:
                // For example, with the second alert at 50 and the first dragged to 70, the first
                // becomes 49. If the second alert is 1 or less, the first is set equal to it.
                if (dur >= mDailyUsageSecondAlert) {
                    if (mDailyUsageSecondAlert > 1) {
                        dur = mDailyUsageSecondAlert - 1;
                    } else {
                        dur = mDailyUsageSecondAlert;
                    }
                }
                mDailyUsageFirstAlert = dur;
                String percentageStr1 = String.valueOf(dur) + getString(R.string.percent_sign);
                dailyPercentageEt.setText(percentageStr1);
                dailyPercentageTv.setText(calKw(String.valueOf(mDailyUsageFirstAlert), Objects.requireNonNull(etDailyUsageLmt.getText()).toString().trim()));
                // Setting progress from code reports fromUser as false to onProgressChanged, which
                // does nothing, so this does not start another round of updates.
                dailyFirstAlertSB.setProgress(mDailyUsageFirstAlert);
                break;
            case TAG_DSA:
                // The second alert is pushed one above the first: with the first at 20 and the
                // second dragged to 10, the second becomes 21.
                if (dur <= mDailyUsageFirstAlert) {
                    dur = mDailyUsageFirstAlert + 1;
                }
                mDailyUsageSecondAlert = dur;
                val2 = dur;
                String percentageStr2 = String.valueOf(val2) + getString(R.string.percent_sign);
                dailyPercentageEt2.setText(percentageStr2);
                dailyPercentageTv2.setText(calKw(String.valueOf(mDailyUsageSecondAlert), Objects.requireNonNull(etDailyUsageLmt.getText()).toString().trim()));
                dailySecondAlertSB.setProgress(mDailyUsageSecondAlert);
                break;
            case TAG_WFA:
                // The weekly and monthly cases apply the same two rules to their own fields and
                // seek bars.
                if (dur >= mWeeklyUsageSecondAlert) {
                    if (mWeeklyUsageSecondAlert > 1) {
                        dur = mWeeklyUsageSecondAlert - 1;
                    } else {
                        dur = mWeeklyUsageSecondAlert;
                    }
                }
                mWeeklyUsageFirstAlert = dur;
                val1 = dur;
                String wf = String.valueOf(val1) + getString(R.string.percent_sign);
                weeklyPercentageEt.setText(wf);
                weeklyPercentageTv.setText(calKw(String.valueOf(mWeeklyUsageFirstAlert), Objects.requireNonNull(etWeeklyUsageLmt.getText()).toString().trim()));
                weeklyFirstAlertSB.setProgress(val1);
                break;
            case TAG_WSA:
                if (dur <= mWeeklyUsageFirstAlert) {
                    dur = mWeeklyUsageFirstAlert + 1;
                }
                mWeeklyUsageSecondAlert = dur;
                val2 = dur;
                String wf2 = String.valueOf(val2) + getString(R.string.percent_sign);
                weeklyPercentageEt2.setText(wf2);
                weeklyPercentageTv2.setText(calKw(String.valueOf(mWeeklyUsageSecondAlert), Objects.requireNonNull(etWeeklyUsageLmt.getText()).toString().trim()));
                weeklySecondAlertSB.setProgress(val2);
                break;
            case TAG_MFA:
                if (dur >= mMonthlyUsageSecondAlert) {
                    if (mMonthlyUsageSecondAlert > 1) {
                        dur = mMonthlyUsageSecondAlert - 1;
                    } else {
                        dur = mMonthlyUsageSecondAlert;
                    }
                }
                mMonthlyUsageFirstAlert = dur;
                val1 = dur;
                String mf = String.valueOf(val1) + getString(R.string.percent_sign);
                monthlyPercentageEt.setText(mf);
                monthlyPercentageTv.setText(calKw(String.valueOf(mMonthlyUsageFirstAlert), Objects.requireNonNull(etMonthlyUsageLmt.getText()).toString().trim()));
                monthlyFirstAlertSB.setProgress(val1);
                break;
            case TAG_MSA:
                if (dur <= mMonthlyUsageFirstAlert) {
                    dur = mMonthlyUsageFirstAlert + 1;
                }
                mMonthlyUsageSecondAlert = dur;
                val2 = dur;
                String mf2 = String.valueOf(val2) + getString(R.string.percent_sign);
                monthlyPercentageEt2.setText(mf2);
                monthlyPercentageTv2.setText(calKw(String.valueOf(mMonthlyUsageSecondAlert), Objects.requireNonNull(etMonthlyUsageLmt.getText()).toString().trim()));
                monthlySecondAlertSB.setProgress(val2);
                break;
        }
    }

    @Override
    public void onSendEventSuccess(String response, int br_requestCode) {
        Loggers.error(TAG + " response:-:" + response);
        progressDialog.cancelProgressDialog();
        if (response.equalsIgnoreCase("1")) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.updated_successfully));
            // The OK button listener has an empty body, so pressing it triggers nothing further in
            // this activity.
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {

            });

            if (BOneCore.isStringNotEmpty(devBoneId) && mRequestObj != null) {
                bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName("78ef41eb-dea8-4210-b6b0-dd2e81a42831"), devBoneId, mRequestObj);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @OnClick(R.id.view5)
    public void onView5Clicked() {
        // Opens HemsAutoOnOfActivity without extras.
        startActivity(new Intent(HemsSettingsActivity.this, HemsAutoOnOfActivity.class));
    }

    @OnClick(R.id.viewEP)
    public void onProductionClicked() {
        if (statusObj != null) {
            startActivity(new Intent(this, HemsEnergyProductionControl.class)
                    .putExtra("serial_number", statusObj.optString("serial_number"))
                    .putExtra("device_b_one_id", statusObj.optString("device_b_one_id"))
                    .putExtra("switch1", statusObj.optString("switch1"))
                    .putExtra("switch2", statusObj.optString("switch2"))
                    .putExtra("switch3", statusObj.optString("switch3")));
        }
    }
}
