/*
 * Drives an Insteon thermostat screen: it shows the mode (off, auto, cool, heat), setpoint,
 * current temperature, humidity and fan setting held in the insteonDeviceInfo model, and sends
 * user changes to the device as InsteonControlTask calls. Each click updates the model at once,
 * redraws through updateUI and stores the status with setDeviceStatus, without waiting for the
 * device to answer. A Handler re-runs mHandlerTask every INTERVAL ms and starts a
 * GetInsteonLatestStatus fetch only while mboolHander shows no fetch pending; the InsteonListener
 * callbacks set it back. A fetched result reaches thermoStateStatus, which replaces the model
 * unless mboolPollStale marks it as older than a local change.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetInsteonLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.InsteonControlTask;
import com.ixsafen.admin.blazeandroid.asynctask.InsteonLoginAsync;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes inherited fields such as insteonDeviceInfo, insteonHub, catogoryId, boneId,
 * sharedPreferences, tableName and requestObj, and implements InsteonListener so the status and
 * control tasks can report back to this activity.
 */
public class InsteonThermoStateActivity extends InsteonSwitchBaseStatusActivity implements InsteonListener {

    /**
     * Delay in milliseconds between runs of mHandlerTask, since it is passed to
     * Handler.postDelayed.
     */
    public final static int INTERVAL = 2000;
    /**
     * Setpoint bounds used by the arrow clicks: heat stays within 2..36 and cool within 4..38. The
     * arrows compare with != against these, so a step is refused only when the point equals the
     * bound.
     */
    public final int insteonMinHeat = 2;
    public final int insteonMaxHeat = 36;
    public final int insteonMaxcool = 38;
    public final int insteonMincool = 4;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.tvMainTemp)
    TextView tvMainTemp;
    @BindView(R.id.ivTempState)
    ImageView ivTempState;
    @BindView(R.id.ivLeftArrow)
    ImageView ivLeftArrow;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.tvAuto)
    TextView tvAuto;
    @BindView(R.id.tvHeat)
    TextView tvHeat;
    @BindView(R.id.tvCool)
    TextView tvCool;
    @BindView(R.id.tvOff)
    TextView tvOff;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.llTempState)
    LinearLayout llTempState;
    @BindView(R.id.tvlastmodifiedtitle)
    TextView tvlastmodifiedtitle;
    @BindView(R.id.tvFanAuto)
    TextView tvFanAuto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFanOn)
    TextView tvFanOn;
    @BindView(R.id.tvCurTemp)
    TextView txtCurrentTemp;
    /**
     * Polling runnable that reposts itself on mHandler; it is cancelled only by stopRepeatingTask.
     */
    public Runnable mHandlerTask;
    public Handler mHandler;
    private EmptyProgressDialog emptyProgressDialog;
    private MessageProgressDialog messageProgressDialog;
    /**
     * True when no polled status fetch is pending. mHandlerTask clears it when it starts a fetch,
     * and status, statusLevel and thermoStateStatus set it again, so at most one polled fetch runs
     * at a time.
     */
    private boolean mboolHander;
    /**
     * True when a click changed the local model while a status fetch was in flight, so that
     * fetch's result is older than the model and is not applied.
     */
    private boolean mboolPollStale;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insteon_thermostate);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitleToolbar = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitleToolbar.setAllCaps(false);
        txtTitleToolbar.setText(devicename);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitleToolbar.setTypeface(typeface, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvTitle.setText(roomName);
        tvTitle.setTypeface(typeface);
        txtTitleToolbar.setTypeface(typeface);
        tvCool.setTypeface(typeface);
        tvMainTemp.setTypeface(typeface, Typeface.BOLD);
        tvOff.setTypeface(typeface);
        tvHeat.setTypeface(typeface);
        tvAuto.setTypeface(typeface);
        emptyProgressDialog = new EmptyProgressDialog(InsteonThermoStateActivity.this);
        // Shows the "off" look before any data is applied; updateUI below replaces it with the
        // stored mode.
        ivTempState.setVisibility(View.INVISIBLE);
        llTempState.setVisibility(View.INVISIBLE);
        tvMainTemp.setVisibility(View.VISIBLE);
        tvMainTemp.setText(R.string.off);
        ivLeftArrow.setVisibility(View.GONE);
        ivRightArrow.setVisibility(View.GONE);
        tvOff.setBackgroundResource(R.drawable.thermtempstatselbg);
        tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
        tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
        // Lets the first run of mHandlerTask start a fetch right away.
        mboolHander = true;
        messageProgressDialog = new MessageProgressDialog(InsteonThermoStateActivity.this);
        // When timeDiff reports the token as expired, a new login starts and a wait dialog is
        // shown; statusLevel or thermoStateStatus dismisses the dialog when a result comes back.
        if (!DBInsteon.timeDiff(insteonHub.getExpiresIn())) {
            new InsteonLoginAsync(InsteonThermoStateActivity.this, insteonHub.getUser_name(), insteonHub.getPassword()).execute();
            Loggers.error("Insteon Exparies Acces Token regenerate :");
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        }
        // This immediate fetch runs only while the wait dialog is showing, which the branch above
        // arranges when the token has expired.
        if (messageProgressDialog.isShowing()) {
            new GetInsteonLatestStatus(InsteonThermoStateActivity.this, catogoryId, insteonDeviceInfo.getDeviceid(), insteonHub.getAccess_token())
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        mHandler = new Handler();
        mHandlerTask = new Runnable() {
            @Override
            public void run() {
                // Without a connection no fetch starts, but the task still reposts itself below,
                // so polling resumes once the connection returns.
                if (BOneConnectivityManager.isInternetConnectionAvailable(InsteonThermoStateActivity.this)) {
                    if (mboolHander) {
                        new GetInsteonLatestStatus(InsteonThermoStateActivity.this, catogoryId, insteonDeviceInfo.getDeviceid(), insteonHub.getAccess_token())
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        Loggers.error("InsteonRepeting task started  ::");
                        mboolHander = false;
                    }
                }

                // Reposts on every run, whatever happened above, which keeps the 2000 ms cycle
                // going until stopRepeatingTask removes it.
                mHandler.postDelayed(mHandlerTask, INTERVAL);
            }
        };
        // Draws the mode held in the model before polling starts; mboolHander is still true here,
        // so this does not mark a fetch as stale.
        updateUI(insteonDeviceInfo.getMode());
        startRepeatingTask();
    }

    @OnClick(R.id.tvHeat)
    public void heatClick() {
        // The command is sent first, then the model is changed and redrawn at once without waiting
        // for the device; if a polled fetch is pending, updateUI sets mboolPollStale so that
        // fetch's older result is dropped. The other mode clicks follow the same order.
        new InsteonControlTask(InsteonThermoStateActivity.this, "heat", insteonDeviceInfo.getDeviceid(), catogoryId, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        insteonDeviceInfo.setMode("heat");
        updateUI(insteonDeviceInfo.getMode());
        setDeviceStatus(boneId, catogoryId);
    }

    @OnClick(R.id.tvCool)
    public void coolClick() {
        new InsteonControlTask(InsteonThermoStateActivity.this, "cool", insteonDeviceInfo.getDeviceid(), catogoryId, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        insteonDeviceInfo.setMode("cool");
        updateUI(insteonDeviceInfo.getMode());
        setDeviceStatus(boneId, catogoryId);
    }

    @OnClick(R.id.tvAuto)
    public void autoClick() {
        new InsteonControlTask(InsteonThermoStateActivity.this, "auto", insteonDeviceInfo.getDeviceid(), catogoryId, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        insteonDeviceInfo.setMode("auto");
        updateUI(insteonDeviceInfo.getMode());
        setDeviceStatus(boneId, catogoryId);
    }

    @OnClick(R.id.tvOff)
    public void offClick() {
        // Off is sent and stored as "all_off", the same string updateUI matches for the off
        // layout.
        new InsteonControlTask(InsteonThermoStateActivity.this, "all_off", insteonDeviceInfo.getDeviceid(), catogoryId, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        insteonDeviceInfo.setMode("all_off");
        updateUI(insteonDeviceInfo.getMode());
        setDeviceStatus(boneId, catogoryId);
    }

    @OnClick(R.id.ivRightArrow)
    public void ivRightArrowClick() {
        // Acts only in heat or cool mode; in auto or off, or at the bound, it just cancels the
        // empty progress dialog. Example: heat point "20" sends set_heat_to with 21, stores "21"
        // in the model, shows it in tvMainTemp and persists it.
        if (insteonDeviceInfo.getMode().equals("heat") && Integer.parseInt(insteonDeviceInfo.getHeatPoint()) != insteonMaxHeat) {
            // Integer.parseInt throws NumberFormatException here if the stored point is not a
            // whole number, since nothing in this method catches it.
            new InsteonControlTask(InsteonThermoStateActivity.this, "set_heat_to", insteonDeviceInfo.getDeviceid(), catogoryId, Integer.parseInt(insteonDeviceInfo.getHeatPoint()) + 1, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            insteonDeviceInfo.setHeatPoint("" + (Integer.parseInt(insteonDeviceInfo.getHeatPoint()) + 1));
            setconverttoceltofan("" + Integer.parseInt(insteonDeviceInfo.getHeatPoint()));
            updateUI(insteonDeviceInfo.getMode());
            setDeviceStatus(boneId, catogoryId);
        } else if (insteonDeviceInfo.getMode().equals("cool") && Integer.parseInt(insteonDeviceInfo.getCoolPoint()) != insteonMaxcool) {
            new InsteonControlTask(InsteonThermoStateActivity.this, "set_cool_to", insteonDeviceInfo.getDeviceid(), catogoryId, Integer.parseInt(insteonDeviceInfo.getCoolPoint()) + 1, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            insteonDeviceInfo.setCoolPoint("" + (Integer.parseInt(insteonDeviceInfo.getCoolPoint()) + 1));
            setconverttoceltofan("" + Integer.parseInt(insteonDeviceInfo.getCoolPoint()));
            updateUI(insteonDeviceInfo.getMode());
            setDeviceStatus(boneId, catogoryId);
        } else {
            emptyProgressDialog.cancelProgressDialog();
        }
    }

    @OnClick(R.id.ivLeftArrow)
    public void ivLeftArrowClick() {
        // Mirror of the right arrow: in heat mode the point drops by one unless it equals 2, in
        // cool mode unless it equals 4. Example: cool point "4" falls through to the else branch
        // and nothing is sent.
        if (insteonDeviceInfo.getMode().equals("heat") && Integer.parseInt(insteonDeviceInfo.getHeatPoint()) != insteonMinHeat) {
            new InsteonControlTask(InsteonThermoStateActivity.this, "set_heat_to", insteonDeviceInfo.getDeviceid(), catogoryId, Integer.parseInt(insteonDeviceInfo.getHeatPoint()) - 1, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            insteonDeviceInfo.setHeatPoint("" + (Integer.parseInt(insteonDeviceInfo.getHeatPoint()) - 1));
            setconverttoceltofan("" + Integer.parseInt(insteonDeviceInfo.getHeatPoint()));
            updateUI(insteonDeviceInfo.getMode());
            setDeviceStatus(boneId, catogoryId);
        } else if (insteonDeviceInfo.getMode().equals("cool") && Integer.parseInt(insteonDeviceInfo.getCoolPoint()) != insteonMincool) {
            new InsteonControlTask(InsteonThermoStateActivity.this, "set_cool_to", insteonDeviceInfo.getDeviceid(), catogoryId, Integer.parseInt(insteonDeviceInfo.getCoolPoint()) - 1, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            insteonDeviceInfo.setCoolPoint("" + (Integer.parseInt(insteonDeviceInfo.getCoolPoint()) - 1));
            setconverttoceltofan("" + Integer.parseInt(insteonDeviceInfo.getCoolPoint()));
            updateUI(insteonDeviceInfo.getMode());
            setDeviceStatus(boneId, catogoryId);
        } else {
            emptyProgressDialog.cancelProgressDialog();
        }
    }

    @OnClick(R.id.tvFanAuto)
    public void tvFanClickOff() {
        // Passes 0 as the extra int argument; the fan-on click passes 100 for the same argument.
        new InsteonControlTask(InsteonThermoStateActivity.this, "fan_auto", insteonDeviceInfo.getDeviceid(), catogoryId, 0, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Only the fan value changes; updateUI redraws with the unchanged mode and re-highlights
        // the fan buttons from this value.
        insteonDeviceInfo.setFan("fan_auto");
        updateUI(insteonDeviceInfo.getMode());
        setDeviceStatus(boneId, catogoryId);
    }

    @OnClick(R.id.tvFanOn)
    public void tvFanClickon() {
        new InsteonControlTask(InsteonThermoStateActivity.this, "fan_on", insteonDeviceInfo.getDeviceid(), catogoryId, 100, insteonHub.getAccess_token()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        insteonDeviceInfo.setFan("fan_on");
        updateUI(insteonDeviceInfo.getMode());
        setDeviceStatus(boneId, catogoryId);
    }

    @Override
    public void status(String status) {
        // Any completed callback clears the pending flag, so the next poll run may fetch again.
        mboolHander = true;
    }

    @Override
    public void statusLevel(int level, String status) {
        mboolHander = true;
        // Also closes the wait dialog opened by onCreate or the refresh button.
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();

    }

    @Override
    public void thermoStateStatus(InsteonDeviceInfo deviceInfo, String status) {
        // Cleared before the stale check, so a dropped result still allows the next poll.
        mboolHander = true;
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();

        // A result from a fetch that began before a click changed the model is not applied.
        if (mboolPollStale) {
            mboolPollStale = false;
            return;
        }
        // The fetched object replaces the local model.
        insteonDeviceInfo = deviceInfo;
        tvHumidity.setText(insteonDeviceInfo.getHumidity());
        updateUI(insteonDeviceInfo.getMode());

        // Repeats the fan highlighting that updateUI has just done from the same model.
        if (insteonDeviceInfo.getFan().equalsIgnoreCase("fan_auto")) {
            tvFanAuto.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvFanOn.setBackgroundColor(Color.parseColor("#f6f7f9"));
        } else {
            tvFanOn.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvFanAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
        }

    }

    /**
     * Removes any pending run first so two repost chains cannot run at once, then runs the task
     * directly so the first fetch starts now rather than after INTERVAL.
     */
    public void startRepeatingTask() {
        stopRepeatingTask();
        mHandlerTask.run();

    }

    public void stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling chain so no more runs are posted for a destroyed activity, then
        // persists the last model state.
        stopRepeatingTask();
        setDeviceStatus(boneId, catogoryId);
        // Stores requestObj in tableName for boneId, after setDeviceStatus has run.
        bOneDBHelper.insertDeviceStatus(tableName, boneId, requestObj);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.imgRefresh)
    public void imgOnlick() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        new GetInsteonLatestStatus(InsteonThermoStateActivity.this, catogoryId, insteonDeviceInfo.getDeviceid(), insteonHub.getAccess_token())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void updateUI(String strMode) {
        // Called while a fetch is in flight only after a click changed the model.
        if (!mboolHander) {
            mboolPollStale = true;
        }
        converttoceltofan();
        // The "last event" time is the moment of this redraw, not a time reported by the device,
        // and it is written back into the model.
        Date date = new Date();
        // Example: a redraw on 5 March at 14:07:09 in 2024 shows "03/05/2024;14:07:09" after the
        // string resource.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.getDefault());
        String timestamp = sdf.format(date);
        insteonDeviceInfo.setTimestamp(timestamp);
        tvlastmodifiedtitle.setText(getResources().getString(R.string.str_last_event_occured) + insteonDeviceInfo.getTimestamp());
        tvHumidity.setText(insteonDeviceInfo.getHumidity());
        // Any mode other than these four strings leaves the mode views as they were; only the fan
        // highlight below still changes.
        switch (strMode) {
            case "all_off":
                ivTempState.setVisibility(View.INVISIBLE);
                llTempState.setVisibility(View.INVISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                tvMainTemp.setText(R.string.off);
                ivLeftArrow.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.GONE);
                tvOff.setBackgroundResource(R.drawable.thermtempstatselbg);
                tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
                break;
            case "auto":
                ivTempState.setVisibility(View.INVISIBLE);
                llTempState.setVisibility(View.INVISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                tvMainTemp.setText(R.string.auto);
                ivLeftArrow.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.GONE);
                tvAuto.setBackgroundResource(R.drawable.thermtempstatselbg);
                tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                break;
            // Cool and heat show the setpoint and arrows; the setpoint text comes from
            // setconverttoceltofan, which overwrites the default tvMainTemp text.
            case "cool":
                ivTempState.setVisibility(View.VISIBLE);
                llTempState.setVisibility(View.GONE);
                ivTempState.setImageResource(R.drawable.coolicon);
                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                setconverttoceltofan("" + insteonDeviceInfo.getCoolPoint());
                tvCool.setBackgroundResource(R.drawable.thermtempstatselbg);
                ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
                ivRightArrow.setBackgroundResource(R.drawable.arrowright);
                tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvHeat.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
                break;
            case "heat":
                ivTempState.setVisibility(View.VISIBLE);
                llTempState.setVisibility(View.GONE);
                ivTempState.setImageResource(R.drawable.heaticon);
                ivLeftArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                setconverttoceltofan("" + insteonDeviceInfo.getHeatPoint());
                tvHeat.setBackgroundResource(R.drawable.thermtempstatselbgred);
                ivLeftArrow.setBackgroundResource(R.drawable.arrowleftcolor);
                ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);
                tvOff.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvCool.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
                break;
        }

        // Case-insensitive check; any fan value other than "fan_auto" highlights the On button.
        if (insteonDeviceInfo.getFan().equalsIgnoreCase("fan_auto")) {
            tvFanAuto.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvFanOn.setBackgroundColor(Color.parseColor("#f6f7f9"));
        } else {
            tvFanOn.setBackgroundResource(R.drawable.thermtempstatselbg);
            tvFanAuto.setBackgroundColor(Color.parseColor("#f6f7f9"));
        }

    }

    private void converttoceltofan() {
        // The unit comes from the "thermostattemp" preference; any value other than "F", including
        // "C", shows the Celsius text, and a missing key defaults to "F".
        String insteonthermotemp = sharedPreferences.getString("thermostattemp", "F");
        String temparature = insteonDeviceInfo.getTemparature();
        try {
            // Keeps characters 0-1, a dot and character 3, so the string needs a two-digit whole
            // part and one character at index 2; "22.56" becomes "22.5". Shorter strings or a null
            // temperature throw and are caught below, leaving the text unchanged.
            String newstringtemp = temparature.substring(0, 2) + "." + temparature.substring(3, 4);
            if (insteonthermotemp.equals("F")) {
                // The converted value is cut to its first four characters; if the conversion
                // returned 72.5, the text becomes "72.5" plus the degree sign and F.
                String ftoc = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(newstringtemp)));
                if (ftoc.length() > 4) {
                    ftoc = ftoc.substring(0, 4);
                }
                ftoc = ftoc + getResources().getString(R.string.degree_sign) + "F";
                txtCurrentTemp.setText(ftoc);
            } else {
                String newstringtemp1 = newstringtemp + getResources().getString(R.string.degree_sign) + "C";
                txtCurrentTemp.setText(newstringtemp1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a setpoint string for tvMainTemp. In Fahrenheit mode it is parsed as a double and
     * converted, so "21" is accepted; a non-numeric string throws and is caught, leaving the text
     * unchanged.
     */
    private void setconverttoceltofan(String newstringtemp) {
        String insteonthermotemp = sharedPreferences.getString("thermostattemp", "F");
        try {
            if (insteonthermotemp.equals("F")) {
                String ftoc = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(newstringtemp)));
                // Keeps one digit after the dot; if the conversion returned 69.80000000000001, the
                // text becomes "69.8".
                if (ftoc.indexOf('.') >= 0 && ftoc.length() > ftoc.indexOf('.') + 2) {
                    ftoc = ftoc.substring(0, ftoc.indexOf('.') + 2);
                }
                ftoc = ftoc + getResources().getString(R.string.degree_sign) + "F";
                tvMainTemp.setText(ftoc);
            } else {
                // In Celsius mode the string is shown as given, with no parsing or rounding.
                String newstringtemp1 = newstringtemp + getResources().getString(R.string.degree_sign) + "C";
                tvMainTemp.setText(newstringtemp1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the screen.
        finish();
        return true;
    }

    @OnClick(R.id.btnFullSettings)
    public void onSettingsClick() {
        // Delegates to onSettingButtonClicked, which this class inherits.
        onSettingButtonClicked();
    }
}
