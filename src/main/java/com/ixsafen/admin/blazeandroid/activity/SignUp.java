/*
 * Runs the account sign-up screen: it checks the form fields, gets a device token through the GCM
 * listener, posts a registration request and, on success, stores the returned account data and
 * opens OTP entry. A background task downloads the country list that backs the calling-code
 * picker. The calling code field is prefilled from the SIM or network country, or failing that
 * from the last known location. The field values that validate() captures are what
 * sendingSignupRequest() later sends, so validation must run before each request.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.api.Rregister.RegisterApiResponse;
import com.ixsafen.admin.blazeandroid.api.Rregister.RegisterRequestBody;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.gcm.GCMActivity;
import com.ixsafen.admin.blazeandroid.model.Country;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 
 *This is a Class which create the Signup page and through the class signup activity get started
 */

public class SignUp extends GCMActivity implements GCMActivity.GCMRegisterListner {

    /**
     * Views injected by ButterKnife.bind in onCreate; none of them can be used before that call.
     */
    @BindView(R.id.txtEmailID) EditText txtEmailId;
    @BindView(R.id.txtPassword) EditText txtPassword;
    @BindView(R.id.txtSignIn) TextView txtSignIn;
    @BindView(R.id.txtPrivacyPolicy) TextView txtPrivacyPolicy;
    @BindView(R.id.btnSignUp) Button btnSignUp;
    @BindView(R.id.txtFirstName) EditText txtFirstName;
    @BindView(R.id.txtLastName) EditText txtLastName;
    @BindView(R.id.txtPhoneNumber) EditText txtPhone;
    @BindView(R.id.txtCountryCode) TextView txtCountryCode;
    @BindView(R.id.txtEmailIDError) TextView txtEmailError;
    @BindView(R.id.txtFirstNameError) TextView txtFirstNameError;
    @BindView(R.id.txtLastNameError) TextView txtLastNameError;
    @BindView(R.id.txtPasswordError) TextView txtPasswordError;
    @BindView(R.id.txtPhoneNumberError) TextView txtPhoneNumberError;
    @BindView(R.id.btnFacebookSignUp) Button btnFacebookSignUp;
    @BindView(R.id.txtConfirmEmail) EditText txtConfirmEmailId;
    @BindView(R.id.txtConfirmPassword) EditText txtConfirmPassword;
    @BindView(R.id.txtConfirmEmailError) TextView txtConfirmEmailError;
    @BindView(R.id.txtConfirmPasswordError) TextView txtConfirmPasswordError;

    private MessageAlertDialog alertDialog;
    /**
     * Filled on the AsyncTask's worker thread by doUserAuthentication and read on the UI thread by
     * assignCountryCode and the picker's click handler, which match entries by list position.
     */
    private ArrayList<Country>countryCallingCodeList;
    private String[]countryCodes;
    /**
     * Snapshot of the form taken by validate(); sendingSignupRequest and the success handler read
     * these rather than the views, so they hold whatever the last validate() call captured.
     */
    private String firstName,lastName,phoneNumber,emailId,password, confirmEmail, confirmPassword;

    Geocoder geocoder;
    /**
     * Static so the static getUserCountry can read it; it is assigned in onCreate before
     * getCountryCode runs, and calling getUserCountry earlier would hit the catch and return null.
     */
    static TelephonyManager tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Marks this screen as one that needs no logged-in session for the base activity.
        current = FontActivity.PAGES.NO_LOGIN;
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this);
        BOneApplication.logout = false;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        textViewTitle.setText(getResources().getString(R.string.activity_sign_up_title));
        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        textViewTitle.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Shows one-button messages only, because the cancel button is hidden right after.
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        countryCallingCodeList = new ArrayList<>();
        // Must be set before getCountryCode() below, because getUserCountry reads this static
        // field.
        tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Records in the shared preferences that the user reached the sign-up path.
        getSharedPreferences("BoneData", Context.MODE_PRIVATE).edit().putString("SelectedOption", "SignUp").apply();
        messageProgressDialog=new MessageProgressDialog(this);
        txtFirstName.setTypeface(tf);
        txtFirstNameError.setTypeface(tf);
        txtLastName.setTypeface(tf);
        txtLastNameError.setTypeface(tf);
        txtEmailError.setTypeface(tf);
        txtEmailId.setTypeface(tf);
        txtConfirmEmailId.setTypeface(tf);
        txtConfirmEmailError.setTypeface(tf);
        txtPassword.setTypeface(tf);
        txtPasswordError.setTypeface(tf);
        txtConfirmPassword.setTypeface(tf);
        txtConfirmPasswordError.setTypeface(tf);
        txtPhone.setTypeface(tf);
        txtPhoneNumberError.setTypeface(tf);
        txtSignIn.setTypeface(tf);
        txtPrivacyPolicy.setTypeface(tf);
        btnSignUp.setTypeface(tf);
        txtCountryCode.setTypeface(tf);
        btnFacebookSignUp.setTypeface(tf);
        // Registers this activity as the listener whose GCMToken callback continues the sign-up
        // flow after registerDevice().
        setGCMRegister(this);
        // The Facebook sign-up button is styled above but always hidden on this screen.
        btnFacebookSignUp.setVisibility(View.GONE);
        getCountryCode();
        // The country list is only fetched when online; otherwise the no-internet alert is shown
        // and the picker has no entries, so tapping the code field does nothing.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            GetCountriesAsyncTask getCountriesAsyncTask = new GetCountriesAsyncTask(this);
            getCountriesAsyncTask.execute();
        }else{
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Every menu item, in practice the home-up arrow set in onCreate, just closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    //To validate the user's input in the sign up screen
    private boolean validate() {
        boolean valid = true;
        firstName = txtFirstName.getText().toString().trim();
        lastName = txtLastName.getText().toString().trim();
        emailId = txtEmailId.getText().toString().trim();
        confirmEmail = txtConfirmEmailId.getText().toString().trim();
        password = txtPassword.getText().toString().trim();
        confirmPassword = txtConfirmPassword.getText().toString().trim();
        phoneNumber = txtPhone.getText().toString().trim();
        // Trimming first means a field holding only spaces counts as empty.
        if (firstName.isEmpty()) {
            txtFirstNameError.setVisibility(View.VISIBLE);
            txtFirstName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (lastName.isEmpty()) {
            txtLastNameError.setVisibility(View.VISIBLE);
            txtLastName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (emailId.isEmpty()) {
            txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            txtEmailError.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            // An email that is present but malformed gets the not-valid text; an empty one keeps
            // whatever error text the view already has.
            if(!BOneCore.isValidEmail(emailId)){
                txtEmailError.setVisibility(View.VISIBLE);
                txtEmailError.setText(getResources().getString(R.string.email_not_valid));
                txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
        }
        if (confirmEmail.isEmpty()) {
            txtConfirmEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            txtConfirmEmailError.setVisibility(View.VISIBLE);
            txtConfirmEmailError.setText(getResources().getString(R.string.confirm_email_required));
            valid = false;
        }else{
            if (!confirmEmail.equalsIgnoreCase(emailId)) {
                txtConfirmEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                txtConfirmEmailError.setVisibility(View.VISIBLE);
                txtConfirmEmailError.setText(getResources().getString(R.string.confirm_email_does_not_match));
                valid = false;
            }else{
                if(!BOneCore.isValidEmail(confirmEmail)){
                    txtConfirmEmailError.setVisibility(View.VISIBLE);
                    txtConfirmEmailError.setText(getResources().getString(R.string.confirm_email_not_valid));
                    txtConfirmEmailId.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    valid = false;
                }
            }
        }
        if (password.isEmpty()) {
            txtPasswordError.setVisibility(View.VISIBLE);
            txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }else{
            // Length is measured after trimming, so "  abc12 " has 5 characters and fails the
            // six-character minimum.
            if(password.length()<6){
                txtPasswordError.setVisibility(View.VISIBLE);
                txtPasswordError.setText(getResources().getString(R.string.password_length_error));
                txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
        }
        if (confirmPassword.isEmpty()) {
            txtConfirmPasswordError.setVisibility(View.VISIBLE);
            txtConfirmPasswordError.setText(getResources().getString(R.string.confirm_password_required));
            txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }else{
            // Unlike the email check, the password comparison is case-sensitive.
            if (!confirmPassword.equals(password)) {
                txtConfirmPasswordError.setVisibility(View.VISIBLE);
                txtConfirmPasswordError.setText(getResources().getString(R.string.confirm_password_does_not_match));
                txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
        }
        if (phoneNumber.isEmpty()) {
            txtPhoneNumberError.setVisibility(View.VISIBLE);
            txtPhone.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        // Replaces the trimmed phone with the combined form sent to the server; for example, code
        // "+44" and phone "7700900123" give "+44-7700900123". This happens even when validation
        // failed, and it uses the untrimmed phone text.
        phoneNumber = txtCountryCode.getText().toString() + "-" + txtPhone.getText().toString();
        return valid;
    }

    @OnClick(R.id.btnSignUp)
    public void btnSignUpClick() {
        // The progress dialog opened here is closed by GCMToken on a null token, or by
        // sendingSignupRequest in every outcome it handles.
        if (validate()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            registerDevice();
        }
    }

    /**
     * The request uses the token stored under "AppDeviceToken" in the "BoneData" preferences, not
     * the token passed to GCMToken, with an empty string if none is stored.
     */
    private void sendingSignupRequest(){
        if(Utils.isNetworkAvailable(this)) {
            String token = getSharedPreferences("BoneData", Context.MODE_PRIVATE).getString("AppDeviceToken", "");
            final RegisterRequestBody body = new RegisterRequestBody(emailId,token, password,
                    phoneNumber, "ANDROID", firstName, lastName);
            Loggers.error("device token is "+token);
            // Retrofit runs the call asynchronously and delivers onResponse or onFailure on the
            // main thread, so views and dialogs can be used in both.
            mDataManager.getBoneApi().getRegister(body).enqueue(new retrofit2.Callback<RegisterApiResponse>() {
                @Override
                public void onResponse(Call<RegisterApiResponse> call, Response<RegisterApiResponse> response) {
                    messageProgressDialog.dismissProgress();
                    // The body is null for non-success HTTP responses; in that case the progress
                    // is dismissed and nothing else is shown.
                    RegisterApiResponse registerResponse = response.body();
                    if (registerResponse != null) {
                        // Status is compared with the integer 1; any other status shows the
                        // server's message instead.
                        if (registerResponse.getStatus().equals(1)) {
                            // Saves the session, contact details, the entered password, the
                            // authentication code and customer PIN, and the name as "first,last"
                            // for the following screens before OTP entry starts.
                            getSharedPreferences("BoneData", MODE_PRIVATE).edit()
                                    .putString("UserID", registerResponse.getUser().getUserId())
                                    .putString("EmailID", emailId)
                                    .putString("SessionID",registerResponse.getSessionId())
                                    .putString("PhoneNum", registerResponse.getUser().getPhoneNo())
                                    .putString("Password", password)
                                    .putString("OTP", registerResponse.getUser().getAuthenticationCode())
                                    .putString("customer_pin", registerResponse.getUser().getCustomerPin())
                                    .putString("userName", registerResponse.getUser().getFirst_name() + "," + registerResponse.getUser().getLast_name())
                                    .apply();
                            Intent intent = new Intent(SignUp.this, EnterOTP.class);
                            // The "where" extra tells EnterOTP that it was opened from sign-up.
                            intent.putExtra("where", "signup");
                            startActivity(intent);
                        } else {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), registerResponse.getMessage());
                        }
                    }
                }
                @Override
                public void onFailure(Call<RegisterApiResponse> call, Throwable t) {
                    // A network failure only closes the progress dialog; the user gets no message.
                    messageProgressDialog.dismissProgress();
                }
            });
        }else {
            messageProgressDialog.dismissProgress();
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    @OnClick(R.id.txtPrivacyPolicy)
    public void txtPrivacyPolicyClick() {
        startActivity(new Intent(this, PrivacyPolicy.class));
    }

    /**
     * Each text-change handler clears its field's error text and resets the underline tint that
     * validate() turned red.
     */
    @OnTextChanged(R.id.txtLastName)
    public void txtChange() {
        txtLastNameError.setVisibility(View.GONE);
        txtLastName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtEmailID)
    public void txtEmailTextChange() {
        // Editing the email also clears the confirmation's error, since a mismatch depends on both
        // fields.
        txtEmailError.setVisibility(View.GONE);
        txtConfirmEmailError.setVisibility(View.GONE);
        txtEmailId.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        txtConfirmEmailId.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtFirstName)
    public void txtFirstNameTextChange() {
        txtFirstNameError.setVisibility(View.GONE);
        txtFirstName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtPassword)
    public void txtPasswordTextChange() {
        txtPasswordError.setVisibility(View.GONE);
        // Editing the password also clears the confirmation's error, for the same reason as the
        // email fields.
        txtConfirmPasswordError.setVisibility(View.GONE);
        txtPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtConfirmEmail)
    public void txtConfirmEmailTextChange() {
        txtConfirmEmailError.setVisibility(View.GONE);
        txtConfirmEmailId.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtConfirmPassword)
    public void txtConfirmPasswordTextChange() {
        txtConfirmPasswordError.setVisibility(View.GONE);
        txtConfirmPassword.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtPhoneNumber)
    public void txtPhoneTextChange() {
        txtPhoneNumberError.setVisibility(View.GONE);
        txtPhone.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick(R.id.txtSignIn)
    public void txtSignInClick() {
        startActivity(new Intent(this, Login.class));
    }

    @OnClick(R.id.txtCountryCode)
    public void assignCountryCode() {
        countryCodes=new String[countryCallingCodeList.size()];
        int i=0;
        for(Country country:countryCallingCodeList){
            countryCodes[i]=country.getCountryName()+" - ("+country.getCountryCallingCode()+")";
            i++;
        }
        // With an empty list, for example when the download failed or has not finished, no dialog
        // opens.
        if (countryCodes != null && countryCodes.length > 0) {
            showDialog(txtCountryCode, countryCodes);
        }
    }

    //To show the country list in a dialog and set the chosen calling code on the given view
    public void showDialog(final TextView textView, String[]items){
        // The click handler indexes countryCallingCodeList with the picked position, so the list
        // must still match the items shown; the field gets the bare calling code and its tag
        // stores the index.
        new AlertDialog.Builder(SignUp.this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                         textView.setText(countryCallingCodeList.get(which).getCountryCallingCode());
                        textView.setTag(which);
                    }
                }).create().show();
    }

    @Override
    public void GCMToken(String Token) {
        if(Token!=null){
            sendingSignupRequest();
        }else{
            messageProgressDialog.dismissProgress();
        }
    }

    /**
     * Downloads the country names and calling codes into the activity's countryCallingCodeList on
     * a worker thread.
     */
    private class GetCountriesAsyncTask extends AsyncTask<Void, Void, Void>{
        private static final String TAG_NAME = "name";
        private static final String TAG_CALLING_CODE = "countryCallingCodes";
        private static final String TAG_STATUS = "status";
        private static final String TAG_COUNTRIES = "countries";
        private Context mContext;
        private Dialog pDialog;
        private String status = "";
        private String response = "";
        public GetCountriesAsyncTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds a borderless, non-cancelable dialog holding only a progress spinner.
            pDialog = new Dialog(mContext);
            pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            ProgressBar progressBar = new ProgressBar(mContext);
            pDialog.setContentView(progressBar);
            pDialog.setCancelable(false);
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the worker thread, so it must not touch views; it only fills the shared
            // list.
            doUserAuthentication();
            return null;
        }

        private void doUserAuthentication() {
            BOneHttpConnection urlConnection = new BOneHttpConnection(mContext);
            String url = Constants.BASE_URL + "commons/getCountries";
            try {
                response = urlConnection.httpGet(url);
                // The list is rebuilt only when the response has a "status" of the string "1";
                // otherwise the previous contents stay.
                if (!response.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has(TAG_STATUS)) {
                        status = jsonObject.getString(TAG_STATUS);
                        if (status.equals("1")){
                            // Cleared before parsing, so a JSONException partway through leaves
                            // only the countries read before the bad entry.
                            countryCallingCodeList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray(TAG_COUNTRIES);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                Country country = new Country();
                                // A missing name or code key leaves that Country field unset, but
                                // the country is still added.
                                if (json.has(TAG_NAME)) {
                                    country.setCountryName(json.getString(TAG_NAME));
                                }
                                if (json.has(TAG_CALLING_CODE)) {
                                    country.setCountryCallingCode(json.getString(TAG_CALLING_CODE));
                                }
                                countryCallingCodeList.add(country);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // Dismisses the spinner only if it is showing.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Prefills the calling code field. The SIM or network country comes first; only if that yields
     * null does it use the last known location, reverse-geocoded to a country. If neither gives a
     * code, the field keeps its current text.
     */
    public void getCountryCode() {
        new Iso2Phone();
        String countryCode=getUserCountry();
        if(countryCode==null){
            String location_context = Context.LOCATION_SERVICE;
            LocationManager locationManager = (LocationManager) getSystemService(location_context);
            // GPS is used when fine location is granted, otherwise the network provider.
            String provider = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? locationManager.GPS_PROVIDER : locationManager.NETWORK_PROVIDER;
            // Without either location permission it returns early and leaves the field unchanged.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            List<Address> addressList = null;
            double lat, lng;
            geocoder = new Geocoder(this);
            // With no cached fix a fresh Location is used instead, so the geocoder is still
            // called, with that object's default coordinates.
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
            } else {
                location = new Location("");
                lat = location.getLatitude();
                lng = location.getLongitude();
            }
            StringBuilder addressText = new StringBuilder();
            Address address;
            try {
                // Asks for at most one address; its ISO country code is converted by
                // Iso2Phone.getPhone into the value shown in the field.
                addressList = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lng, 1);
                if (addressList.size() > 0) {
                    address = addressList.get(0);
                    addressText.append(address.getLocality()).append("\n");
                    addressText.append(address.getCountryName());
                    countryCode=Iso2Phone.getPhone(address.getCountryCode());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(countryCode!=null){
            txtCountryCode.setText(countryCode);
        }

    }

    /**
     * Returns the Iso2Phone.getPhone result for the SIM country, or else for the network country,
     * or null. A country code counts only if it has exactly two letters, and the network country
     * is only read on non-CDMA phones. Any exception, including a null tm, is swallowed and gives
     * null.
     */
    public static String getUserCountry() {
        String CountryID = null;
        String CountryZipCode = null;

        try{
           final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                CountryID = simCountry;
                CountryZipCode=Iso2Phone.getPhone(CountryID);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    CountryID = networkCountry;
                    CountryZipCode=Iso2Phone.getPhone(CountryID);
                }
            }
        }
        catch(Exception e){}
        return CountryZipCode;
    }
}
