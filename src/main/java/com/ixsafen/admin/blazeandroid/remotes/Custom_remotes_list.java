/*
 * Shows a list of remote types built from CategoryList.custom_remotes_list and, when one is
 * tapped, opens SelectIRReaterActivity for it. onCreate sets up the toolbar, reads the optional
 * room from the launching intent, parses each list entry into a Category and hands the list to the
 * adapter. onItemClick then reads the same categories list by position and forwards the room
 * together with the chosen entry's type and title.
 */
package com.ixsafen.admin.blazeandroid.remotes;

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
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;

import java.util.ArrayList;

public class Custom_remotes_list extends FontActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;

    /**
     * Reused for each tap; it only holds the most recent launch intent.
     */
    Intent intent = null;

    /**
     * Room passed in under the key room. It stays null when the launching intent has no extras and
     * is forwarded as it is.
     */
    private Room room;
    /**
     * Filled once in onCreate and shared by the adapter and onItemClick, so a row position indexes
     * straight into it.
     */
    ArrayList<Category> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_devices_main);
        ButterKnife.bind(this);

        mListView = (ListView) findViewById(R.id.lvAddDevices);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mtxtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface face = BOneCore.getAppDefaultFont(getApplicationContext());
        mtxtTitle.setText("Remotes");
        mtxtTitle.setTypeface(face, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null)
            room = (Room) getIntent().getExtras().getSerializable("room");

        String[] AC = CategoryList.custom_remotes_list;

        for (int i = 0; i < AC.length; i++) {
            // Each entry is split on commas into title, type and drawable id. An entry such as
            // "Fan, fan, 42" gives title "Fan", type "fan" and res 42. Only type and id are
            // trimmed, so a space before the first comma stays in the title. Fewer than three
            // parts, or a non-numeric id, throws and stops onCreate.
            String[] data = AC[i].split(",");
            Category category = new Category();
            category.setTitle(data[0]);
            category.setType(data[1].trim());
            category.setRes(Integer.parseInt(data[2].trim()));
            categories.add(category);
        }
        AddDeviceAdapter mAddDeviceAdapter = new AddDeviceAdapter(this);
        mAddDeviceAdapter.setData(categories);
        mListView.setAdapter(mAddDeviceAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent(getApplicationContext(), SelectIRReaterActivity.class);
        intent.putExtra("room", room);
        // The type and cat extras are the same for every row; only subcat and subcat_name change
        // with the tapped entry.
        intent.putExtra("type", "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        intent.putExtra("cat", "REMOTES");
        intent.putExtra("subcat", categories.get(position).getType());
        intent.putExtra("subcat_name", categories.get(position).getTitle());
        Loggers.error("subcat_name" + categories.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the home-up arrow enabled in onCreate, just closes this
        // screen.
        finish();
        return true;
    }
}
