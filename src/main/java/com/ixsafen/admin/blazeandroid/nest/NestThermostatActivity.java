/*
 * Shows and controls one thermostat. onCreate loads the cached NestThermostat for bOneId from
 * DBThermostats, onThermostatInfoUpdated replaces it field by field whenever the thermostat API
 * reports fresh data, and updateData redraws every widget from that model. Taps on the mode icons,
 * fan icons and arrow buttons change the widgets at once and send the matching command through
 * mNestApi. This activity is the callback for those commands, and its onFailure shows the API's
 * error text. The scale read from shared preferences picks whole-degree Fahrenheit or half-degree
 * Celsius handling throughout. When the device is missing from the API's list the user is offered
 * a server-side delete, and on each stop the model is written back to the local database and
 * posted to the server.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.DBThermostats;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.NestThermostat;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusThermostatRequest;
import com.ixsafen.admin.blazeandroid.mydevices.ThermostatSettingsActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.caltanix.sdk.Callback;
import com.caltanix.sdk.Camera;
import com.caltanix.sdk.NestException;
import com.caltanix.sdk.SmokeCOAlarm;
import com.caltanix.sdk.Structure;
import com.caltanix.sdk.Thermostat;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Binds its layout with ButterKnife, listens for thermostat updates as a NestListener, and is
 * passed as the Callback to every command sent through mNestApi, so command errors arrive in
 * onFailure(NestException) below.
 */
public class NestThermostatActivity extends NestBaseActivity implements NestListener, Callback {

    @BindView(R.id.ivLeftArrow)
    ImageView ivLeftArrow;

    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;

    @BindView(R.id.llTempState)
    LinearLayout llTempState;

    @BindView(R.id.rlAutostate)
    RelativeLayout rlAutostate;

    @BindView(R.id.ivcoolup)
    ImageView ivcoolup;

    @BindView(R.id.ivcooldown)
    ImageView ivcooldown;

    @BindView(R.id.ivheatup)
    ImageView ivheatup;

    @BindView(R.id.ivheatdown)
    ImageView ivheatdown;

    @BindView(R.id.ivstatus)
    ImageView ivstatus;

    @BindView(R.id.ivTempState)
    ImageView ivTempState;

    @BindView(R.id.rlNormalstate)
    RelativeLayout rlNormalstate;

    @BindView(R.id.tvlastmodified)
    TextView tvlastmodified;

    @BindView(R.id.tvlastmodifiedtitle)
    TextView tvlastmodifiedtitle;


    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvCurTemp)
    TextView tvCurTemp;

    @BindView(R.id.tvHumidity)
    TextView tvHumidity;

    @BindView(R.id.tvFanOff)
    ImageView tvFanOff;

    @BindView(R.id.tvFanOn)
    ImageView tvFanOn;



    //set temp

    @BindView(R.id.tvHeatTemp)
    TextView tvHeatTemp;

    @BindView(R.id.tvCoolTemp)
    TextView tvCoolTemp;

    // manage options

    @BindView(R.id.tvOff)
    ImageView tvOff;
    @BindView(R.id.tvCool)
    ImageView tvCool;
    @BindView(R.id.tvHeat)
    ImageView tvHeat;
    @BindView(R.id.tvAuto)
    ImageView tvAuto;
    @BindView(R.id.tvEco)
    ImageView tvEco;


    @BindView(R.id.tvMainTempHead)
    TextView tvMainTempHead;

    @BindView(R.id.tvMainTemp)
    TextView tvMainTemp;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Taken from the launching intent's extras, where a missing key falls back to an empty string;
     * they stay null only when the intent has no extras at all. bOneId keys the local thermostat
     * row, the room name lookup, the delete flow and the status post.
     */
    private String deviceId, categoryid, bOneId, devicename;
    /**
     * Temperature scale preference: a value equal to "F", ignoring case, selects Fahrenheit, and
     * anything else, including null, takes the Celsius branches. onCreate reads it with default
     * "C" and updateData re-reads it with default null.
     */
    private String thermtemp;
    private DBThermostats dbThermostats;
    /**
     * Single model shared by all handlers: the arrow handlers read targets from it,
     * onThermostatInfoUpdated overwrites it, and onStop saves and posts it.
     */
    private NestThermostat nestThermostat;
    SharedPreferences sharedPreferences;
    /**
     * Copy of the device's online flag from the last updateData. While it is false the mode icons
     * only show an alert, and it stays false until updateData first runs.
     */
    private boolean isOnline = false;
    private MessageAlertDialog messageAlertDialog;

    /**
     * Slide animations played on a temperature label when its value is stepped.
     */
    Animation lefttoright, righttoleft;
    private String degreeSymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nest_thermostat);
        // Extras are read only when present, and each missing key falls back to an empty string.
        if (getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
        }


        lefttoright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_slide_in_from_left);
        righttoleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_slide_in_from_right);

        degreeSymbol = "\u00B0";


        messageAlertDialog = new MessageAlertDialog(this);
        // The toolbar's title and settings views are looked up directly because they are not among
        // the ButterKnife-bound fields.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(devicename);
        // The same asset typeface is reused for the toolbar title and, once binding is done, for
        // the main labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(typeface);

        ImageView imgSettings = (ImageView) toolbar.findViewById(R.id.imgSettings);
        imgSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen with the current model; onActivityResult picks up its
                // return through request code 12345.
                Intent intent=new Intent(NestThermostatActivity.this, ThermostatSettingsActivity.class);
                intent.putExtra("bOneId",bOneId);
                intent.putExtra("devicename",devicename);
                intent.putExtra("NotifyMe",false);
                intent.putExtra("DeviceId",deviceId);
                intent.putExtra("CategoryId",categoryid);
                intent.putExtra("thermostat",nestThermostat);
                startActivityForResult(intent,12345);
            }
        });

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding has to come before any use of the annotated views, so the typeface calls that
        // follow depend on this order.
        ButterKnife.bind(this);

        tvTitle.setTypeface(typeface);
        tvStatus.setTypeface(typeface);
        tvCurTemp.setTypeface(typeface);
        tvMainTemp.setTypeface(typeface);
        tvHumidity.setTypeface(typeface);

        tvlastmodified.setTypeface(typeface);
        tvlastmodifiedtitle.setTypeface(typeface);
        sharedPreferences = NestThermostatActivity.this.getSharedPreferences("BoneData", MODE_PRIVATE);
        // With no stored preference the default "C" shows this screen in Celsius until updateData
        // re-reads the value.
        thermtemp = sharedPreferences.getString("thermostattemp", "C");

        dbThermostats = new DBThermostats();
        // Loads the cached model for this bOneId, which may be null when nothing has been stored
        // yet.
        nestThermostat = dbThermostats.getNetsThermoInfo(bOneId);
        // Registers this activity so thermostat updates reach onThermostatInfoUpdated; onDestroy
        // clears it again.
        setNestListener(this);
        Loggers.error("Token key: " + Settings.getPrefs(this).getString("token", ""));
        if (nestThermostat != null) {

            Loggers.error("device id:"+nestThermostat.getDeviceID());
            // The spinner stays up until updateData dismisses it. That happens right away when the
            // cached record has a name, or otherwise after the first API update.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            initNestApi(nestThermostat.getToken(), nestThermostat.getExpiration());
            // Cached values are drawn immediately only when the record has a name; otherwise the
            // screen waits for the first update.
            if (nestThermostat.getName() != null) {
                updateData();
            }

        } else {
            // With no cached record an empty model is kept so later handlers and onStop have an
            // object to use; no API connection is started in this case.
            nestThermostat = new NestThermostat();
        }

    }


    /**
     * Switches the icons to the on state first, then asks the API to start the fan timer; the
     * model's fan flag changes only with the next update.
     */
    @OnClick({R.id.tvFanOn})
    public void tvFanOnClick() {
        tvFanOff.setImageResource(R.drawable.icon_fanoff_disable);
        tvFanOn.setImageResource(R.drawable.icon_fanon);
        mNestApi.thermostats.setFanTimerActive(nestThermostat.getDeviceId(), true, this);
    }

    /**
     * Stops the fan timer. The icons change before the API answers, and a rejected command shows
     * up only through onFailure.
     */
    @OnClick({R.id.tvFanOff})
    public void tvFanOffClick() {
        tvFanOff.setImageResource(R.drawable.icon_fanoff);
        tvFanOn.setImageResource(R.drawable.icon_fanon_disable);
        mNestApi.thermostats.setFanTimerActive(nestThermostat.getDeviceId(), false, this);
    }

    /**
     * Steps the single target temperature up unless the model or its mode is missing or the mode
     * is off: one whole degree in Fahrenheit, half a degree in Celsius. For example, a cached 21.0
     * C target becomes 21.5 and shows as "21.5 °C". The cached model is not changed here, so each
     * tap starts from the value of the last update rather than from the text on screen.
     */
    @OnClick({R.id.ivRightArrow})
    public void ivRightArrowClick() {
        if (nestThermostat != null && nestThermostat.getHvacMode() != null && !nestThermostat.getHvacMode().equals("off")) {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                Long temp = nestThermostat.getTargetTemperatureF();
                temp++;
                tvMainTemp.startAnimation(righttoleft);
                tvMainTemp.setText(temp + " " + degreeSymbol + "F");
                mNestApi.thermostats.setTargetTemperatureF(nestThermostat.getDeviceId(), temp, this);
            } else {
                double temp = nestThermostat.getTargetTemperatureC();
                temp = temp + 0.5;
                tvMainTemp.startAnimation(righttoleft);
                tvMainTemp.setText(temp + " " + degreeSymbol + "C");
                mNestApi.thermostats.setTargetTemperatureC(nestThermostat.getDeviceId(), temp, this);
            }
        }
    }


    /**
     * Mirror of the right arrow: it subtracts 1 °F or 0.5 °C and plays the left-to-right slide.
     * For example, a cached 70 °F becomes 69 and shows as "69 °F".
     */
    @OnClick({R.id.ivLeftArrow})
    public void ivLeftArrowClick() {
        if (nestThermostat != null && nestThermostat.getHvacMode() != null && !nestThermostat.getHvacMode().equals("off")) {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                Long temp = nestThermostat.getTargetTemperatureF();
                temp--;
                tvMainTemp.startAnimation(lefttoright);
                tvMainTemp.setText(temp + " " + degreeSymbol + "F");
                mNestApi.thermostats.setTargetTemperatureF(nestThermostat.getDeviceId(), temp, this);
            } else {
                double temp = nestThermostat.getTargetTemperatureC();
                temp = temp - 0.5;
                tvMainTemp.startAnimation(lefttoright);
                tvMainTemp.setText(temp + " " + degreeSymbol + "C");
                mNestApi.thermostats.setTargetTemperatureC(nestThermostat.getDeviceId(), temp, this);
            }
        }
    }


    /**
     * Raises the lower bound of the heat-cool range (the Low targets), shown in tvHeatTemp, by the
     * same step sizes as the arrows.
     */
    @OnClick({R.id.ivheatup})
    public void ivheatupClick() {
        if (nestThermostat != null && nestThermostat.getHvacMode() != null && !nestThermostat.getHvacMode().equals("off")) {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                Long temp = nestThermostat.getTargetTemperatureLowF();
                temp++;
                tvHeatTemp.startAnimation(righttoleft);
                tvHeatTemp.setText(temp + " " + degreeSymbol + "F");
                mNestApi.thermostats.setTargetTemperatureLowF(nestThermostat.getDeviceId(), temp, this);
            } else {
                double temp = nestThermostat.getTargetTemperatureLowC();
                temp = temp + 0.5;
                tvHeatTemp.startAnimation(righttoleft);
                tvHeatTemp.setText(temp + " " + degreeSymbol + "C");
                mNestApi.thermostats.setTargetTemperatureLowC(nestThermostat.getDeviceId(), temp, this);
            }
        }
    }

    /**
     * Lowers the heat-cool lower bound by 1 °F or 0.5 °C; for example, 19.5 C becomes 19.0 and
     * displays as "19.0 °C".
     */
    @OnClick({R.id.ivheatdown})
    public void ivheatdownClick() {
        if (nestThermostat != null && nestThermostat.getHvacMode() != null && !nestThermostat.getHvacMode().equals("off")) {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                Long temp = nestThermostat.getTargetTemperatureLowF();
                temp--;
                tvHeatTemp.startAnimation(righttoleft);
                tvHeatTemp.setText(temp + " " + degreeSymbol + "F");
                mNestApi.thermostats.setTargetTemperatureLowF(nestThermostat.getDeviceId(), temp, this);
            } else {
                double temp = nestThermostat.getTargetTemperatureLowC();
                temp = temp - 0.5;
                tvHeatTemp.startAnimation(righttoleft);
                tvHeatTemp.setText(temp + " " + degreeSymbol + "C");
                mNestApi.thermostats.setTargetTemperatureLowC(nestThermostat.getDeviceId(), temp, this);
            }
        }
    }

    /**
     * Raises the upper bound of the heat-cool range (the High targets), shown in tvCoolTemp.
     */
    @OnClick({R.id.ivcoolup})
    public void ivcoolupClick() {
        if (nestThermostat != null && nestThermostat.getHvacMode() != null && !nestThermostat.getHvacMode().equals("off")) {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                Long temp = nestThermostat.getTargetTemperatureHighF();
                temp++;
                tvCoolTemp.startAnimation(righttoleft);
                tvCoolTemp.setText(temp + " " + degreeSymbol + "F");
                mNestApi.thermostats.setTargetTemperatureHighF(nestThermostat.getDeviceId(), temp, this);
            } else {
                double temp = nestThermostat.getTargetTemperatureHighC();
                temp = temp + 0.5;
                tvCoolTemp.startAnimation(righttoleft);
                tvCoolTemp.setText(temp + " " + degreeSymbol + "C");
                mNestApi.thermostats.setTargetTemperatureHighC(nestThermostat.getDeviceId(), temp, this);
            }
        }
    }

    /**
     * Lowers the heat-cool upper bound; for example, 76 F becomes 75 and displays as "75 °F".
     */
    @OnClick({R.id.ivcooldown})
    public void ivcooldownClick() {
        if (nestThermostat != null && nestThermostat.getHvacMode() != null && !nestThermostat.getHvacMode().equals("off")) {
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                Long temp = nestThermostat.getTargetTemperatureHighF();
                temp--;
                tvCoolTemp.startAnimation(righttoleft);
                tvCoolTemp.setText(temp + " " + degreeSymbol + "F");
                mNestApi.thermostats.setTargetTemperatureHighF(nestThermostat.getDeviceId(), temp, this);
            } else {
                double temp = nestThermostat.getTargetTemperatureHighC();
                temp = temp - 0.5;
                tvCoolTemp.startAnimation(righttoleft);
                tvCoolTemp.setText(temp + " " + degreeSymbol + "C");
                mNestApi.thermostats.setTargetTemperatureHighC(nestThermostat.getDeviceId(), temp, this);
            }
        }
    }

    /**
     * Each mode icon follows the same pattern. Only when the device was online at the last refresh
     * does it redraw the panel for the new mode, highlight its own icon, disable the other three
     * and send setHVACMode with the API's mode string; otherwise it shows the switch-on alert. Off
     * hides both arrows so no target can be stepped.
     */
    @OnClick({R.id.tvOff})
    public void tvOffClick() {
        if (isOnline == true) {
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            ivTempState.setVisibility(View.GONE);
            tvMainTemp.setVisibility(View.VISIBLE);
            tvMainTempHead.setVisibility(View.GONE);
            tvMainTemp.setText("Off");
            tvMainTemp.setTextColor(Color.parseColor("#E03C53"));
            tvMainTempHead.setTextColor(Color.parseColor("#E03C53"));

            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);


            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco_disable);

            // The model check comes after the widgets have changed, so the screen switches even
            // when no command can be sent.
            if (nestThermostat == null) return;
            String thermostatId = nestThermostat.getDeviceId();

            mNestApi.thermostats.setHVACMode(thermostatId, "off", this);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }

    }

    /**
     * Auto is sent as the API's "heat-cool" mode and swaps in the range panel that holds the heat
     * and cool bounds.
     */
    @OnClick({R.id.tvAuto})
    public void tvAutoClick() {
        if (isOnline == true) {
            rlAutostate.setVisibility(View.VISIBLE);
            rlNormalstate.setVisibility(View.GONE);

            tvAuto.setImageResource(R.drawable.icon_auto);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco_disable);

            if (nestThermostat == null) return;
            String thermostatId = nestThermostat.getDeviceId();

            mNestApi.thermostats.setHVACMode(thermostatId, "heat-cool", this);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }

    }

    /**
     * Cool shows the single-target panel in its own colour with the arrows and cool icon; the
     * target text is left as it was until the next update.
     */
    @OnClick({R.id.tvCool})
    public void tvCoolClick() {
        if (isOnline == true) {
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            ivTempState.setVisibility(View.VISIBLE);
            ivTempState.setImageResource(R.drawable.coolicon);
            ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
            ivRightArrow.setBackgroundResource(R.drawable.arrowright);
            tvMainTemp.setTextColor(Color.parseColor("#19BED4"));
            tvMainTempHead.setTextColor(Color.parseColor("#19BED4"));
            tvMainTempHead.setText("SET TEMPERATURE");
            tvMainTempHead.setVisibility(View.VISIBLE);


            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco_disable);

            if (nestThermostat == null) return;
            String thermostatId = nestThermostat.getDeviceId();

            mNestApi.thermostats.setHVACMode(thermostatId, "cool", this);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }

    }

    /**
     * Heat uses the same single-target panel as cool, with the coloured arrow drawables and the
     * heat icon.
     */
    @OnClick({R.id.tvHeat})
    public void tvHeatClick() {
        if (isOnline == true) {
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            ivTempState.setVisibility(View.VISIBLE);
            tvMainTemp.setTextColor(Color.parseColor("#FF9700"));
            tvMainTempHead.setTextColor(Color.parseColor("#FF9700"));
            ivTempState.setImageResource(R.drawable.heaticon);

            tvMainTempHead.setText("SET TEMPERATURE");
            tvMainTempHead.setVisibility(View.VISIBLE);
            ivLeftArrow.setBackgroundResource(R.drawable.arrowleftcolor);
            ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);

            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat);
            tvEco.setImageResource(R.drawable.icon_eco_disable);

            if (nestThermostat == null) return;
            String thermostatId = nestThermostat.getDeviceId();

            mNestApi.thermostats.setHVACMode(thermostatId, "heat", this);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }

    }

    /**
     * Eco hides the arrows and puts the eco low and high bounds side by side in the header, five
     * spaces apart; for example, 62 and 80 in Fahrenheit read "62°F     80°F".
     */
    @OnClick({R.id.tvEco})
    public void tvEcoClick() {
        if (isOnline == true) {
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            tvMainTempHead.setVisibility(View.VISIBLE);
            tvMainTemp.setText("ECO");
            tvMainTemp.setTextColor(Color.parseColor("#00C77A"));
            tvMainTempHead.setTextColor(Color.parseColor("#00C77A"));

            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            ivTempState.setVisibility(View.GONE);
            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco);

            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                tvMainTempHead.setText(nestThermostat.getEcoTemperatureLowF() + "" + degreeSymbol + "F" + "     " + nestThermostat.getEcoTemperatureHighF() + "" + degreeSymbol + "F");
            } else {
                tvMainTempHead.setText(nestThermostat.getEcoTemperatureLowC() + "" + degreeSymbol + "C" + "     " + nestThermostat.getEcoTemperatureHighC() + "" + degreeSymbol + "C");
            }

            if (nestThermostat == null) return;
            String thermostatId = nestThermostat.getDeviceId();

            mNestApi.thermostats.setHVACMode(thermostatId, "eco", this);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.switch_on_device));
        }

    }


    /**
     * Asks the server to remove the device. The request starts from PostDefaults parsed into a
     * SetStatusGsonRequest and carries this screen's bOneId plus a req object {"device_id":
     * deviceIdToDelete}. When the reply has status "1" a confirmation dialog appears, and only its
     * OK button removes the local rows and returns to the device list.
     */
    private void deleteDevice(final String deviceIdToDelete) {
        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi bOneServiceApi = retrofit.create(BOneServiceApi.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceIdToDelete);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(bOneId);
        setStatusGsonRequest.setReqObject(jsonObject);

        Loggers.error("deleteDevice Request = " + jsonObject);
        Call<ResponseBody> call = bOneServiceApi.deleteDevice(setStatusGsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                Loggers.error("deleteDevice response: " + jsonObject);

                // The reply is copied into a fresh JSONObject; if that copy throws, jsonObject1
                // stays null and no dialog is shown.
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString gives an empty string when status is absent, so only an explicit "1"
                // counts as success.
                if (jsonObject1 != null && jsonObject1.optString("status").equals("1")) {

                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.device_delete_successfully));
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Local device and status rows are removed only after the user
                            // confirms, using the currently selected hub.
                            bOneDBHelper.deleteDeviceData(bOneId, Hub.getSelectedHubId());
                            bOneDBHelper.deleteStatus(DBTableNames.getTableName(categoryid), bOneId);
                            MainActivity.gotoDevices(NestThermostatActivity.this, true);
                        }
                    });

                }
                // Runs whether or not the status was "1", closing the spinner opened from the
                // delete prompt.
                messageProgressDialog.dismissProgress();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs and closes the spinner; the device stays in the
                // local database.
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();

            }
        });
    }

    /**
     * Hook where listeners are attached; this screen needs only thermostat updates.
     */
    @Override
    public void addListeners() {
        addThermoListener();
    }

    /**
     * Successful commands need no action here, because the widgets were already changed when each
     * command was sent.
     */
    @Override
    public void onSuccess() {
    }


    /**
     * Camera updates are ignored by this screen.
     */
    @Override
    public void onCamerasUpdated(ArrayList<Camera> arrayList) {

    }

    /**
     * Looks for this screen's device among the reported thermostats by case-insensitive id. The
     * loop does not stop on a hit, so if ids repeat, the last one wins. With no hit the device is
     * treated as removed and an alert offers deletion; with a hit every field is copied into the
     * cached model and the screen is redrawn.
     */
    @Override
    public void onThermostatInfoUpdated(ArrayList<Thermostat> thermostats) {

        Loggers.error("thermostats size:" + thermostats.size());
        Loggers.error("actual thermostat id:" + nestThermostat.getDeviceId());

        Thermostat match = null;

        for (int i = 0; i < thermostats.size(); i++) {
            Loggers.error("thermostats id" + i + ":" + thermostats.get(i).getDeviceId());
            if (nestThermostat.getDeviceId().equalsIgnoreCase(thermostats.get(i).getDeviceId())) {
                match = thermostats.get(i);
            }

        }

        if (match == null) {
            Loggers.error("device deleted");
            // The isShowing check keeps repeated updates from stacking alerts while one is open.
            if (!messageAlertDialog.isShowing()) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.nest_delete_device));


                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageProgressDialog.showProgress(getResources().getString(R.string.deleting_device));
                        // The id sent to the server comes from the connected-device record for
                        // bOneId on the selected hub, not from the thermostat's API id.
                        deleteDevice(bOneDBHelper.getConnectedDeviceInfo(bOneId, Hub.getSelectedHubId()).getDeviceId());
                    }
                });
            }
            return;
        }


        Loggers.error("deviceId====" + deviceId + "===" + match.getDeviceId());

        try {
            // The thermostat's toString is parsed as JSON only to read is_online; if parsing
            // throws, none of the fields below are copied and the screen is not redrawn.
            JSONObject jsonObject = new JSONObject(match.toString());


            nestThermostat.setDeviceId(match.getDeviceId());
            nestThermostat.setName(match.getName());
            nestThermostat.setNameLong(match.getNameLong());
            // The int cast truncates, so a fractional reading such as 45.7 would be stored as 45.
            nestThermostat.setHumidity((int) match.getHumidity());
            nestThermostat.setIsOnline(jsonObject.optBoolean("is_online"));
            nestThermostat.setCanCool(match.getCanCool());
            nestThermostat.setCanHeat(match.getCanHeat());
            nestThermostat.setHasFan(match.getHasFan());
            nestThermostat.setHasLeaf(match.getHasLeaf());
            nestThermostat.setHvacMode(match.getHvacMode());
            nestThermostat.setTargetTemperatureC(match.getTargetTemperatureC());
            nestThermostat.setTargetTemperatureF(match.getTargetTemperatureF());


            nestThermostat.setAmbientTemperatureC(match.getAmbientTemperatureC());
            nestThermostat.setAmbientTemperatureF(match.getAmbientTemperatureF());
            // The model's eco bounds are filled from the API's away temperatures; the eco displays
            // in updateData and tvEcoClick read these fields.
            nestThermostat.setEcoTemperatureHighC(match.getAwayTemperatureHighC());
            nestThermostat.setEcoTemperatureHighF(match.getAwayTemperatureHighF());
            nestThermostat.setEcoTemperatureLowC(match.getAwayTemperatureLowC());
            nestThermostat.setEcoTemperatureLowF(match.getAwayTemperatureLowF());

            nestThermostat.setFanTimerActive(match.getFanTimerActive());
            nestThermostat.setFanTimerTimeout(match.getFanTimerTimeout());
            nestThermostat.setTemperatureScale(match.getTemperatureScale());
            nestThermostat.setIsUsingEmergencyHeat(match.isUsingEmergencyHeat());
            nestThermostat.setStructureId(match.getStructureId());
            nestThermostat.setTargetTemperatureLowC(match.getTargetTemperatureLowC());
            nestThermostat.setTargetTemperatureLowF(match.getTargetTemperatureLowF());
            nestThermostat.setTargetTemperatureHighC(match.getTargetTemperatureHighC());
            nestThermostat.setTargetTemperatureHighF(match.getTargetTemperatureHighF());
            nestThermostat.setLastConnection(match.getLastConnection());

            // Redraws from the freshly copied model, which also dismisses the spinner shown in
            // onCreate.
            updateData();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Redraws the whole screen from nestThermostat in two passes. The first chain of mode branches
     * sets panels, colours, arrows and icons, and the second fills in temperatures. Any mode
     * string other than cool, heat, heat-cool or eco gets the off layout, but unless it is "off"
     * its target still lands in the main text during the second pass.
     */
    private void updateData() {

        // Dismissed first so the spinner also closes on the cached-data path from onCreate.
        messageProgressDialog.dismissProgress();

        String lastConnection = nestThermostat.getLastConnection();
        if (lastConnection != null) {
            // The stored last-connection time is converted by Utils.convertToLocalGMT before
            // display; a null time clears the label.
            String convertedDate = Utils.convertToLocalGMT(this, lastConnection, "nest");
            tvlastmodified.setText("" + convertedDate);
        } else {
            tvlastmodified.setText("");
        }

        // Re-reads the scale on each redraw, so a change made in the settings screen appears when
        // onActivityResult calls this. A missing preference gives null here, which the checks
        // below treat as Celsius.
        thermtemp = sharedPreferences.getString("thermostattemp", null);
        String hvaccmode = nestThermostat.getHvacMode();

        Integer humiditylevel = nestThermostat.getHumidity();
        // Shown as the number followed by a percent sign, for example "45%".
        tvHumidity.setText(humiditylevel + "%");


        /////////fan

        boolean hasfan = nestThermostat.getHasFan();
        // Fan icons appear only on devices with a fan, and the highlighted one follows the fan
        // timer flag.
        if (hasfan == true) {
            tvFanOff.setVisibility(View.VISIBLE);
            tvFanOn.setVisibility(View.VISIBLE);
            boolean fanstautus = nestThermostat.getFanTimerActive();
            if (fanstautus == true) {
                tvFanOff.setImageResource(R.drawable.icon_fanoff_disable);
                tvFanOn.setImageResource(R.drawable.icon_fanon);
            } else {
                tvFanOff.setImageResource(R.drawable.icon_fanoff);
                tvFanOn.setImageResource(R.drawable.icon_fanon_disable);
            }
        } else {
            tvFanOff.setVisibility(View.GONE);
            tvFanOn.setVisibility(View.GONE);
        }


        /////////////end fan///////////////


        boolean onlineStatus = nestThermostat.getIsOnline();
        if (onlineStatus == true) {
            tvStatus.setText("Online");
            ivstatus.setBackgroundResource(R.drawable.online_dot);
        } else {
            tvStatus.setText("Offline");
            ivstatus.setBackgroundResource(R.drawable.offlinedot);

        }

        // This copy of the online flag is what the mode icons test before sending commands.
        isOnline = onlineStatus;
        tvTitle.setText(bOneDBHelper.getDeviceRoomName(bOneId));

        // All three mode icons start hidden and are shown by capability. Both cool and heat show
        // cool, heat and auto; only one shows just that icon; neither leaves all three hidden. For
        // example, canCool true with canHeat false shows only cool. The eco icon is not touched.
        tvCool.setVisibility(View.INVISIBLE);
        tvHeat.setVisibility(View.INVISIBLE);
        tvAuto.setVisibility(View.INVISIBLE);

        if (nestThermostat.getCanCool() == true && nestThermostat.getCanHeat() == true) {
            tvCool.setVisibility(View.VISIBLE);
            tvAuto.setVisibility(View.VISIBLE);
            tvHeat.setVisibility(View.VISIBLE);

        } else if (nestThermostat.getCanCool() == false && nestThermostat.getCanHeat() == false) {
            tvCool.setVisibility(View.INVISIBLE);
            tvHeat.setVisibility(View.INVISIBLE);
            tvAuto.setVisibility(View.INVISIBLE);

        } else if (nestThermostat.getCanCool() == true) {
            tvCool.setVisibility(View.VISIBLE);
        } else {
            tvHeat.setVisibility(View.VISIBLE);

        }

        Loggers.error(hvaccmode);
        // First pass: per-mode layout. Cool and heat differ only in colour, arrow drawables and
        // state icon.
        if (hvaccmode.equals("cool")) {
            //cool
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                tvMainTemp.setText(nestThermostat.getTargetTemperatureF() + "" + degreeSymbol + "F");
            } else {
                tvMainTemp.setText(nestThermostat.getTargetTemperatureC() + "" + degreeSymbol + "C");
            }
            tvMainTemp.setTextColor(Color.parseColor("#19BED4"));
            tvMainTempHead.setTextColor(Color.parseColor("#19BED4"));
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            ivTempState.setVisibility(View.VISIBLE);
            tvMainTempHead.setVisibility(View.VISIBLE);
            ivLeftArrow.setBackgroundResource(R.drawable.arrowleft);
            ivRightArrow.setBackgroundResource(R.drawable.arrowright);
            ivTempState.setImageResource(0);
            ivTempState.setImageResource(R.drawable.coolicon);

            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco_disable);
        } else if (hvaccmode.equals("heat")) {
            //heat
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                tvMainTemp.setText(nestThermostat.getTargetTemperatureF() + "" + degreeSymbol + "F");
            } else {
                tvMainTemp.setText(nestThermostat.getTargetTemperatureC() + "" + degreeSymbol + "C");
            }

            tvMainTemp.setTextColor(Color.parseColor("#FF9700"));
            tvMainTempHead.setTextColor(Color.parseColor("#FF9700"));
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            ivTempState.setVisibility(View.VISIBLE);
            tvMainTempHead.setVisibility(View.VISIBLE);
            ivLeftArrow.setBackgroundResource(R.drawable.arrowleftcolor);
            ivRightArrow.setBackgroundResource(R.drawable.arrowrightcolor);
            ivTempState.setImageResource(0);
            ivTempState.setImageResource(R.drawable.heaticon);
            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat);
            tvEco.setImageResource(R.drawable.icon_eco_disable);

        } else if (hvaccmode.equals("heat-cool")) {
            //auto
            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                tvMainTemp.setText(nestThermostat.getTargetTemperatureF() + "" + degreeSymbol + "F");
            } else {
                tvMainTemp.setText(nestThermostat.getTargetTemperatureC() + "" + degreeSymbol + "C");
            }
            // Heat-cool shows the range panel in place of the single-target panel.
            rlAutostate.setVisibility(View.VISIBLE);
            rlNormalstate.setVisibility(View.GONE);

            tvAuto.setImageResource(R.drawable.icon_auto);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco_disable);

        } else if (hvaccmode.equals("eco")) {
            // eco

            tvMainTemp.setText("ECO");
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            ivTempState.setVisibility(View.GONE);
            tvMainTempHead.setVisibility(View.VISIBLE);
            tvMainTemp.setTextColor(Color.parseColor("#00C77A"));
            tvMainTempHead.setTextColor(Color.parseColor("#00C77A"));

            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco);
        } else {
            //off
            tvMainTemp.setText("OFF");
            tvMainTemp.setTextColor(Color.parseColor("#E03C53"));
            tvMainTempHead.setTextColor(Color.parseColor("#E03C53"));
            tvMainTempHead.setVisibility(View.GONE);
            rlAutostate.setVisibility(View.GONE);
            rlNormalstate.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            ivTempState.setVisibility(View.GONE);

            tvAuto.setImageResource(R.drawable.icon_auto_disable);
            tvCool.setImageResource(R.drawable.icon_cool_disable);
            tvHeat.setImageResource(R.drawable.icon_heat_disable);
            tvEco.setImageResource(R.drawable.icon_eco_disable);
        }


        // Second pass. Heat and cool show ambient and target temperatures under the SET
        // TEMPERATURE header, and heat-cool fills the range labels: a 19.5 C low and a 24.0 C high
        // become "19.5°C" and "24.0°C".
        if (!hvaccmode.equals("off") && !hvaccmode.equals("eco")) {
            if (hvaccmode.equals("heat") || hvaccmode.equals("cool")) {

                tvMainTempHead.setText("SET TEMPERATURE");
                if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                    tvCurTemp.setText(nestThermostat.getAmbientTemperatureF() + "" + degreeSymbol + "F");
                    tvMainTemp.setText(nestThermostat.getTargetTemperatureF() + "" + degreeSymbol + "F");
                } else {
                    tvCurTemp.setText(nestThermostat.getAmbientTemperatureC() + "" + degreeSymbol + "C");
                    tvMainTemp.setText(nestThermostat.getTargetTemperatureC() + "" + degreeSymbol + "C");
                }
            } else if (hvaccmode.equals("heat-cool")) {
                if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                    tvCurTemp.setText(nestThermostat.getAmbientTemperatureF() + "" + degreeSymbol + "F");
                    rlAutostate.setVisibility(View.VISIBLE);
                    rlNormalstate.setVisibility(View.GONE);
                    tvHeatTemp.setText(nestThermostat.getTargetTemperatureLowF() + "" + degreeSymbol + "F");
                    tvCoolTemp.setText(nestThermostat.getTargetTemperatureHighF() + "" + degreeSymbol + "F");
                } else {
                    tvCurTemp.setText(nestThermostat.getAmbientTemperatureC() + "" + degreeSymbol + "C");
                    rlAutostate.setVisibility(View.VISIBLE);
                    rlNormalstate.setVisibility(View.GONE);
                    tvHeatTemp.setText(nestThermostat.getTargetTemperatureLowC() + "" + degreeSymbol + "C");
                    tvCoolTemp.setText(nestThermostat.getTargetTemperatureHighC() + "" + degreeSymbol + "C");
                }
            } else {
                if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                    tvCurTemp.setText(nestThermostat.getAmbientTemperatureF() + "" + degreeSymbol + "F");
                    tvMainTemp.setText(nestThermostat.getTargetTemperatureF() + "" + degreeSymbol + "F");
                } else {
                    tvCurTemp.setText(nestThermostat.getAmbientTemperatureC() + "" + degreeSymbol + "C");
                    tvMainTemp.setText(nestThermostat.getTargetTemperatureC() + "" + degreeSymbol + "C");
                }
            }
        } else {
            // Off and eco hide the arrows and write the eco low and high bounds into the header
            // even for off, where the first pass has already hidden that header.
            ivLeftArrow.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            if (hvaccmode.equals("off")) {
                tvMainTemp.setText("OFF");
            } else {
                tvMainTemp.setText("ECO");
            }

            if (thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
                tvCurTemp.setText(nestThermostat.getAmbientTemperatureF() + "" + degreeSymbol + "F");
                tvMainTempHead.setText(nestThermostat.getEcoTemperatureLowF() + "" + degreeSymbol + "F" + "     " + nestThermostat.getEcoTemperatureHighF() + "" + degreeSymbol + "F");
            } else {
                tvCurTemp.setText(nestThermostat.getAmbientTemperatureC() + "" + degreeSymbol + "C");
                tvMainTempHead.setText(nestThermostat.getEcoTemperatureLowC() + "" + degreeSymbol + "C" + "     " + nestThermostat.getEcoTemperatureHighC() + "" + degreeSymbol + "C");
            }

        }
    }


    /**
     * Posts the whole cached model to the server under the given bOneId, with PostDefaults as the
     * base request. The reply is only logged and a failure is only logged, so nothing on screen
     * depends on it.
     */
    private void setStatus(String bOneId) {
        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi bOneServiceApi = retrofit.create(BOneServiceApi.class);
        Gson gson = new Gson();
        SetStatusThermostatRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusThermostatRequest.class);
        setStatusGsonRequest.setDeviceBOneId(bOneId);
        setStatusGsonRequest.setReqObject(nestThermostat);

        Call<ResponseBody> call = bOneServiceApi.setNestThemoStatus(setStatusGsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + jsonObject);


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });
    }


    /**
     * Each time the screen stops, including when the settings screen opens over it, the model is
     * saved locally and then posted to the server.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Saves before posting, so the local row does not depend on the network call.
        dbThermostats.insertNestThemoInfo(bOneId, nestThermostat);
        setStatus(bOneId);
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops thermostat updates from reaching this activity after it is
        // destroyed.
        super.onDestroy();
        setNestListener(null);
    }

    /**
     * Smoke and CO alarm updates are ignored by this screen.
     */
    @Override
    public void onSmokeCOInfoUpdated(ArrayList<SmokeCOAlarm> smokeCOAlarms) {

    }

    /**
     * Structure updates are ignored by this screen.
     */
    @Override
    public void onStructureUpdated(ArrayList<Structure> structures) {

    }

    /**
     * Any menu item, including the toolbar's up arrow, closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws after the settings screen returns, whatever its result code, as long as the
        // model has a mode; the returned intent is not read.
        if(requestCode==12345 && nestThermostat.getHvacMode() != null){
            updateData();
        }
    }

    /**
     * Command failures are read as a JSON message with a "message" field, shown in a single alert.
     * If the message is not JSON or lacks that field, the exception is caught and only its stack
     * trace is printed.
     */
    @Override
    public void onFailure(NestException error) {
        error.printStackTrace();
        JSONObject jsonObject;
        Loggers.error("Error Code: Message: " + error.getMessage());
        try {
            jsonObject = new JSONObject(error.getMessage());
            if(!messageAlertDialog.isShowing()){
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), jsonObject.getString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
