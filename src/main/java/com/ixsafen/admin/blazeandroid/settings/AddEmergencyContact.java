/*
 * Collects a first name, last name, country calling code and phone number for an emergency contact
 * of the selected hub, either as a new entry or, when started with a "type" extra and a serialized
 * "contact", as an edit of that contact. On submit it validates the fields, checks the number
 * against the hub's stored contacts, and builds an eight-slot array of local numbers. It sends
 * that array to the hub over the shared TCP client when the phone's Wi-Fi SSID matches the hub's
 * stored SSID, and through the "event/sendEvent" HTTP call otherwise. A TCP reply naming this hub,
 * or an HTTP status of "1", leads to addContact or updateContact, which start AddNecontactTask;
 * onContactAdded and onContactUpdated then post an activity-feed entry, update the local database
 * and close the screen. The fields firstName, lastName and phoneNumber set by validate are read by
 * every later step, so validate must run first.
 */
package com.ixsafen.admin.blazeandroid.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.AddNecontactTask;
import com.ixsafen.admin.blazeandroid.asynctask.GetAllContacts;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.Country;
import com.ixsafen.admin.blazeandroid.model.EContact;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as the TCP client's connection listener (onResponse, onConnectionFailed, onCommandSent) and
 * as the GetAllContacts listener (addDefaultContact), so replies from both arrive back on this
 * screen.
 */
public class AddEmergencyContact extends FontActivity implements BOneTCPClient.ConnectionListener, GetAllContacts.OnGetAllContactsListener {
    /**
     * Set to this activity in onCreate and handed to the dialogs and background tasks.
     */
    private Context context;
    @BindView(R.id.txtFirstName)
    EditText txtFirstName;

    @BindView(R.id.txtFirstNameError)
    TextView txtFirstNameError;

    @BindView(R.id.txtLastName)
    EditText txtLastName;

    @BindView(R.id.txtLastNameError)
    TextView txtLastNameError;

    @BindView(R.id.txtPhoneNumber)
    EditText txtPhone;

    @BindView(R.id.txtPhoneNumberError)
    TextView txtPhoneNumberError;

    @BindView(R.id.txtInfo)
    TextView txtInfo;

    @BindView(R.id.btnAddConttact)
    Button btnAddConttact;

    @BindView(R.id.txtCountryCode)
    TextView txtCountryCode;

    @BindView(R.id.ivUserProfile)
    TextView ivUserProfile;
    MessageAlertDialog messageAlertDialog;
    MessageProgressDialog messageProgressDialog;
    /**
     * type comes from the launching intent and only the value "edit" changes behaviour; updateType
     * is set to "deletedContact" by addContact when a deleted record is reused, and
     * onContactUpdated reads it.
     */
    private String type, firstName, lastName, phoneNumber,updateType;
    /**
     * One slot per hub contact position, each holding a number without its country code; unused
     * slots stay as empty strings and the whole array is sent to the hub.
     */
    private String[] numbersString;
    /**
     * mainContact is the contact being edited and stays null when adding; emergencyContact is
     * built in onContactAdded and stored in addDefaultContact.
     */
    EmergencyContact mainContact, emergencyContact;
    private BOneTCPClient bOneTCPClient;
    private BOneAddDeviceCommands addDeviceCommands;
    /**
     * Index of the edited contact in the list read from the database, used as its slot in
     * numbersString.
     */
    int updatePosition;
    /**
     * Filled by GetCountriesAsyncTask and read by the country-code picker; index i of the picker
     * matches index i here.
     */
    private ArrayList<Country> countryCallingCodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_emergency_contact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        tv.setTypeface(font);
        tv.setText(getResources().getString(R.string.new_emergency_contact));
        context = this;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        bOneTCPClient = BOneTCPClient.getInstance();
        addDeviceCommands = new BOneAddDeviceCommands();
        countryCallingCodeList = new ArrayList<>();
        // Eight slots are prepared; slot i later holds the number of the contact at list position
        // i.
        numbersString = new String[8];
        // Filling with empty strings means unused slots join as nothing in sendEvent rather than
        // as the text "null".
        for (int i = 0; i < numbersString.length; i++) {
            numbersString[i] = "";
        }
        messageAlertDialog = new MessageAlertDialog(context);
        messageProgressDialog = new MessageProgressDialog(context);
        // The presence of a "type" extra switches the screen to edit mode and pre-fills the fields
        // from the passed contact.
        if (getIntent().hasExtra("type")) {
            tv.setText("Emergency Contacts");
            type = getIntent().getExtras().getString("type");
            mainContact = (EmergencyContact) getIntent().getExtras().getSerializable("contact");
            ivUserProfile.setText("Edit Emergency Contact");
            firstName = mainContact.getFirstname();
            lastName = mainContact.getLastname();
            txtFirstName.setText(firstName);
            txtLastName.setText(lastName);

            phoneNumber = mainContact.getMobile();
            // Stored mobiles use the form "code-number", so "+1-5551234" shows "+1" in the code
            // field and "5551234" in the phone field; only the first two dash-separated parts are
            // shown.
            if (phoneNumber.contains("-")) {
                phoneNumber = mainContact.getMobile();
                String parts[] = phoneNumber.split("-");
                String phcode = parts[0];
                String number = parts[1];
                txtCountryCode.setText(phcode);
                txtPhone.setText(number);
            } else {
                txtPhone.setText(phoneNumber);
            }
            // In edit mode the button reads as "done" and takes the primary colour.
            btnAddConttact.setText(getResources().getString(R.string.done));
            btnAddConttact.setBackgroundColor(getResources().getColor(R.color.appPrimaryColor));

        }
        txtFirstName.setTypeface(font);
        txtLastName.setTypeface(font);
        txtPhone.setTypeface(font);
        btnAddConttact.setTypeface(font);
        ivUserProfile.setTypeface(font);

        txtCountryCode.setTypeface(font);
        txtInfo.setTypeface(font);
        // The country list is fetched only with a network; without one the alert is shown and the
        // picker stays empty, so tapping the code field does nothing.
        if (Utils.isNetworkAvailable()) {
            new GetCountriesAsyncTask(context).execute();

        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }

    }

    /**
     * Typing clears the error that validate showed for this field and restores the normal
     * underline tint; the next two handlers do the same for last name and phone.
     */
    @OnTextChanged(R.id.txtFirstName)
    public void txtFirstNameTextChange() {
        txtFirstNameError.setVisibility(View.GONE);
        txtFirstName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtLastName)
    public void txtChange() {
        txtLastNameError.setVisibility(View.GONE);
        txtLastName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtPhoneNumber)
    public void txtPhoneTextChange() {
        txtPhoneNumberError.setVisibility(View.GONE);
        txtPhone.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Runs the whole submit flow: network check, validation, duplicate check, slot array build,
     * then delivery to the hub locally or through the server.
     */
    @OnClick(R.id.btnAddConttact)
    public void btnAddConttactClick() {
        if (!Utils.isNetworkAvailable()) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            return;
        }

        // validate also rewrites phoneNumber as "code-number", which is the form compared with
        // stored mobiles below.
        if (validate()) {
            ArrayList<EmergencyContact> emgContacts = bOneDBHelper.getEmergencyContacts(Hub.getSelectedHubId());

            // Duplicate check: in edit mode it runs only when a field changed and skips the
            // contact being edited; with no type it compares against every stored contact; a type
            // other than "edit" skips the check.
            for (int i = 0; i < emgContacts.size(); i++) {
                if (this.type != null) {
                    if (type.equalsIgnoreCase("edit") && isAnyThingChanged()) {
                        if (this.mainContact != null) {
                            if (!mainContact.getContactId().equalsIgnoreCase(emgContacts.get(i).getContactId())) {

                                if (phoneNumber.equalsIgnoreCase(emgContacts.get(i).getMobile())) {
                                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.number_already_exists));
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    if (this.mainContact == null) {

                        if (phoneNumber.equalsIgnoreCase(emgContacts.get(i).getMobile())) {
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name)
                                    , getResources().getString(R.string.number_already_exists));
                            return;
                        }

                    }
                }

            }
            // Second pass rebuilds numbersString from the stored list in order and records where
            // the edited contact sits.
            for (int i = 0; i < emgContacts.size(); i++) {
                if (this.type != null) {
                    if (type.equalsIgnoreCase("edit")) {
                        if (this.mainContact.getContactId().equalsIgnoreCase(emgContacts.get(i).getContactId())) {
                            this.updatePosition = i;
                        }
                    }
                }
                // Drops the country code, so a stored "+44-7700900" fills its slot with "7700900".
                if (emgContacts.get(i).getMobile().contains("-")) {
                    String parts[] = emgContacts.get(i).getMobile().split("-");
                    numbersString[i] = parts[1];
                } else {
                    numbersString[i] = emgContacts.get(i).getMobile();
                }

            }

            // The hub only receives the number without its country code
            String localNumber = phoneNumber;
            if (phoneNumber.contains("-")) {
                String[] numarray = phoneNumber.split("-");
                localNumber = numarray[1];
            }

            // Picks the slot for the new number: slot 0 when none are stored, the edited contact's
            // slot in edit mode, otherwise the next free slot, e.g. slot 3 when three contacts are
            // stored.
            if (emgContacts.size() == 0) {
                numbersString[0] = localNumber;
            } else {
                if (this.type != null && type.equalsIgnoreCase("edit")) {
                    numbersString[updatePosition] = localNumber;
                } else {
                    numbersString[emgContacts.size()] = localNumber;
                }
            }
            // The progress dialog stays up until a later callback or failure path dismisses it.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            String[] ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
            String ssid = Utils.getWifiSSID(context);
            // Direct path: the phone is on the hub's stored Wi-Fi network; once connect reports
            // STATE_CONNECTED the setEmergencyContacts buffer is sent and the hub's reply arrives
            // in onResponse.
            if (ssidDetails[0] != null && ssidDetails[0].equals(ssid)) {
                bOneTCPClient.connect(status -> {
                    if (status == BOneTCPClient.STATE_CONNECTED) {
                        ByteBuffer buf = addDeviceCommands.setEmergencyContacts(Hub.getSelectedHubId(), numbersString);
                        try {
                            bOneTCPClient.send(buf);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Server path requires the hub to be reported online and an internet connection;
                // each failing case dismisses the progress and shows its own alert.
                if (Hub.getHubStatus()) {
                    if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                        new SendEventAsyncTask(context).execute();
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                }
            }

        }
    }

    /**
     * Returns true when either name differs from the stored contact, ignoring case, or when the
     * rebuilt "code-number" differs from the stored mobile; fields "+1" and "555" match a stored
     * "+1-555".
     */
    private boolean isAnyThingChanged() {
        String firstname = txtFirstName.getText().toString().trim();
        String lastname = txtLastName.getText().toString().trim();
        String countryCode = txtCountryCode.getText().toString().trim();
        String number = txtPhone.getText().toString().trim();

        boolean isNameAnyThingChanged = false;
        boolean isNumberChanged = false;

        if (!mainContact.getFirstname().equalsIgnoreCase(firstname) || !mainContact.getLastname().equalsIgnoreCase(lastname)) {
            isNameAnyThingChanged = true;
        }
        if (!mainContact.getMobile().equalsIgnoreCase(countryCode + "-" + number)) {
            isNumberChanged = true;
        }
        if (isNameAnyThingChanged || isNumberChanged) {
            return true;
        }

        return false;

    }

    /**
     * Runs every check so all problems are shown at once; each empty name or phone field shows its
     * error text and tints its underline red, and an empty code shows an alert.
     */
    private boolean validate() {
        boolean valid = true;
        firstName = txtFirstName.getText().toString().trim();
        lastName = txtLastName.getText().toString().trim();
        String countryCode = txtCountryCode.getText().toString().trim();
        phoneNumber = txtPhone.getText().toString().trim();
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
        if (countryCode.isEmpty()) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_country_code));
            valid = false;
        }

        if (phoneNumber.isEmpty()) {
            txtPhoneNumberError.setVisibility(View.VISIBLE);
            txtPhone.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        // Built even when validation fails, so fields "+91" and "98765" give "+91-98765".
        phoneNumber = txtCountryCode.getText().toString().trim() + "-" + txtPhone.getText().toString().trim();

        return valid;
    }

    @Override
    public void onResponse(String[] bytes) {

        String commandString = bytes[0];
        Loggers.error("SEC: " + commandString);
        String hubid = "";
        // Anything after the first "#" is dropped before the hub id is read.
        if (commandString.contains("#")) {
            String[] parts = commandString.split("#");
            commandString = parts[0];
            Loggers.error("SEC #: " + commandString);

        }
        // Accepts replies that start with "40" and contain "SEC"; the hub id lies between them, so
        // "40ABC123SEC" gives startIndex 2, endindex 8 and hubid "ABC123".
        if (bytes[0].substring(0, 2).equals("40") && bytes[0].contains("SEC")) {
            int endindex = commandString.indexOf("SEC");
            int startIndex = bytes[0].indexOf("40") + ("40").length();
            hubid = commandString.substring(startIndex, endindex);
            Loggers.error("SEC:hubid: " + hubid);

            // Replies for other hubs are ignored and the progress dialog stays up.
            if (hubid.equals(Hub.getSelectedHubId())) {
                if (this.type != null) {
                    if (type.equalsIgnoreCase("edit")) {
                        updateContact();
                    } else {
                        addContact();
                    }
                } else {
                    addContact();
                }

            }
        }
    }


    /**
     * If the database holds a deleted contact for this hub, its record id is reused through an
     * "update" and updateType marks that case for onContactUpdated; otherwise a new contact is
     * added. The name is sent as "first,last" and the email field as "1".
     */
    public void addContact() {
        EmergencyContact emgdeletedConatct = bOneDBHelper.getEmergencyDeletedContacts(Hub.getSelectedHubId());
        if (emgdeletedConatct == null) {
            EContact eContact = new EContact();
            eContact.setEmergency_name(firstName+","+lastName);
            eContact.setEmergency_phone(phoneNumber);
            eContact.setEmergency_email("1");
            new AddNecontactTask(context, eContact, "add", "").execute();
        } else {
            updateType = "deletedContact";
            EContact eContact = new EContact();
            eContact.setEmergency_name(firstName+","+lastName);
            eContact.setEmergency_phone(phoneNumber);
            eContact.setEmergency_email("1");
            new AddNecontactTask(context, eContact, "update", emgdeletedConatct.getContactId()).execute();
        }

    }

    /**
     * Keeps the contact's existing email id, which onContactUpdated tests to decide whether the
     * user's own profile must also change.
     */
    public void updateContact() {
        EContact eContact = new EContact();
        eContact.setEmergency_name(firstName+","+lastName);
        eContact.setEmergency_phone(phoneNumber);
        eContact.setEmergency_email(mainContact.getEmailId());
        new AddNecontactTask(context, eContact, "update", mainContact.getContactId()).execute();
    }

    /**
     * Only removes the progress dialog; no message is shown.
     */
    @Override
    public void onConnectionFailed(Exception e) {
        messageProgressDialog.dismissProgress();
    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String commandType) {

    }


    /**
     * Receives the id found by GetAllContacts, attaches it to the contact built in onContactAdded
     * and stores it locally before closing; emergencyContact must already be set, which
     * onContactAdded does just before starting that task.
     */
    @Override
    public void addDefaultContact(String contactId) {
        emergencyContact.setContactId(contactId);
        bOneDBHelper.insertEmergencyContacts(emergencyContact);
        messageProgressDialog.dismissProgress();
        Intent themeIntent = new Intent();
        themeIntent.setAction("12345");
        finish();
    }

    /**
     * Parses the task result; status "1" posts the feed entry, builds the local record with the
     * same "1" email value sent by addContact, and asks GetAllContacts for this number's id. Any
     * other status shows the server's message, and any exception, such as a missing "status" key,
     * shows a retry message.
     */
    public void onContactAdded(String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            if (jObject.getString("status").equalsIgnoreCase("1")) {
                setActFeed("addcontact");
                emergencyContact = new EmergencyContact();
                emergencyContact.setFirstname(firstName);
                emergencyContact.setLastname(lastName);
                emergencyContact.setMobile(phoneNumber);
                emergencyContact.setEmailId("1");
                emergencyContact.setHubid(Hub.getSelectedHubId());
                emergencyContact.setParentId(sharedPreferences.getString("UserID", ""));
                new GetAllContacts(context, Hub.getSelectedHubId(), phoneNumber, this).execute();
            } else {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), jObject.getString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
        }

    }

    /**
     * Posts an activity-feed entry built on the default request with device id "ACTY" and a title,
     * message and timestamp; the message reads like "'Ann Lee' <added text> '<hub name>'". A type
     * other than the two handled sends empty title and message.
     */
    private void setActFeed(String type) {
        JsonParser js = new JsonParser();
        Gson gson = new Gson();
        SetStatusGsonRequest postDefaultResponse = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        postDefaultResponse.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();
        String detailMsg="";
        String tit = "";
        if(type.equalsIgnoreCase("addcontact")){
            tit = context.getResources().getString(R.string.contact_added);
             detailMsg = "'"+firstName+" "+lastName+"' "+context.getResources().getString(R.string.contact_has_been_added)+" '"+Hub.getHubName()+"'";

        }else if(type.equalsIgnoreCase("updatecontact")){
            tit = context.getResources().getString(R.string.contact_updated);
             detailMsg = "'"+firstName+" "+lastName+"' "+context.getResources().getString(R.string.contact_has_been_updated)+" '"+Hub.getHubName()+"'";

        }
        actFeed.setTitle(tit);
        actFeed.setMessage(detailMsg);
        actFeed.setTimestamp(Utils.getTimeStamp());
        JsonElement jsonElement = js.parse(gson.toJson(actFeed));
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        postDefaultResponse.setReqObject(jsonObject);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        BOneServiceApi service = retrofit.create(BOneServiceApi.class);
        Call<ResponseBody> call1 = service.setDeviceGsonStatus(postDefaultResponse);
        // The call is not awaited: success is only logged, and failure only dismisses the progress
        // dialog.
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                Loggers.error("onResponse==ok==" + jsonPosts.inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");

            }
        });
    }

    /**
     * On status "1" posts the feed entry and then takes one of three branches; any other status
     * shows the server's message and an exception shows a retry message.
     */
    public void onContactUpdated(String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            if (jObject.getString("status").equalsIgnoreCase("1")) {
                setActFeed("updatecontact");
                // Reused deleted record: the deleted entry is rewritten with the new number and
                // "first,last" name, then the screen closes.
                if(updateType!=null && updateType.equalsIgnoreCase("deletedContact")){
                    EmergencyContact emgCont = bOneDBHelper.getEmergencyDeletedContacts(Hub.getSelectedHubId());

                    bOneDBHelper.updateEmergencyDeletedContact(emgCont.getContactId(), phoneNumber, firstName+","+lastName);
                    Intent themeIntent = new Intent();
                    themeIntent.setAction("12345");
                    finish();
                }else{
                    // An email id longer than one character also updates the user's profile
                    // through setUserStatus; the value "1" has length 1, so such contacts are only
                    // updated in the database.
                    if (mainContact.getEmailId().length() > 1) {
                        setUserStatus();

                    } else {
                        bOneDBHelper.updateEmergencyContact(mainContact.getContactId(), firstName, lastName, phoneNumber);
                        Intent themeIntent = new Intent();
                        themeIntent.setAction("12345");
                        finish();
                    }
                }

            } else {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), jObject.getString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
        }

    }

    public void setUserStatus() {
        JsonParser js = new JsonParser();
        Gson gson = new Gson();
        SetStatusGsonRequest postDefaultResponse = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        postDefaultResponse.setDeviceBOneId("0000");
        String email = mainContact.getEmailId();
        String emailReplaceDots = email.replace(".", "_");
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(emailReplaceDots, firstName + "," + lastName + ",,");
            postDefaultResponse.setReqObject(jsonObject);
            RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
            Retrofit retrofit = retrofitBuilder.getBuilder();
            BOneServiceApi service = retrofit.create(BOneServiceApi.class);
            Call<ResponseBody> call1 = service.setDeviceGsonStatus(postDefaultResponse);
            // On success the contact, the stored "userName" and "PhoneNum" preferences and the
            // user's database name and mobile are all updated before the screen closes; on failure
            // only the progress is dismissed and the screen stays.
            call1.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JsonPosts jsonPosts = new JsonPosts();
                    Loggers.error("onResponse==ok==" + jsonPosts.inputStreamToJson(response).toString());
                    messageProgressDialog.dismissProgress();
                    bOneDBHelper.updateEmergencyContact(mainContact.getContactId(), firstName, lastName, phoneNumber);
                    sharedPreferences.edit()
                            .putString("userName",firstName+","+lastName)
                            .putString("PhoneNum", phoneNumber)
                            .apply();
                    bOneDBHelper.updateUserMobile(sharedPreferences.getString("UserID", ""), phoneNumber);
                    bOneDBHelper.updateUserName(sharedPreferences.getString("UserID", ""), firstName+","+lastName);
                    Intent themeIntent = new Intent();
                    themeIntent.setAction("12345");
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    messageProgressDialog.dismissProgress();
                    Loggers.error("onResponse==fail");

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Any menu item, including the up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * The listener is registered on every resume so TCP replies and connection failures reach this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bOneTCPClient.setConnectionListener(this);
    }

    @Override
    protected void onPause() {
        // Unregistered while paused so the shared client does not hold this screen.
        bOneTCPClient.setConnectionListener(null);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Only calls the parent; the listener was already removed in onPause.
        super.onDestroy();
    }

    /**
     * Builds labels such as "India - (+91)" in list order and opens the picker only when countries
     * have been loaded.
     */
    @OnClick(R.id.txtCountryCode)
    public void assignCountryCode() {
        String[] array = new String[countryCallingCodeList.size()];
        int i = 0;
        for (Country ent : countryCallingCodeList) {
            array[i] = ent.getCountryName() + " - " + "(" + ent.getCountryCallingCode() + ")";
            i = i + 1;
        }
        if (array.length > 0) {
            showDialog(txtCountryCode, array);
        }
    }

    /**
     * The picked position indexes countryCallingCodeList directly, which holds because the labels
     * were built in the same order; the field gets the code and its tag gets the index.
     */
    public void showDialog(final TextView tv, String[] array) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);

        b.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(countryCallingCodeList.get(which).getCountryCallingCode());
                tv.setTag(which);
            }
        });

        AlertDialog dialog = b.create();
        dialog.show();
    }

    /**
     * Loads the country list behind a non-cancelable spinner; on status "1" it clears and refills
     * countryCallingCodeList, and on any other result the list is left as it was.
     */
    private class GetCountriesAsyncTask extends AsyncTask<Void, Void, Void> {

        private String response = "";
        private String status = "";
        private Dialog pDialog;

        private static final String TAG_STATUS = "status";
        private static final String TAG_COUNTRIES = "countries";
        private static final String TAG_NAME = "name";
        private static final String TAG_CALLING_CODE = "countryCallingCodes";

        private Context mContext;

        GetCountriesAsyncTask(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new Dialog(mContext);
            pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (pDialog.getWindow() != null) {
                pDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            }
            ProgressBar progressBar = new ProgressBar(mContext);
            pDialog.setContentView(progressBar);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            doUserAuthentication();
            return null;
        }

        /**
         * Sends a GET to "commons/getCountries"; an empty response or a JSON error leaves the list
         * untouched, and the error is only printed.
         */
        private void doUserAuthentication() {
            BOneHttpConnection ruh = new BOneHttpConnection(mContext);
            String destUrl = Constants.BASE_URL + "commons/getCountries";
            try {
                response = ruh.httpGet(destUrl);

                if (!response.isEmpty()) {
                    JSONObject jObject = new JSONObject(response);

                    if (jObject.has(TAG_STATUS)) {
                        status = jObject.getString(TAG_STATUS);

                        if (status.equals("1")) {
                            countryCallingCodeList.clear();
                            JSONArray jArray = jObject.getJSONArray(TAG_COUNTRIES);

                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject element = jArray.getJSONObject(i);
                                Country ent = new Country();

                                // A country missing "name" or "countryCallingCodes" is still added
                                // with that value unset.
                                if (element.has(TAG_NAME)) {
                                    ent.setCountryName(element.getString(TAG_NAME));
                                }
                                if (element.has(TAG_CALLING_CODE)) {
                                    ent.setCountryCallingCode(element.getString(TAG_CALLING_CODE));
                                }

                                countryCallingCodeList.add(ent);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The spinner is closed whatever the outcome.
            if (pDialog.isShowing())
                pDialog.dismiss();
            if (status.equals("1")) {

            }
        }
    }

    /**
     * Server path for the slot array: posts the session values and the joined numbers, and on
     * status "1" continues with the same add or update step that a TCP reply triggers.
     */
    public class SendEventAsyncTask extends AsyncTask<Void, Void, Void> {

        private String response = "";
        private String status = "";

        private static final String TAG_STATUS = "status";

        private SharedPreferences pref_obj;

        private Context mContext;

        public SendEventAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read on the UI thread before doInBackground uses the values for the request.
            pref_obj = mContext.getSharedPreferences("BoneData", MODE_PRIVATE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            sendEvent();
            return null;
        }

        /**
         * Sends device id "0000" with emergency_contacts joined by ":", so slots "555", "777" and
         * six empties give "555:777::::::", seven separators for eight slots.
         */
        private void sendEvent() {
            BOneHttpConnection ruh = new BOneHttpConnection(mContext);
            String destUrl = Constants.BASE_URL + "event/sendEvent";
            JSONObject jRequestObj = new JSONObject();
            try {
                jRequestObj.put("user_id", pref_obj.getString("UserID", ""));
                jRequestObj.put("sessionId", pref_obj.getString("SessionID", ""));
                jRequestObj.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
                jRequestObj.put("origin_id", "1");
                jRequestObj.put("hub_id", Hub.getSelectedHubId());
                jRequestObj.put("device_b_one_id", "0000");
                JSONObject jObjReq = new JSONObject();
                StringBuilder numStrBuilder = new StringBuilder();
                for (String na : numbersString) {
                    numStrBuilder.append(na).append(":");
                }
                // Removes the trailing ":" left by the loop.
                String numstr = numStrBuilder.substring(0, numStrBuilder.length() - 1);
                jObjReq.put("emergency_contacts", numstr);
                jRequestObj.put("reqObject", jObjReq);
                Loggers.error("SendEventAsyncTask request=" + jObjReq);
                response = ruh.httpPost(destUrl, jRequestObj);

                if (!response.isEmpty()) {
                    JSONObject jObject = new JSONObject(response);
                    Loggers.error("SendEventAsyncTask response=" + jObject);
                    if (jObject.has(TAG_STATUS)) {
                        status = jObject.getString(TAG_STATUS);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // An empty response leaves status as "" and takes the failure path with a retry
            // message.
            if (status.equalsIgnoreCase("1")) {
                if (type != null) {
                    if (type.equalsIgnoreCase("edit")) {
                        updateContact();
                    } else {
                        addContact();
                    }
                } else {
                    addContact();
                }

            } else {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
            }
        }
    }

}
