/*
 * Shows one guest user's details, permission sections and assigned devices and actions, and lets
 * the owner edit or delete that guest. onCreate reads the GuestUser passed as the "user" extra and
 * turns its comma-separated permission flags into section visibility. It also matches the guest's
 * comma-separated device ids against the hub's stored devices and splits the matches into actions
 * and plain devices, which updateDevices and updateActions render as read-only rows. Deleting goes
 * through a connectivity check, a password dialog and DeleteGuestTask, and onResponseCame then
 * posts an activity-feed entry through setActFeed and removes the local record. A delete or an
 * accepted edit returns action "1" with RESULT_OK, and back or any menu item returns action "3"
 * with RESULT_CANCELED.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.DeleteGuestTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.GuestUser;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity class for guest user view.
 */

public class GuestUserViewActivity extends FontActivity {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvGuesttype)
    TextView tvGuesttype;

    @BindView(R.id.tvassignedPermHead)
    TextView tvassignedPermHead;

    @BindView(R.id.tAssignedActionsHead)
    TextView tvAssignedActionsHead;

    @BindView(R.id.tvassignedDeviceHead)
    TextView tvassignedDeviceHead;

    @BindView(R.id.textView11)
    TextView tvAccessSecurity;

    @BindView(R.id.tvAccessActions)
    TextView tvAccessActions;

    @BindView(R.id.textView1111)
    TextView tvCreateNewAction;


    @BindView(R.id.llSecurityPer)
    LinearLayout llSecurityPer;

    @BindView(R.id.llActionsPer)
    LinearLayout llActionsPer;

    @BindView(R.id.llActionsCreatePer)
    LinearLayout llActionsCreatePer;


    @BindView(R.id.lvAssignedDevices)
    LinearLayout lvAssignedDevices;

    @BindView(R.id.lvAssignedActions)
    LinearLayout lvAssignedActions;

    @BindView(R.id.btnDelete)
    Button btnDelete;

    /**
     * Guest shown on this screen, read from the "user" extra in onCreate and passed on to the edit
     * screen and to the delete task.
     */
    GuestUser guestUser;

    /**
     * Every hub device record whose id appears in the guest's device list, before the split into
     * connectedDevices and connectedActions.
     */
    ArrayList<ConnectedDeviceModel> connectedDeviceModels;

    /**
     * Matched records whose device type is not the fixed action type; rendered by updateDevices.
     */
    ArrayList<ConnectedDeviceModel> connectedDevices;

    /**
     * Matched records with the fixed action device type; rendered by updateActions only when the
     * actions permission flag is 1.
     */
    ArrayList<ConnectedDeviceModel> connectedActions;

    /**
     * App default font from BOneCore, applied to the title, labels, list rows and the delete
     * dialog.
     */
    Typeface font;

    /**
     * Private "BoneData" preferences, read for the stored "Password" checked before deletion and
     * for the "HubName" used in the feed message.
     */
    private SharedPreferences pref_obj;

    /**
     * All device records of the guest's hub, used as the lookup table when matching the guest's
     * device ids.
     */
    private ArrayList<ConnectedDeviceModel> myConnectedDeviceModels;
    /**
     * Shown while the delete request runs and dismissed in onResponseCame or when the feed post
     * fails.
     */
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_user_view);

        Bundle bundle = getIntent().getExtras();

        // The caller must put a serialized GuestUser under "user"; every later step in this method
        // reads it.
        guestUser = (GuestUser) bundle.getSerializable("user");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.manage_users));
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The toolbar's own txtTitle shows the screen name, so the action bar title is blanked
            // to keep a single title.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding has to happen before the first use of any @BindView field below; the edit
        // listener only needs the toolbar, which is looked up directly.
        ButterKnife.bind(this);
        final ImageView imgEdit = (ImageView) toolbar.findViewById(R.id.imgEdit);
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(GuestUserViewActivity.this, AddNewUser.class);
                intent.putExtra("type", "update");
                intent.putExtra("user", guestUser);
                // Request code 1 is matched in onActivityResult, where a RESULT_OK from the edit
                // screen closes this screen with RESULT_OK as well.
                startActivityForResult(intent, 1);

            }
        });

        messageProgressDialog = new MessageProgressDialog(this);
        alertDialog = new MessageAlertDialog(this);
        pref_obj = this.getSharedPreferences("BoneData", MODE_PRIVATE);

        tvName.setText(guestUser.getFirstName() + " " + guestUser.getLastName());
        tvEmail.setText(guestUser.getEmail_id());
        tvGuesttype.setText(guestUser.getRelation());
        connectedDeviceModels = new ArrayList<>();
        connectedDevices = new ArrayList<>();
        connectedActions = new ArrayList<>();
        // The first three comma-separated parts are flags: part 0 toggles llSecurityPer, part 1
        // toggles llActionsPer with the assigned-actions list and header, part 2 toggles
        // llActionsCreatePer. For example "1,0,1" shows the permission header and the security and
        // create sections and hides the actions section. Each comparison ignores case.
        String split[] = guestUser.getAccount_deleted().split(",");

        // The permission header is only made visible here, when any flag is 1; nothing in this
        // method hides it.
        if (split[0].equalsIgnoreCase("1") || split[1].equalsIgnoreCase("1") || split[2].equalsIgnoreCase("1")) {
            tvassignedPermHead.setVisibility(View.VISIBLE);
        }

        if (split[0].equalsIgnoreCase("1")) {
            llSecurityPer.setVisibility(View.VISIBLE);

        } else {
            llSecurityPer.setVisibility(View.GONE);
        }
        if (split[1].equalsIgnoreCase("1")) {
            llActionsPer.setVisibility(View.VISIBLE);
            lvAssignedActions.setVisibility(View.VISIBLE);
            tvAssignedActionsHead.setVisibility(View.VISIBLE);
        } else {
            llActionsPer.setVisibility(View.GONE);
            lvAssignedActions.setVisibility(View.GONE);
            tvAssignedActionsHead.setVisibility(View.GONE);
        }
        if (split[2].equalsIgnoreCase("1")) {
            llActionsCreatePer.setVisibility(View.VISIBLE);
        } else {
            llActionsCreatePer.setVisibility(View.GONE);
        }

        String[] connectDevices = guestUser.getDevices().split(",");
        myConnectedDeviceModels = new ArrayList<>();
        // Matching is a nested loop over the guest's ids and all hub records, so each id costs one
        // full pass over the records.
        ArrayList<ConnectedDeviceModel> allDevicesInfo = bOneDBHelper.getAllDevicesInfo(guestUser.getHub_id());
        myConnectedDeviceModels.addAll(allDevicesInfo);
        // Results follow the guest's id order, and comparison ignores case: ids "a,B" against
        // records b, c, a yield [a, b]. An id listed twice adds its record twice.
        for (int i = 0; i < connectDevices.length; i++) {
            for (int j = 0; j < myConnectedDeviceModels.size(); j++) {
                if (connectDevices[i].equalsIgnoreCase(
                        myConnectedDeviceModels.get(j).getmBOneId())) {
                    connectedDeviceModels.add(myConnectedDeviceModels.get(j));
                }
            }
        }
        for (int i = 0; i < connectedDeviceModels.size(); i++) {
            // Records with this fixed device type count as actions; all others count as devices.
            if (connectedDeviceModels.get(i).getDeviceType().equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
                connectedActions.add(connectedDeviceModels.get(i));
            } else {
                connectedDevices.add(connectedDeviceModels.get(i));
            }
        }

        // Only the header is hidden; updateDevices still runs and just clears the container.
        if (connectedDevices.isEmpty()) {
            tvassignedDeviceHead.setVisibility(View.GONE);
        }
        updateDevices();
        // This re-applies the visibility set above and fills the list only when there is something
        // to show. When the flag is 1 but no actions matched, the header and empty container stay
        // visible from the earlier step and updateActions is not called.
        if (split[1].equalsIgnoreCase("1") && connectedActions.size() > 0) {
            tvAssignedActionsHead.setVisibility(View.VISIBLE);
            lvAssignedActions.setVisibility(View.VISIBLE);
            updateActions();
        }
        tvName.setTypeface(font);
        tvEmail.setTypeface(font);
        tvGuesttype.setTypeface(font);
        tvassignedPermHead.setTypeface(font);
        tvAccessSecurity.setTypeface(font);
        tvAccessActions.setTypeface(font);
        tvCreateNewAction.setTypeface(font);
        tvassignedDeviceHead.setTypeface(font);
        tvAssignedActionsHead.setTypeface(font);

        btnDelete.setTypeface(font);

    }

    /**
     * Rebuilds the assigned-devices list from connectedDevices. Old rows are removed first so a
     * repeat call does not duplicate them. Each device then gets one inflated row with its name
     * and room, and the row's switch is hidden so the list is read-only.
     */
    public void updateDevices() {
        lvAssignedDevices.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < connectedDevices.size(); i++) {
            // With a null parent, the row root's XML layout parameters are not applied; the row is
            // attached by addView below.
            View vnView = layoutInflater.inflate(R.layout.list_item_add_user_devices, null, false);

            TextView txtDeviceName = vnView.findViewById(R.id.txtDeviceName);


            TextView txtRoomName = vnView.findViewById(R.id.txtRoomName);

            SwitchCompat switchEnable = vnView.findViewById(R.id.switchEnable);
            txtDeviceName.setText(connectedDevices.get(i).getDeviceName());
            txtRoomName.setText(connectedDevices.get(i).getmRoomName());
            txtDeviceName.setTypeface(font);
            txtRoomName.setTypeface(font);
            switchEnable.setVisibility(View.GONE);

            lvAssignedDevices.addView(vnView);
        }
    }

    /**
     * Same row building as updateDevices, but from connectedActions into lvAssignedActions.
     */
    public void updateActions() {
        lvAssignedActions.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < connectedActions.size(); i++) {
            View vnView = layoutInflater.inflate(R.layout.list_item_add_user_devices, null, false);

            TextView txtDeviceName = vnView.findViewById(R.id.txtDeviceName);


            TextView txtRoomName = vnView.findViewById(R.id.txtRoomName);
            txtDeviceName.setTypeface(font);
            txtRoomName.setTypeface(font);
            SwitchCompat switchEnable = vnView.findViewById(R.id.switchEnable);
            txtDeviceName.setText(connectedActions.get(i).getDeviceName());
            txtRoomName.setText(connectedActions.get(i).getmRoomName());
            switchEnable.setVisibility(View.GONE);

            lvAssignedActions.addView(vnView);
        }
    }

    /**
     * Bound to btnDelete through the view binding. The password dialog opens only when
     * BOneConnectivityManager reports a connection; otherwise a single-button no-internet alert is
     * shown.
     */
    @OnClick(R.id.btnDelete)
    public void btnDeleteClick() {
        if (BOneConnectivityManager.isInternetConnectionAvailable(GuestUserViewActivity.this)) {

            deleteDeviceAlertDialog();
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Builds a titleless confirmation dialog that asks for the account password before deleting
     * the guest.
     */
    private void deleteDeviceAlertDialog() {
        final Dialog dialog_delete = new Dialog(this, R.style.MyDialogTheme);
        dialog_delete.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_delete.setContentView(R.layout.dialog_delete_device);
        final EditText password = dialog_delete.findViewById(R.id.delete_device_userpass);
        final CheckBox checkBox = (CheckBox) dialog_delete.findViewById(R.id.dialog_connect_hub_checkbox);
        Button yes = (Button) dialog_delete.findViewById(R.id.delete_device_del_btn);
        Button no = (Button) dialog_delete.findViewById(R.id.delete_device_cancel_btn);

        password.setTypeface(font);
        yes.setTypeface(font);
        no.setTypeface(font);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passwd = password.getText().toString();
                // Empty input and a wrong password both show an alert and leave the dialog open
                // for another try; only a match dismisses it.
                if (passwd.equals("")) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.enterpassword));
                } else {
                    // Compared as plain text with the "Password" string in the preferences.
                    if (passwd.equals(pref_obj.getString("Password", ""))) {
                        // Progress is shown before the task starts and is dismissed in
                        // onResponseCame.
                        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));

                        new DeleteGuestTask(GuestUserViewActivity.this, guestUser.getUser_id()).execute();
                        dialog_delete.dismiss();
                    } else {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.incorrent_password));
                    }
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_delete.dismiss();

            }
        });
        // Checked shows the typed password as plain text; unchecked masks it again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });

        dialog_delete.show();
    }

    /**
     * Handles the delete reply text. Progress is dismissed first so it closes on every outcome,
     * including a parse failure. The reply is parsed only if it contains "status". A status of "1"
     * (any case) posts the feed entry, deletes the guest locally and returns action "1" with
     * RESULT_OK; any other status shows the reply's "message". Replies without "status" and JSON
     * errors leave the screen open with no alert, and exceptions are only printed.
     */
    public void onResponseCame(String response) {
        messageProgressDialog.dismissProgress();
        try {
            if (response.contains("status")) {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("1")) {
                    setActFeed("Guest");
                    bOneDBHelper.deleteGuestUser(guestUser.getUser_id());
                    Intent returnIntent = new Intent();
                    returnIntent.setAction("1");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), jsonObject.getString("message"));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an activity-feed entry for the deleted guest. The request starts from the PostDefaults
     * values, gets device id "ACTY", and carries an ActFeed with title, message and timestamp
     * converted to a JSON object.
     */
    private void setActFeed(String msg) {
        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest setStatusRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusRequest.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(getResources().getString(R.string.guest_user_deleted));
        // Example: first name F, last name L and stored HubName H give the guest_user text, then "
        // 'F L' ", then the has_been_deleted_from text, then " 'H'".
        actFeed.setMessage(getResources().getString(R.string.guest_user) + " '" + guestUser.getFirstName() + " " + guestUser.getLastName() + "' " +
                getResources().getString(R.string.has_been_deleted_from) + " '" + pref_obj.getString("HubName", "") + "'");
        actFeed.setTimestamp(Utils.getTimeStamp());
        setStatusRequest.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(actFeed)));

        BOneServiceApi apiService = new RetrofitBuilder(GuestUserViewActivity.this).getBuilder().create(BOneServiceApi.class);
        Call<ResponseBody> call = apiService.setDeviceGsonStatus(setStatusRequest);
        // The call is queued asynchronously, and onResponseCame goes on to finish the screen
        // without waiting; the reply is only logged.
        call.enqueue(new Callback<ResponseBody>() {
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
     * Any menu item, including the toolbar up arrow, closes the screen with action "3" and
     * RESULT_CANCELED, the same result as the back button.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent returnIntent = new Intent();
        returnIntent.setAction("3");
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
        return true;
    }

    /**
     * super is not called; the cancel result is set and the activity is finished directly.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.setAction("3");
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    /**
     * Only request code 1, the edit screen, is handled. A RESULT_OK there closes this screen with
     * action "1" and RESULT_OK; any other result keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Intent returnIntent = new Intent();
                returnIntent.setAction("1");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }
    }
}
