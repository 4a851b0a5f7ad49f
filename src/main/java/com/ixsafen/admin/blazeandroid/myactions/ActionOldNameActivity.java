/*
 * First step of adding an action: it collects an action name and a room, checks both, and passes
 * them to ActionTypeActivity. onCreate styles the toolbar and the bound views with the app font.
 * It fills the room spinner with a placeholder at position 0 followed by the hub's rooms when
 * Hub.isMaster(), or by room names taken from the hub's devices otherwise. btnNextClick checks the
 * name against the selected hub's existing routines and the spinner against the placeholder,
 * showing one error at a time. The text-change and spinner-selection handlers hide those errors
 * again once the user edits.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.SpinnerOldCustomAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;

import java.util.ArrayList;

public class ActionOldNameActivity extends FontActivity {

    /*---------------------- XML Binding -------------------------*/
    @BindView(R.id.txtMainTitle)
    TextView txtMainTitle;
    @BindView(R.id.txtExamples)
    TextView txtExamples;
    @BindView(R.id.etActionName)
    EditText etActionName;
    @BindView(R.id.spSelectRoom)
    Spinner spSelectRoom;
    @BindView(R.id.etActionNameError)
    TextView etActionNameError;
    @BindView(R.id.etActionRoomError)
    TextView etActionRoomError;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Filled only when Hub.isMaster() is true; roomnames is filled only in the other case, so each
     * branch must read its own list.
     */
    private ArrayList<Room> roomsArray;
    Typeface font;
    private String fromWhere;
    private ArrayList<String> roomnames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_action_name);

        // getExtras() is null when the activity is started without extras, so it is checked before
        // looking up the key.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("from")) {
                fromWhere = getIntent().getExtras().getString("from");
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.Add_action));
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must run before any bound field is used; the calls from here on would throw a
        // NullPointerException on unbound views otherwise.
        ButterKnife.bind(this);

        txtMainTitle.setText(Html.fromHtml(getResources().getString(R.string.action_step1_title)));

        txtMainTitle.setTypeface(font);
        txtExamples.setTypeface(font);
        etActionName.setTypeface(font);
        etActionRoomError.setTypeface(font);
        etActionNameError.setTypeface(font);
        tvInfo.setTypeface(font);
        btnNext.setTypeface(font);

        txtExamples.setText(Html.fromHtml(getResources().getString(R.string.action_step1_examples)));

        // The array is one longer than the source list so that index 0 holds the placeholder; e.g.
        // 3 rooms give length 4, with slots 1..3 taken from list indexes 0..2.
        String[] roomNames;
        if(Hub.isMaster()) {
            roomsArray = bOneDBHelper.getRooms(Hub.getSelectedHubId());
            roomNames = new String[roomsArray.size() + 1];
        }else {
            roomnames=getGuestRooms();
            roomNames = new String[roomnames.size() + 1];
        }
        roomNames[0] = getResources().getString(R.string.Select_room);
        for (int i = 1; i < roomNames.length; i++) {
            // Hub.isMaster() is asked again for each slot and must give the same answer as above,
            // or the loop would index the list that was never filled.
            if(Hub.isMaster()) {
                roomNames[i] = roomsArray.get(i - 1).getRoomName();
            }
            else {
                roomNames[i] = roomnames.get(i - 1);
            }
        }

        SpinnerOldCustomAdapter spinnerArrayAdapter = new SpinnerOldCustomAdapter(this, R.layout.spinner_old_item, roomNames, 0);
        spSelectRoom.setAdapter(spinnerArrayAdapter);
        spSelectRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so choosing it leaves the room error as it is;
                // choosing a real room hides it, and nothing here shows it again.
                if (position != 0) {
                    etActionRoomError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    // Room names of the hub's devices, skipping consecutive repeats
    private ArrayList<String> getGuestRooms() {
        // Only adjacent repeats are dropped: devices in rooms A, A, B, A give [A, B, A], so a room
        // can appear twice unless devices come grouped by room.
        ArrayList<ConnectedDeviceModel> devicesInfo = bOneDBHelper.getAllDevicesInfo(Hub.getSelectedHubId());
        String roomNameLocal = null;
        ArrayList<String> idList = new ArrayList<String>();
        for (int k = 0; k < devicesInfo.size(); k++) {
            String roomName = devicesInfo.get(k).getmRoomName();
            // The first device's room is always added, even when it is null; a later null never
            // equals the previous name and is added as well.
            if (k == 0) {
                roomNameLocal = roomName;
                idList.add(roomName);
            } else if ((roomNameLocal != null) && (roomNameLocal.equals(roomName))) {
                roomNameLocal=roomName;
            } else {
                roomNameLocal=roomName;
                idList.add(roomName);
            }
        }
        return idList;
    }

    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        // Set when the name clashes with any existing routine; the loop does not stop at the first
        // match.
        boolean error = false;
        ArrayList<Action> actions = bOneDBHelper.getAllRoutines(Hub.getSelectedHubId());
        String actionName = etActionName.getText().toString().trim();
        String selectedRoom = spSelectRoom.getSelectedItem().toString();
        for (int i = 0; i < actions.size(); i++) {
            // Comparison is case-insensitive against the trimmed input, so "Lights" clashes with
            // an existing "lights"; a routine with a null name never matches.
            if (actionName.equalsIgnoreCase(actions.get(i).getName())) {
                error = true;
            }
        }
        // Checks run in this order and only the first failing one is reported per click: empty
        // name, then duplicate name, then missing room.
        if (actionName.isEmpty()) {
            etActionNameError.setVisibility(View.VISIBLE);
            etActionNameError.setText(getResources().getString(R.string.Enter_Name_of_action));
            etActionName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (error) {
            etActionNameError.setVisibility(View.VISIBLE);
            etActionNameError.setText(getResources().getString(R.string.This_name_is_alerady_assigned));
            etActionName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (selectedRoom.equalsIgnoreCase(getResources().getString(R.string.Select_room))) {
            etActionRoomError.setVisibility(View.VISIBLE);
            spSelectRoom.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            // The trimmed name and the room's display text are passed as extras; this activity is
            // not finished, so Back returns to the filled-in form.
            Intent i = new Intent(this, ActionTypeActivity.class);
            i.putExtra("actionname", actionName);
            i.putExtra("roomname", selectedRoom);
            startActivity(i);
        }
    }

    @OnTextChanged(R.id.etActionName)
    public void txtEmailTextChange() {
        etActionNameError.setVisibility(View.GONE);
        etActionName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow enabled in onCreate, closes the screen.
        finish();
        return true;
    }
}
