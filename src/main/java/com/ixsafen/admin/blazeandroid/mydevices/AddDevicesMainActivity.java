/*
 * Lists the device categories that can be added, and opens AddDevicesBrandActivity for the one the
 * user taps. onCreate reads an optional room extra and may ask a worker to refresh the hub status.
 * It then parses comma-separated category strings into the shared categories list. The adapter and
 * onItemClick use that same list, so a list position picks the same Category in both.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.AddDeviceAdapter;
import com.ixsafen.admin.blazeandroid.androidx.work.GetLatestStatusHubWorker;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.util.ArrayList;

public class AddDevicesMainActivity extends FontActivity implements AdapterView.OnItemClickListener {

	/**
	 * Filled once in onCreate, in the same order as the source array, and indexed by the tapped
	 * list position in onItemClick.
	 */
	ArrayList<Category> categories = new ArrayList<>();
	private Room room;
	private ListView mListView;
	private SharedPreferences pref_obj;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_devices_main);

		ButterKnife.bind(this);

		mListView = (ListView) findViewById(R.id.lvAddDevices);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView  txtTitle = (TextView ) toolbar.findViewById(R.id.txtTitle);
		pref_obj = getSharedPreferences("BoneData",MODE_PRIVATE);

		Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
		txtTitle.setText("Add A Device");
		txtTitle.setTypeface(tf, Typeface.BOLD);


		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("");
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.back );
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// With no extras, room stays null, and that null is still forwarded as the "room" extra
		// when a category is tapped.
		if(getIntent().getExtras() != null){
			room = (Room)getIntent().getExtras().getSerializable("room");
		}

		// The status refresh runs only when the second field of the stored firmware details for
		// the selected hub is empty. With no connection, an alert that has only the confirm button
		// is shown instead, and the screen still loads.
		if(bOneDBHelper.getHubFirmDetails(Hub.getSelectedHubId())[1].equals("")){
			//Get latest status of hub
			if(BOneConnectivityManager.isInternetConnectionAvailable(this)){
                String hubid=Hub.getSelectedHubId();
                GetLatestStatusHubWorker.send(hubid);
			}
			else {
				MessageAlertDialog builder = new MessageAlertDialog(this);
				builder.setCancelButtonVisibility(View.GONE);
				builder.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
			}
		}

		String []items = null;
		// Whether the selected hub is owned decides which set of categories is offered.
		if(Hub.isOwn())items = CategoryList.myAddDevices;
		else items = CategoryList.myAddDevices_noHub;

		for(String s : items){
			// Each entry must have the form "title,type,res". For example, "Light, 3, 12" gives
			// the title "Light", the type "3" and the resource 12. Only the type and resource are
			// trimmed. An entry with fewer than three fields, or a non-numeric third field, throws
			// and stops onCreate.
			String[] item = s.split(",");

			Category cat = new Category();
			cat.setTitle(item[0]);
			cat.setType(item[1].trim());
			cat.setRes(Integer.parseInt(item[2].trim()));

			categories.add(cat);
		}

		AddDeviceAdapter adp = new AddDeviceAdapter(this);
		adp.setData(categories);
		mListView.setAdapter(adp);

		mListView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent;
		Utils.getWifiSSID(this);
		bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());

		// Every type from "1" to "9" opens the same brand screen, with the type passed as "cat".
		// Any other type makes the tap do nothing.
		switch(categories.get(position).getType()) {

			case "1":
                intent = new Intent(this, AddDevicesBrandActivity.class);
                intent.putExtra("room", room);
                intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
                break;

			case "2":
                intent = new Intent(this, AddDevicesBrandActivity.class);
				intent.putExtra("room", room);
				intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
				break;

			case "3":
                intent = new Intent(this, AddDevicesBrandActivity.class);
				intent.putExtra("room", room);
				intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
				break;
			case "4":
                intent = new Intent(this, AddDevicesBrandActivity.class);
				intent.putExtra("room", room);
				intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
				break;

			case "5":
                intent = new Intent(this, AddDevicesBrandActivity.class);
				intent.putExtra("room", room);
				intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
				break;

            case "6":
                intent = new Intent(this, AddDevicesBrandActivity.class);
                intent.putExtra("room", room);
                intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
                break;

             case "7":
                intent = new Intent(this, AddDevicesBrandActivity.class);
				intent.putExtra("room", room);
				intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
				break;

			case "8":
                intent = new Intent(this, AddDevicesBrandActivity.class);
				intent.putExtra("room", room);
				intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
				break;

			case "9":
                intent = new Intent(this, AddDevicesBrandActivity.class);
				intent.putExtra("room", room);
				intent.putExtra("cat", categories.get(position).getType());
				startActivity(intent);
				break;

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the up arrow set in onCreate, closes this screen.
		finish();
		return true;
	}
	@Override
	public void onStart(){
		super.onStart();

	}
	@Override
	public void onStop(){
		super.onStop();

	}
}
