/*
 * First step of creating an action: the user types a name and picks a room, and both are returned
 * to the caller once they pass the checks. onCreate fills the name from the extras and builds the
 * room spinner. Its entries come from the selected hub's rooms for a master user, or, through
 * getGuestRooms, from the rooms holding devices shared with a guest. btnNextClick rejects, in this
 * order, an empty name, a name already used by a routine on the selected hub, and the placeholder
 * room. Typing clears the name error and choosing a real room hides the room error.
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
import com.ixsafen.admin.blazeandroid.adapters.SpinnerCustomAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;

import java.util.ArrayList;

public class ActionNameActivity extends FontActivity {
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
    Typeface font;
    /**
     * Prefill values from the extras; roomname only preselects the spinner, and the final name is
     * read back from the field.
     */
    String actionname;
    String roomname;
    private String fromWhere;

    /**
     * Only one of these two lists is filled, chosen by Hub.isMaster(); the other stays null.
     */
    private ArrayList<Room> roomsArray;
    private ArrayList<String> roomnames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_name);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from")) {
            fromWhere = getIntent().getExtras().getString("from");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.txtTitle);
        textView.setText(getResources().getString(R.string.name_an_action));
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        textView.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            actionname = getIntent().getExtras().getString("actionname");
            roomname = getIntent().getExtras().getString("roomname");
            // This setText already fires the text watcher attached by the bind above, which only
            // hides the name error.
            etActionName.setText(actionname);
        }

        String message = getResources().getString(R.string.action_step1_title);
        txtMainTitle.setText(Html.fromHtml(message));
        txtMainTitle.setTypeface(font);
        txtExamples.setTypeface(font);
        etActionName.setTypeface(font);
        etActionRoomError.setTypeface(font);
        etActionNameError.setTypeface(font);
        tvInfo.setTypeface(font);
        btnNext.setTypeface(font);
        String examplemessage = getResources().getString(R.string.action_step1_examples);
        txtExamples.setText(Html.fromHtml(examplemessage));
        String[] roomsStr;
        // The array is one longer than the room list because slot 0 holds the placeholder prompt.
        if (Hub.isMaster()) {
            roomsArray = bOneDBHelper.getRooms(Hub.getSelectedHubId());
            roomsStr = new String[roomsArray.size() + 1];
        } else {
            roomnames = getGuestRooms();
            roomsStr = new String[roomnames.size() + 1];
        }
        String select = getResources().getString(R.string.Select_room);
        roomsStr[0] = select;
        // Slot i shows list entry i - 1, so with rooms Kitchen and Hall the spinner reads
        // placeholder, Kitchen, Hall. Hub.isMaster() is asked again on each pass and must give the
        // same answer as above, or the null list is read.
        for (int i = 1; i < roomsStr.length; i++) {
            if (Hub.isMaster()) {
                roomsStr[i] = roomsArray.get(i - 1).getRoomName();
            } else {
                roomsStr[i] = roomnames.get(i - 1);
            }

        }
        SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(this, R.layout.spinner_item, roomsStr, 0);
        spSelectRoom.setAdapter(spinnerCustomAdapter);

        spSelectRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so reselecting it leaves any room error showing.
                if (position != 0) {
                    etActionRoomError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the prefilled room by case-insensitive match. With no break the last match
        // wins, and a null or unknown roomname leaves the placeholder selected.
        for (int i = 0; i < roomsStr.length; i++) {
            if (roomsStr[i].equalsIgnoreCase(roomname)) {
                spSelectRoom.setSelection(i);
            }
        }
    }

    /**
     * Builds the guest's room list by matching every device of the selected hub against each id in
     * the comma-separated device string stored for the current UserID. The work therefore grows
     * with devices times shared ids. Rooms keep the order in which their first matching device
     * appears.
     */
    private ArrayList<String> getGuestRooms() {
        ArrayList<ConnectedDeviceModel> connectedDevices = bOneDBHelper.getAllDevicesInfo(Hub.getSelectedHubId());
        ArrayList<String> mRoomNames = new ArrayList<String>();
        String mGuestDevices = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));
        for (ConnectedDeviceModel device : connectedDevices) {
            for (String gestDevice : mGuestDevices.split(",")) {
                // pad device ids to four digits
                String temp = "";
                // For example "7" becomes "0007" and "42" becomes "0042"; an id of any length
                // other than 1 to 4 leaves temp empty and is compared as an empty string.
                if (gestDevice.length() == 1) {
                    temp = "000" + gestDevice;
                } else if (gestDevice.length() == 2) {
                    temp = "00" + gestDevice;
                } else if (gestDevice.length() == 3) {
                    temp = "0" + gestDevice;
                }
                if (gestDevice.length() == 4) {
                } else {
                    gestDevice = temp;
                }
                // The match itself is left to Utils.compare, which receives the device's id and
                // the padded shared id.
                if (Utils.compare(device.getmBOneId(), gestDevice)) {
                    String roomname = device.getmRoomName();
                    // Each room is added once, however many shared devices it holds.
                    if (!mRoomNames.contains(roomname)) {
                        mRoomNames.add(roomname);
                    }
                }
            }
        }
        return mRoomNames;
    }

    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        // Routines are reloaded on every tap, so a name taken since the screen opened is still
        // caught.
        ArrayList<Action> routinesArray = bOneDBHelper.getAllRoutines(Hub.getSelectedHubId());
        boolean actionNameFlag = false;
        // The name is trimmed before both checks and before it is returned, so "  Night " is
        // checked and saved as "Night".
        String actionName = etActionName.getText().toString().trim();

        String roomNameStr = spSelectRoom.getSelectedItem().toString();

        // The match ignores case and scans all routines; for example "evening" is rejected if a
        // routine named "Evening" exists.
        for (int i = 0; i < routinesArray.size(); i++) {
            if (actionName.equalsIgnoreCase(routinesArray.get(i).getName())) {
                actionNameFlag = true;

            }
        }
        // Each failing check shows its message, tints the control red and returns early, so only
        // the first problem is reported per tap.
        if (actionName.isEmpty()) {
            etActionNameError.setVisibility(View.VISIBLE);
            etActionNameError.setText(getResources().getString(R.string.Enter_Name_of_action));
            etActionName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        } else {
            if (actionNameFlag) {
                etActionNameError.setVisibility(View.VISIBLE);
                etActionNameError.setText(getResources().getString(R.string.This_name_is_alerady_assigned));
                etActionName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                return;
            }
        }
        // The placeholder is detected by comparing the shown text with the same string resource
        // used for slot 0.
        if (roomNameStr.equalsIgnoreCase(getResources().getString(R.string.Select_room))) {
            etActionRoomError.setVisibility(View.VISIBLE);
            spSelectRoom.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        }

        // On success the trimmed name and the displayed room name go back under "actionname" and
        // "roomname", the same keys onCreate reads when prefilling.
        Intent i = new Intent();
        i.putExtra("actionname", actionName);
        i.putExtra("roomname", roomNameStr);
        setResult(RESULT_OK, i);
        finish();

    }

    /**
     * Runs on each text change of the name field, wired by the binding class, and restores the
     * normal tint after an error.
     */
    @OnTextChanged(R.id.etActionName)
    public void txtEmailTextChange() {
        etActionNameError.setVisibility(View.GONE);
        etActionName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
