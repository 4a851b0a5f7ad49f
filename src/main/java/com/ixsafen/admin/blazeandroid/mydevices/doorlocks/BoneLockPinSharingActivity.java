/*
 * Shows a list of lock PIN options and resets every keyboard password of the lock. onCreate binds
 * the views, fills the list from CategoryList.ttlocklist and registers this activity as the item
 * listener. onStart starts the lock API's BLE service and asks for location permission, and
 * onDestroy stops that service. A list tap opens the permanent-password or timed screen with a
 * keyType code. The reset button sets up bleSession and connects to the lock. OnResponceSuccess
 * then handles the lock's answer on the main thread. On "SUCCESS", upadatetolockServer asks the
 * server to reset the passwords and, if the server confirms, clears five status entries in the
 * cloud.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.adapters.SingleItemAdapter;
import com.ixsafen.admin.blazeandroid.asynctask.TTlockResponceServices;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BoneLockPinSharingActivity extends BoneLockBaseStatusActivity implements AdapterView.OnItemClickListener{

    /**
     * Passed to showProgress together with the wait message when a reset connect starts.
     */
    private int  TIMEDURATION=5000;
    private String[] alist;
    private Handler handler=new Handler();
    /**
     * A copy of alist in array order, so list position i shows alist[i]. The cases in onItemClick
     * rely on that order.
     */
    private ArrayList<String> itemList;
    private SharedPreferences sharedPreferences;
    private MessageAlertDialog messageAlertDialog;

    @BindView(R.id.lvLockItems)
    ListView lvLockItems;

    @BindView(R.id.btnResetAllPassword)
    Button btnResetAllPassword;

    /**
     * The network is checked first because a successful reset later needs the server call.
     * Bluetooth is checked next, and only when both are on does a connect start. The outcome is
     * handled in OnResponceSuccess, not here.
     */
    @OnClick(R.id.btnResetAllPassword)
    public void btnResetAllPasswordClick() {
      if ((Utils.isNetworkAvailable(this))){
          if(bluetooth.isEnabled()){
              // The progress dialog opens before connecting, and OnResponceSuccess dismisses it if
              // it is still showing.
              messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), TIMEDURATION);
              // bleSession records the operation and the lock MAC first, and the connection is then
              // opened, so its connect callback sees them.
              bleSession.setOperation(Operation.RESET_KEYBOARD_PASSWORD);
              bleSession.setLockmac(localKey.getLockMac());
              mTTLockAPI.connect(localKey.getLockMac());

          }else {
              // Only the OK button stays visible, because the cancel button is hidden once the
              // listener is set.
              messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please turn on bluetooth of your mobile device.");
              messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                  @Override
                  public void onOkClicked(View v) {
                      messageAlertDialog.dismissAlert();
                  }
              });
              messageAlertDialog.setCancelButtonVisibility(View.GONE);
          }
      }else  {
          // Without a network nothing is sent to the lock and no progress dialog opens.
          messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
      }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Loggers.verbose("BoneLockPin");
        setContentView(R.layout.actiivity_lock_pin_share);
        ButterKnife.bind(this);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        mTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()));
        mTitle.setText("Pin Sharing");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle=getIntent().getExtras();
        // These preferences hold the access token that upadatetolockServer reads.
        sharedPreferences=getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        messageAlertDialog=new MessageAlertDialog(BoneLockPinSharingActivity.this);
        // The progress dialog must exist before any reset click, because the click handler and
        // OnResponceSuccess both use it.
        messageProgressDialog=new MessageProgressDialog(BoneLockPinSharingActivity.this);

        alist= CategoryList.ttlocklist;
        itemList=new ArrayList<String>();
        for (String list: alist){
            itemList.add(list);
        }
        SingleItemAdapter adapter=new SingleItemAdapter(this);
        adapter.setData(itemList);
        lvLockItems.setAdapter(adapter);
        lvLockItems.setOnItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-as-up arrow, closes the activity.
        BoneLockPinSharingActivity.this.finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init runs on every onStart, so the BLE enable request, the service start and the
        // permission request repeat each time the screen becomes visible. The service is stopped
        // only in onDestroy.
        init();
    }

        private void init() {
        mTTLockAPI.requestBleEnable(this);
        mTTLockAPI.startBleService(this);
        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The tapped position picks the screen and keyType. Positions 0, 1 and 4 open the
        // permanent-password screen with keyType 2, 1 and 4. Position 2 opens the timed screen
        // with keyType 3, and position 3 opens it with keyType 101. Any other position does
        // nothing.
        switch (pos){
            case 0:
                Intent intent=new Intent(BoneLockPinSharingActivity.this,BoneLockPerminentPasswordActivity.class);
                intent.putExtra("keyType",2);
                intent.putExtra("roomName",roomName);
                intent.putExtra("boneId",boneid);
                startActivity(intent);
                break;

            case 1:
                Intent intent1=new Intent(BoneLockPinSharingActivity.this,BoneLockPerminentPasswordActivity.class);
                intent1.putExtra("keyType",1);
                intent1.putExtra("roomName",roomName);
                intent1.putExtra("boneId",boneid);
                startActivity(intent1);
                break;

            case 2:
                Intent intent2=new Intent(BoneLockPinSharingActivity.this,BoneLockTimedActivity.class);
                intent2.putExtra("keyType",3);
                intent2.putExtra("roomName",roomName);
                // The timed screen gets the id under the key "bOneId", while the
                // permanent-password screen gets it under "boneId". Each receiving activity must
                // read its own spelling.
                intent2.putExtra("bOneId",boneid);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3=new Intent(BoneLockPinSharingActivity.this,BoneLockTimedActivity.class);
                intent3.putExtra("keyType",101);
                intent3.putExtra("roomName",roomName);
                intent3.putExtra("bOneId",boneid);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4=new Intent(BoneLockPinSharingActivity.this,BoneLockPerminentPasswordActivity.class);
                intent4.putExtra("keyType",4);
                intent4.putExtra("roomName",roomName);
                intent4.putExtra("boneId",boneid);
                startActivity(intent4);
                break;
        }

    }

    /**
     * Shows progress, then calls resetKeyboardPwd off the main thread with the stored token.
     * onPostExecute runs on the main thread, where it is safe to touch the dialogs.
     */
    private void upadatetolockServer() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        new AsyncTask<Void, Integer, String>() {
            @Override protected String doInBackground(Void... params) {
                // If no token was ever stored, null is passed to the reset call.
                String accessToken=sharedPreferences.getString("boneLockAccessToken",null);
                String ttresetResponce =TTlockResponceServices.resetKeyboardPwd(localKey,accessToken);
                return ttresetResponce;
            }

            @Override protected void onPostExecute(String ttresetResponce) {
                super.onPostExecute(ttresetResponce);
                Loggers.error("ttresetResponce"+ttresetResponce);
                if(messageProgressDialog.isShowing())
                    messageProgressDialog.dismissProgress();
                try
                {
                    // A response that is not valid JSON ends in the catch below, which only prints
                    // the stack trace and shows the user no message.
                    JSONObject ttlockResponce=new JSONObject(ttresetResponce);
                    if(ttlockResponce.has("errmsg")){
                        String mess=ttlockResponce.getString("errmsg");
                        // Success needs errmsg to be present and to match this text, ignoring
                        // case. Any other errmsg, or a missing errmsg, closes the progress with no
                        // alert.
                        if(mess.equalsIgnoreCase("none error message or means yes")){
                            // Five separate updates follow, each with one key and an empty value:
                            // Customized, Permanent, One-time, Timed and Erase. Each one gets a
                            // fresh JSONObject.
                            JSONObject status=new JSONObject();
                            status.put("Customized","");
                            BoneLockStatusActivity.updateStatusToCloud(BoneLockPinSharingActivity.this,status,boneid);

                            status=new JSONObject();
                            status.put("Permanent","");
                            BoneLockStatusActivity.updateStatusToCloud(BoneLockPinSharingActivity.this,status,boneid);

                            status=new JSONObject();
                            status.put("One-time","");
                            BoneLockStatusActivity.updateStatusToCloud(BoneLockPinSharingActivity.this,status,boneid);

                            status=new JSONObject();
                            status.put("Timed","");
                            BoneLockStatusActivity.updateStatusToCloud(BoneLockPinSharingActivity.this,status,boneid);

                            status=new JSONObject();
                            status.put("Erase","");
                            BoneLockStatusActivity.updateStatusToCloud(BoneLockPinSharingActivity.this,status,boneid);

                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "All passwords are reset successfully");
                            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                                @Override
                                public void onOkClicked(View v) {
                                    messageAlertDialog.dismissAlert();
                                }
                            });
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);



                        }
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * The progress dialog is dismissed first. Then the text decides what happens: "SUCCESS" starts
     * the server reset, and anything else shows a failure alert.
     */
    public void OnResponceSuccess(String responce) {
        // The handler was built on the main thread, so the dialogs and the AsyncTask are handled
        // on the main thread even if this callback arrives on another one.
        handler.post(() -> {
            if(messageProgressDialog.isShowing())
                messageProgressDialog.dismissProgress();
            // Only the exact, case-sensitive text "SUCCESS" counts as success.
            if (responce.equals("SUCCESS")) {

                // The server reset runs only after the lock reports success, so server state is
                // not cleared for a lock that failed to reset.
                upadatetolockServer();

            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Failed to reset all passwords. Please try again.");
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View v) {
                        messageAlertDialog.dismissAlert();
                    }
                });
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startBleService in init.
        mTTLockAPI.stopBleService(this);

    }


}
