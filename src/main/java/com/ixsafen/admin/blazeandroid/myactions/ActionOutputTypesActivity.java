/*
 * Shows the kinds of output an action can perform and starts the device picker for the chosen
 * kind. onCreate parses CategoryList.actionOutputTypes into Category rows. onItemClick maps the
 * tapped row to a sub-category code and opens ActionOutputDevicesActivity, forwarding the room,
 * action name, trigger device and outputs already chosen. A successful "outputDevice" result is
 * passed on to this screen's caller, so the whole chain hands the picked output back one step at a
 * time.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.AddDeviceAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;

import java.util.ArrayList;

public class ActionOutputTypesActivity extends FontActivity implements AdapterView.OnItemClickListener {
    private static final int OUTPUT_ADD = 12453;
    @BindView(R.id.lvAddDevices)
    ListView lvAddDevices;
    String actionname, roomname;
    ArrayList<Category> categories = new ArrayList<>();
    private Typeface font;
    private ActionInputDevice actionInputDevice;
    private ArrayList<ActionOutputDevice> actionOutputDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_output_types);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The action name, room and input device are only forwarded. The output list is used by
        // the device screen to leave out outputs already chosen.
        if (getIntent().getExtras() != null) {
            actionname = getIntent().getExtras().getString("actionname");
            roomname = getIntent().getExtras().getString("roomname");
            actionInputDevice = (ActionInputDevice) getIntent().getExtras().getSerializable("actionInputDevice");
            actionOutputDevices = (ArrayList<ActionOutputDevice>) getIntent().getExtras().getSerializable("actionOutputDevices");
        }
        txtTitle.setText(getResources().getString(R.string.perform_this));

        // Each entry is split on commas into title, type and drawable id. Type and id are trimmed
        // but the title is not. An entry with fewer than three parts, or an id that is not
        // numeric, throws while the screen is being created.
        String[] outputTypes = CategoryList.actionOutputTypes;
        for (int i = 0; i < outputTypes.length; i++) {
            String[] split = outputTypes[i].split(",");
            Category category0 = new Category();
            category0.setTitle(split[0]);
            category0.setType(split[1].trim());
            category0.setRes(Integer.parseInt(split[2].trim()));
            categories.add(category0);
        }
        AddDeviceAdapter addDeviceAdapter = new AddDeviceAdapter(ActionOutputTypesActivity.this);
        addDeviceAdapter.setData(categories);
        lvAddDevices.setAdapter(addDeviceAdapter);
        lvAddDevices.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Category category = categories.get(position);
        String outputType = category.getType();
        String outputSubType = "";
        // For type "01", the sub-type depends on the row position (0, 3 or 6), so reordering
        // actionOutputTypes changes the result. Any other "01" row, and any type not listed here,
        // sends an empty sub-type.
        if (category.getType().equalsIgnoreCase("01") && position == 0) {
            outputSubType = "20200";
        }
        if (category.getType().equalsIgnoreCase("01") && position == 3) {
            outputSubType = "20230";
        }
        if (category.getType().equalsIgnoreCase("01") && position == 6) {
            outputSubType = "3453f4fb-7f6b-42e2-9272-20e9c81eae48";
        }
        if (category.getType().equalsIgnoreCase("02")) {
            outputSubType = "20190";
        }
        if (category.getType().equalsIgnoreCase("04")) {
            outputSubType = "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd";
        }
        if (category.getType().equalsIgnoreCase("05")) {
            outputSubType = "20210";
        }
        if (category.getType().equalsIgnoreCase("06")) {
            outputSubType = "20220";
        }
        if (category.getType().equalsIgnoreCase("09")) {
            outputSubType = "20260";
        }
        if (category.getType().equalsIgnoreCase("0D")) {
            outputSubType = "0aa815a0-6670-42d2-96ee-328a91601962";
        }

        Intent intent = new Intent(ActionOutputTypesActivity.this, ActionOutputDevicesActivity.class);
        intent.putExtra("roomname", roomname);
        intent.putExtra("actionname", actionname);
        intent.putExtra("outputSubType", outputSubType);
        intent.putExtra("outputType", outputType);
        intent.putExtra("actionInputDevice", actionInputDevice);
        intent.putExtra("actionOutputDevices", actionOutputDevices);
        startActivityForResult(intent, OUTPUT_ADD);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This relays the picked output unchanged and closes the screen. A cancelled result keeps
        // the list open.
        if (requestCode == OUTPUT_ADD && resultCode == RESULT_OK) {
            ActionOutputDevice actionOutputDevice = (ActionOutputDevice) data.getSerializableExtra("outputDevice");
            Intent intent = new Intent();
            intent.putExtra("outputDevice", actionOutputDevice);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-as-up arrow, closes the screen without a result.
        finish();
        return true;
    }
}
