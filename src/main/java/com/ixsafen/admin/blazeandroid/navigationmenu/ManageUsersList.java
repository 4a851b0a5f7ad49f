/*
 * Shows the guest users stored for the selected hub as a list of tappable rows, and fills the
 * local database from the network when that store is empty or incomplete. onCreate reads the
 * cached guests. An empty list starts GettAllGueststask, a first guest without a first name starts
 * GetLatestStatusTask, and any other list is drawn at once. getAllGuests stores each guest from a
 * server response and then starts the status task, and updateLatestStatus writes names and devices
 * back before redrawing. The guestUsers field and the progress dialog are shared by these steps,
 * and returning from the add or detail screens redraws the list.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.GettAllGueststask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.DeleteGuestListener;
import com.ixsafen.admin.blazeandroid.model.GuestUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageUsersList extends FontActivity implements DeleteGuestListener {

    /**
     * Preferences file "BoneData"; only its "UserID" entry is read here, and it becomes the parent
     * id of each fetched guest.
     */
    private SharedPreferences pref_obj;
    /**
     * Shown in onCreate before a network task starts and dismissed in the callbacks, so one
     * instance spans the whole fetch.
     */
    private MessageProgressDialog messageProgressDialog;

    @BindView(R.id.lvUserList)
    LinearLayout lvUserList    ;

    @BindView(R.id.btnAddUser)
    Button btnAddUser;

    Typeface font;

    /**
     * Guests for the selected hub. updateUsers and getAllGuests replace it with a fresh database
     * read rather than editing it in place, and the row click listeners read it at click time.
     */
    ArrayList<GuestUser> guestUsers;

    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_users_list);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.manage_users));
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Binding must happen before the branches below, because updateUsers fills lvUserList
        // directly.
        ButterKnife.bind(this);
        inflater=(LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        messageProgressDialog = new MessageProgressDialog(this);
        final MessageAlertDialog mMessageAlertDialog = new MessageAlertDialog(this);
        pref_obj= getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        guestUsers = bOneDBHelper.getAllGuestUsers(Hub.getSelectedHubId());
        // An empty cache means no guests are stored for this hub yet, so the whole list is
        // requested. With no network, the alert's OK button closes the screen instead of leaving
        // an empty list.
        if (guestUsers!=null && guestUsers.size()==0) {
            if (Utils.isNetworkAvailable()) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                new GettAllGueststask(this, "").execute();
            } else {
                mMessageAlertDialog.setCancelButtonVisibility(View.GONE);
                mMessageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                mMessageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View okBtnView) {
                        finish();
                    }
                });
            }
        }else{
            // A null first name on the first guest is treated as names and devices not yet filled
            // in, which updateLatestStatus writes; only the first guest is checked.
            if (guestUsers.size()>0 && guestUsers.get(0).getFirstName()==null){
                if (Utils.isNetworkAvailable()) {
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    new GetLatestStatusTask(this,"0000","").execute();
                } else {
                    mMessageAlertDialog.setCancelButtonVisibility(View.GONE);
                    mMessageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    mMessageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View okBtnView) {
                            finish();
                        }
                    });
                }
            }else {
                updateUsers();
            }
        }
        btnAddUser.setTypeface(font);
    }

    @OnClick(R.id.btnAddUser)
    public void btnAddUserClick() {
        // Request code 0 makes onActivityResult refresh only when the add screen returns
        // RESULT_OK.
        startActivityForResult(new Intent(ManageUsersList.this,AddNewUser.class),0);
    }

    /**
     * Any "status" other than "1" only dismisses the progress dialog. On success, each entry in
     * "users" becomes a GuestUser tied to the selected hub and the stored UserID, and the status
     * task starts next while the dialog is still shown.
     */
    public void getAllGuests(JSONObject responseObj) {
        try {
            if (responseObj.getString("status").equalsIgnoreCase("1")) {
                JSONArray guestsArr = responseObj.getJSONArray("users");
                for (int i = 0; i < guestsArr.length(); i++) {
                    JSONObject obj = guestsArr.getJSONObject(i);
                    GuestUser u = new GuestUser();
                    u.setUser_id(obj.getString("user_id"));
                    u.setEmail_id(obj.getString("email_id"));
                    // Joins the three flags with commas, so security "1", remote "0" and music "1"
                    // are stored as "1,0,1".
                    u.setAccount_deleted(obj.getString("security")+","+obj.getString("remote")+","+obj.getString("music"));
                    u.setRelation("Guest");
                    u.setHub_id(Hub.getSelectedHubId());
                    u.setParent_id(pref_obj.getString("UserID", ""));
                    // On a non-master hub nothing is inserted, so the reload below returns only
                    // what was already stored.
                    if (Hub.isMaster()) {
                        bOneDBHelper.insertGuestUser(u);
                    }
                }
                guestUsers.clear();
                guestUsers = bOneDBHelper.getAllGuestUsers(Hub.getSelectedHubId());
                new GetLatestStatusTask(this,"0000","").execute();
            }else{
                messageProgressDialog.dismissProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument does nothing and leaves the dialog shown. Otherwise each cached guest whose
     * key appears under "data" in a status-"1" response gets its names and devices updated, and
     * the list is then redrawn from the database even if parsing stopped partway.
     */
    public void updateLatestStatus(String latestStatuses) {
        if (latestStatuses!=null) {
            try {
                JSONObject latestUserStatues = new JSONObject(latestStatuses);
                for (int i=0;i<guestUsers.size();i++) {
                    String guest_email = guestUsers.get(i).getEmail_id().replace(".", "_");
                    if (latestUserStatues.getString("status").equalsIgnoreCase("1") && latestUserStatues.getJSONObject("data").has(guest_email)) {
                        String fnln = latestUserStatues.getJSONObject("data").getString(guest_email);
                        // Index 0 is the first name, index 1 the last name, and index 2 is
                        // skipped. For "Ann,Lee,x,d1,d2" the guest becomes Ann Lee with devices d1
                        // and d2.
                        String[] splitElements = fnln.split(",");
                        // Elements from index 3 on form the guest's device list
                        StringBuilder sb=new StringBuilder();
                        for (int j=3;j<splitElements.length;j++){
                            sb.append(splitElements[j]);
                            sb.append(",");
                        }
                        bOneDBHelper.updateUserNameForGuest(guestUsers.get(i).getUser_id(),splitElements[0],splitElements[1]);
                        // Drops the trailing comma, so "d1,d2," is stored as "d1,d2". A value with
                        // three or fewer elements stores an empty string.
                        bOneDBHelper.updateDevicesForGuest(guestUsers.get(i).getUser_id(),sb.toString().equalsIgnoreCase("")?"":sb.substring(0,sb.length()-1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateUsers();
            messageProgressDialog.dismissProgress();

        }
    }

    /**
     * Reloads the guests from the database and rebuilds one inflated row per guest, hiding the
     * container when there are none. removeAllViews keeps repeated calls from stacking duplicate
     * rows.
     */
    @SuppressLint("SetTextI18n")
    private void updateUsers(){
        guestUsers.clear();
        guestUsers = bOneDBHelper.getAllGuestUsers(Hub.getSelectedHubId());
        if (guestUsers.size()>0) {
            lvUserList.setVisibility(View.VISIBLE);
            lvUserList.removeAllViews();
            for (int i = 0; i < guestUsers.size(); i++) {
                View v = inflater.inflate(R.layout.list_item_manageusers, null, false);
                TextView tvName = (TextView) v.findViewById(R.id.tvName);
                TextView tvMail = (TextView) v.findViewById(R.id.tvMail);
                TextView tvRelation = (TextView) v.findViewById(R.id.tvRelation);
                ImageView ivDelete = (ImageView) v.findViewById(R.id.ivDelete);
                // Rows here show no delete icon, so a guest is managed only through the detail
                // screen that a tap opens.
                ivDelete.setVisibility(View.GONE);
                tvName.setTypeface(font);
                tvMail.setTypeface(font);
                tvRelation.setTypeface(font);
                tvRelation.setVisibility(View.VISIBLE);
                tvName.setText(guestUsers.get(i).getFirstName() + " " + guestUsers.get(i).getLastName());
                tvMail.setText(guestUsers.get(i).getEmail_id());
                tvRelation.setText(guestUsers.get(i).getRelation());
                // The index is captured per row, but guestUsers is read when the row is tapped, so
                // the guest comes from whatever list the field holds at that moment.
                final int position = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGuestClicked(guestUsers.get(position));
                    }
                });
                lvUserList.addView(v);
            }
        }else{
            lvUserList.setVisibility(View.GONE);
        }
    }

    /**
     * Every menu item, including the home arrow, leaves the same way as back: RESULT_CANCELED with
     * action "3".
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent returnIntent = new Intent();
        returnIntent.setAction("3");
        setResult(RESULT_CANCELED,returnIntent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.setAction("3");
        setResult(RESULT_CANCELED,returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the add screen and redraws only on RESULT_OK; request 1 is the detail
        // screen and redraws whatever result it returns.
        if (requestCode == 0) {
            if(resultCode == RESULT_OK){
                updateUsers();
            }
        }else if (requestCode == 1){
            updateUsers();
        }
    }

    @Override
    public void onGuestClicked(GuestUser guest) {
        // The guest travels as the "user" extra, which putExtra accepts only because GuestUser is
        // Parcelable or Serializable. Request code 1 triggers the unconditional refresh on return.
        Intent i = new Intent(ManageUsersList.this,GuestUserViewActivity.class);
        i.putExtra("user",guest);
        startActivityForResult(i,1);
    }
}
