/*
 * Collects a guest's name, e-mail, three permission switches and per-device and per-action access,
 * then registers the guest through a chain of calls. A click validates the form and then either
 * starts InviteGuestAsyncTask for a new guest or posts the permissions itself for an edited one.
 * Both paths end in onInvitedResponse, which on success reaches getAllGuests with the guest's user
 * id: directly for an edit, or through GettAllGueststask for an invite. getAllGuests saves the
 * guest locally, sends the hub its user entry and opens the confirmation screen, whose return
 * closes this one. The progress dialog opened on click stays up until a failure or the hub's reply
 * dismisses it.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GettAllGueststask;
import com.ixsafen.admin.blazeandroid.asynctask.InviteGuestAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.GuestUser;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Invites a guest to the selected hub, or edits one ("type" = "update" with "user"): names, e-mail,
 * the security / actions / create-actions permissions (user/inviteGuest, or user/updatePermissions
 * for an edited guest) and the devices and actions the guest may use (the hub's user list, status
 * "0000"). AddUserConfirmation follows.
 */
public class AddNewUser extends FontActivity {

    /**
     * Device type value that files a device under the actions list instead of the devices list.
     */
    private static final String ACTION_DEVICE_TYPE = "91f98abb-7e90-40fa-ae46-8c54c1bbd563";
    /**
     * Request code for the confirmation screen; onActivityResult finishes this screen when that
     * screen returns.
     */
    private static final int CONFIRMATION_REQUEST = 1;

    @BindView(R.id.txtFirstName)
    EditText txtFirstName;
    @BindView(R.id.txtLastName)
    EditText txtLastName;
    @BindView(R.id.txtEmailID)
    EditText txtEmailId;
    @BindView(R.id.txtConfirmEmail)
    EditText txtConfirmEmailId;
    @BindView(R.id.txtLastNameError)
    TextView txtLastNameError;
    @BindView(R.id.ivUserProfile)
    TextView ivUserProfile;
    @BindView(R.id.txtFirstNameError)
    TextView txtFirstNameError;
    @BindView(R.id.txtEmailIDError)
    TextView txtEmailIDError;
    @BindView(R.id.txtConfirmEmailError)
    TextView txtConfirmEmailError;
    @BindView(R.id.swSecurity)
    Switch swSecurity;
    @BindView(R.id.swActions)
    Switch swActions;
    @BindView(R.id.swAllDevices)
    Switch swAllDevices;
    @BindView(R.id.swAllActions)
    Switch swAllActions;
    @BindView(R.id.swActionsCreate)
    Switch swActionsCreate;
    @BindView(R.id.llDevicesHead)
    LinearLayout llDevicesHead;
    @BindView(R.id.lldevices)
    LinearLayout llDevices;
    @BindView(R.id.llActionsHead)
    LinearLayout llActionsHead;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.llSecurityPer)
    LinearLayout llSecurityPer;
    @BindView(R.id.llActionsPer)
    LinearLayout llActionsPer;
    @BindView(R.id.llActionsCreatePer)
    LinearLayout llActionsCreatePer;
    @BindView(R.id.btnAddUser)
    Button btnAddUser;
    @BindView(R.id.txtRelationError)
    TextView txtRelationError;
    @BindView(R.id.textview123)
    TextView txtAssignPermissions;
    @BindView(R.id.textView11)
    TextView txtAccessSecurity;
    @BindView(R.id.textView12)
    TextView txtAccessActions;
    @BindView(R.id.textView13)
    TextView txtCreateAction;
    @BindView(R.id.textview223)
    TextView txtAssignAllDevices;
    @BindView(R.id.tvAssignActionsHead)
    TextView tvAssignActionsHead;
    @BindView(R.id.textView9)
    TextView tvPrivasipolicy;

    /**
     * deviceSwitches and deviceIds are filled together in onCreate, so index i of one matches
     * index i of the other; the same holds for actionSwitches and actionIds, and getAllGuests
     * relies on it.
     */
    private final List<SwitchCompat> deviceSwitches = new ArrayList<>();
    private final List<SwitchCompat> actionSwitches = new ArrayList<>();
    private final List<String> deviceIds = new ArrayList<>();
    private final List<String> actionIds = new ArrayList<>();
    /**
     * Non-null only when editing; it selects the update path in btnAddUserClick and
     * onInvitedResponse.
     */
    private GuestUser guestUser;
    private MessageAlertDialog alertDialog;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Trimmed form values captured by validate and reused later in getAllGuests, after the
     * asynchronous steps.
     */
    private String firstName, lastName, emailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_user);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(getString(R.string.manage_users));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(this);

        Bundle bundle = getIntent().getExtras();
        // Any other or missing "type" opens the screen as a new invitation.
        if (bundle != null && "update".equalsIgnoreCase(bundle.getString("type"))) {
            guestUser = (GuestUser) bundle.getSerializable("user");
        }

        List<String> allowed = new ArrayList<>();
        if (guestUser != null && guestUser.getDevices() != null) {
            // The guest's stored device string holds comma-separated ids; "d1,d2" yields two
            // allowed ids, which pre-check the matching switches.
            allowed.addAll(Arrays.asList(guestUser.getDevices().split(",")));
        }
        LayoutInflater inflater = getLayoutInflater();
        for (ConnectedDeviceModel device : bOneDBHelper.getAllDevicesInfo(Hub.getSelectedHubId())) {
            boolean isAction = ACTION_DEVICE_TYPE.equalsIgnoreCase(device.getDeviceType());
            // The row is inflated against its target container to get layout parameters, but is
            // attached only by the addView below.
            View row = inflater.inflate(R.layout.list_item_add_user_devices, isAction ? llActions : llDevices, false);
            ((TextView) row.findViewById(R.id.txtDeviceName)).setText(device.getDeviceName());
            ((TextView) row.findViewById(R.id.txtRoomName)).setText(device.getmRoomName());
            SwitchCompat switchEnable = row.findViewById(R.id.switchEnable);
            switchEnable.setChecked(allowed.contains(device.getmBOneId()));
            (isAction ? actionSwitches : deviceSwitches).add(switchEnable);
            (isAction ? actionIds : deviceIds).add(device.getmBOneId());
            (isAction ? llActions : llDevices).addView(row);
        }
        // Turning the master switch sets every device switch to the same state; changes to
        // individual switches are not fed back into the master.
        swAllDevices.setOnCheckedChangeListener((button, checked) -> {
            for (SwitchCompat s : deviceSwitches) s.setChecked(checked);
        });
        swAllActions.setOnCheckedChangeListener((button, checked) -> {
            for (SwitchCompat s : actionSwitches) s.setChecked(checked);
        });
        // Hides or shows the action list as access to actions is toggled.
        swActions.setOnCheckedChangeListener((button, checked) -> showActions(checked));

        if (guestUser != null) {
            txtFirstName.setText(guestUser.getFirstName());
            txtLastName.setText(guestUser.getLastName());
            txtEmailId.setText(guestUser.getEmail_id());
            txtConfirmEmailId.setText(guestUser.getEmail_id());
            // The e-mail cannot be changed when editing, so validate still reads the guest's
            // original address.
            txtEmailId.setEnabled(false);
            txtConfirmEmailId.setEnabled(false);
            // The stored permission string is three comma-separated flags in the order security,
            // actions, create actions, as getAllGuests writes it. "1,0,1" turns on security and
            // create but not actions, and any missing position counts as off.
            String[] permissions = guestUser.getAccount_deleted() != null ? guestUser.getAccount_deleted().split(",") : new String[0];
            swSecurity.setChecked(permissions.length > 0 && "1".equals(permissions[0]));
            swActions.setChecked(permissions.length > 1 && "1".equals(permissions[1]));
            swActionsCreate.setChecked(permissions.length > 2 && "1".equals(permissions[2]));
            btnAddUser.setText(R.string.save);
        }
        // Applies the visibility once explicitly, since the switch listener fires only when
        // setChecked actually changes the state.
        showActions(swActions.isChecked());
    }

    private void showActions(boolean visible) {
        llActionsHead.setVisibility(visible ? View.VISIBLE : View.GONE);
        llActions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showInitials() {
        String first = txtFirstName.getText().toString().trim();
        String last = txtLastName.getText().toString().trim();
        // Shows up to two initials: "Ann" and "Lee" give "AL", and an empty name contributes
        // nothing.
        ivUserProfile.setText((first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1)));
    }

    @OnTextChanged(R.id.txtFirstName)
    public void txtFirstNameTextChange() {
        // Each edit hides that field's error, which validate shows again on the next failed save.
        txtFirstNameError.setVisibility(View.GONE);
        showInitials();
    }

    @OnTextChanged(R.id.txtLastName)
    public void txtChange() {
        txtLastNameError.setVisibility(View.GONE);
        showInitials();
    }

    @OnTextChanged(R.id.txtEmailID)
    public void txtEmailTextChange() {
        txtEmailIDError.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.txtConfirmEmail)
    public void txtConfirmEmailTextChange() {
        txtConfirmEmailError.setVisibility(View.GONE);
    }

    private boolean validate() {
        // Every check runs even after one fails, so all field errors appear at once.
        boolean valid = true;
        firstName = txtFirstName.getText().toString().trim();
        lastName = txtLastName.getText().toString().trim();
        emailId = txtEmailId.getText().toString().trim();
        String confirm = txtConfirmEmailId.getText().toString().trim();
        if (firstName.isEmpty()) {
            txtFirstNameError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (lastName.isEmpty()) {
            txtLastNameError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (!BOneCore.isValidEmail(emailId)) {
            txtEmailIDError.setText(R.string.email_not_valid);
            txtEmailIDError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (confirm.isEmpty()) {
            txtConfirmEmailError.setText(R.string.confirm_email_required);
            txtConfirmEmailError.setVisibility(View.VISIBLE);
            valid = false;
        } else if (!confirm.equalsIgnoreCase(emailId)) {
            txtConfirmEmailError.setText(R.string.confirm_email_does_not_match);
            txtConfirmEmailError.setVisibility(View.VISIBLE);
            valid = false;
        }
        return valid;
    }

    @OnClick(R.id.btnAddUser)
    public void btnAddUserClick() {
        if (!validate()) {
            return;
        }
        if (!BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            return;
        }
        // The progress dialog stays open until onInvitedResponse or the hub reply in getAllGuests
        // dismisses it.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        if (guestUser != null) {
            updatePermissions();
            return;
        }
        // Flags are "1" for on and "0" for off, in the order security, actions, create actions.
        new InviteGuestAsyncTask(this, emailId, flag(swSecurity), flag(swActions), flag(swActionsCreate)).execute();
    }

    private static String flag(Switch s) {
        return s.isChecked() ? "1" : "0";
    }

    /** The edited guest's permissions, sent as InviteGuestAsyncTask sends an invited guest's. */
    private void updatePermissions() {
        JSONObject body = PostDefaults.getDefaults();
        try {
            JSONObject permissions = new JSONObject();
            // Device access is always granted here; "music" carries the create-actions switch and
            // "remote" carries the actions switch.
            permissions.put("device", 1);
            permissions.put("music", flag(swActionsCreate));
            permissions.put("remote", flag(swActions));
            permissions.put("security", flag(swSecurity));
            body.put("permissions", permissions);
            body.put("guestId", guestUser.getUser_id());
        } catch (JSONException e) {
            // If building the body fails, the error is logged and the body is still posted with
            // whatever was added.
            Loggers.error("updatePermissions body: " + e);
        }
        // The HTTP post runs off the main thread and the reply is handed back to it, since
        // onInvitedResponse touches views.
        new Thread(() -> {
            String response = new BOneHttpConnection(this).httpPost(Constants.BASE_URL + Constants.USER_UPDATE_PERMISSIONS, body);
            runOnUiThread(() -> onInvitedResponse(response));
        }).start();
    }

    /** Called by InviteGuestAsyncTask, or after updatePermissions, with the cloud's raw reply. */
    public void onInvitedResponse(String response) {
        // Used when the reply cannot be parsed, including a null reply, or when it carries no
        // message of its own.
        String message = getString(R.string.add_user_failed);
        try {
            JSONObject reply = new JSONObject(response);
            // Only status "1" counts as success; the progress dialog is then left open for the
            // next step.
            if ("1".equals(reply.optString("status"))) {
                if (guestUser != null) {
                    getAllGuests(guestUser.getUser_id());
                } else {
                    // For a new guest the user id is not yet known, so GettAllGueststask looks it
                    // up by e-mail.
                    new GettAllGueststask(this, emailId).execute();
                }
                return;
            }
            message = reply.optString("message", message);
        } catch (Exception e) {
            Loggers.error("inviteGuest reply: " + response);
        }
        messageProgressDialog.dismissProgress();
        alertDialog.showAlertMessage(getString(R.string.app_name), message);
    }

    /** Called by GettAllGueststask with the invited guest's user id (or with the edited guest's): stores the guest and what it may use. */
    public void getAllGuests(String userId) {
        List<String> allowed = new ArrayList<>();
        // Collects the ids of checked device switches, using the shared index into deviceIds.
        for (int i = 0; i < deviceSwitches.size(); i++) {
            if (deviceSwitches.get(i).isChecked()) allowed.add(deviceIds.get(i));
        }
        // Action ids are granted only when access to actions is on, even if some action switches
        // are checked.
        if (swActions.isChecked()) {
            for (int i = 0; i < actionSwitches.size(); i++) {
                if (actionSwitches.get(i).isChecked()) allowed.add(actionIds.get(i));
            }
        }
        // With devices "d1" and "d2" checked and actions off this gives "d1,d2"; with nothing
        // checked it gives an empty string.
        String devices = android.text.TextUtils.join(",", allowed);

        GuestUser guest = new GuestUser();
        guest.setUser_id(userId);
        guest.setEmail_id(emailId);
        guest.setFirstName(firstName);
        guest.setLastName(lastName);
        guest.setRelation("Guest");
        guest.setDevices(devices);
        // Stores the three permission flags in the same order onCreate parses them.
        guest.setAccount_deleted(flag(swSecurity) + "," + flag(swActions) + "," + flag(swActionsCreate));
        guest.setHub_id(Hub.getSelectedHubId());
        // The owner's user id from the "BoneData" preferences, or empty if none is stored.
        guest.setParent_id(getSharedPreferences("BoneData", MODE_PRIVATE).getString("UserID", ""));
        bOneDBHelper.insertGuestUser(guest);

        // The hub's user list: e-mail (dots as underscores) -> "first,last,Guest,<devices>".
        Gson gson = new Gson();
        // Starts from the default request fields and addresses device "0000".
        SetStatusGsonRequest request = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId("0000");
        JsonObject users = new JsonObject();
        users.addProperty(emailId.replace(".", "_"), firstName + "," + lastName + ",Guest" + (devices.isEmpty() ? "" : "," + devices));
        request.setReqObject(users);
        BOneServiceApi service = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        service.setDeviceGsonStatus(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                messageProgressDialog.dismissProgress();
                // A non-2xx reply shows the generic failure, although the guest has already been
                // saved locally by then.
                if (!response.isSuccessful()) {
                    alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.add_user_failed));
                    return;
                }
                startActivityForResult(new Intent(AddNewUser.this, AddUserConfirmation.class), CONFIRMATION_REQUEST);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                // Any transport failure is reported as missing internet.
                alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONFIRMATION_REQUEST) {
            // Whatever the confirmation screen returns, this screen reports success with action
            // "0" and closes.
            setResult(RESULT_OK, new Intent().setAction("0"));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen without saving.
        finish();
        return true;
    }
}
