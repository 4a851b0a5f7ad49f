/*
 * Lets the user pick a place on a map and confirm it as address fields before naming it on the
 * next screen. Location permissions are requested first; once both are held, a settings check and
 * a delayed setupMap run. The Google API client, connected in onResume, calls onConnected, which
 * reads a fix into lat and lng and calls setupMap again. setupMap centres the camera on that fix,
 * and every later camera move stores the target in latLng and reverse-geocodes it on one
 * background thread, writing the result into the five fields on the main thread. The Next button
 * validates those fields and hands the text and coordinates to HubTempData before starting
 * AddLocationName.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.GpsTrackerNew;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity is its own map-ready callback, its own client connection and failure listener, and
 * its own fused location listener, so all those events land on the methods below.
 */
public class AddLocation extends FontActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.txtAddress)
    EditText txtAddress;

    /**
     * Stores nothing and starts nothing unless validate passes; every field is trimmed first, so
     * text made only of spaces counts as empty.
     */
    @OnClick(R.id.btnNext)
    public void btnNextClick() {

        if (validate()) {
            String Address = txtAddress.getText().toString().trim();
            String Country = txtCountry.getText().toString().trim();
            String State = txtState.getText().toString().trim();
            String ZipCode = txtZipCode.getText().toString().trim();
            String City = txtCity.getText().toString().trim();
            HubTempData.getInstace().put("Location",Address);
            // Joins the five fields with bare commas in the order address, city, state, country,
            // zip; for example "12 Main St", "Springfield", "IL", "USA", "62701" becomes "12 Main
            // St,Springfield,IL,USA,62701". A comma inside any field is kept as it is.
            HubTempData.getInstace().put("CompleteLocation",Address+","+City+","+State+","+Country+","+ZipCode);
            // Latitude and Longitude come from latLng, the camera target that filled the address
            // fields. Before the map is set up they fall back to lat/lng, which only the fused
            // provider, onLocationChanged or GpsTrackerNew set. With no fix they are saved as "0.0".
            HubTempData.getInstace().put("Latitude",String.valueOf(latLng != null ? latLng.latitude : lat));
            HubTempData.getInstace().put("Longitude",String.valueOf(latLng != null ? latLng.longitude : lng));

            // The activity is not finished here, so it stays on the back stack under
            // AddLocationName.
            startActivity(new Intent(AddLocation.this,AddLocationName.class));


        }

    }

    @BindView(R.id.txtState)
    EditText txtState;

    @BindView(R.id.txtAddressError)
    TextView txtAddressError;

    @BindView(R.id.txtCity)
    EditText txtCity;

    @BindView(R.id.txtCityError)
    TextView txtCityError;

    @BindView(R.id.txtCountry)
    EditText txtCountry;

    @BindView(R.id.txtCountryError)
    TextView txtCountryError;

    @BindView(R.id.txtStateError)
    TextView txtStateError;

    @BindView(R.id.txtZipCode)
    EditText txtZipCode;

    @BindView(R.id.txtZipCodeError)
    TextView txtZipCodeError;

    /**
     * Made visible on the first camera change; tapping it drops a draggable marker at the camera
     * target.
     */
    @BindView(R.id.locationMarker)
    LinearLayout markerLayout;


    /**
     * Last camera target: set to the fix in setupMap, then replaced on each camera change; null
     * until setupMap gets that far.
     */
    private com.google.android.gms.maps.model.LatLng latLng;
    /**
     * Null until onMapReady delivers the map.
     */
    private GoogleMap mGoogleMap;
    MessageAlertDialog messageAlertDialog;
    /**
     * Zero means no fix yet: setupMap tests lat == 0 to fall back to GpsTrackerNew, and
     * getAddressFromLatLong skips a coordinate of exactly 0.0.
     */
    double lat = 0;
    double lng = 0;
    private ProgressDialog progressDialog;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Filled with LocationRequest.create() defaults in onCreate; onConnected and setupMap pass it
     * when asking for updates.
     */
    private LocationRequest mLocationRequest;
    private SharedPreferences sharedPreferences;

    private AlertDialog dialog;
    private TextView txtAlertTitle, txtAlertMessage;
    /**
     * Both dialog fields hold the latest dialog of their kind, so the button handlers and
     * onActivityResult can dismiss it.
     */
    private AlertDialog locationDialog;
    private AlertDialog locationServiceDialog;

    /**
     * Index 0 is coarse and index 1 is fine; the checks below pick them by index.
     */
    String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    private int MULTIPLE_PERMISSIONS = 0; // request code for the permission request
    private String TAG = AddLocation.class.getSimpleName();
    /**
     * One worker thread, so reverse-geocode lookups run one at a time in the order the camera
     * moves queued them.
     */
    private final ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Shows a short toast, then opens this app's system details page, where permissions can be
     * granted by hand. The return comes to onActivityResult with request code 0, which rechecks
     * the permissions.
     */
    public static void startInstalledAppDetailsActivity(final Activity context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(R.string.msg_enable_permissions), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Asks Play services whether the device settings meet a high-accuracy request with a 30 s
     * interval and a 5 s fastest interval. If the user is shown the resolution dialog, its outcome
     * returns to onActivityResult as request code 1000, which rechecks the GPS provider.
     */
    public static void locationChecker(GoogleApiClient mGoogleApiClient, final Activity activity) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            final LocationSettingsStates state = result1.getLocationSettingsStates();
            // Only RESOLUTION_REQUIRED is acted on; success and every other status code leave the
            // callback without doing anything.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(activity, 1000);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                    break;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontActivity.current = PAGES.NO_LOGIN;
        // The client is only built here; onResume connects it and onPause disconnects it, so
        // onConnected can run again each time the screen returns.
        mGoogleApiClient = new GoogleApiClient.Builder(AddLocation.this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        setContentView(R.layout.activity_add_location);
        // Must follow setContentView, because the bound views and the listener methods below are
        // looked up in that layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.activity_add_location_title));
        txtTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        toolbar.findViewById(R.id.imgSettings).setVisibility(View.GONE);

        // allowPermissions writes the location-allowed flag into these preferences.
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);

        //  initializing the error labels
        txtCountryError.setVisibility(View.GONE);
        txtAddressError.setVisibility(View.GONE);
        txtCityError.setVisibility(View.GONE);
        txtStateError.setVisibility(View.GONE);
        txtZipCodeError.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        messageAlertDialog = new MessageAlertDialog(this);


        //****************************************** PERMISSION CODE ****************************************

        // if building version is 23+, check for permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every path here ends in allowPermissions, which runs its own per-permission check
            // and request.
            int location_permission = ActivityCompat.checkSelfPermission(this, permissions[1]);
            int coarse_permission = ActivityCompat.checkSelfPermission(this, permissions[0]);
            if (location_permission != PackageManager.PERMISSION_GRANTED && coarse_permission != PackageManager.PERMISSION_GRANTED) {
                allowPermissions();
            } else {
                allowPermissions();
            }
        } else {
            allowPermissions();
        }


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; setupMap calls getMapAsync again on each run.
        mapFragment.getMapAsync(this);


        mLocationRequest = LocationRequest.create();
    }

    /**
     * When checkPermissions finds a permission missing, it has already sent the request, so this
     * returns and the flow resumes in onRequestPermissionsResult. With both granted it saves the
     * allowed flag, starts the settings check and posts setupMap and getLatLong to run 20 ms
     * later, after the caller, such as onCreate, has returned.
     */
    private void allowPermissions() {
        if (checkPermissions()) {
            sharedPreferences.edit().putBoolean(AppConfig.PREFERENCE_KEY_IS_LOCATION_ALLOWED, true).apply();
            locationChecker(mGoogleApiClient, AddLocation.this);
            new Handler().postDelayed(() -> {
                setupMap();
                getLatLong();
            }, 20);
        }
    }

    private boolean checkPermissions() {
        // Below API 23 permissions are granted at install, so it returns true at once. From 23 on
        // it collects each permission not yet granted and requests only those. True means both are
        // granted, while onConnected and setupMap go ahead with either one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result;
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String p : permissions) {
                result = ContextCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        boolean set_to_never_ask_again = false;
        // Sorts each asked permission three ways: a rationale that can still be shown means
        // plainly denied, granted means allowed, and anything else is treated as set to never ask
        // again.
        for (String permission : permissions) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Loggers.error("denied " + permission);
                denied = true;
            } else if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                Loggers.error("allowed " + permission);
            } else {
                Loggers.error("set to never ask again " + permission);
                set_to_never_ask_again = true;
            }
        }
        // A plain denial wins over never-ask-again, so with one of each the request is simply made
        // again. Only when nothing is plainly denied and at least one permission is blocked does
        // it send the user to the settings page. With both granted, or with an empty result from
        // an interrupted request, allowPermissions runs again.
        if (denied) {
            allowPermissions();
        } else if (set_to_never_ask_again) {

            AddLocation.startInstalledAppDetailsActivity(this);
        } else {
            allowPermissions();
        }


    }


    //****************************************** PERMISSION CODE ENDS ****************************************

    @Override
    protected void onResume() {
        super.onResume();

        // Connecting leads to onConnected, or to onConnectionFailed when Play services cannot
        // connect.
        mGoogleApiClient.connect();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Updates are removed only while connected; disconnecting here lets onResume connect
        // afresh.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow drops any queued lookups and interrupts the one in progress.
        geocodeExecutor.shutdownNow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Builds a non-cancelable dialog from dialog_alert_layout, so only its two buttons close it.
     * The allow button dismisses it and runs allowPermissions again, while the refuse button
     * dismisses it and finishes the activity.
     */
    private void showLocationAlert() {

        LinearLayout dialogView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.dialog_alert_layout, null);

        // txtAlertTitle and txtAlertMessage are shared with showLocationServiceAlert and point
        // into whichever dialog was built last.
        txtAlertTitle = (TextView) dialogView.findViewById(R.id.txtAlertTitle);
        txtAlertMessage = (TextView) dialogView.findViewById(R.id.txtAlertMessage);

        Button btnYes = (Button) dialogView.findViewById(R.id.btnOk);
        Button btnNo = (Button) dialogView.findViewById(R.id.btnCancel);
        btnNo.setText(getResources().getString(R.string.dont_allow));

        btnYes.setOnClickListener(v -> {
            // locationDialog is assigned below, before show, so by the time a button is tapped it
            // refers to this dialog.
            if (locationDialog.isShowing())
                locationDialog.dismiss();
            allowPermissions();

        });

        btnNo.setOnClickListener(v -> {
            locationDialog.dismiss();
            finish();
        });

        txtAlertTitle.setText(getResources().getString(R.string.location_notification_title));
        txtAlertMessage.setText(getResources().getString(R.string.location_notification_message));
        btnYes.setText(getResources().getString(R.string.allow));
        btnNo.setVisibility(View.VISIBLE);


        locationDialog = new AlertDialog.Builder(AddLocation.this).create();
        locationDialog.setView(dialogView);
        locationDialog.setCancelable(false);
        locationDialog.show();
    }

    /**
     * Uses the same layout and buttons as showLocationAlert, with the enable-location message and
     * an OK label. onActivityResult shows it when the GPS provider is still off.
     */
    private void showLocationServiceAlert() {
        LinearLayout dialogView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.dialog_alert_layout, null);

        txtAlertTitle = (TextView) dialogView.findViewById(R.id.txtAlertTitle);
        txtAlertMessage = (TextView) dialogView.findViewById(R.id.txtAlertMessage);

        Button btnYes = (Button) dialogView.findViewById(R.id.btnOk);
        Button btnNo = (Button) dialogView.findViewById(R.id.btnCancel);
        btnNo.setText(getResources().getString(R.string.dont_allow));

        btnYes.setOnClickListener(v -> {
            if (locationServiceDialog.isShowing())
                locationServiceDialog.dismiss();
            allowPermissions();

        });

        btnNo.setOnClickListener(v -> {
            locationServiceDialog.dismiss();
            finish();
        });

        txtAlertTitle.setText(getResources().getString(R.string.location_notification_title));
        txtAlertMessage.setText(getResources().getString(R.string.location_enable_message));
        btnYes.setText(getResources().getString(R.string.ok));
        btnNo.setVisibility(View.VISIBLE);

        // A new dialog is made on each call; under request codes 1 and 0, onActivityResult
        // dismisses the earlier one first.
        locationServiceDialog = new AlertDialog.Builder(AddLocation.this).create();
        locationServiceDialog.setCancelable(false);
        locationServiceDialog.setView(dialogView);
        locationServiceDialog.show();
    }

    /**
     * Reads a one-off fix from GpsTrackerNew and, when there is one, overwrites lat and lng; on
     * null they keep their earlier values.
     */
    private void getLatLong() {

        GpsTrackerNew gps = new GpsTrackerNew(AddLocation.this);
        Location location = gps.getLocation();

        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        } else {
            progressDialog.show();
            progressDialog.dismiss();
        }
    }

    private void getAddressFromLatLong(double latitude, double longitude) {
        // Either coordinate being exactly 0.0 counts as no fix, so the unset (0, 0) never reaches
        // the geocoder.
        if (latitude != 0.0 && longitude != 0.0) {

            // The Geocoder is built on the calling thread, while the blocking getFromLocation call
            // runs on geocodeExecutor.
            Geocoder gcd = new Geocoder(this, Locale.getDefault());
            geocodeExecutor.execute(() -> {
            String Address, City, State, Country, ZipCode;
            List<Address> addresses;
            try {
                // Asks for at most one match. An empty list makes get(0) throw, and that or any
                // other failure, such as an unreachable network, lands in the catch below and
                // leaves the fields as they were.
                addresses = gcd.getFromLocation(latitude, longitude, 1);

                Address = addresses.get(0).getAddressLine(0);
                City = addresses.get(0).getLocality();
                State = addresses.get(0).getAdminArea();
                Country = addresses.get(0).getCountryName();
                ZipCode = addresses.get(0).getPostalCode();

                // Runs on the geocoding thread, so runOnUiThread queues the block onto the main
                // thread.
                runOnUiThread(() -> {
                    // Each camera move overwrites all five fields, including any the user typed by
                    // hand.
                    txtAddress.setText(Address);
                    txtCountry.setText(Country);
                    txtCity.setText(City);
                    txtState.setText(State);
                    txtZipCode.setText(ZipCode);

                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            });


        }

    }

    @OnTextChanged(R.id.txtAddress)
    public void onAddressTextChange() {
        txtAddressError.setVisibility(View.GONE);
        // Clears the error look as soon as the text changes, undoing what validate set: the label
        // is hidden and the normal tint replaces red.
        txtAddress.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnFocusChange(R.id.txtAddress)
    public void txtAddressFocusChange() {

    }

    @OnEditorAction(R.id.txtAddress)
    public boolean txtAddressOnDoneClick() {
        // Returning false leaves the editor action unconsumed, so the keyboard's default action
        // still happens.
        return false;
    }

    @OnTextChanged(R.id.txtCountry)
    public void onCountTextChange() {
        // Same reset as onAddressTextChange, for the country field; the city, state and zip
        // handlers below follow the same pattern.
        txtCountryError.setVisibility(View.GONE);
        txtCountry.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtCity)
    public void onCityTextChange() {
        txtCityError.setVisibility(View.GONE);
        txtCity.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtState)
    public void onStateTextChange() {
        txtStateError.setVisibility(View.GONE);
        txtState.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtZipCode)
    public void onZipCodeTextChange() {
        txtZipCodeError.setVisibility(View.GONE);
        txtZipCode.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Checks all five fields without stopping at the first gap, so every empty one shows its label
     * and a red tint at once, and the result is false if any is empty. For example, a blank
     * address and a blank zip give two errors and false.
     */
    private boolean validate() {

        boolean valid = true;

        String Address = txtAddress.getText().toString().trim();
        String Country = txtCountry.getText().toString().trim();
        String State = txtState.getText().toString().trim();
        String ZipCode = txtZipCode.getText().toString().trim();
        String City = txtCity.getText().toString().trim();

        if (Address.isEmpty()) {
            txtAddress.setFocusable(true);
            txtAddressError.setVisibility(View.VISIBLE);
            txtAddress.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }

        if (Country.isEmpty()) {
            txtCountry.setFocusable(true);
            txtCountryError.setVisibility(View.VISIBLE);
            txtCountry.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }

        if (State.isEmpty()) {

            txtState.setFocusable(true);
            txtStateError.setVisibility(View.VISIBLE);
            txtState.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);


            valid = false;
        }
        if (ZipCode.isEmpty()) {
            txtZipCodeError.setVisibility(View.VISIBLE);
            txtZipCode.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            txtZipCode.setFocusable(true);
            valid = false;
        }
        if (City.isEmpty()) {
            txtCity.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            txtCity.setFocusable(true);

            txtCityError.setVisibility(View.VISIBLE);
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by request code: 1 and 1000 recheck the GPS provider, and 0 follows a return from
        // the app settings page.
        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (requestCode == 1) {
            // With GPS still off, any old service dialog is dismissed and a new one shown; with it
            // on, map setup and the fix are retried after 2 s.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                if (locationServiceDialog != null) {
                    locationServiceDialog.dismiss();
                }
                showLocationServiceAlert();

            } else {
                new Handler().postDelayed(() -> {
                    setupMap();
                    getLatLong();
                }, 2000);
            }
        } else if (requestCode == 0) {

            // Waits 1.5 s, closes both dialogs, then goes on if either permission is held: GPS off
            // shows the service alert, and GPS on runs setupMap. With neither permission,
            // allowPermissions asks again.
            new Handler().postDelayed(() -> {
                if (locationServiceDialog != null)
                    locationServiceDialog.dismiss();
                if (locationDialog != null)
                    locationDialog.dismiss();

                if (ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showLocationServiceAlert();

                    } else {
                        setupMap();
                    }
                } else {
                    allowPermissions();
                }
            }, 1500);
        } else if (requestCode == 1000) {
            // A return from the locationChecker resolution acts only when GPS is still off; if GPS
            // is on, the map is left as it is.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                showLocationServiceAlert();
            }
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Needs at least one of the two permissions; with neither it returns without touching the
        // map.
        if (ActivityCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A cached fix sets lat and lng at once; with none, updates are requested and each new fix
        // reaches onLocationChanged. setupMap runs either way and falls back to GpsTrackerNew
        // while lat is still 0.
        Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        if (currentLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } else {
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }
        setupMap();


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A resolvable failure starts Play services' own recovery screen with request code 12;
        // otherwise it is only logged.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 12);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

        } else {
            Loggers.error("Error Location services connection failed with code ");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the stored coordinates change; the camera stays put until setupMap runs again, and
        // btnNextClick reads them only while latLng is null.
        lat = location.getLatitude();
        lng = location.getLongitude();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // firstMap is true only for the first map delivered. setupMap calls getMapAsync on every
        // run, so later deliveries arrive here too, and the guard stops them from calling
        // onConnected, which calls setupMap, over and over.
        boolean firstMap = this.mGoogleMap == null;
        this.mGoogleMap = googleMap;
        if (firstMap && mGoogleApiClient.isConnected()) onConnected(null);

    }

    /**
     * This may run before onMapReady has delivered mGoogleMap. In that case the first mGoogleMap
     * call throws, and the outer catch ends the whole setup silently. The calls from onConnected,
     * onActivityResult and the first onMapReady give it further chances.
     */
    private void setupMap() {
        try {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

            if (ActivityCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // With neither permission it opens the app settings page, whose return is handled
                // as request code 0, and skips the rest.
                AddLocation.startInstalledAppDetailsActivity(this);
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
            mGoogleMap.getUiSettings().setCompassEnabled(true);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
            mGoogleMap.setBuildingsEnabled(false);
            // The listener passed here ignores every fix. The request is made for its status,
            // which the callback below checks, starting a resolution with request code 100 when
            // one is offered.
            PendingResult<com.google.android.gms.common.api.Status> result = LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, location -> {});

            result.setResultCallback(status -> {

                if (!status.isSuccess()) {
                    if (status.hasResolution()) {
                        try {
                            status.startResolutionForResult(this, 100);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
            // lat == 0 means no fix yet, so GpsTrackerNew's coordinates are used instead and
            // become the camera target whatever they are.
            if (lat == 0) {

                final GpsTrackerNew gpsTracker = new GpsTrackerNew(this);

                gpsTracker.canGetLocation();
                double latitude = gpsTracker.getLatitude();
                double longitude = gpsTracker.getLongitude();
                lat = latitude;
                lng = longitude;
            }
            latLng = new com.google.android.gms.maps.model.LatLng(lat, lng);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng) // Sets the center of the map to location user
                    .zoom(17).tilt(0)
                    .build();                   // Creates a CameraPosition from the builder

            if (ActivityCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // Clearing after animateCamera removes markers left from an earlier run; the camera
            // animation itself goes on.
            mGoogleMap.clear();

            // Each camera change stores the new target as latLng, clears any marker dropped by a
            // tap, shows markerLayout and queues a reverse geocode, so panning keeps the address
            // fields in step with the map centre.
            mGoogleMap.setOnCameraChangeListener(cameraPosition1 -> {
                latLng = mGoogleMap.getCameraPosition().target;
                mGoogleMap.clear();
                markerLayout.setVisibility(View.VISIBLE);

                try {
                    getAddressFromLatLong(latLng.latitude, latLng.longitude);
                } catch (Exception e) {
                    Loggers.error(e.getMessage());
                }
            });

            // Drops a draggable marker at the current latLng; it stays until the next camera
            // change clears the map.
            markerLayout.setOnClickListener(v -> {
                try {
                    LatLng latLng1 = new LatLng(latLng.latitude, latLng.longitude);
                    mGoogleMap.addMarker(new MarkerOptions()
                            .position(latLng1)
                            .title(" Set your Location ")
                            .snippet("")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker))).setDraggable(true);

                } catch (Exception e) {
                    Loggers.error(e.getMessage());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
