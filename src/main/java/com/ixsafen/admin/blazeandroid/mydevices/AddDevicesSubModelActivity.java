/*
 * Lists the sub-models of a chosen device model and sends a tap to the screen that adds it.
 * onCreate reads the room, category, subcat and model extras, then picks a comma-separated list
 * for that model. If no list matches, it closes itself; otherwise it builds the categories list.
 * onItemClick maps the tapped type to a target activity and forwards the received extras together
 * with the tapped type and position.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.AddDeviceAdapter;
import com.ixsafen.admin.blazeandroid.adapters.CategoryAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddLifxLighScene;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddLifxLight;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddLifxLightGroup;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddPhilpsBridge;
import com.ixsafen.admin.blazeandroid.mydevices.lights.SelectBridgeFromList;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;

import java.util.ArrayList;

public class AddDevicesSubModelActivity extends FontActivity implements AdapterView.OnItemClickListener {

	ArrayList<Category> categories;
	String category;
	private Room room;
	String subcat;
	String catmodel;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mydevices_brand);

		ButterKnife.bind(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView txtTitle = (TextView ) toolbar.findViewById(R.id.txtTitle);

		Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
		txtTitle.setTypeface(tf);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("");
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.back );
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The intent must carry a "model" extra. A null catmodel makes the switch below throw a
		// NullPointerException.
		if(getIntent().getExtras() != null){
			room = (Room)getIntent().getExtras().getSerializable("room");
			category = getIntent().getExtras().getString("category");
			subcat = getIntent().getExtras().getString("subcat");
			catmodel = getIntent().getExtras().getString("model");
		}

		String []items = null;
		// Only these two model values are handled. Any other value leaves items null, and the
		// screen closes.
		switch (catmodel) {
			case "20180":
				txtTitle.setText("Lifx Lights");
				items = CategoryList.model_lifx;
				break;
			case "20190":
				txtTitle.setText("Philips Lights");
				// The list offered depends on whether the database holds at least one stored
				// bridge.
				if(bOneDBHelper.getPhilipsHueBridges().size() > 0)
					items = CategoryList.model_colorcontrol;
				else
					items = CategoryList.model_colorcontroldefault;
		}

		// The return after finish() keeps the rest of onCreate from running on a null list.
		if(items == null)
		{
			finish();
			return;
		}

		CategoryConstants catConstants = new CategoryConstants();

		categories = new ArrayList<>();
		for(int x=0; x < items.length;x++){
			String[] country_code = items[x].split(",");

			Category cat = new Category();
			cat.setTitle(country_code[0]);
			cat.setType(country_code[1].trim());
			cat.setRes(Integer.parseInt(country_code[2].trim()));

			categories.add(cat);
		}

		Loggers.verbose(categories.size()+"");
		ListView mListView = (ListView) findViewById(R.id.lvThermoListCat);

		// Only the first entry's resource decides the adapter: 0 gives a CategoryAdapter, anything
		// else an AddDeviceAdapter. An empty source list would make get(0) throw.
		if(categories.get(0).getRes() == 0) {
			CategoryAdapter adp = new CategoryAdapter(this);
			adp.setData(categories);
			mListView.setAdapter(adp);
		}
		else {
			AddDeviceAdapter adp = new AddDeviceAdapter(this);
			adp.setData(categories);
			mListView.setAdapter(adp);
		}
		mListView.setOnItemClickListener(this);


	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent;
		intent = null;

		String subcategory = categories.get(position).getType();

		// Five types share the bridge-selection screen. A type not matched here leaves intent
		// null, so the tap does nothing.
		switch (subcategory){
			case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
			case "0fedfb8b-b410-4278-9dd3-057a4834b768":
			case "af28faf1-ca9f-4c56-b4d3-d197a80d427b":
			case "ca9c0678-708e-4961-8a95-98b81d4fa580":
			case "98c05506-14b9-409c-8abd-226170741c40":
				intent = new Intent(this, SelectBridgeFromList.class);
				break;
			case "4d914314-b212-4ab8-bb0a-cef307754321":
				intent = new Intent(this, AddPhilpsBridge.class);
				break;
			case "64e1465b-2509-4a39-9a53-bbbd14869aaa":
				intent = new Intent(this, AddLifxLight.class);
				break;
			case "e857fda2-3d8b-4d01-a158-150b30fa0ecb":
				intent = new Intent(this, AddLifxLightGroup.class);
				break;
			case "22222222":
				intent = new Intent(this, AddLifxLighScene.class);
				break;
		}

		if(intent != null) {
			intent.putExtra("room", room);
			intent.putExtra("category", category);
			intent.putExtra("subcat", subcat);
			// Both "model" and "submodel" carry the tapped type. "LightOption" carries the list
			// position, so reordering the source list changes the value the target screen
			// receives.
			intent.putExtra("model", categories.get(position).getType());
			intent.putExtra("submodel", categories.get(position).getType());
			intent.putExtra("LightOption",position);
			startActivity(intent);
		}

	}

}
