/*
 * Lets the user choose and configure one trigger condition for an action, then returns it to the
 * calling screen as an ActionInputDevice under the "inputDevice" extra. onCreate reads the extras
 * and shows the panel for the input type through showLayouts. In edit mode it prefills that panel
 * from the passed device through updateInputDevice. It then attaches listeners that keep the
 * choices in plain string fields such as doorState, sensortype, radius and daysvalues, and
 * btnDoneClick validates those fields for the current type, builds a new ActionInputDevice and
 * finishes. For the two map-based types, initMap, the location-settings dialogs, onActivityResult
 * and the Google API client callbacks work together to obtain a GoogleMap and a centre, and the
 * radius fields draw a circle around it.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.AddLocation;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as its own GoogleApiClient connection callbacks and fused-location listener. The client is
 * built in onCreate, connected in onResume and disconnected in onPause, so location updates reach
 * onLocationChanged only while the screen is in the foreground.
 */
public class ActionInputDetailsActivity extends FontActivity
    implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

  /**
   * The views below are bound by ButterKnife.bind in onCreate, so none may be used before
   * setContentView and bind have run. Each id must exist in activity_action_input_details or
   * binding fails.
   */
  @BindView(R.id.tvDooropen) TextView tvDooropen;
  @BindView(R.id.tvDoorclose) TextView tvDoorclose;
  @BindView(R.id.imgRadioDooropen) SwitchCompat imgRadioDooropen;
  @BindView(R.id.imgRadioDoorclose) SwitchCompat imgRadioDoorclose;
  @BindView(R.id.rlOpenClose) RelativeLayout rlOpenClose;
  @BindView(R.id.imgTemparature) ImageView imgTemparature;
  @BindView(R.id.imgIntensity) ImageView imgIntensity;
  @BindView(R.id.imgHumidity) ImageView imgHumidity;
  @BindView(R.id.imgUv) ImageView imgUv;
  @BindView(R.id.tvLessThan) TextView tvLessThan;
  @BindView(R.id.tvGreaterThan) TextView tvGreaterThan;
  @BindView(R.id.etValue) EditText etValue;
  @BindView(R.id.etValueLayout) TextInputLayout etValueLayout;
  @BindView(R.id.multiheadoptions) TextView multiheadoptions;
  @BindView(R.id.btnDone) Button btnDone;
  @BindView(R.id.tvMotionDetected) TextView tvMotionDetected;
  @BindView(R.id.imgMotionDetected) SwitchCompat imgMotionDetected;
  @BindView(R.id.rlMotionMulti) RelativeLayout rlMotionMulti;
  @BindView(R.id.rlMulti) RelativeLayout rlMulti;
  @BindView(R.id.llHumidity) LinearLayout llHumidity;
  @BindView(R.id.llUv) LinearLayout llUv;
  @BindView(R.id.rlBle) RelativeLayout rlBle;
  @BindView(R.id.imgMultiMotionDetected) SwitchCompat imgMultiMotionDetected;
  @BindView(R.id.btnRemoveDevice) Button btnRemoveDevice;
  @BindView(R.id.tvTime) TextView tvTime;
  @BindView(R.id.etTime) EditText etTime;
  @BindView(R.id.rlArriving) RelativeLayout rlArriving;
  @BindView(R.id.tvTrackerOut) TextView tvTrackerOut;
  @BindView(R.id.imgTrackerOut) ImageView imgTrackerOut;
  @BindView(R.id.tvTrackerInRange) TextView tvTrackerInRange;
  @BindView(R.id.imgTrackerInRange) ImageView imgTrackerInRange;
  @BindView(R.id.tvButtonPressed) TextView tvButtonPressed;
  @BindView(R.id.imgButtonPressed) ImageView imgButtonPressed;
  @BindView(R.id.rlDeviceOptions) RelativeLayout rlDeviceOptions;
  @BindView(R.id.rlsocketswitch) RelativeLayout rlsocketswitch;
  @BindView(R.id.imgTurnOn) SwitchCompat imgTurnOn;
  @BindView(R.id.tvTurnOn) TextView tvTurnOn;
  @BindView(R.id.imgTurnOff) SwitchCompat imgTurnOff;
  @BindView(R.id.tvTurnOff) TextView tvTurnOff;
  @BindView(R.id.tvSelectInputload) Spinner tvSelectInputload;
  @BindView(R.id.tvKms) TextView tvKms;
  @BindView(R.id.etKms) EditText etKms;
  @BindView(R.id.tvMiles) TextView tvMiles;
  @BindView(R.id.etMiles) EditText etMiles;
  @BindView(R.id.tvRepeat) TextView tvRepeat;
  @BindView(R.id.imgRepeat) SwitchCompat imgRepeat;
  @BindView(R.id.rlDayTime) RelativeLayout rlDayTime;
  @BindView(R.id.tvRadius) TextView tvRadius;
  @BindView(R.id.cbWeekDays) TextView cbWeekDays;
  @BindView(R.id.cbWeekends) TextView cbWeekends;
  @BindView(R.id.tvSunday) TextView tvSunday;
  @BindView(R.id.tvMonday) TextView tvMonday;
  @BindView(R.id.tvTuesday) TextView tvTuesday;
  @BindView(R.id.tvWednesday) TextView tvWednesday;
  @BindView(R.id.tvThursday) TextView tvThursday;
  @BindView(R.id.tvFriday) TextView tvFriday;
  @BindView(R.id.tvSaturday) TextView tvSaturday;
  @BindView(R.id.tvUvInfo) TextView tvUvInfo;
  @BindView(R.id.tvHumidity) TextView tvHumidity;
  @BindView(R.id.tvTemparature) TextView tvTemparature;
  @BindView(R.id.tvIntensity) TextView tvIntensity;
  @BindView(R.id.tvUv) TextView tvUv;
  @BindView(R.id.tvselectdays) TextView tvselectdays;

  /**
   * In edit mode, holds the device passed in under "inputDevice" and drives updateInputDevice.
   * btnDoneClick replaces it with a new object built from the screen state, and
   * btnRemoveDeviceClick sets it to null before returning it.
   */
  private ActionInputDevice actionInputDevice;
  private MessageAlertDialog alertDialog;
  /**
   * Supplies the bone id, name, type and room copied into device-based results. It comes from the
   * "connectedDeviceModel" extra or, in edit mode, from bOneDBHelper, and it must be non-null
   * before showLayouts handles "04" or "08" and before btnDoneClick handles any device type.
   */
  private ConnectedDeviceModel connectedDeviceModel;
  /**
   * The two-way choice for the switch-pair panels, "1" for the upper switch and "0" for the lower,
   * and also the three-way choice for the "09" panel, where "1", "2" and "0" match its three radio
   * images.
   */
  String doorState = "1";
  /**
   * Which reading the "08" threshold applies to: "00", "01", "02" or "03", set by the four radio
   * images. Only "00" is converted between Celsius and Fahrenheit.
   */
  String sensortype = "00";
  /**
   * Comparison for the threshold: "0" after the less-than label is chosen, "1" (the default) after
   * greater-than.
   */
  String lessorgreater = "1";
  /**
   * Mirrors imgRepeat, "1" when checked and "0" otherwise. It is stored only for the day-and-time
   * type.
   */
  String repeat = "0";
  /**
   * Mirrors the turn-on/turn-off switch pair: "1" for on, "0" for off.
   */
  String socketState = "1";
  /**
   * Spinner choice "1" or "2". updateInputDevice may set it before the adapter exists, and the
   * selection made right after the adapter is attached reads it back.
   */
  String selectedInput = "1";
  /**
   * Written by both motion switches and saved as the device status for "04" and "08".
   */
  String motionDetected = "1";
  /**
   * Zero-padded 24-hour "HH:mm" text. It stays null until the picker sets it or updateInputDevice
   * copies the saved time, and btnDoneClick refuses the day-and-time type while it is null.
   */
  String time;
  /**
   * checkDays sets each flag to false when its own group alone is selected (or all seven days are)
   * and to true otherwise. The group chip handlers flip the flag themselves and use it to decide
   * whether a click selects or clears the group.
   */
  private boolean weekened = false, weekdays = false;
  private String locationAddress;
  private String fromWhere = null;
  /**
   * Set only by mapSetUp, which runs only once googleMap is ready, so a non-null location also
   * means the map can draw. The radius watchers and the delayed edit prefill leave the map alone
   * while it is null, and both region results take their coordinates from it.
   */
  private Location location;
  /**
   * The single radius circle on the map. Every path removes it before drawing another, so at most
   * one circle is visible.
   */
  Circle mapCircle;
  private GoogleMap googleMap;
  private GoogleApiClient mGoogleApiClient;
  /**
   * Centre used when drawing the circle. onConnected, onLocationChanged and mapSetUp all write it,
   * so the circle follows whichever wrote last, while the saved region always uses location.
   */
  private double lat, lang;
  /**
   * Created at the end of onCreate, before onResume connects the client, so onConnected always has
   * it when the last known location is missing.
   */
  private LocationRequest mLocationRequest;
  private Typeface font;
  AlertDialog locationServiceDialog;
  AlertDialog locationDialog;
  /**
   * Radius in whole meters as text. It is null when the distance fields are emptied or nothing has
   * been typed, "0" for a zero distance, and otherwise the truncated meter count written by the
   * distance watchers.
   */
  String radius;
  /**
   * Type code from the "inputtype" extra. It selects the panel in showLayouts and the result built
   * in btnDoneClick, and a switch on a null String throws, so the extra is required.
   */
  String inputType;
  /**
   * Maps the day keys sun to sat to "1" or "0". The day handlers, checkDays and btnDoneClick call
   * get on every key and then equals on the result, so all seven keys must be present.
   */
  HashMap<String, String> daysvalues;

  /**
   * Builds the location client, binds the views, sets up the toolbar, reads the extras to choose
   * the title and edit state, shows and prefills the panel, and then attaches the adapters and
   * listeners. Because the listeners come last, the setChecked and setText calls made by
   * showLayouts and updateInputDevice never reach them.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API)
        .build();

    setContentView(R.layout.activity_action_input_details);
    ButterKnife.bind(this);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    TextView tvTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
    // The same font is used for the title and, through the adapter below, for every spinner row.
    font = BOneCore.getAppDefaultFont(getApplicationContext());
    tvTitle.setTypeface(font, Typeface.BOLD);

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {

      getSupportActionBar().setTitle("");
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // A fresh day map for this screen. updateInputDevice overwrites its entries in edit mode, and
    // the day handlers toggle them.
    daysvalues = new CategoryConstants().getDays();
    alertDialog = new MessageAlertDialog(this);
    // With no extras, inputType stays null and the switch in showLayouts throws, so this screen
    // depends on receiving at least "inputtype".
    if (getIntent().getExtras() != null) {

      inputType = getIntent().getExtras().getString("inputtype");

      // The title is the passed device's name, or otherwise the display name looked up for the
      // type code.
      if (getIntent().getExtras().containsKey("connectedDeviceModel")) {
        connectedDeviceModel =
            (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        tvTitle.setText(connectedDeviceModel.getDeviceName());
      } else {
        tvTitle.setText(
            new CategoryConstants().getInputTYpeName().get(inputType));
      }
      // The "type" extra marks a call that carries an existing device under "inputDevice". For
      // "01", "06" and "07" the title stays the type name; for every other type it becomes the
      // name stored on that device.
      if (getIntent().getExtras().containsKey("type")) {
        fromWhere = getIntent().getExtras().getString("type");
        actionInputDevice = (ActionInputDevice) getIntent().getExtras().getSerializable("inputDevice");
        if (actionInputDevice.getCmdType().equalsIgnoreCase("01") || actionInputDevice.getCmdType()
            .equalsIgnoreCase("06") || actionInputDevice.getCmdType().equalsIgnoreCase("07")) {
          tvTitle.setText(
              new CategoryConstants().getInputTYpeName().get(inputType));
        } else {
          tvTitle.setText(actionInputDevice.getDeviceName());
        }
      }
    }
    // Edit mode: for device-based types, connectedDeviceModel is reloaded from the database by
    // bone id and the selected hub. The panel is shown first so that updateInputDevice can
    // overwrite its defaults, and only this path shows the remove button.
    if (fromWhere != null && fromWhere.equalsIgnoreCase("edit")) {
      if (!actionInputDevice.getCmdType().equalsIgnoreCase("07") && !actionInputDevice.getCmdType()
          .equalsIgnoreCase("06") && !actionInputDevice.getCmdType().equalsIgnoreCase("01")) {
        connectedDeviceModel = bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(),
            Hub.getSelectedHubId());
      }
      showLayouts();
      updateInputDevice();
      btnRemoveDevice.setVisibility(View.VISIBLE);
    } else {
      showLayouts();
    }

    // The spinner has two entries. Position 0 maps to selectedInput "1" and position 1 maps to
    // "2".
    String[] input = { "Input1", "Input2" };

    ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, input) {
      @Override public View getDropDownView(final int position, final View convertView,
          final ViewGroup parent) {

        // Passing null instead of convertView means each drop-down row is created fresh before the
        // font is applied.
        View view = super.getDropDownView(position, null, parent);
        TextView textView = ((TextView) view.findViewById(R.id.text1));
        textView.setTypeface(font);

        return view;
      }

      @NonNull @Override public View getView(final int position, final View convertView,
          final ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = ((TextView) view.findViewById(R.id.text1));
        textView.setTypeface(font);

        return view;
      }
    };

    tvSelectInputload.setAdapter(adapter);
    // Restores a choice that updateInputDevice put in selectedInput. For a new input,
    // selectedInput is still "1", so Input1 is selected.
    tvSelectInputload.setSelection("2".equals(selectedInput) ? 1 : 0);

    // Only positions 0 and 1 exist, so every selection sets selectedInput.
    tvSelectInputload.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
          final long id) {

        switch(position) {
          case 0:
            selectedInput = "1";
            break;
          case 1:
            selectedInput = "2";
            break;
        }
      }

      @Override public void onNothingSelected(final AdapterView<?> parent) {
      }
    });

    // Keeps the kilometer field, radius and circle in step with the miles field. Example: typing 1
    // gives 1.60934 km, shown as "1.61", and a circle and radius of 1609 m.
    etMiles.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
        // A lone dot is rewritten as "0." so the text can be parsed as a number.
        String strRes = "" + s;
        if (strRes.equals(".")) {
          etMiles.setText("0.");
        }
      }

      @Override public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
      }

      @Override public void afterTextChanged(final Editable s) {
        // Nothing happens until mapSetUp has set location, and only while this field has focus.
        // When the kilometer watcher writes here, this field is unfocused, which stops the two
        // watchers from feeding each other in a loop.
        if (location != null) {
          if (etMiles.hasFocus()) {
            LatLng latLng = new LatLng(lat, lang);
            if (s.length() > 0) {
              String prev = s.toString();
              // The text is rewritten to "0." and the cursor is placed at position 2, the length
              // of "0.0" minus one, which is just after the dot. prev becomes "0.0" and parses as
              // zero.
              if (prev.equals(".")) {
                prev = "0.0";
                etMiles.setText("0.");
                int lenth = prev.length() - 1;
                etMiles.setSelection(lenth);
              }
              double miles = Double.parseDouble(prev);
              double kilometers = 1.60934 * miles;
              // The cast truncates: 0.5 mile is 804.67 m and becomes 804.
              int meters = (int) (1000 * kilometers);

              etKms.setText(String.format(Locale.ENGLISH, "%.2f", kilometers));

              // A zero distance sets radius to "0" and removes the circle, and btnDoneClick later
              // rejects it as below 200 m.
              if (miles > 0) {

                if (mapCircle != null) {
                  mapCircle.remove();
                }
                drawMarkerWithCircle(latLng, "" + meters);
                radius = "" + meters;
              } else {
                radius = "0";
                if (mapCircle != null) {
                  mapCircle.remove();
                }
              }
            } else {
              // An emptied field sets radius to null and clears the other field, so btnDoneClick
              // reports a missing radius.
              radius = null;
              if (mapCircle != null) {
                mapCircle.remove();
              }
              etKms.setText("");
            }
          }
        }
      }
    });

    // Mirrors the miles watcher for kilometers, with the same location and focus guards. Example:
    // 0.2 km becomes 200 m, the smallest radius btnDoneClick accepts, and shows "0.12" miles, from
    // 0.1242742 rounded.
    etKms.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {

      }

      @Override public void afterTextChanged(final Editable s) {
        if (location != null) {
          if (etKms.hasFocus()) {
            LatLng latLng = new LatLng(lat, lang);
            if (s.length() > 0) {
              String prev = s.toString();
              if (prev.equals(".")) {
                prev = "0.0";
                etKms.setText("0.");
                int lenth = prev.length() - 1;
                etKms.setSelection(lenth);
              }
              double kilometers = Double.parseDouble(prev);
              // Truncation applies here too: 0.1999 km gives 199 m, which fails the 200 m check.
              int meters = (int) (1000 * kilometers);
              double miles = 0.621371 * kilometers;

              etMiles.setText(String.format(Locale.ENGLISH, "%.2f", miles));

              if (kilometers > 0) {

                if (mapCircle != null) {
                  mapCircle.remove();
                }
                drawMarkerWithCircle(latLng, "" + meters);
                radius = "" + meters;
              } else {
                radius = "0";
                if (mapCircle != null) {
                  mapCircle.remove();
                }
              }
            } else {
              radius = null;
              etMiles.setText("");
              if (mapCircle != null) {
                mapCircle.remove();
              }
            }
          }
        }
      }
    });

    // Only the day-and-time result reads repeat.
    imgRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        if (isChecked) {
          repeat = "1";
        } else {
          repeat = "0";
        }
      }
    });

    // The open and close switches stay mutually exclusive: changing one sets the other to the
    // opposite. setChecked calls the listener only on a real change, so the chain stops after one
    // step, and doorState always matches whichever switch is checked.
    imgRadioDooropen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
          imgRadioDoorclose.setChecked(false);
          doorState = "1";
        } else {
          imgRadioDoorclose.setChecked(true);
          doorState = "0";
        }
      }
    });
    imgRadioDoorclose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
          imgRadioDooropen.setChecked(false);
          doorState = "0";
        } else {
          imgRadioDooropen.setChecked(true);
          doorState = "1";
        }
      }
    });

    // The same mutual exclusion as the open/close pair, applied to the on/off switches and
    // socketState.
    imgTurnOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
          imgTurnOff.setChecked(false);
          socketState = "1";
        } else {
          imgTurnOff.setChecked(true);
          socketState = "0";
        }
      }
    });

    imgTurnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
          imgTurnOn.setChecked(false);
          socketState = "0";
        } else {
          imgTurnOn.setChecked(true);
          socketState = "1";
        }
      }
    });

    // Both motion switches write motionDetected, the status that is saved for "04" and "08".
    imgMotionDetected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        if (isChecked) {
          motionDetected = "1";
        } else {

          motionDetected = "0";
        }
      }
    });

    imgMultiMotionDetected.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

            if (isChecked) {
              motionDetected = "1";
            } else {

              motionDetected = "0";
            }
          }
        });
    mLocationRequest = LocationRequest.create();
  }

  /**
   * Prefills the panel from actionInputDevice by switching on its stored command type. The
   * listeners are not attached yet, so each branch sets the matching state field itself whenever
   * the stored value differs from that field's default.
   */
  private void updateInputDevice() {
    switch(actionInputDevice.getCmdType()) {

      case "01":
        // The day status is a comma list in Sunday-first order, the same order btnDoneClick
        // writes. For example, "0,1,1,1,1,1,0" selects Monday to Friday, and entries after the
        // seventh are ignored.
        final ActionDaySelection actionDaySelection = actionInputDevice.getActionDaySelection();
        String days = actionDaySelection.getDayStatus();
        String[] values = days.split(",");

        for (int i = 0; i < values.length; i++) {

          switch (i) {

            case 0:

              if (values[i].equalsIgnoreCase("1")) {
                tvSunday.setBackgroundResource(R.drawable.action_sunselected);
              } else {
                tvSunday.setBackgroundResource(R.drawable.action_sununselected);
              }
              daysvalues.put("sun", values[i]);
              break;
            case 1:

              if (values[i].equalsIgnoreCase("1")) {
                tvMonday.setBackgroundResource(R.drawable.action_monselected);
              } else {
                tvMonday.setBackgroundResource(R.drawable.action_monunselected);
              }
              daysvalues.put("mon", values[i]);
              break;
            case 2:
              if (values[i].equalsIgnoreCase("1")) {
                tvTuesday.setBackgroundResource(R.drawable.action_tueselected);
              } else {
                tvTuesday.setBackgroundResource(R.drawable.action_tueunselected);
              }
              daysvalues.put("tue", values[i]);
              break;
            case 3:
              if (values[i].equalsIgnoreCase("1")) {
                tvWednesday.setBackgroundResource(R.drawable.action_wedselected);
              } else {
                tvWednesday.setBackgroundResource(R.drawable.action_wedunselected);
              }
              daysvalues.put("wed", values[i]);
              break;
            case 4:

              if (values[i].equalsIgnoreCase("1")) {
                tvThursday.setBackgroundResource(R.drawable.action_thuselected);
              } else {
                tvThursday.setBackgroundResource(R.drawable.action_thuunselected);
              }
              daysvalues.put("thu", values[i]);
              break;
            case 5:

              if (values[i].equalsIgnoreCase("1")) {
                tvFriday.setBackgroundResource(R.drawable.action_friselected);
              } else {
                tvFriday.setBackgroundResource(R.drawable.action_friunselected);
              }
              daysvalues.put("fri", values[i]);
              break;
            case 6:
              if (values[i].equalsIgnoreCase("1")) {
                tvSaturday.setBackgroundResource(R.drawable.action_satselected);
              } else {
                tvSaturday.setBackgroundResource(R.drawable.action_satunselected);
              }
              daysvalues.put("sat", values[i]);
              break;
          }
          // checkDays runs after each day is applied, so the group chips are correct once the last
          // day is in.
          checkDays();
        }

        // The saved time both fills the field and becomes time, so Done passes the time check
        // without opening the picker again.
        etTime.setText(actionDaySelection.getTime());
        time = actionDaySelection.getTime();

        break;
      case "06":
        // The radius is applied after 3000 ms, later than the 1500 ms map-location step in
        // initMap, so location may be set by then. If it is not, the fields are filled but no
        // circle is drawn. Example: a stored "1500" shows 1.5 km and about 0.932 miles, without
        // formatting.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            double val = Double.parseDouble(actionInputDevice.getActionRegion().getRadius());

            double kilometers = val / 1000;

            etKms.setText("" + kilometers);
            etMiles.setText("" + (0.621371 * kilometers));
            LatLng latLng = new LatLng(lat, lang);
            if (mapCircle != null) {
              mapCircle.remove();
            }
            if (location != null) {
              drawMarkerWithCircle(latLng, "" + val);
            }
          }
        }, 3000);
        break;

      // The same delayed prefill as the "06" case.
      case "07":
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            double val = Double.parseDouble(actionInputDevice.getActionRegion().getRadius());
            double kilometers = val / 1000;
            etKms.setText("" + kilometers);
            etMiles.setText("" + (0.621371 * kilometers));
            LatLng latLng = new LatLng(lat, lang);
            if (mapCircle != null) {
              mapCircle.remove();
            }

            if (location != null) {
              drawMarkerWithCircle(latLng, "" + val);
            }
          }
        }, 3000);
        break;

      // Only the off case changes socketState, because "1" is already its default.
      case "03":
        if (actionInputDevice.getBoneId() != null) {

          if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
            imgTurnOn.setChecked(true);
            imgTurnOff.setChecked(false);
          } else {
            imgTurnOn.setChecked(false);
            imgTurnOff.setChecked(true);
            socketState = "0";
          }
        }
        break;
      case "04":
        // The label depends on the device sub-category id. Two ids share the motion text, and a
        // sub-category that matches none of the listed ids keeps the layout's label.
        if (actionInputDevice.getBoneId() != null) {
          ConnectedDeviceModel connectedDeviceModel =
              bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(),
                  Hub.getSelectedHubId());
          if (connectedDeviceModel.getDeviceSubCat()
              .equalsIgnoreCase("61b90350-4eed-4120-8d60-c5e2e92a8756")
              || connectedDeviceModel.getDeviceSubCat()
              .equalsIgnoreCase("f97ccb93-9b9a-4a8a-9f58-52cd13019cb7")) {
            tvMotionDetected.setText(getResources().getString(R.string.when_motion_detected));
          } else if (connectedDeviceModel.getDeviceSubCat()
              .equalsIgnoreCase("a32000f1-a653-4e0d-a5ac-60733c841e8a")) {
            tvMotionDetected.setText(getResources().getString(R.string.when_water_detected));
          } else if (connectedDeviceModel.getDeviceSubCat()
              .equalsIgnoreCase("fac756e5-b4b0-4839-8d5a-37a00d71e090")) {
            tvMotionDetected.setText(getResources().getString(R.string.When_vibratrion_detected));
          }
          // Only the off case needs motionDetected changed, because its default is "1".
          if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
            imgMotionDetected.setChecked(true);
          } else {
            imgMotionDetected.setChecked(false);
            motionDetected = "0";
          }
        }
        break;
      // Three types share the two-switch panel. The label pair depends on the device sub-category
      // and falls back to the door open/close texts.
      case "0C":
      case "0B":
      case "05":
        ConnectedDeviceModel connectedDeviceModel =
            bOneDBHelper.getConnectedDeviceInfo(actionInputDevice.getBoneId(),
                Hub.getSelectedHubId());
        if (connectedDeviceModel.getDeviceSubCat()
            .equalsIgnoreCase("0aa815a0-6670-42d2-96ee-328a91601962")) {
          tvDooropen.setText(getResources().getString(R.string.When_motion_event_occured));
          tvDoorclose.setText(getResources().getString(R.string.When_human_event_occured));
        } else if (connectedDeviceModel.getDeviceSubCat()
            .equalsIgnoreCase("ef5a5f04-afb9-47bd-bfa7-45c91039e7a6")) {
          tvDoorclose.setText(getResources().getString(R.string.when_door_locked));
          tvDooropen.setText(getResources().getString(R.string.when_door_unlocked));
        } else {
          tvDooropen.setText(getResources().getString(R.string.when_door_opens));
          tvDoorclose.setText(getResources().getString(R.string.when_door_closes));
        }
        if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
          imgRadioDooropen.setChecked(true);
          imgRadioDoorclose.setChecked(false);
          doorState = "1";
        } else {
          imgRadioDooropen.setChecked(false);
          imgRadioDoorclose.setChecked(true);
          doorState = "0";
        }

        break;
      // For this type, the sensor type slot holds the spinner input ("1" or "2").
      case "0A":
        if (actionInputDevice.getBoneId() != null) {

          if (actionInputDevice.getSensorType().equalsIgnoreCase("1")) {
            tvSelectInputload.setSelection(0);
            selectedInput = "1";
          } else {
            tvSelectInputload.setSelection(1);
            selectedInput = "2";
          }
          if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
            imgRadioDoorclose.setChecked(false);
            imgRadioDooropen.setChecked(true);
            doorState = "1";
          } else {
            imgRadioDooropen.setChecked(false);
            imgRadioDoorclose.setChecked(true);
            doorState = "0";
          }
        }
        break;
      // A three-way tracker state: "1", "2" and "0" each select one of the three radio images,
      // using the same codes as the tracker click handlers. Any other status leaves the images and
      // doorState unchanged.
      case "09":
        if (actionInputDevice.getBoneId() != null) {

          if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
            imgTrackerOut.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
            imgTrackerInRange.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgButtonPressed.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            doorState = "1";
          } else if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("2")) {
            imgTrackerInRange.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
            imgTrackerOut.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgButtonPressed.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            doorState = "2";
          } else if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("0")) {
            imgButtonPressed.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
            imgTrackerOut.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgTrackerInRange.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            doorState = "0";
          }
        }
        break;
      // Restores the motion state, reading kind, comparison and threshold. The two temperature
      // hint ranges cover the same span, since 18 to 32 °C is 64.4 to 89.6 °F.
      case "08":
        if (actionInputDevice.getBoneId() != null) {
          if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
            imgMultiMotionDetected.setChecked(true);
            motionDetected = "1";
          } else {
            imgMultiMotionDetected.setChecked(false);
            motionDetected = "0";
          }
          if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
            imgTemparature.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
            imgIntensity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgHumidity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgUv.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            sensortype = "00";
            String val = sharedPreferences.getString("thermostattemp", "");
            if (val.equalsIgnoreCase("C")) {
              etValueLayout.setHint("Value between 18-32");
            } else {
              etValueLayout.setHint("Value between 64-90");
            }
          } else if (actionInputDevice.getSensorType().equalsIgnoreCase("01")) {
            imgIntensity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
            imgTemparature.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgHumidity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgUv.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            sensortype = "01";
            etValueLayout.setHint("Value between 2-10000");
          } else if (actionInputDevice.getSensorType().equalsIgnoreCase("02")) {
            imgHumidity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
            imgTemparature.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgIntensity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgUv.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            sensortype = "02";
            etValueLayout.setHint("Value between 1-99");
          } else if (actionInputDevice.getSensorType().equalsIgnoreCase("03")) {
            imgUv.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
            imgTemparature.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgIntensity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            imgHumidity.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
            sensortype = "03";
            etValueLayout.setHint("Enter value as below");
            tvUvInfo.setVisibility(View.VISIBLE);
          }
          // An operator other than "0" or "1" leaves both labels as laid out and lessorgreater at
          // its default "1".
          if (actionInputDevice.getCondOperator().equalsIgnoreCase("0")) {
            tvLessThan.setBackgroundResource(R.drawable.selected_app_bg);
            tvGreaterThan.setBackgroundResource(R.drawable.settingsselectedbg);
            tvLessThan.setTextColor(Color.parseColor("#FFFFFF"));
            tvGreaterThan.setTextColor(Color.parseColor("#828282"));
            lessorgreater = "0";
          } else if (actionInputDevice.getCondOperator().equalsIgnoreCase("1")) {
            tvGreaterThan.setBackgroundResource(R.drawable.selected_app_bg);
            tvLessThan.setBackgroundResource(R.drawable.settingsselectedbg);
            tvGreaterThan.setTextColor(Color.parseColor("#FFFFFF"));
            tvLessThan.setTextColor(Color.parseColor("#828282"));
            lessorgreater = "1";
          }
          if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
            String val = sharedPreferences.getString("thermostattemp", "");
            if (val.equalsIgnoreCase("C")) {
              // The stored threshold is in Fahrenheit and is shown in Celsius when the
              // "thermostattemp" preference is "C", rounded to the nearest degree: 64 gives 17.8
              // and shows 18, and 70 (21 saved in Celsius, rounded up) gives 21.1 and shows 21.
              int temp = Math.round(
                  ((Integer.parseInt(actionInputDevice.getThreshold())) - 32) * 5 / 9f);
              etValue.setText("" + temp);
            } else {
              // In Fahrenheit mode, and for every other reading kind, the stored integer is shown
              // unchanged.
              etValue.setText("" + Integer.parseInt(actionInputDevice.getThreshold()));
            }
          } else {
            etValue.setText("" + Integer.parseInt(actionInputDevice.getThreshold()));
          }
        }
        break;
    }
  }

  /**
   * Each of the four reading handlers marks its own image as selected and the other three as
   * unselected, sets sensortype, the heading and the hint, and hides the UV info except for UV.
   * The hint follows the "thermostattemp" preference in the same way as showLayouts.
   */
  @OnClick(R.id.imgTemparature) public void imgTemparatureClick() {
    imgTemparature.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
    imgIntensity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgHumidity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgUv.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    sensortype = "00";
    multiheadoptions.setText(getResources().getString(R.string.Temperature_options));

    String val = sharedPreferences.getString("thermostattemp", "");
    if (val.equalsIgnoreCase("C")) {
      etValueLayout.setHint("Value between 18-32");
    } else {
      etValueLayout.setHint("Value between 64-90");
    }
    tvUvInfo.setVisibility(View.GONE);
  }

  /**
   * Intensity is reading kind "01". Its hint is a fixed range that does not depend on the
   * temperature unit.
   */
  @OnClick(R.id.imgIntensity) public void imgIntensityClick() {
    imgIntensity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
    imgTemparature.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgHumidity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgUv.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    sensortype = "01";
    multiheadoptions.setText(getResources().getString(R.string.Intensity_options));
    etValueLayout.setHint("Value between 2-10000");
    tvUvInfo.setVisibility(View.GONE);
  }

  /**
   * Humidity is reading kind "02", with the fixed hint range 1 to 99.
   */
  @OnClick(R.id.imgHumidity) public void imgHumidityClick() {
    imgHumidity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
    imgTemparature.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgIntensity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgUv.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    sensortype = "02";
    multiheadoptions.setText(getResources().getString(R.string.Humidity_options));
    etValueLayout.setHint("Value between 1-99");
    tvUvInfo.setVisibility(View.GONE);
  }

  /**
   * The tracker handlers use doorState for a three-way choice: out "1", in range "2", button
   * pressed "0". These are the same codes updateInputDevice reads.
   */
  @OnClick(R.id.imgTrackerOut) public void imgTrackerOutClick() {
    imgTrackerOut.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
    imgTrackerInRange.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgButtonPressed.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    doorState = "1";
  }

  @OnClick(R.id.imgTrackerInRange) public void imgTrackerInRangeClick() {
    imgTrackerInRange.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
    imgTrackerOut.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgButtonPressed.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    doorState = "2";
  }

  @OnClick(R.id.imgButtonPressed) public void imgButtonPressedClick() {
    imgButtonPressed.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
    imgTrackerOut.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgTrackerInRange.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    doorState = "0";
  }

  /**
   * UV is reading kind "03". It is the only kind that shows the extra UV info text under the
   * field.
   */
  @OnClick(R.id.imgUv) public void imgUvClick() {
    imgUv.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_selected_radio));
    imgTemparature.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgIntensity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    imgHumidity.setImageBitmap(
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_filled_radio));
    sensortype = "03";
    multiheadoptions.setText(getResources().getString(R.string.uv_options));
    etValueLayout.setHint("Enter value as below");
    tvUvInfo.setVisibility(View.VISIBLE);
  }

  /**
   * Moves the highlight to the greater-than label, greys the other label, and sets lessorgreater
   * to "1".
   */
  @OnClick(R.id.tvGreaterThan) public void tvGreaterThanClick() {
    tvGreaterThan.setBackgroundResource(R.drawable.selected_app_bg);
    tvLessThan.setBackgroundResource(R.drawable.settingsselectedbg);
    tvGreaterThan.setTextColor(Color.parseColor("#FFFFFF"));
    tvLessThan.setTextColor(Color.parseColor("#828282"));
    lessorgreater = "1";
  }

  /**
   * Moves the highlight to the less-than label and sets lessorgreater to "0".
   */
  @OnClick(R.id.tvLessThan) public void tvLessThanClick() {
    tvLessThan.setBackgroundResource(R.drawable.selected_app_bg);
    tvGreaterThan.setBackgroundResource(R.drawable.settingsselectedbg);
    tvLessThan.setTextColor(Color.parseColor("#FFFFFF"));
    tvGreaterThan.setTextColor(Color.parseColor("#828282"));
    lessorgreater = "0";
  }

  /**
   * Each day handler toggles its entry between "0" and "1", swaps the matching background, and
   * lets checkDays refresh the two group chips. The entry must already exist, or get returns null
   * and equals throws.
   */
  @OnClick(R.id.tvMonday) public void tvMondayClick() {
    if (daysvalues.get("mon").equals("0")) {
      daysvalues.put("mon", "1");
      tvMonday.setBackgroundResource(R.drawable.action_monselected);
    } else {
      daysvalues.put("mon", "0");
      tvMonday.setBackgroundResource(R.drawable.action_monunselected);
    }
    checkDays();
  }

  @OnClick(R.id.tvTuesday) public void tvTuesdayClick() {
    if (daysvalues.get("tue").equals("0")) {
      daysvalues.put("tue", "1");
      tvTuesday.setBackgroundResource(R.drawable.action_tueselected);
    } else {
      daysvalues.put("tue", "0");
      tvTuesday.setBackgroundResource(R.drawable.action_tueunselected);
    }
    checkDays();
  }

  @OnClick(R.id.tvWednesday) public void tvWednesdayClick() {
    if (daysvalues.get("wed").equals("0")) {
      daysvalues.put("wed", "1");
      tvWednesday.setBackgroundResource(R.drawable.action_wedselected);
    } else {
      daysvalues.put("wed", "0");
      tvWednesday.setBackgroundResource(R.drawable.action_wedunselected);
    }
    checkDays();
  }

  @OnClick(R.id.tvThursday) public void tvThursdayClick() {
    if (daysvalues.get("thu").equals("0")) {
      daysvalues.put("thu", "1");
      tvThursday.setBackgroundResource(R.drawable.action_thuselected);
    } else {
      daysvalues.put("thu", "0");
      tvThursday.setBackgroundResource(R.drawable.action_thuunselected);
    }
    checkDays();
  }

  @OnClick(R.id.tvFriday) public void tvFridayClick() {
    if (daysvalues.get("fri").equals("0")) {
      daysvalues.put("fri", "1");
      tvFriday.setBackgroundResource(R.drawable.action_friselected);
    } else {
      daysvalues.put("fri", "0");
      tvFriday.setBackgroundResource(R.drawable.action_friunselected);
    }
    checkDays();
  }

  @OnClick(R.id.tvSaturday) public void tvSaturdayClick() {
    if (daysvalues.get("sat").equals("0")) {
      daysvalues.put("sat", "1");
      tvSaturday.setBackgroundResource(R.drawable.action_satselected);
    } else {
      daysvalues.put("sat", "0");
      tvSaturday.setBackgroundResource(R.drawable.action_satunselected);
    }
    checkDays();
  }

  @OnClick(R.id.tvSunday) public void tvSundayClick() {
    if (daysvalues.get("sun").equals("0")) {
      daysvalues.put("sun", "1");
      tvSunday.setBackgroundResource(R.drawable.action_sunselected);
    } else {
      daysvalues.put("sun", "0");
      tvSunday.setBackgroundResource(R.drawable.action_sununselected);
    }
    checkDays();
  }

  /**
   * When weekdays is false (Monday to Friday is the current group), a click clears Monday to
   * Friday; otherwise it selects them. Saturday and Sunday are left as they are, and checkDays is
   * not called, so the flag is flipped here directly.
   */
  @OnClick(R.id.cbWeekDays) public void cbWeekDaysClick() {
    if (weekdays) {
      weekdays = false;
      tvMonday.setBackgroundResource(R.drawable.action_monselected);
      daysvalues.put("mon", "1");
      tvTuesday.setBackgroundResource(R.drawable.action_tueselected);
      daysvalues.put("tue", "1");
      tvWednesday.setBackgroundResource(R.drawable.action_wedselected);
      daysvalues.put("wed", "1");
      tvThursday.setBackgroundResource(R.drawable.action_thuselected);
      daysvalues.put("thu", "1");
      tvFriday.setBackgroundResource(R.drawable.action_friselected);
      daysvalues.put("fri", "1");
      cbWeekDays.setBackgroundResource(R.drawable.thermtempstatselbg);
    } else {
      weekdays = true;
      tvMonday.setBackgroundResource(R.drawable.action_monunselected);
      daysvalues.put("mon", "0");
      tvTuesday.setBackgroundResource(R.drawable.action_tueunselected);
      daysvalues.put("tue", "0");
      tvWednesday.setBackgroundResource(R.drawable.action_wedunselected);
      daysvalues.put("wed", "0");
      tvThursday.setBackgroundResource(R.drawable.action_thuunselected);
      daysvalues.put("thu", "0");
      tvFriday.setBackgroundResource(R.drawable.action_friunselected);
      daysvalues.put("fri", "0");
      cbWeekDays.setBackgroundColor(Color.parseColor("#f6f7f9"));
    }
  }

  /**
   * The same toggle for Saturday and Sunday, driven by weekened; Monday to Friday are left as they
   * are.
   */
  @OnClick(R.id.cbWeekends) public void cbWeekendsClick() {
    if (weekened) {
      weekened = false;
      tvSaturday.setBackgroundResource(R.drawable.action_satselected);
      daysvalues.put("sat", "1");
      tvSunday.setBackgroundResource(R.drawable.action_sunselected);
      daysvalues.put("sun", "1");
      cbWeekends.setBackgroundResource(R.drawable.thermtempstatselbg);
    } else {
      weekened = true;
      tvSaturday.setBackgroundResource(R.drawable.action_satunselected);
      daysvalues.put("sat", "0");
      tvSunday.setBackgroundResource(R.drawable.action_sununselected);
      daysvalues.put("sun", "0");
      cbWeekends.setBackgroundColor(Color.parseColor("#f6f7f9"));
    }
  }

  /**
   * Opens a time picker that starts at the current time and uses the device's 12- or 24-hour
   * style.
   */
  @OnClick(R.id.etTime) public void etTimeClick() {
    Calendar c = Calendar.getInstance();
    int cHour = c.get(Calendar.HOUR_OF_DAY);
    int cMinute = c.get(Calendar.MINUTE);
    boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(this);

    TimePickerDialog tpd =
        new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
          @Override
          public void onTimeSet(TimePicker tp, int hour, int minute) {
            // time is always zero-padded 24-hour text, whatever the display style. For example,
            // 9:05 gives "09:05" and 21:30 gives "21:30".
            time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
            SimpleDateFormat fmt = new SimpleDateFormat("H:mm");

            Date date = null;
            try {
              date = fmt.parse(time);
            } catch (ParseException e) {
              e.printStackTrace();
            }

            // A 24-hour device shows time as it is. Otherwise the parsed value is reformatted, so
            // 21:30 shows "09:30 pm" and 0:15 shows "12:15 am" in an English locale.
            if (android.text.format.DateFormat.is24HourFormat(ActionInputDetailsActivity.this)) {
              SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm");
              etTime.setText(time);
            } else {

              SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm a");
              etTime.setText(fmtOut.format(date).toLowerCase());
            }
          }
        }, cHour, cMinute, is24HourFormat);
    tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    tpd.setTitle("Select Time");
    tpd.show();
  }

  /**
   * Validates the state for inputType, builds a new ActionInputDevice with the selected hub id and
   * the type code, returns it under "inputDevice" with RESULT_OK, and finishes. A failed check
   * shows a message and keeps the screen open, and an inputType outside the listed codes does
   * nothing.
   */
  @OnClick(R.id.btnDone) public void btnDoneClick() {

    switch(inputType) {

      case "01":

        // At least one of the seven days must be selected.
        if (daysvalues.get("mon").equals("0") && daysvalues.get("tue").equals("0")
            && daysvalues.get("wed").equals("0") && daysvalues.get("thu").equals("0")
            && daysvalues.get("fri").equals("0") && daysvalues.get("sat").equals("0")
            && daysvalues.get("sun").equals("0")) {
          alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
              this.getResources().getString(R.string.please_select_a_day));
          return;
        }

        if (time == null) {
          alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
              this.getResources().getString(R.string.please_select_time));
          return;
        }

        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("01");

        ActionDaySelection actionDaySelection = new ActionDaySelection();
        // Writes the Sunday-first comma list that updateInputDevice splits by position. For
        // example, selecting only Saturday and Sunday gives "1,0,0,0,0,0,1".
        actionDaySelection.setDayStatus(daysvalues.get("sun")
            + ","
            + daysvalues.get("mon")
            + ","
            + daysvalues.get("tue")
            + ","
            + daysvalues.get("wed")
            + ","
            + daysvalues.get("thu")
            + ","
            + daysvalues.get("fri")
            + ","
            + daysvalues.get("sat"));
        actionDaySelection.setHubId(Hub.getSelectedHubId());
        actionDaySelection.setTime(time);
        actionDaySelection.setRepeat(repeat);
        actionInputDevice.setActionDaySelection(actionDaySelection);
        Intent returnData = new Intent();
        returnData.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, returnData);
        ActionInputDetailsActivity.this.finish();
        break;
      case "06":

        // A region needs three things: a typed distance, a radius computed by the watchers (which
        // only run once location is set), and at least 200 m.
        if (etMiles.getText().toString().isEmpty() && etKms.getText().toString().isEmpty()) {
          alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
              this.getResources().getString(R.string.please_enter_radius));
          return;
        }

        if (radius == null) {
            alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
                this.getResources().getString(R.string.please_enter_radius));
          return;
        }

        // Example: 0.1 mile is 160 m and is rejected; 0.2 km is 200 m and passes.
        if (Double.parseDouble(radius) < 200) {
          alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
              this.getResources().getString(R.string.pls_input_radius)
                  + "200"
                  + this.getResources().getString(R.string.meters));
          return;
        }

        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("06");

        ActionRegion actionRegion = new ActionRegion();
        actionRegion.setHubId(Hub.getSelectedHubId());
        // The coordinates come from location, the hub position set by mapSetUp, not from lat/lang.
        // Type "07" is built the same way but with isComing "0" instead of "1".
        actionRegion.setLattitude(location.getLatitude() + "");
        actionRegion.setLongitude(location.getLongitude() + "");
        actionRegion.setAddress(locationAddress);
        actionRegion.setRadius(radius);
        actionRegion.setIsComing("1");
        actionInputDevice.setActionRegion(actionRegion);

        Intent intentbledone = new Intent();
        intentbledone.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, intentbledone);
        ActionInputDetailsActivity.this.finish();

        break;

      case "07":

        // The same three checks as type "06".
        if (etMiles.getText().toString().isEmpty() && etKms.getText().toString().isEmpty()) {
          alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
              this.getResources().getString(R.string.please_enter_radius));
          return;
        }
        if (radius == null) {
            alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
                this.getResources().getString(R.string.please_enter_radius));
          return;
        }

        if (Double.parseDouble(radius) < 200) {
          alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
              this.getResources().getString(R.string.pls_input_radius)
                  + "200"
                  + getResources().getString(R.string.meters));
          return;
        }

        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("07");

        ActionRegion actionRegion1 = new ActionRegion();
        actionRegion1.setHubId(Hub.getSelectedHubId());
        actionRegion1.setLattitude(location.getLatitude() + "");
        actionRegion1.setLongitude(location.getLongitude() + "");
        actionRegion1.setAddress(locationAddress);
        actionRegion1.setRadius(radius);
        actionRegion1.setIsComing("0");
        actionInputDevice.setActionRegion(actionRegion1);

        Intent intent2 = new Intent();
        intent2.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, intent2);
        ActionInputDetailsActivity.this.finish();
        break;

      // Device types copy the identity fields from connectedDeviceModel and add the state chosen
      // on their panel: doorState for "05", "0A", "09", "0B" and "0C", motionDetected for "04",
      // and socketState for "03".
      case "05":
        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("05");
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        actionInputDevice.setDeviceStatus(doorState);

        Intent intentdoor = new Intent();
        intentdoor.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, intentdoor);
        ActionInputDetailsActivity.this.finish();
        break;

      case "0A":
        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("0A");
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        actionInputDevice.setDeviceStatus(doorState);
        // selectedInput goes into the sensor type slot, where updateInputDevice reads it back.
        actionInputDevice.setSensorType(selectedInput);

        Intent switchIntent = new Intent();
        switchIntent.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, switchIntent);
        ActionInputDetailsActivity.this.finish();
        break;

      case "04":
        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("04");
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        actionInputDevice.setDeviceStatus(motionDetected);

        Intent motionintent = new Intent();
        motionintent.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, motionintent);
        ActionInputDetailsActivity.this.finish();
        break;

      case "03":
        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("03");
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        actionInputDevice.setDeviceStatus(socketState);

        Intent socketIntent = new Intent();
        socketIntent.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, socketIntent);
        ActionInputDetailsActivity.this.finish();
        break;

      case "08":
        // Only an empty field is rejected; the hint ranges are not checked here.
        if (etValue.getText().toString().isEmpty()) {
          alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
              this.getResources().getString(R.string.please_enter_value_within_range));
          return;
        }
        String temp;
        if (sensortype.equalsIgnoreCase("00")) {
          String val = sharedPreferences.getString("thermostattemp", "");
          if (val.equalsIgnoreCase("C")) {
            // Celsius entries are converted and rounded up to a whole Fahrenheit value: 18 gives
            // 64.4, which is stored as 65 and shown again as 18. Fahrenheit entries and other
            // reading kinds are stored as typed, after trimming.
            float cels = Float.parseFloat(etValue.getText().toString().trim());
            float farentehit = convertCelsiusToFahrenheit(cels);
            temp = (int) Math.ceil(farentehit) + "";
          } else {
            temp = etValue.getText().toString().trim();
          }
        } else {
          temp = etValue.getText().toString().trim();
        }
        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("08");
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        // For this type, the motion switch state goes in the status slot next to the threshold
        // fields.
        actionInputDevice.setDeviceStatus(motionDetected);
        actionInputDevice.setSensorType(sensortype);
        actionInputDevice.setCondOperator(lessorgreater);
        actionInputDevice.setThreshold(temp);

        Intent tempintent = new Intent();
        tempintent.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, tempintent);
        ActionInputDetailsActivity.this.finish();
        break;

      case "09":
        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("09");
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        actionInputDevice.setDeviceStatus(doorState);

        Intent ministickintent = new Intent();
        ministickintent.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, ministickintent);
        ActionInputDetailsActivity.this.finish();
        break;

      case "0C":

        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("0C");
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        actionInputDevice.setDeviceStatus(doorState);

        Intent iaqintent = new Intent();
        iaqintent.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, iaqintent);
        ActionInputDetailsActivity.this.finish();

        break;

      case "0B":

        actionInputDevice = new ActionInputDevice();
        actionInputDevice.setHubId(Hub.getSelectedHubId());
        actionInputDevice.setCmdType("0B");
        actionInputDevice.setBoneId(connectedDeviceModel.getmBOneId());
        actionInputDevice.setDeviceName(connectedDeviceModel.getDeviceName());
        actionInputDevice.setDeviceCategory(connectedDeviceModel.getDeviceType());
        actionInputDevice.setRoomName(connectedDeviceModel.getmRoomName());
        actionInputDevice.setDeviceStatus(doorState);

        Intent gpsintent = new Intent();
        gpsintent.putExtra("inputDevice", actionInputDevice);
        setResult(Activity.RESULT_OK, gpsintent);
        ActionInputDetailsActivity.this.finish();

        break;
    }
  }

  /**
   * Signals removal by returning RESULT_OK with a null "inputDevice" extra, so the caller must
   * tell this apart from a normal result by that null.
   */
  @OnClick(R.id.btnRemoveDevice) public void btnRemoveDeviceClick() {
    actionInputDevice = null;
    Intent intentRemove = new Intent();
    intentRemove.putExtra("inputDevice", actionInputDevice);
    setResult(Activity.RESULT_OK, intentRemove);
    ActionInputDetailsActivity.this.finish();
  }

  /**
   * Shows the single panel for inputType and resets its controls to their defaults. In edit mode,
   * updateInputDevice runs right after and overwrites them.
   */
  private void showLayouts() {
    switch(inputType) {

      case "01":
        rlDayTime.setVisibility(View.VISIBLE);
        break;

      // Both region types clear the distance fields and any circle, then set up the map once.
      case "06":
        rlArriving.setVisibility(View.VISIBLE);
        if (mapCircle != null) {
          mapCircle.remove();
        }
        etMiles.setText("");
        etKms.setText("");
        if (googleMap == null) {
          initMap();
        }
        break;
      case "07":
        rlArriving.setVisibility(View.VISIBLE);
        if (mapCircle != null) {
          mapCircle.remove();
        }
        etMiles.setText("");
        etKms.setText("");
        if (googleMap == null) {
          initMap();
        }
        break;

      // These setChecked calls run before the listeners exist, so doorState keeps its default "1",
      // which matches the checked open switch.
      case "05":
        rlOpenClose.setVisibility(View.VISIBLE);
        imgRadioDooropen.setChecked(true);
        imgRadioDoorclose.setChecked(false);
        tvDooropen.setText(getResources().getString(R.string.when_door_opens));
        tvDoorclose.setText(getResources().getString(R.string.when_door_closes));

        break;

      case "0A":
        rlOpenClose.setVisibility(View.VISIBLE);
        imgRadioDooropen.setChecked(true);
        imgRadioDoorclose.setChecked(false);
        tvDooropen.setText(getResources().getString(R.string.when_door_opens));
        tvDoorclose.setText(getResources().getString(R.string.when_door_closes));
        break;

      // connectedDeviceModel must be set here. Sub-categories other than the two listed keep the
      // layout's label.
      case "04":
        rlMotionMulti.setVisibility(View.VISIBLE);

        if (connectedDeviceModel.getDeviceSubCat()
            .equalsIgnoreCase("a32000f1-a653-4e0d-a5ac-60733c841e8a")) {
          tvMotionDetected.setText(getResources().getString(R.string.when_water_detected));
        } else if (connectedDeviceModel.getDeviceSubCat()
            .equalsIgnoreCase("fac756e5-b4b0-4839-8d5a-37a00d71e090")) {
          tvMotionDetected.setText(getResources().getString(R.string.When_vibratrion_detected));
        }
        break;

      // Temperature is the default reading kind, matching sensortype "00". One device type id
      // hides the humidity and UV choices.
      case "08":
        rlMulti.setVisibility(View.VISIBLE);
        multiheadoptions.setText(getResources().getString(R.string.Temperature_options));

        String val = sharedPreferences.getString("thermostattemp", "");
        if (val.equalsIgnoreCase("C")) {
          etValueLayout.setHint(getResources().getString(R.string.value_between_18_to_32));
        } else {
          etValueLayout.setHint(getResources().getString(R.string.value_between_64_to_90));
        }

        if (connectedDeviceModel.getDeviceType()
            .equalsIgnoreCase("e04b27e6-c6d3-415d-8e3c-91c6d7e7e109")) {
          llHumidity.setVisibility(View.GONE);
          llUv.setVisibility(View.GONE);
        } else {
          llHumidity.setVisibility(View.VISIBLE);
          llUv.setVisibility(View.VISIBLE);
        }
        break;

      case "03":
        rlsocketswitch.setVisibility(View.VISIBLE);

        break;

      case "09":
        rlBle.setVisibility(View.VISIBLE);

        break;
      // Same switch pair as "05" and "0A", with lock and unlock labels.
      case "0C":
        rlOpenClose.setVisibility(View.VISIBLE);
        imgRadioDooropen.setChecked(true);
        imgRadioDoorclose.setChecked(false);
        tvDoorclose.setText(getResources().getString(R.string.when_door_locked));
        tvDooropen.setText(getResources().getString(R.string.when_door_unlocked));
        break;

      // Same switch pair, with the labels for the two kinds of event.
      case "0B":
        rlOpenClose.setVisibility(View.VISIBLE);
        imgRadioDooropen.setChecked(true);
        imgRadioDoorclose.setChecked(false);
        tvDooropen.setText(getResources().getString(R.string.When_motion_event_occured));
        tvDoorclose.setText(getResources().getString(R.string.When_human_event_occured));

        break;
    }
  }

  /**
   * Requests the GoogleMap asynchronously. On Android 6 and later it shows the permission dialog
   * when neither fine nor coarse location is granted. After 1500 ms it tries getMapLocation, which
   * does nothing unless the map callback has already delivered a map.
   */
  public void initMap() {
    try {
      if (googleMap == null) {
        // A missing map fragment or one of another type throws here; the catch prints it and the
        // rest of the method still runs.
        MapFragment mapFragment =
            (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
          @Override public void onMapReady(GoogleMap googleMap) {
            ActionInputDetailsActivity.this.googleMap = googleMap;
          }
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runtime permissions only exist from Android 6, so older versions skip the dialog.
    if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
          != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
          android.Manifest.permission.ACCESS_COARSE_LOCATION)
          != PackageManager.PERMISSION_GRANTED){
        showLocationAlert();
      }
    }

    AddLocation.locationChecker(mGoogleApiClient, ActionInputDetailsActivity.this);
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        getMapLocation();
      }
    }, 1500);
  }

  /**
   * A non-cancelable dialog whose only visible button opens the app settings with request code 0.
   * On return, onActivityResult shows it again for as long as neither location permission is
   * granted.
   */
  private void showLocationAlert() {
    LinearLayout dialogView =
        (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);
    TextView txtAlertTitle = (TextView) dialogView.findViewById(R.id.txtAlertTitle);
    TextView txtAlertMessage = (TextView) dialogView.findViewById(R.id.txtAlertMessage);
    Button btnDone = (Button) dialogView.findViewById(R.id.btnOk);
    Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
    btnCancel.setText(getResources().getString(R.string.dont_allow));
    btnDone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (locationDialog.isShowing()) {
          locationDialog.dismiss();
        }
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
        startActivityForResult(intent, 0);
      }
    });
    txtAlertTitle.setText(
        getResources().getString(R.string.location_notification_title));
    txtAlertMessage.setText(getResources().getString(R.string.location_notification_message));
    btnDone.setText(getResources().getString(R.string.allow));
    btnCancel.setVisibility(View.GONE);
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActionInputDetailsActivity.this);
    locationDialog = alertDialog.create();
    locationDialog.setView(dialogView);
    locationDialog.setCancelable(false);
    locationDialog.show();
  }

  /**
   * The same dialog layout, but its button opens the system location settings with request code 1,
   * so onActivityResult can check whether GPS is now on.
   */
  private void showLocationServiceAlert() {
    LinearLayout dialogView =
        (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);
    TextView txtAlertTitle = (TextView) dialogView.findViewById(R.id.txtAlertTitle);
    TextView txtAlertMessage = (TextView) dialogView.findViewById(R.id.txtAlertMessage);
    Button btnDone = (Button) dialogView.findViewById(R.id.btnOk);
    Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
    btnCancel.setText(getResources().getString(R.string.dont_allow));
    btnDone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        if (locationServiceDialog.isShowing()) {
          locationServiceDialog.dismiss();
        }
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 1);
      }
    });
    txtAlertTitle.setText(
        getResources().getString(R.string.location_notification_title));
    txtAlertMessage.setText(getResources().getString(R.string.location_enable_message));
    btnDone.setText(getResources().getString(R.string.ok));
    btnCancel.setVisibility(View.GONE);
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActionInputDetailsActivity.this);
    locationServiceDialog = alertDialog.create();
    locationServiceDialog.setCancelable(false);
    locationServiceDialog.setView(dialogView);
    locationServiceDialog.show();
  }

  /**
   * Continues the location flow after a settings screen. Code 1 reopens the service dialog until
   * GPS is on, then loads the map location after 1000 ms. Code 0 waits 1500 ms, closes both
   * dialogs, and checks permission before GPS. Code 1000 repeats the GPS check without a delay.
   */
  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    final LocationManager locationManager = (LocationManager)
        getApplicationContext().getSystemService(LOCATION_SERVICE);
    if (requestCode == 1) {
      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        // The old dialog is dismissed before showLocationServiceAlert replaces
        // locationServiceDialog with a new one.
        if (locationServiceDialog != null) {
          locationServiceDialog.dismiss();
        }
        showLocationServiceAlert();
      } else {
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            getMapLocation();
          }
        }, 1000);
      }
    } else if (requestCode == 0) {
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          if (locationServiceDialog != null) {
            locationServiceDialog.dismiss();
          }

          if (locationDialog != null) {
            locationDialog.dismiss();
          }
          if (ContextCompat.checkSelfPermission(ActionInputDetailsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
              != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
              ActionInputDetailsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
              != PackageManager.PERMISSION_GRANTED) {
            showLocationAlert();
          } else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
              showLocationServiceAlert();
            } else {
              // The "location allowed" preference is saved only when a permission is granted and
              // GPS is on.
              SharedPreferences.Editor editor = sharedPreferences.edit();
              editor.putBoolean(AppConfig.PREFERENCE_KEY_IS_LOCATION_ALLOWED, true).apply();
              getMapLocation();
            }
          }
        }
      }, 1500);
    } else if (requestCode == 1000) {
      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        showLocationServiceAlert();
      } else {
        getMapLocation();
      }
    }
  }

  /**
   * Returns early without a location permission or with GPS off, leaving lat/lang as they are. A
   * last known fix sets lat/lang straight away; without one it subscribes to updates, which reach
   * onLocationChanged until onPause removes them.
   */
  @Override public void onConnected(@Nullable Bundle bundle) {
    if (ActivityCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(this,
            android.Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    final LocationManager locationManager = (LocationManager)
        getApplicationContext().getSystemService(LOCATION_SERVICE);

    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      return;
    }
    // getLastLocation can return null, for example right after connecting, which is why the update
    // request follows.
    Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    if (mLastLocation == null) {
      LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
          this);
    } else {
      lat = mLastLocation.getLatitude();
      lang = mLastLocation.getLongitude();
    }
  }

  @Override public void onConnectionSuspended(int i) {

  }

  /**
   * Tries the resolution that Play services offers, with request code 12; when none is offered it
   * only logs the failure.
   */
  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    if (connectionResult.hasResolution()) {
      try {
        int REQUEST_CHECK_SETTINGS = 12;
        connectionResult.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
      } catch (IntentSender.SendIntentException e) {
        e.printStackTrace();
      }
    } else {
      String msg = "Error Location services connection failed with code ";
      Loggers.error(msg);
    }
  }

  /**
   * Only the circle centre follows these updates; location and any region built from it keep the
   * hub position.
   */
  @Override public void onLocationChanged(Location location) {
    lat = location.getLatitude();
    lang = location.getLongitude();
  }

  /**
   * Runs mapSetUp only once the map is ready, which is why callers retry after delays. Any
   * exception, such as a stored coordinate that cannot be parsed, is logged instead of propagated.
   */
  private void getMapLocation() {
    try {

      if (googleMap != null) {

        mapSetUp();
      }
    } catch (Exception e) {

      Loggers.error(e.getMessage());
      e.printStackTrace();
    }
  }

  // Places a marker at the hub's stored location and centers the map on it
  private void mapSetUp() {

    // Does nothing when the hub has no stored coordinates. Otherwise element 0 is the latitude and
    // element 1 the longitude, and location is built from them so the radius code can run. Each
    // call adds another marker.
    String[] latlang = bOneDBHelper.getDeviceLatLang(Hub.getSelectedHubId());
    if (latlang != null) {
      lat = Double.parseDouble(latlang[0]);
      lang = Double.parseDouble(latlang[1]);

      location = new Location("");
      location.setLatitude(lat);
      location.setLongitude(lang);

      googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
      googleMap.addMarker(
          new MarkerOptions().position(new LatLng(lat, lang)).draggable(false));
      googleMap.moveCamera(
          CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lang), 13));
    }
  }

  /**
   * Draws only the circle, with the same colour for stroke and fill, and a radius parsed from
   * meter text such as "1609" or "1500.0". Callers only reach it once location is set, which
   * implies googleMap is non-null.
   */
  private void drawMarkerWithCircle(LatLng position, String radius) {
    double radiusInMeters = Double.parseDouble(radius);
    int strokeColor = Color.parseColor("#EEC6C7");
    int fillColor = Color.parseColor("#EEC6C7");

    CircleOptions circleOptions = new CircleOptions().center(position)
        .radius(radiusInMeters)
        .fillColor(fillColor)
        .strokeColor(strokeColor)
        .strokeWidth(1);
    mapCircle = googleMap.addCircle(circleOptions);
  }


  /**
   * Connecting here, every time the screen resumes, leads to onConnected or onConnectionFailed.
   */
  @Override protected void onResume() {
    super.onResume();
    mGoogleApiClient.connect();
  }

  /**
   * Stops location updates and disconnects only when the client is connected, matching the connect
   * in onResume.
   */
  @Override protected void onPause() {
    super.onPause();
    if (mGoogleApiClient.isConnected()) {
      LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
      mGoogleApiClient.disconnect();
    }
  }

  /**
   * Every menu item, including the toolbar up arrow, closes the screen without setting a result.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    ActionInputDetailsActivity.this.finish();
    return true;
  }

  /**
   * Default back handling, which also finishes without setting a result.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Recomputes the group chip flags and backgrounds from daysvalues. Only Saturday and Sunday
   * highlights the weekend chip, only Monday to Friday highlights the weekday chip, all seven
   * highlight both, and any other mix shows both plain. A highlighted chip has its flag set to
   * false, so the next click on it clears that group.
   */
  private void checkDays() {
    if (daysvalues.get("sun").equalsIgnoreCase("1")
        && daysvalues.get("mon").equalsIgnoreCase("0")
        && daysvalues.get("tue").equalsIgnoreCase("0")
        && daysvalues.get("wed").equalsIgnoreCase("0")
        && daysvalues.get("thu").equalsIgnoreCase("0")
        && daysvalues.get("fri").equalsIgnoreCase("0")
        && daysvalues.get("sat").equalsIgnoreCase("1")) {
      weekened = false;
      cbWeekends.setBackgroundResource(R.drawable.thermtempstatselbg);
    } else {
      weekened = true;
      cbWeekends.setBackgroundColor(Color.parseColor("#f6f7f9"));
    }

    if (daysvalues.get("sun").equalsIgnoreCase("0") && daysvalues.get("mon").equalsIgnoreCase("1")
        && daysvalues.get("tue").equalsIgnoreCase("1")
        && daysvalues.get("wed").equalsIgnoreCase("1")
        && daysvalues.get("thu").equalsIgnoreCase("1")
        && daysvalues.get("fri").equalsIgnoreCase("1") && daysvalues.get("sat")
        .equalsIgnoreCase("0")) {
      weekdays = false;
      cbWeekDays.setBackgroundResource(R.drawable.thermtempstatselbg);
    } else {
      weekdays = true;
      cbWeekDays.setBackgroundColor(Color.parseColor("#f6f7f9"));
    }

    // All seven days selected overrides the two results above, so both chips are highlighted.
    if(daysvalues.get("sun").equalsIgnoreCase("1")
        && daysvalues.get("mon").equalsIgnoreCase("1")
        && daysvalues.get("tue").equalsIgnoreCase("1")
        && daysvalues.get("wed").equalsIgnoreCase("1")
        && daysvalues.get("thu").equalsIgnoreCase("1")
        && daysvalues.get("fri").equalsIgnoreCase("1")
        && daysvalues.get("sat").equalsIgnoreCase("1")) {
      weekdays = false;
      weekened = false;
      cbWeekDays.setBackgroundResource(R.drawable.thermtempstatselbg);
      cbWeekends.setBackgroundResource(R.drawable.thermtempstatselbg);
    }
  }

  /**
   * Multiplies by 9/5 and adds 32: 32 °C gives 89.6 °F, and 18 gives 64.4.
   */
  private float convertCelsiusToFahrenheit(float celsius) {
    return (celsius * 9 / 5f) + 32;
  }
}
