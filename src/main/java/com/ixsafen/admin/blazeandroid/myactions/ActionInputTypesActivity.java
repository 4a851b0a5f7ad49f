/*
 * First step of choosing an input for an action. It shows the input types listed in
 * CategoryList.actionInputTypes and acts on the type of the tapped entry. Type "02" returns a
 * result at once. The other handled types open ActionInputDevicesActivity with a fixed subcategory
 * so the user can pick a device, or open ActionInputDetailsActivity directly. The action name,
 * room name and chosen output devices from the extras are passed on to those screens. Any
 * RESULT_OK that comes back is passed upward as this activity's result under "inputDevice".
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.AddDeviceWithHeaderAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;

import java.util.ArrayList;

public class ActionInputTypesActivity extends FontActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lvAddDevices)
    ListView lvAddDevices;
    @BindView(R.id.txtMainTitle)
    TextView txtMainTitle;
    private Typeface font;
    /**
     * One request code serves every sub-screen started here; onActivityResult acts only on it.
     */
    private static final int INPUT_ADD = 43125;
    String actionname, roomname;
    /**
     * Passed on untouched to the device-list screens, which leave these devices out.
     */
    private ArrayList<ActionOutputDevice> actionOutputDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_types);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbarTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent().getExtras() != null) {
            actionname = getIntent().getExtras().getString("actionname");
            actionOutputDevices = (ArrayList<ActionOutputDevice>) getIntent().getExtras().getSerializable("actionOutputDevices");
            // actionname must be non-null whenever extras exist; "VACATION--FIXED" in any case is
            // shown as "Vacation".
            if (actionname.equalsIgnoreCase("VACATION--FIXED"))
                toolbarTitle.setText("Vacation");
            else
                toolbarTitle.setText(actionname);
            roomname = getIntent().getExtras().getString("roomname");
        }
        txtMainTitle.setText(Html.fromHtml(getResources().getString(R.string.action_step2_title)));
        // Each entry is a "title,type,res" string, e.g. "X, 04 , 7" gives title "X", type "04" and
        // res 7. Only type and res are trimmed, and fewer than three fields or a non-numeric res
        // throws.
        for (int i = 0; i < CategoryList.actionInputTypes.length; i++) {
            String[] temp = CategoryList.actionInputTypes[i].split(",");
            Category category = new Category();
            category.setTitle(temp[0]);
            category.setType(temp[1].trim());
            category.setRes(Integer.parseInt(temp[2].trim()));
            // Entries with res 0 get status true.
            if (category.getRes() == 0)
                category.setStatus(true);
            // The adapter is given this list, so a clicked position indexes the same entry in
            // categories.
            categories.add(category);
        }
        AddDeviceWithHeaderAdapter addDeviceWithHeaderAdapter = new AddDeviceWithHeaderAdapter(this);
        addDeviceWithHeaderAdapter.setData(categories);
        lvAddDevices.setAdapter(addDeviceWithHeaderAdapter);
        lvAddDevices.setOnItemClickListener(this);
    }

    /**
     * Initialized when the object is built, so it exists before onCreate fills it despite being
     * declared further down.
     */
    ArrayList<Category> categories = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Loggers.error(categories.get(position).getTitle());
        String type = categories.get(position).getType();
        // The branch is picked by the two-character type string; a type not listed in any case
        // does nothing on tap.
        switch (type) {
            case "05":
                Intent in = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                in.putExtra("inputtype", type);
                in.putExtra("inputsubtype", "e79428eb-8f73-415d-a817-df598850a31b");
                in.putExtra("actionname", actionname);
                in.putExtra("roomname", roomname);
                in.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(in, INPUT_ADD);
                break;
            // Positions other than 8, 9 and 10 leave the subtype empty, and the device screen is
            // opened with that empty subtype.
            case "04":
                // The sensor sub type depends on the list position of the sensor entry
                String sensorSubType = "";
                if (position == 8) {
                    sensorSubType = "61b90350-4eed-4120-8d60-c5e2e92a8756";
                } else if (position == 9) {
                    sensorSubType = "a32000f1-a653-4e0d-a5ac-60733c841e8a";
                } else if (position == 10) {
                    sensorSubType = "fac756e5-b4b0-4839-8d5a-37a00d71e090";
                }
                Intent intent = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                intent.putExtra("inputtype", type);
                intent.putExtra("inputsubtype", sensorSubType);
                intent.putExtra("actionname", actionname);
                intent.putExtra("roomname", roomname);
                intent.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(intent, INPUT_ADD);
                break;
            case "07":
            // Types "06" and "07" go straight to the details screen without a device list and
            // without the output devices.
            case "06":
                Intent intent1 = new Intent(ActionInputTypesActivity.this, ActionInputDetailsActivity.class);
                intent1.putExtra("inputtype", type);
                intent1.putExtra("actionname", actionname);
                intent1.putExtra("roomname", roomname);
                startActivityForResult(intent1, INPUT_ADD);
                break;
            case "02":
                // This type needs no device or details. The result is an ActionInputDevice with
                // the command type and the selected hub set.
                ActionInputDevice actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(type);
                Intent i = new Intent();
                i.putExtra("inputDevice", actionInputDevice);
                setResult(Activity.RESULT_OK, i);
                // Finishing here returns the result to the caller without opening any further
                // screen.
                finish();
                break;
            case "01":
                // Type "01" also skips the device list and goes straight to the details screen.
                Intent intent2 = new Intent(ActionInputTypesActivity.this, ActionInputDetailsActivity.class);
                intent2.putExtra("inputtype", type);
                intent2.putExtra("actionname", actionname);
                intent2.putExtra("roomname", roomname);
                startActivityForResult(intent2, INPUT_ADD);
                break;
            case "08":
                Intent intent3 = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                intent3.putExtra("inputtype", type);
                intent3.putExtra("inputsubtype", "f97ccb93-9b9a-4a8a-9f58-52cd13019cb7");
                intent3.putExtra("actionname", actionname);
                intent3.putExtra("roomname", roomname);
                intent3.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(intent3, INPUT_ADD);
                break;
            case "09":
                Intent intent4 = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                intent4.putExtra("inputtype", type);
                // The numeric subtype strings for "09", "03" and "0A" are passed as they are and
                // used in the same device query as the id-style ones.
                intent4.putExtra("inputsubtype", "20270");
                intent4.putExtra("actionname", actionname);
                intent4.putExtra("roomname", roomname);
                intent4.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(intent4, INPUT_ADD);
                break;
            case "03":
                Intent intent8 = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                intent8.putExtra("inputtype", type);
                intent8.putExtra("inputsubtype", "20200");
                intent8.putExtra("actionname", actionname);
                intent8.putExtra("roomname", roomname);
                intent8.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(intent8, INPUT_ADD);
                break;
            case "0A":
                Intent intent5 = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                intent5.putExtra("inputtype", type);
                intent5.putExtra("inputsubtype", "20290");
                intent5.putExtra("actionname", actionname);
                intent5.putExtra("roomname", roomname);
                intent5.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(intent5, INPUT_ADD);
                break;
            case "0B":
                Intent intent6 = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                intent6.putExtra("inputtype", type);
                intent6.putExtra("inputsubtype", "0aa815a0-6670-42d2-96ee-328a91601962");
                intent6.putExtra("actionname", actionname);
                intent6.putExtra("roomname", roomname);
                intent6.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(intent6, INPUT_ADD);
                break;
            case "0C":
                Intent intent7 = new Intent(ActionInputTypesActivity.this, ActionInputDevicesActivity.class);
                intent7.putExtra("inputtype", type);
                intent7.putExtra("inputsubtype", "ef5a5f04-afb9-47bd-bfa7-45c91039e7a6");
                intent7.putExtra("actionname", actionname);
                intent7.putExtra("roomname", roomname);
                intent7.putExtra("actionOutputDevices", actionOutputDevices);
                startActivityForResult(intent7, INPUT_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INPUT_ADD) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects the sub-screen's data intent to hold the "inputDevice" extra on
                // RESULT_OK.
                ActionInputDevice inputDevice = (ActionInputDevice) data.getSerializableExtra("inputDevice");
                Intent i = new Intent();
                i.putExtra("inputDevice", inputDevice);
                // Passes the chosen input one screen further up under the same key.
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }


    /**
     * Every menu item, including the home-as-up arrow, finishes without a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Default back handling, finishing with no result set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
