/*
 * Pairs a Zigbee device with the currently selected hub and then hands the new node over to a
 * details screen. onCreate picks the layout and the pairing parameters mId, id and endPoint from
 * categoryId, along with the title, the pairing hint and the image. Pressing Done checks for the
 * home network, connects the shared TCP client and sends an add command built from the hub id and
 * those three parameters. The hub's reply comes back through onResponse, which this activity
 * receives by registering itself as the client's connection listener. On success it opens
 * AddZigbeeDeviceDetails with the parsed node id.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

public class AddZigbeeDevice extends BaseAddDeviceActivity implements
		BOneTCPClient.ConnectionListener, AddDeviceListener {
	private BOneAddDeviceCommands bOneAddDeviceCommands;
	private MessageAlertDialog messageAlertDialog;
	private ProgressDialog progressDialog;
	/**
	 * Pairing parameters set once per category in onCreate and passed unchanged to
	 * addNewZigbeeDevice; they stay null when categoryId matches no case.
	 */
	private String mId;
	private String id;
	private String endPoint;
	/**
	 * Node identifier parsed from a successful add reply and forwarded to the details screen as
	 * "node_id".
	 */
	private String nodeId;
	@BindView(R.id.txtSensorPairInfo)
	TextView txtSensorInfo;
	@BindView(R.id.imgDevice)
	ImageView imgDevice;
	@BindView(R.id.btnDone)
	Button btnDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_device);
		// thermostats use their own layout
		if (categoryId.equals("f45afd43-bd3e-4cda-831a-e6b988460254")
				|| categoryId
						.equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")) {
			setContentView(R.layout.activity_add_zigbee_thermostat);
		}
		ButterKnife.bind(AddZigbeeDevice.this);
		Toolbar toolbar = findViewById(R.id.toolbar);
		final TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
		txtTitle.setAllCaps(false);
		final ImageView imgSettings = toolbar.findViewById(R.id.imgSettings);
		// The settings icon is looked up through the toolbar and may be absent from the chosen
		// layout, hence the null check before hiding it.
		if (imgSettings != null) {
			imgSettings.setVisibility(View.GONE);
		}

		Typeface face = BOneCore.getAppDefaultFont(getApplicationContext());
		txtTitle.setTypeface(face, Typeface.BOLD);
		setSupportActionBar(toolbar);
		messageAlertDialog = new MessageAlertDialog(AddZigbeeDevice.this);
		messageAlertDialog.setCancelButtonVisibility(View.GONE);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("");
			getSupportActionBar()
					.setHomeAsUpIndicator(R.drawable.back);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		btnDone.setTypeface(face);
		txtSensorInfo.setTypeface(face);
		setAddDeviceListener(this);
		bOneTCPClient.setConnectionListener(this);
		progressDialog = new ProgressDialog(this);
		bOneAddDeviceCommands = new BOneAddDeviceCommands();
		// String extras default to "" when missing; room stays null if no "room" extra was
		// supplied.
		if (getIntent().getExtras() != null) {
			categoryMain = getIntent().getExtras().getString("category", "");
			deviceSubCat = getIntent().getExtras().getString("subcat", "");
			room = (Room) getIntent().getExtras().getSerializable("room");
		}

		// pairing parameters and texts per device category
		switch (categoryId) {
		case "f45afd43-bd3e-4cda-831a-e6b988460254":
			mId = "C413137333052545F48413132";
			id = "04";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.fidure_thermostat_title));
			txtSensorInfo.setText(getResources().getString(
					R.string.fidure_thermostat_pair_info));
			txtTitle.setTextSize(18);
			// Image keys are built as categoryId plus "_rear_" or "_"; some cases below reuse
			// another category's key, so the same picture is shown for several devices.
			BOneCore.setImage("f45afd43-bd3e-4cda-831a-e6b988460254" + "_"
					+ "rear_", imgDevice);
			break;
		case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
			mId = "95A424D4C4333302D31";
			id = "03";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.smartenit_dual_load_title));
			txtSensorInfo.setText(getResources().getString(
					R.string.smartenit_dual_load_controller_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("d0d3d4a6-17e3-4970-abe2-74dfba36d191" + "_"
					+ "rear_", imgDevice);

			break;
		case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
			mId = "75A424D4C433135";
			id = "02";
			endPoint = "FF";
			txtTitle.setText(getResources().getString(
					R.string.smartenit_single_load_title));
			txtSensorInfo.setText(getResources()
					.getString(
							R.string.smartenit_single_load_controller_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("d26ccadd-2b4c-472b-b315-b1e42cfe5a59" + "_"
					+ "rear_", imgDevice);
			break;
		case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
			mId = "53435383536";
			id = "01";
			endPoint = "01";
			txtTitle.setText(getResources()
					.getString(R.string.geinwall_smart_switch));
			txtSensorInfo.setText(getResources().getString(
					R.string.gein_wall_smart_switch_zigbee_pair_info));
			txtTitle.setTextSize(18);
			BOneCore.setImage("ebea4217-f821-4da7-80e9-c467bafa8bb5" + "_", imgDevice);
			break;
		case "5a364249-675b-4a8f-b3be-5e8d94112f56":
			// An empty mId is passed through as-is to the add command for this and several other
			// categories.
			mId = "";
			id = "08";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.iris_motion_sensor));
			txtSensorInfo.setText(getResources().getString(
					R.string.iris_motion_sensor_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("5a364249-675b-4a8f-b3be-5e8d94112f56" + "_rear_", imgDevice);
			break;
		case "3ffcf00a-a76e-4446-85a9-250eb806efec":
			mId = "";
			id = "08";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.iris_contact_sensor));
			txtSensorInfo.setText(getResources().getString(
					R.string.iris_contact_sensor_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("3ffcf00a-a76e-4446-85a9-250eb806efec" + "_rear_", imgDevice);
			break;
		case "0c66ae21-f630-4373-ae95-223cd955a6a0":
			mId = "0436F6E6E656374656420412D313920363057204571756976616C656E74202020";
			id = "05";
			endPoint = "0A";
			txtTitle.setText(getResources().getString(
					R.string.cree_connected_buld_title));
			txtSensorInfo.setText(getResources().getString(
					R.string.cree_buld_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("0c66ae21-f630-4373-ae95-223cd955a6a0" + "_"
					+ "rear_", imgDevice);
			break;
		case "e77961fa-0dbc-477f-835a-182bfa379520":
			mId = "733313537313030";
			id = "06";
			endPoint = "01";
			txtTitle.setText(getResources()
					.getString(R.string.centralite_pearl_thermostat_title));
			txtSensorInfo.setText(getResources().getString(
					R.string.centralite_pearl_thermostat_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage(
					"e77961fa-0dbc-477f-835a-182bfa379520" + "_"
							+ "rear_", imgDevice);
			break;
		case "ff55ea79-f07c-4e02-b0f6-730f8014f818":
			mId = "";
			id = "08";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.ge_inwall_smart_dimmer));
			txtSensorInfo.setText(getResources().getString(
					R.string.gein_wall_smart_dimmer_zigbee_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("ebea4217-f821-4da7-80e9-c467bafa8bb5" + "_",
					imgDevice);
			break;
		case "ec8ca42f-d640-4e9b-b01d-82b64907ea18":
			mId = "";
			id = "08";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.ge_plugin_smart_switch));
			txtSensorInfo.setText(getResources().getString(
					R.string.ge_plugin_smart_switch_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("2ed9cf20-ac17-466e-9644-8a327e238149" + "_rear_",
					imgDevice);
			break;
		case "07eb09b1-d94c-4585-b91a-f9ee9a05381e":
			mId = "";
			id = "08";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.ge_plugin_smart_dimmer));
			txtSensorInfo.setText(getResources().getString(
					R.string.ge_plugin_smart_dimmer_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("2ed9cf20-ac17-466e-9644-8a327e238149" + "_rear_",
					imgDevice);
			break;
		case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
			mId = "D343235373035302D525A484143";
			id = "08";
			endPoint = "01";
			txtTitle.setText(getResources().getString(
					R.string.centralite_third_serices_switch_title));
			txtSensorInfo.setText(getResources().getString(
					R.string.centralite_third_serices_switch_zigbee_pair_info));
			txtTitle.setTextSize(16);
			BOneCore.setImage("2b3f2f4f-0365-4066-9d20-403011d39a1d" + "_rear_", imgDevice);
			break;
		}
	}

	/**
	 * Every menu item, including the home/up arrow, simply closes this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AddZigbeeDevice.this.finish();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registering on each resume and start routes hub replies back to this activity after
		// another screen has set itself as the client's listener.
		bOneTCPClient.setConnectionListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (bOneTCPClient != null) {
			bOneTCPClient.setConnectionListener(this);
		}

	}

	/**
	 * Nothing is done on send; the outcome is handled only in onResponse.
	 */
	@Override
	public void onCommandSent(ByteBuffer byteBuffer, String base64String) {

	}

	@OnClick(R.id.btnDone)
	public void btnDoneClick() {
		// Pairing is allowed only on the home network; otherwise a notice is shown and no
		// connection is attempted.
		if (SuperFragment.isConnectedToHome()) {
			sendAddCommand();
		} else {
			messageAlertDialog.showAlertMessage(
					getResources().getString(R.string.netWork_notification),
					getResources().getString(R.string.cant_add_device_outside));
		}
	}

	public void sendAddCommand() {
		// The connect callback reports status 1 for a usable connection. Any other value shows a
		// "hub not in home network" alert and sends nothing.
		bOneTCPClient.connect(status -> {
			if (status == 1) {
				// The progress is shown before sending, with a 60000 ms duration and a timeout
				// message, so a missing reply still ends with feedback.
				messageProgressDialog.showProgress("Pairing device...",
						60000,
						getResources().getString(R.string.add_device_time_out));
				ByteBuffer byteBuffer = bOneAddDeviceCommands
						.addNewZigbeeDevice(Hub.getSelectedHubId(), mId,
								id, endPoint);
				try {
					bOneTCPClient.send(byteBuffer);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			} else {
				messageAlertDialog.showAlertMessage(
						getResources().getString(R.string.connection_failed),
						getResources().getString(
								R.string.HUB_NOT_IN_HOME_NETWORK));
			}
		});

	}

	/**
	 * Shows the separate non-cancelable spinner dialog, not the messageProgressDialog that the add
	 * flow uses.
	 */
	public void showInitialProgressDialog(String messageInitial) {
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(messageInitial);
		progressDialog.show();
	}

	/**
	 * Used when the hub reports E01: the pairing progress is closed first, then a timeout alert is
	 * shown.
	 */
	public void showExitAlertDialog() {
		dismissProgressDialog();
		messageAlertDialog.showAlertMessage(
				getResources().getString(R.string.time_out),
				getResources().getString(R.string.add_device_time_out));
	}

	/**
	 * Dismissing only when showing makes repeated calls from the different reply branches
	 * harmless.
	 */
	public void dismissProgressDialog() {
		if (messageProgressDialog.isShowing()) {
			messageProgressDialog.dismissProgress();
		}
	}


	@Override
	public void onResponse(String[] response) {
		// Any parse failure is caught and printed, which leaves the progress dialog as it was.
		// That includes a reply shorter than the hub id plus five characters, or a missing hub id.
		try {
			Loggers.error("Add Device OnResponse==" + response[0]);
			String addResponse = response[0];
			// Anything after the first '#' is dropped, so the code and node id come only from the
			// leading segment.
			if (addResponse.contains("#")) {
				addResponse = addResponse.split("#")[0];
			}
			// three-character result code follows the hub id and a two-character prefix
			String responseCode = addResponse.substring(
					Hub.getSelectedHubId().length() + 2,
					Hub.getSelectedHubId().length() + 5);
			// Replies whose first two characters are not "60" are ignored entirely.
			if (response[0].substring(0, 2).equals("60")) {

				if (responseCode.equals("001")) {

					dismissProgressDialog();
					// Everything after the code is the node id; in the example above, substring(9)
					// gives "A1B2".
					nodeId = addResponse.substring(Hub.getSelectedHubId()
							.length()
							+ 2
							+ 3);
					Loggers.error("Add Device OnResponse===NOD ID==" + nodeId);
					// Category, subcategory and room are forwarded so the details screen can
					// finish registering the device. This activity is not finished and stays on
					// the back stack.
					Intent intentAddDetails = new Intent(AddZigbeeDevice.this,
							AddZigbeeDeviceDetails.class);
					intentAddDetails.putExtra("model", categoryId);
					intentAddDetails.putExtra("node_id", nodeId);
					intentAddDetails.putExtra("category", categoryMain);
					intentAddDetails.putExtra("subcat", deviceSubCat);
					intentAddDetails.putExtra("room", room);
					startActivity(intentAddDetails);
				} else if (responseCode
						.equals("E02")) {
					dismissProgressDialog();
					messageAlertDialog.showAlertMessage(
						messageDialogTitle,
						getResources().getString(
								R.string.pairing_mismatch));
				} else if (responseCode
						.equals("003")) {
					// Code 003 only closes the progress, without any message to the user.
					dismissProgressDialog();
				} else if (responseCode
						.equals("E01")) {
					showExitAlertDialog();
				} else if (responseCode
						.equals("E03")){
					dismissProgressDialog();
					
					messageAlertDialog.showAlertMessage(
							messageDialogTitle,
							getResources().getString(
									R.string.max_limit_of_zigbee));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Connection failures are not handled here; the connect callback in sendAddCommand covers a
	 * failed connect.
	 */
	@Override
	public void onConnectionFailed(Exception exception) {

	}

	/**
	 * This listener callback is not acted on; success is detected from the hub reply in onResponse
	 * instead.
	 */
	@Override
	public void addDeviceStatus(boolean added) {

	}

}
