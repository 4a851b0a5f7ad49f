/*
 * Screen that asks the selected hub to delete a device and reports the result. A delete click
 * first requires the phone's Wi-Fi SSID to match the hub's stored SSID and a home connection. It
 * then shows a 60 s progress dialog, connects the shared TCP client and sends a Z-Wave or ZigBee
 * delete command depending on the "type" extra. Hub replies come back through onResponse, because
 * the screen registers as the client's listener while resumed. The waitingForReply and
 * timeoutShown flags stop a reply and the progress timeout from both showing an alert.
 */
package com.ixsafen.admin.blazeandroid.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

public class DeleteZwaveDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener {

  @BindView(R.id.txtSensorPairInfo)
  TextView txtSensorPairInfo;
  @BindView(R.id.btnDelete)
  Button btnDelete;
  @BindView(R.id.imgDevice)
  ImageView imgDevice;

  private BOneAddDeviceCommands bOneAddDeviceCommands;
  private BOneTCPClient bOneTCPClient;
  private MessageAlertDialog messageAlertDialog;
  private MessageProgressDialog messageProgressDialog;
  /**
   * Reset on each attempt; stops the reply path from showing the timeout alert twice.
   */
  private boolean timeoutShown;
  /**
   * True from sending until a ZDL or ZTO reply arrives; the progress timeout alerts only while it
   * is true.
   */
  boolean waitingForReply;
  /**
   * Stays null when the intent has no extras, and is "1" when extras lack the key; only "2"
   * selects the ZigBee command.
   */
  private String type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_delete_device);
    ButterKnife.bind(this);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    TextView actionBarTitleTV = (TextView) toolbar.findViewById(R.id.txtTitle);
    actionBarTitleTV.setText(getResources().getString(R.string.delete_zwave_device));
    actionBarTitleTV.setAllCaps(false);
    Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
    actionBarTitleTV.setTypeface(typeface, Typeface.BOLD);

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle("");
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    if(getIntent().getExtras() != null){
      type = getIntent().getExtras().getString("type","1");
    }

    messageAlertDialog = new MessageAlertDialog(DeleteZwaveDevicesActivity.this);
    messageAlertDialog.setCancelButtonVisibility(View.GONE);
    messageProgressDialog = new MessageProgressDialog(DeleteZwaveDevicesActivity.this);

    // Shared singleton client; this screen becomes its listener in onResume.
    bOneTCPClient = BOneTCPClient.getInstance();
    bOneAddDeviceCommands = new BOneAddDeviceCommands();

    //set values here
    txtSensorPairInfo.setTypeface(typeface);
    btnDelete.setTypeface(typeface);
    txtSensorPairInfo.setText(getResources().getString(R.string.zwave_device_delete_info));
    btnDelete.setText(getResources().getString(R.string.delete_device));
    Bitmap addDeviceBMP;
    addDeviceBMP = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
    imgDevice.setImageBitmap(addDeviceBMP);
  }

  /**
   * Any menu item, including the Up arrow, closes the screen.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    super.onOptionsItemSelected(item);
    finish();
    return true;
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Without this registration the hub's replies would not reach onResponse.
    bOneTCPClient.setConnectionListener(this);
  }

  @Override
  protected void onPause() {
    // Unregistered while paused so the shared client does not hold this screen.
    bOneTCPClient.setConnectionListener(null);
    super.onPause();
  }

  @OnClick (R.id.btnDelete)
  public void onDeleteButtonClick() {

    getSharedPreferences("BoneData", MODE_PRIVATE);
    String wifiSSID = Utils.getWifiSSID(this);
    String[] ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
    // A null SSID on either side, or names differing in more than case, shows the not-connected
    // alert instead of deleting.
    if (wifiSSID == null || ssidDetails[0] == null || !ssidDetails[0].equalsIgnoreCase(wifiSSID)) {
      messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification),
        getResources().getString(R.string.not_connected_to_hub));
    }else{
      deleteDevice();
    }
  }

  private void deleteDevice() {
    // Checked again here, and any open dialogs are closed before the error alert.
    if (!SuperFragment.isConnectedToHome()) {
      if (messageProgressDialog.isShowing()) {
        messageProgressDialog.dismissProgress();
      }
      if (messageAlertDialog.isShowing()) {
        messageAlertDialog.dismissAlert();
      }
      messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
        getResources().getString(R.string.Not_connected_to_bone_hub));
    } else {
      timeoutShown = false;
      waitingForReply = true;
      // After 60000 ms the callback shows the timeout alert, but only if no reply has cleared
      // waitingForReply and the dialog is still up.
      messageProgressDialog.showProgress(getResources().getString(R.string.delete_is_in_progress), 60000, new MessageProgressDialog.OnFailureListener() {
        @Override
        public void onFailed() {
          if (waitingForReply && messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.deletion_timeout),
              getResources().getString(R.string.unable_delete_device));
          }
        }
      });
      // Any status other than connected closes the progress and shows the not-connected alert
      // without sending.
      bOneTCPClient.connect(status -> {
          if (status == BOneTCPClient.STATE_CONNECTED) {
            ByteBuffer buffer = bOneAddDeviceCommands.deleteDevice(Hub.getSelectedHubId());
            // The Z-Wave buffer is always built, but type "2" sends the ZigBee command with two
            // empty strings instead.
            ByteBuffer byteBuffer = "2".equals(type) ? bOneAddDeviceCommands.deleteZigBeeDevice(Hub.getSelectedHubId(),"","")
            :buffer;
            try {
              bOneTCPClient.send(byteBuffer);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          } else {
            if (messageProgressDialog.isShowing()) {
              messageProgressDialog.dismissProgress();
            }
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
              getResources().getString(R.string.Not_connected_to_bone_hub));

          }
      });
    }
  }

  @Override
  public void onResponse(String[] response) {
    try {
      // Only replies whose first element starts with "20" are examined; a shorter or null element
      // throws and is caught below.
      if (response[0].substring(0, 2).equals("20")) {
        String responseString = response[0];
        // ZDL is tested before ZTO, so a reply containing both counts as a successful delete.
        if (responseString.contains("ZDL"))//device deleted
        {
          // Clearing waitingForReply stops the 60 s callback from showing a timeout alert after the
          // result has arrived.
          waitingForReply = false;
          messageProgressDialog.dismissProgress();
          messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
            getResources().getString(R.string.device_delete_successfully));
        } else if (responseString.contains("ZTO")) { //request timed out
          waitingForReply = false;
          messageProgressDialog.dismissProgress();
          showExitAlertDialog();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Shows the timeout alert at most once per attempt.
   */
  private void showExitAlertDialog() {
    if (!timeoutShown) {
      timeoutShown = true;
      messageAlertDialog.showAlertMessage(getResources().getString(R.string.deletion_timeout),
        getResources().getString(R.string.unable_delete_device));
    }
  }

  /**
   * No action is needed when a command is sent.
   */
  @Override
  public void onCommandSent(ByteBuffer buffer, String hexaData) {
    //nothing
  }

  /**
   * Connection failures are handled in the connect callback instead.
   */
  @Override
  public void onConnectionFailed(Exception e) {
    //nothing
  }
}
