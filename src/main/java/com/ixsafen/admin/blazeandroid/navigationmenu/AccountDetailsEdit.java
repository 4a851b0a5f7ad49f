/*
 * Lets the signed-in user edit their first name, last name, phone number and profile picture, and
 * pushes the changes out. onCreate fills the fields from the local database. A master user gets
 * the master emergency contact record; any other user gets a read-only name and a hidden phone
 * field. btnDoneClick validates the input and compares it with the loaded values, then picks a
 * route. It goes straight to setUserStatus, or first sends the emergency numbers over TCP or
 * through SendEventAsyncTask, whose success leads to setUserStatus. setUserStatus then calls
 * updateContact, and onContactUpdated writes the database and preferences and closes the screen.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.AddNecontactTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AccountDetailsEdit extends FontActivity implements BOneTCPClient.ConnectionListener {

    /**
     * Request codes for the gallery pick, the camera capture and the app settings screen.
     * onActivityResult tells the three results apart by these values.
     */
    private static final int SELECT_PICTURE = 1, PER_SETT_REQUEST = 3, CAMERA_PIC_REQUEST = 2;
    @BindView(R.id.txtFirstName)
    EditText txtFirstName;
    @BindView(R.id.txtLastName)
    EditText txtLastName;
    @BindView(R.id.txtEmailID)
    EditText txtEmailId;
    @BindView(R.id.txtCountryCode)
    TextView txtCountryCode;
    @BindView(R.id.txtPhoneNumber)
    EditText txtPhone;
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.ivUserProfile)
    ImageView ivUserProfile;
    @BindView(R.id.txtFirstNameError)
    TextView txtFirstNameError;
    @BindView(R.id.txtLastNameError)
    TextView txtLastNameError;
    @BindView(R.id.txtPhoneNumberError)
    TextView txtPhoneNumberError;
    /**
     * The permission dialog built by showSettingsAlert, kept in a field so its Allow button's
     * listener can dismiss it.
     */
    AlertDialog customDialog;
    /**
     * Original values as loaded in onCreate; anyThingChanged and setActFeed compare them with the
     * edited ch values. phoneNo is assigned only when a master contact is found, and email is read
     * from the database by userid.
     */
    String phoneNo, email, firstName, lastName;
    /**
     * chfirstName, chlastName and chphoneNo are written by validate; after it runs, chphoneNo has
     * the form "code-number".
     */
    private String userid, chphoneNo, chfirstName, chlastName;
    /**
     * Set true once the camera picture has been written to finalFileName, so btnDoneClick skips
     * the gallery copy.
     */
    boolean isCamera = false;
    /**
     * Set true after a gallery pick, telling btnDoneClick that picturePath must be copied into
     * finalFileName.
     */
    boolean isTaken = false;
    private MessageAlertDialog messageAlertDialog;
    private EmergencyContact masterContact;
    /**
     * Target file for the profile picture, set in onCreate and written by both the camera path and
     * the gallery copy.
     */
    private File finalFileName;
    /**
     * File path of the picked gallery image, read from the MediaStore DATA column in
     * onActivityResult.
     */
    private String picturePath;
    /**
     * Shared TCP client from getInstance; onCreate registers this activity as its listener.
     */
    private BOneTCPClient bOneTCPClient;
    private BOneAddDeviceCommands OneAddDeviceCommands;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Eight emergency number slots, filled in btnDoneClick and read later by both the TCP command
     * and SendEventAsyncTask.
     */
    String[] numbersString;

    /**
     * Opens the system details screen for this app's package so the user can grant the camera
     * permission. The result returns with PER_SETT_REQUEST, and onActivityResult then checks the
     * permission again. A null activity returns without doing anything.
     */
    public static void startInstalledAppDetailsActivity(final Activity context) {
        if (context == null) {
            return;
        }
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + context.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivityForResult(i, PER_SETT_REQUEST);
    }

    /**
     * Sets up the toolbar and fonts, loads the stored account values into the fields, shows the
     * saved picture and checks the camera permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.txtTitle);
        mTitle.setText((getResources().getString(R.string.my_account)));
        Typeface nexaBoldTypeface = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(nexaBoldTypeface, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding must come before any @BindView field is touched, including the typeface calls
        // right below.
        ButterKnife.bind(this);
        bOneTCPClient = BOneTCPClient.getInstance();
        messageAlertDialog = new MessageAlertDialog(AccountDetailsEdit.this);
        OneAddDeviceCommands = new BOneAddDeviceCommands();
        messageProgressDialog = new MessageProgressDialog(this);
        // The user id defaults to "" when no "UserID" preference exists, and it keys both the
        // email lookup and the picture file name.
        userid = sharedPreferences.getString("UserID", "");
        email = bOneDBHelper.getUserMail(userid);
        txtFirstName.setTypeface(nexaBoldTypeface);
        txtLastName.setTypeface(nexaBoldTypeface);
        txtEmailId.setTypeface(nexaBoldTypeface);
        txtCountryCode.setTypeface(nexaBoldTypeface);
        txtPhone.setTypeface(nexaBoldTypeface);
        txtPassword.setTypeface(nexaBoldTypeface);
        txtFirstNameError.setTypeface(nexaBoldTypeface);
        txtLastNameError.setTypeface(nexaBoldTypeface);
        txtPhoneNumberError.setTypeface(nexaBoldTypeface);
        btnDone.setTypeface(nexaBoldTypeface);
        // A master user edits the master emergency contact of the selected hub, found by hub id
        // and email. When no such contact exists, the name and phone fields stay empty.
        if (Hub.isMaster()) {
            masterContact = bOneDBHelper.getMasterEmergencyContact(Hub.getSelectedHubId(), email);
            if (masterContact != null) {
                phoneNo = masterContact.getMobile();
                // First and last name are joined with a comma and split with limit -1, so an empty
                // last name still gives two elements: "Ann" and "" make "Ann," and then ["Ann",
                // ""].
                String username = masterContact.getFirstname() + "," + masterContact.getLastname();
                if (username.contains(",")) {
                    String[] usrname = username.split(",", -1);
                    firstName = usrname[0];
                    lastName = usrname[1];
                    txtFirstName.setText(firstName);
                    txtLastName.setText(lastName);
                }

                txtEmailId.setText(email);

                // Stored numbers look like "code-number". For example, "+44-7700900123" puts "+44"
                // in the code field and "7700900123" in the phone field. A number without a dash
                // goes whole into the phone field, and the code field keeps its layout text.
                if (phoneNo.contains("-")) {
                    String[] phoneNumber = phoneNo.split("-");
                    txtPhone.setText(phoneNumber[1]);
                    txtCountryCode.setText(phoneNumber[0]);
                } else {
                    txtPhone.setText(phoneNo);
                }
            }
        } else {
            // Non-master users see the master user name but can't edit it, and the phone fields
            // are hidden.
            String username = bOneDBHelper.getMasterUserName(userid);
            if (username != null && username.contains(",")) {
                String[] usrname = username.split(",", -1);
                firstName = usrname[0];
                lastName = usrname[1];
                txtFirstName.setText(firstName);
                txtFirstName.setFocusable(false);
                txtFirstName.setClickable(false);
                txtLastName.setText(lastName);
                txtLastName.setFocusable(false);
                txtLastName.setClickable(false);
            }

            txtEmailId.setText(email);
            txtCountryCode.setVisibility(View.GONE);
            txtPhone.setVisibility(View.GONE);
        }

        //fetch Image
        String root = Environment.getExternalStorageDirectory().toString() + File.separator + "B.One" + File.separator;
        // Creates the picture folder on external storage when it is missing; the result of mkdirs
        // is not checked.
        File myDir = new File(root);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // The profile picture is kept per user as "<userid>.jpg" in the B.One folder. The same
        // file is also where the camera's picture is written.
        finalFileName = new File(myDir, userid + ".jpg");
        // Shows an existing saved picture; if none exists, the layout's default image stays.
        if (finalFileName.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(finalFileName.getAbsolutePath());
            ivUserProfile.setImageBitmap(myBitmap);
        }
        txtEmailId.setText(email);

        // Runtime permissions exist only from Android 6.0 on, so the check runs only there. A
        // missing camera permission brings up the settings dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(AccountDetailsEdit.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showSettingsAlert("camera");
            }
        }

        // From here on, TCP replies and failures arrive in onResponse and onConnectionFailed on
        // this activity.
        bOneTCPClient.setConnectionListener(this);

    }

    /**
     * Saves the edits. Nothing is sent when validation fails, and the screen just closes when
     * nothing changed. When the "OwnHub" preference is false, only setUserStatus runs. Otherwise
     * the emergency numbers go to the hub over TCP if the phone is on the hub's Wi-Fi, or to the
     * cloud through SendEventAsyncTask if the hub is marked online. The progress spinner stays up
     * until a later step dismisses it.
     */
    @OnClick(R.id.btnDone)
    public void btnDoneClick() {

        // The camera's picture is already in finalFileName (see onActivityResult), so only a
        // gallery pick has to be copied. The picked file is decoded, re-encoded as JPEG at quality
        // 85 into finalFileName and added to the MediaStore. Any failure is only logged, and the
        // save continues with the text fields.
        if (!isCamera) {
            if (isTaken) {
                String imgPath = picturePath;
                File fil = new File(imgPath);
                if (fil.exists()) {
                    try {
                        Bitmap bm = BitmapFactory.decodeFile(fil.getAbsolutePath());

                        OutputStream fOutputStream = null;
                        // If decodeFile can't read the picked file it returns null, and the
                        // NullPointerException from compress is caught and logged below.
                        fOutputStream = new FileOutputStream(finalFileName);

                        bm.compress(Bitmap.CompressFormat.JPEG, 85, fOutputStream);

                        fOutputStream.flush();
                        fOutputStream.close();

                        // Adds the saved copy to the device gallery, using the file name as both
                        // title and description.
                        MediaStore.Images.Media.insertImage(getContentResolver(), finalFileName.getAbsolutePath(), finalFileName.getName(), finalFileName.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // On failure, validate has already shown the error labels and red tints, and nothing else
        // happens.
        if (validate()) {
            if (anyThingChanged()) {
                // "OwnHub" defaults to true when it was never stored, so only an explicit false
                // takes the cloud-only path.
                if (!sharedPreferences.getBoolean("OwnHub", true)) {
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    setUserStatus();
                } else {
                    boolean isConnectedToTheNetwork = false;
                    // All eight slots start as "", so unused slots end up as empty entries between
                    // separators when the list is joined or sent.
                    ArrayList<EmergencyContact> emergencyContacts = bOneDBHelper.getEmergencyContacts(Hub.getSelectedHubId());
                    numbersString = new String[8];
                    for (int i = 0; i < numbersString.length; i++) {
                        numbersString[i] = "";
                    }
                    // validate always builds chphoneNo with a dash, so slot 0 gets the number
                    // part: "+44-7700900123" gives "7700900123".
                    if (chphoneNo.contains("-")) {
                        String[] phoneNumber = chphoneNo.split("-");
                        numbersString[0] = phoneNumber[1];
                    }
                    // Every contact other than the master keeps its list index as its slot index
                    // and stores only the part after a dash when there is one.
                    for (int j = 0; j < emergencyContacts.size(); j++) {
                        if (!emergencyContacts.get(j).getContactId().equalsIgnoreCase(masterContact.getContactId())) {
                            if (emergencyContacts.get(j).getMobile().contains("-")) {
                                String[] phoneNumber1 = emergencyContacts.get(j).getMobile().split("-");
                                numbersString[j] = phoneNumber1[1];
                            } else {
                                numbersString[j] = emergencyContacts.get(j).getMobile();
                            }
                        }
                    }
                    // The spinner stays up until onConnectionFailed, onContactUpdated, an offline
                    // or no-internet alert, or SendEventAsyncTask's failure branch dismisses it.
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    // The local TCP route is used only when the stored SSID of the selected hub
                    // equals the phone's current Wi-Fi SSID.
                    String[] ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
                    String wifiSSID = Utils.getWifiSSID(this);
                    if (ssidDetails[0] != null && ssidDetails[0].equals(wifiSSID)) {
                        // A result of 1 means the socket connected, and the emergency contacts
                        // command is sent. The hub's reply reaches onResponse, which continues
                        // with setUserStatus. Any other result, or an interrupted send, ends in
                        // onConnectionFailed.
                        bOneTCPClient.connect(result -> {
                            if (result == 1) {
                                ByteBuffer byteBuffer = OneAddDeviceCommands.setEmergencyContacts(Hub.getSelectedHubId(), numbersString);
                                try {
                                    bOneTCPClient.send(byteBuffer);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    onConnectionFailed(e);
                                }
                            } else {
                                onConnectionFailed(null);
                            }
                        });

                    } else {
                        // An online status of "" or "0" counts as offline, and the user gets the
                        // hub-offline alert instead of a request.
                        String[] hubStatusDetails = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
                        if (hubStatusDetails[0].equals("") || hubStatusDetails[0].equals("0")) {
                            isConnectedToTheNetwork = false;
                        } else {
                            isConnectedToTheNetwork = true;
                        }
                        if (!isConnectedToTheNetwork) {
                            messageProgressDialog.dismissProgress();
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                        } else {
                            // The cloud route needs an internet connection. Without one, the
                            // spinner is dismissed and a no-internet alert is shown with only an
                            // OK button.
                            if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                                new SendEventAsyncTask(AccountDetailsEdit.this).execute();
                            } else {
                                messageProgressDialog.dismissProgress();
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                            }
                        }
                    }
                }
            } else {
                // Nothing differs from the loaded values, so the screen closes without sending any
                // request.
                Intent in = new Intent();
                in.setAction("0");
                finish();
            }

        }
    }

    /**
     * Compares without regard to case, so changing "ann" to "Ann" counts as unchanged. The ch
     * values must already be set by validate, which btnDoneClick calls first.
     */
    private boolean anyThingChanged() {
        return !firstName.equalsIgnoreCase(chfirstName) || !lastName.equalsIgnoreCase(chlastName) || !phoneNo.equalsIgnoreCase(chphoneNo);
    }

    /**
     * Reads and trims the three fields into the ch values. Each empty field gets its error label
     * and a red tint. All three are checked, so every error shows at once, and the result is true
     * only if none is empty.
     */
    private boolean validate() {
        boolean isValid = true;

        chfirstName = txtFirstName.getText().toString().trim();
        chlastName = txtLastName.getText().toString().trim();
        chphoneNo = txtPhone.getText().toString().trim();

        if (chfirstName.isEmpty()) {
            isValid = false;
            txtFirstNameError.setVisibility(View.VISIBLE);
            txtFirstName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }

        if (chlastName.isEmpty()) {
            isValid = false;
            txtLastNameError.setVisibility(View.VISIBLE);
            txtLastName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }

        if (chphoneNo.isEmpty()) {
            isValid = false;
            txtPhoneNumberError.setVisibility(View.VISIBLE);
            txtPhone.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
        // Runs after the empty check, so the check sees only the bare number. A code "+1" and a
        // number "5551234" become "+1-5551234"; an empty number still becomes "+1-", but the
        // method returns false.
        chphoneNo = txtCountryCode.getText().toString().trim() + "-" + txtPhone.getText().toString().trim();

        return isValid;
    }

    /**
     * Asks for the picture source; item 0 starts the camera and item 1 starts the gallery picker,
     * both returning in onActivityResult.
     */
    @OnClick(R.id.ivUserProfile)
    public void ivUserProfileClick() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(AccountDetailsEdit.this);
        builder.setTitle(getResources().getString(R.string.select_source));
        builder.setItems(new CharSequence[]
                        {getResources().getString(R.string.camera), getResources().getString(R.string.gallery)},
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // A file URI can't be handed to the camera at this target SDK:
                            // the camera returns its picture in "data" instead, which
                            // onActivityResult writes into finalFileName.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAMERA_PIC_REQUEST);

                            break;
                        case 1:
                            Intent innt = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(innt, SELECT_PICTURE);
                            break;
                    }
                    // The dialog is dismissed after the chosen activity starts, whichever item was
                    // picked.
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * Typing clears the error state set by validate and gives the underline back its normal text
     * color; the two handlers below do the same for last name and phone.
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
     * Opens the password screen with request code 0, a code that onActivityResult does not handle.
     */
    @OnClick(R.id.txtPassword)
    public void txtPasswordClick() {
        Intent intent = new Intent(AccountDetailsEdit.this, PasswordChange.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Builds a dialog from the shared alert layout. The argument picks the text: "camera" or
     * "write", in any case, picks those messages, and any other value picks the combined camera
     * and write text.
     */
    private void showSettingsAlert(String camera) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);
        TextView titleTextView = linearLayout.findViewById(R.id.txtAlertTitle);
        TextView msgTextView = linearLayout.findViewById(R.id.txtAlertMessage);
        Button positiveButton = linearLayout.findViewById(R.id.btnOk);
        Button negativeButton = linearLayout.findViewById(R.id.btnCancel);
        negativeButton.setText(getResources().getString(R.string.dont_allow));
        positiveButton.setOnClickListener(v -> {
            if (customDialog.isShowing())
                customDialog.dismiss();
            startInstalledAppDetailsActivity(AccountDetailsEdit.this);

        });
        // Only "camera" is passed in this activity, from onCreate and from the delayed recheck in
        // onActivityResult.
        if (camera.equalsIgnoreCase("camera")) {
            titleTextView.setText(getResources().getString(R.string.camera_notification_title));
            msgTextView.setText(getResources().getString(R.string.camera_notification_message));
        } else if (camera.equalsIgnoreCase("write")) {
            titleTextView.setText(getResources().getString(R.string.write_notification_title));
            msgTextView.setText(getResources().getString(R.string.write_notification_message));
        } else {
            titleTextView.setText(getResources().getString(R.string.camera_write_notification_title));
            msgTextView.setText(getResources().getString(R.string.camera_write_notification_message));

        }
        positiveButton.setText(getResources().getString(R.string.allow));
        // Only the Allow button stays visible, and with setCancelable(false) the back key and
        // outside touches can't close the dialog.
        negativeButton.setVisibility(View.GONE);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(AccountDetailsEdit.this);
        customDialog = alertBuilder.create();
        customDialog.setView(linearLayout);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Any menu item, including the toolbar's up arrow, just closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Takes the results of the gallery pick, the camera capture and the settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful picks and captures are handled; a cancelled one leaves the earlier
        // picture state as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                if (null != data) {
                    // The picked picture replaces an earlier camera photo, so btnDoneClick copies it.
                    isCamera = false;
                    isTaken = true;
                    // Get the Image from data
                    Uri selectedImage = data.getData();
                    Bitmap bm = null;
                    try {
                        // If getBitmap fails, bm stays null and the preview is cleared by the next
                        // call.
                        bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ivUserProfile.setImageBitmap(bm);
                    // Turns the content URI into a file path through the DATA column, so
                    // btnDoneClick can copy the file later. The cursor is closed in finally even
                    // when the query or read throws.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
            // The camera's small bitmap from the "data" extra is written to finalFileName right
            // away, before Done is pressed. isCamera then makes btnDoneClick skip the gallery
            // copy.
            if (requestCode == CAMERA_PIC_REQUEST) {
                isCamera = true;
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(finalFileName)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ivUserProfile.setImageBitmap(bitmap);
            }
        }
        // Checked whatever the result code is. After 1500 ms the permission is read again, and the
        // dialog comes back while the camera is still denied.
        if (requestCode == PER_SETT_REQUEST) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (ContextCompat.checkSelfPermission(AccountDetailsEdit.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        showSettingsAlert("camera");
                    }
                }
            }, 1500);
        }


    }

    public void setUserStatus() {
        Gson gson;
        SetStatusGsonRequest setStatusGsonRequest;
        JsonParser jsonParser = new JsonParser();
        gson = new Gson();
        setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("0000");
        String userEmail = email.replace(".", "_");
        JsonObject userreq = new JsonObject();
        userreq.addProperty(userEmail, chfirstName + "," + chlastName + ",,");
        try {
            setStatusGsonRequest.setReqObject(userreq);
            RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
            Call<ResponseBody> call = retrofitBuilder.getBuilder().create(BOneServiceApi.class).setDeviceGsonStatus(setStatusGsonRequest);

            // Retrofit on Android calls these callbacks on the main thread, so they can touch
            // dialogs directly.
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // onResponse fires for every HTTP reply, error codes included, so
                    // updateContact runs without checking the server's status.
                    Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
                    updateContact();
                    // Only a name change posts an activity feed entry; a phone-only change does
                    // not.
                    if (!firstName.equalsIgnoreCase(chfirstName) || !lastName.equalsIgnoreCase(chlastName))
                        setActFeed();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Loggers.error("onResponse==fail");
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an activity feed entry, with device id "ACTY", that records the name change. The
     * message reads as the change text, the old first and last name, the "to" text, and the new
     * names. For example, "... Ann Lee to Anne  Lee" has two spaces before the new last name. The
     * call's outcome is only logged.
     */
    private void setActFeed() {
        Gson gson;
        SetStatusGsonRequest setStatusGsonRequest;
        JsonParser jsonParser = new JsonParser();
        gson = new Gson();
        setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");
        ActFeed actfeed = new ActFeed();
        String title = getResources().getString(R.string.username_change);
        String userreq = getResources().getString(R.string.username_change_msg) + " " + firstName + " " + lastName + " " + getResources().getString(R.string.to) + " " + chfirstName + "  " + chlastName;

        actfeed.setTitle(title);
        actfeed.setMessage(userreq);
        actfeed.setTimestamp(Utils.getTimeStamp());
        // The ActFeed is turned into JSON by Gson and parsed back into a JsonObject, because
        // setReqObject takes a JsonObject.
        setStatusGsonRequest.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(actfeed)));

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        Call<ResponseBody> call = retrofitBuilder.getBuilder().create(BOneServiceApi.class).setDeviceGsonStatus(setStatusGsonRequest);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Reads the master contact of the selected hub again and builds an update. It uses the new
     * "first,last" name and the "code-number" phone but keeps the stored email. AddNecontactTask
     * then runs in "update" mode with that contact's id.
     */
    public void updateContact() {
        EmergencyContact emergencyContact = bOneDBHelper.getMasterEmergencyContact(Hub.getSelectedHubId(), email);
        EContact eContact = new EContact();
        eContact.setEmergency_name(chfirstName + "," + chlastName);
        eContact.setEmergency_phone(chphoneNo);
        eContact.setEmergency_email(emergencyContact.getEmailId());
        // Without internet, the spinner is dismissed and a no-internet alert is shown instead of
        // starting the task.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            new AddNecontactTask(this, eContact, "update", emergencyContact.getContactId()).execute();
        } else {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Takes a JSON reply string and a contact id. The spinner is dismissed first, so it goes away
     * on every outcome, including a parse failure that is only logged.
     */
    public void onContactUpdated(String s, String eId) {
        messageProgressDialog.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Status "1" writes the new name and phone to the contact row, the "userName" and
            // "PhoneNum" preferences and the user table, then closes the screen. Any other status
            // shows the server's "message" text and keeps the screen open.
            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                bOneDBHelper.updateEmergencyContact(eId, chfirstName, chlastName, chphoneNo);
                sharedPreferences.edit().putString("userName", chfirstName + "," + chlastName).putString("PhoneNum", chphoneNo).apply();
                bOneDBHelper.updateUserMobile(userid, chphoneNo);
                bOneDBHelper.updateUserName(userid, chfirstName + "," + chlastName);
                Intent in = new Intent();
                in.setAction("12345");
                finish();

            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent commands need no handling here; the hub's reply is processed in onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer data, String command) {

    }

    /**
     * Reached from the connect callback, from an interrupted send, or from the TCP client itself.
     * In every case the spinner is dismissed and the hub-offline alert is shown.
     */
    @Override
    public void onConnectionFailed(Exception ex) {
        messageProgressDialog.dismissProgress();
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
    }

    /**
     * Handles the hub's reply to the emergency contacts command. Anything after a '#' is dropped,
     * and the reply is used only when it starts with "40" and contains "SEC".
     */
    @Override
    public void onResponse(String[] result) {
        String sec = result[0];
        Loggers.error("SEC: " + sec);
        // "40H1SEC123#x" becomes "40H1SEC123", so the hub id extracted below is "H1".
        if (sec.contains("#")) {
            sec = sec.split("#")[0];
            Loggers.error("SEC #: " + sec);
        }
        // The prefix check reads the raw result[0], while the hub id comes from the trimmed copy.
        if (result[0].substring(0, 2).equals("40") && result[0].contains("SEC")) {
            // response format: "40" + hub_id + "SEC" + contacts
            String hubId = sec.substring(sec.indexOf("40") + 2, sec.indexOf("SEC"));
            Loggers.error("SEC:hubid: " + hubId);
            // Replies for other hubs are ignored; for the selected hub the flow goes on to
            // setUserStatus.
            if (hubId.equals(Hub.getSelectedHubId())) {
                setUserStatus();
            }
        }
    }

    /**
     * Cloud route for the emergency contact numbers, used when the phone is not on the hub's
     * Wi-Fi. The request runs off the main thread, and a status of "1" triggers setUserStatus back
     * on the main thread. Any other status, or no reply, takes the spinner down with an alert.
     */
    public class SendEventAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * The context given by the activity; it is used to create the HTTP connection.
         */
        private Context mContext;

        private static final String TAG_MESSAGE = "message";

        private static final String TAG_STATUS = "status";

        /**
         * Raw reply body from the POST, written in the background; an empty reply is skipped.
         */
        private String response = "";

        private SharedPreferences pref_obj;

        /**
         * Written by sendEvent in the background and read by onPostExecute on the main thread; it
         * stays "" when no status was parsed.
         */
        private String status = "";

        public SendEventAsyncTask(Context context) {
            mContext = context;
            // Session values come from the application's shared preferences helper, not from the
            // activity's preferences.
            pref_obj = BOneApplication.get().getmSharedPrefsHelper();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * sendEvent runs on the background thread, and its outcome reaches onPostExecute only
         * through the status field.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            sendEvent();
            return null;
        }

        /**
         * Builds and posts the request body: user id, session id and device token from preferences
         * (each "" when missing), origin "1", the selected hub id, device id "0000", and the
         * joined emergency numbers.
         */
        private void sendEvent() {
            BOneHttpConnection httpConnection = new BOneHttpConnection(mContext);
            String EVENT_URL = Constants.BASE_URL + "event/sendEvent";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", pref_obj.getString("UserID", ""));
                jsonObject.put("sessionId", pref_obj.getString("SessionID", ""));
                jsonObject.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
                jsonObject.put("origin_id", "1");
                jsonObject.put("hub_id", Hub.getSelectedHubId());
                jsonObject.put("device_b_one_id", "0000");
                JSONObject reqObject = new JSONObject();
                StringBuilder sb = new StringBuilder();
                // Each of the eight numbers is followed by a colon. ["5551234", "", "", "", "",
                // "", "", ""] gives "5551234::::::::" before the last colon is cut.
                for (String aNumbersString : numbersString) {
                    sb.append(aNumbersString);
                    sb.append(":");
                }
                // numbersString always has eight entries here, so the builder is never empty and
                // the substring is in range; "5551234::::::::" becomes "5551234:::::::".
                reqObject.put("emergency_contacts", sb.substring(0, sb.length() - 1));
                jsonObject.put("reqObject", reqObject);
                // httpPost blocks until the server answers, which is allowed only because this
                // runs off the main thread.
                response = httpConnection.httpPost(EVENT_URL, jsonObject);
                // An empty reply leaves status as "", which onPostExecute reports as a failure.
                if (!response.isEmpty()) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.has(TAG_STATUS)) {
                        status = jsonObject1.getString(TAG_STATUS);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main thread. Status "1" continues with setUserStatus and leaves the spinner
         * up for the later steps. Anything else, including a JSON error, dismisses it and asks the
         * user to try again.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (status.equalsIgnoreCase("1")) {
                setUserStatus();
            } else {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
            }
        }
    }
}
