/*
 * Shows the signed-in user's account: email and stored password from preferences, name and phone
 * from the local database, and a profile picture read from external storage. onCreate fills the
 * fields, taking the emergency-contact record for a master hub and the master user name otherwise.
 * It then either loads the picture or, on Android M and later without write-storage permission,
 * shows a dialog that sends the user to the app's settings screen. Results return through
 * onActivityResult: request code 0 from the edit screen refreshes the fields, and PER_SETT_REQUEST
 * from settings re-checks the permission. The logout button signs out through AccountManager and
 * closes the screen on success.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.AccountManager;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.api.Logout.LogoutRequest;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.OnCompletionListener;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.utils.MyGlide;

import java.io.File;

public class AccountDetails extends FontActivity {
    /**
     * Profile picture path set by settingImage. It stays null until that runs, which
     * onActivityResult checks before decoding.
     */
    File file1;
    String lastName, firstName, password, phoneNo;
    private String userid;
    @BindView(R.id.txtFirstName)
    EditText txtFirstName;
    @BindView(R.id.txtLastName)
    EditText txtLastName;
    @BindView(R.id.txtEmailID)
    EditText txtEmailId;
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.txtPhoneNumber)
    EditText txtPhone;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.txtCountryCode)
    TextView txtCountryCode;
    @BindView(R.id.ivUserProfile)
    ImageView ivUserProfile;
    /**
     * Last permission dialog built by showSettingsAlert; the allow button's listener dismisses it
     * through this field.
     */
    AlertDialog customDialog;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Request code for the app settings screen. It differs from the 0 used for the edit screen so
     * onActivityResult can tell the two results apart.
     */
    private static final int PER_SETT_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        Toolbar tool_bar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) tool_bar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.my_account));
        ImageView imgEdit = (ImageView) tool_bar.findViewById(R.id.imgEdit);
        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binds the annotated views. It must follow setContentView, and every txt field used below
        // depends on it.
        ButterKnife.bind(this);
        messageProgressDialog = new MessageProgressDialog(this);
        // sharedPreferences and bOneDBHelper are not declared here, so they come from
        // FontActivity; a missing UserID yields the default given.
        userid = sharedPreferences.getString("UserID", "");
        String EmailID = bOneDBHelper.getUserMail(userid);
        password = sharedPreferences.getString("Password", "");
        messageAlertDialog = new MessageAlertDialog(this);
        txtEmailId.setText(EmailID);
        txtPassword.setText(password);
        if (Hub.isMaster()) {
            EmergencyContact emergencyContact = bOneDBHelper.getMasterEmergencyContact(Hub.getSelectedHubId(), EmailID);
            if (emergencyContact != null) {
                phoneNo = emergencyContact.getMobile();
                // Joining with a comma and splitting again means the comma check always passes.
                // The -1 limit keeps a trailing empty part, so "Ann," gives ["Ann", ""] and
                // divided[1] exists.
                String fullName = emergencyContact.getFirstname() + "," + emergencyContact.getLastname();
                if (fullName.contains(",")) {
                    String[] divided = fullName.split(",", -1);
                    firstName = divided[0];
                    lastName = divided[1];
                    txtFirstName.setText(firstName);
                    txtLastName.setText(lastName);
                }
                // A stored number such as "91-98765" is split into country code "91" and number
                // "98765". Without a dash, the whole string goes to the phone field and the
                // country code view is left as it is.
                if (phoneNo.contains("-")) {
                    String[] divided = phoneNo.split("-");
                    txtPhone.setText(divided[1]);
                    txtCountryCode.setText(divided[0]);
                } else {
                    txtPhone.setText(phoneNo);
                }
            }
        } else {
            // Non-master users get their name from the master user record and have no phone shown,
            // so the phone and code views are hidden.
            String fullName = bOneDBHelper.getMasterUserName(userid);
            if (fullName != null && fullName.contains(",")) {
                String[] divided = fullName.split(",", -1);
                firstName = divided[0];
                lastName = divided[1];
                txtFirstName.setText(firstName);
                txtLastName.setText(lastName);
            }
            txtCountryCode.setVisibility(View.GONE);
            txtPhone.setVisibility(View.GONE);
        }
        // Before Android M the picture is loaded directly. From M on, a missing write grant shows
        // the settings dialog instead of reading storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = ContextCompat.checkSelfPermission(AccountDetails.this, WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                showSettingsAlert("write");
            } else {
                settingImage();
            }
        } else {
            settingImage();
        }
        // Request code 0 routes the edit screen's result to the refresh branch in
        // onActivityResult.
        imgEdit.setOnClickListener(view -> {
            Intent goToAccDetEditPage = new Intent(AccountDetails.this, AccountDetailsEdit.class);
            startActivityForResult(goToAccDetEditPage, 0);
        });
    }

    /**
     * Builds the path <external storage>/B.One/<userid>.jpg and keeps it in file1. It loads the
     * image with MyGlide only if the file exists, otherwise the view keeps its layout image.
     */
    private void settingImage() {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + File.separator + "B.One" + File.separator);
        file1 = new File(myDir, userid + ".jpg");
        if (file1.exists()) {
            MyGlide.load(file1, ivUserProfile);
        }
    }


    /**
     * Builds a non-cancelable dialog whose only visible button opens the app's settings screen.
     * usage picks the text: "camera" or "write" (case-insensitive), and any other value gets the
     * combined camera-and-write text.
     */
    private void showSettingsAlert(String usage) {

        LinearLayout dialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);
        TextView txtAlertTitle = (TextView) dialogLayout.findViewById(R.id.txtAlertTitle);
        TextView txtAlertMessage = (TextView) dialogLayout.findViewById(R.id.txtAlertMessage);
        // The variable names are crossed with the layout ids. btnCancel holds the btnOk view and
        // becomes the allow button, while btnOk holds the btnCancel view and is hidden further
        // down.
        Button btnCancel = (Button) dialogLayout.findViewById(R.id.btnOk);
        Button btnOk = (Button) dialogLayout.findViewById(R.id.btnCancel);
        btnOk.setText(getResources().getString(R.string.dont_allow));
        btnCancel.setOnClickListener(v -> {
            // By click time the field holds the dialog created at the end of this method.
            if (customDialog.isShowing()) {
                customDialog.dismiss();
            }
            startInstalledAppDetailsActivity(AccountDetails.this);
        });
        if (usage.equalsIgnoreCase("camera")) {
            txtAlertTitle.setText(R.string.camera_notification_title);
            txtAlertMessage.setText(R.string.camera_notification_message);
        } else if (usage.equalsIgnoreCase("write")) {
            txtAlertTitle.setText(R.string.write_notification_title);
            txtAlertMessage.setText(R.string.write_notification_message);
        } else {
            txtAlertTitle.setText(R.string.camera_write_notification_title);
            txtAlertMessage.setText(R.string.camera_write_notification_message);
        }
        btnCancel.setText(R.string.allow);
        btnOk.setVisibility(View.GONE);
        customDialog = new AlertDialog.Builder(AccountDetails.this)
                .create();
        customDialog.setView(dialogLayout);
        // Not cancelable, so back or an outside tap cannot close it; allow is the only way out.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @OnClick(R.id.btnLogout)
    public void btnLogoutClick() {
        // When offline it only shows an alert and returns; otherwise it shows progress and hands
        // off to logout.
        if (!com.ixsafen.admin.blazeandroid.database.Utils.isNetworkAvailable(this)) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            return;
        }
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setUserId(sharedPreferences.getString("UserID", ""));
        logoutRequest.setAppDeviceTokenId(sharedPreferences.getString("AppDeviceToken", ""));
        logoutRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        logout();
    }

    /**
     * Asks AccountManager to log out. On success the progress is dismissed and the screen
     * finishes. On failure an alert is shown, progress is dismissed and the user stays here.
     */
    private void logout() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        AccountManager.getInstance(AccountDetails.this).logout(new OnCompletionListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                messageProgressDialog.dismissProgress();
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), "Failed to logout, Please try after sometime");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow enabled in onCreate, closes the screen.
        finish();
        return true;
    }

    /**
     * Opens the system app-details screen for the given activity's package, using PER_SETT_REQUEST
     * so the result returns to that activity's onActivityResult. A null activity does nothing, and
     * the settings screen is kept out of the recents list.
     */
    public static void startInstalledAppDetailsActivity(final Activity context) {
        if (context == null) {
            return;
        }

        final Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivityForResult(intent, PER_SETT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // file1 is null if settingImage never ran, for example when the permission was
                // missing at start. Here the file is decoded directly into the view on the main
                // thread.
                if (file1 != null && file1.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                    ivUserProfile.setImageBitmap(myBitmap);
                }
                // The name is re-read from the master user record for every user, unlike onCreate,
                // which uses the emergency contact for masters.
                String fullName = bOneDBHelper.getMasterUserName(userid);
                if (fullName != null && fullName.contains(",")) {
                    String[] divided = fullName.split(",", -1);
                    txtFirstName.setText(divided[0]);
                    txtLastName.setText(divided[1]);
                }
                if (Hub.isMaster()) {
                    // The master's phone is re-read with getMasterMobile and split on a dash as in
                    // onCreate; an empty value leaves both views unchanged.
                    phoneNo = bOneDBHelper.getMasterMobile(userid);
                    if (BOneCore.isStringNotEmpty(phoneNo)) {
                        if (phoneNo.contains("-")) {
                            String[] divided = phoneNo.split("-");
                            txtPhone.setText(divided[1]);
                            txtCountryCode.setText(divided[0]);
                        } else {
                            txtPhone.setText(phoneNo);
                        }
                    }
                }
                break;
            case PER_SETT_REQUEST:
                // Give the settings screen time to apply the permission change before re-checking
                new Handler().postDelayed(() -> {
                    // If the permission is still missing, the dialog reappears, so the user is
                    // prompted again after each return from settings.
                    int hasWritePermission = ContextCompat.checkSelfPermission(AccountDetails.this, WRITE_EXTERNAL_STORAGE);
                    if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                        showSettingsAlert("write");
                    } else {
                        settingImage();
                    }
                }, 1500);
                break;
        }
    }
}
