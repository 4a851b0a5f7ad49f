/*
 * Shows Philips Hue bridges for the user to pick and opens the next step for the chosen one. The
 * list comes from the BridgeListKey bundle in the launch intent. When that list is empty, a
 * SonosIPScanner started in onResume adds bridges through onPhilipsDeviceDescovey callbacks while
 * a 3-second timer waits before showing them. Choosing a row, or pressing Next after choosing,
 * looks up a stored user name for the bridge IP: with one it opens AddBridgeLightsDetails, without
 * one it opens BridgeSwitchOn. onStop cancels the timer and stops the scanner, and the next
 * onResume starts a fresh scan if nothing has been found yet.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceDiscoveryInterface;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;
import com.ixsafen.admin.blazeandroid.sonos.SonosIPScanner;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SetTextI18n")
public class SelectPhilpsBridge extends FontActivity implements SonosDeviceDiscoveryInterface {

    /**
     * Internal IP and id of the tapped row; SelectedId stays null until a row is tapped, and Next
     * checks for that.
     */
    public String SelectedInternalIpaddress;
    public String SelectedId = null;
    public MessageAlertDialog messageAlertDialog;
    public Typeface font;
    public ListView bridgeList;
    Button nextSelected;
    /**
     * Bridges shown in the list; replaced by the intent's list in onCreate and added to by the
     * scanner callback.
     */
    ArrayList<BridgeModel> PhPBridgeData = new ArrayList<>();
    MessageProgressDialog messageProgressDialog;
    TextView selecttTitle;
    String category, subcategory, lightmodel;
    /**
     * Stored user name for the selected IP, looked up again on each selection.
     */
    String Username = null;
    private Room room;

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * The scanner and its result timer exist only while a scan runs and are released in onStop.
     */
    private SonosIPScanner sonosIPScanner;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bridge);


        ButterKnife.bind(this);

        messageProgressDialog = new MessageProgressDialog(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbar_title.setTypeface(font);
        toolbar_title.setText(getResources().getString(R.string.connect_to_bridge));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        // Without extras the screen closes at once, so the views and listeners below are set up
        // only in this branch.
        if (getIntent().getExtras() != null) {

            category = getIntent().getExtras().getString("cat");
            subcategory = getIntent().getExtras().getString("subcat");
            lightmodel = getIntent().getExtras().getString("model");
            Bundle bundle = getIntent().getBundleExtra("BridgeListKey");
            PhPBridgeData.clear();
            // The bundle's list replaces the field, so the clear above only empties the initial
            // list.
            PhPBridgeData = (ArrayList<BridgeModel>) bundle.getSerializable("BridgeListdata");


            room = (Room) getIntent().getExtras().getSerializable("room");
            messageAlertDialog = new MessageAlertDialog(this);

            nextSelected = (Button) findViewById(R.id.Nextbreigeselected);
            nextSelected.setTypeface(font);
            bridgeList = (ListView) findViewById(R.id.bridgelist);
            selecttTitle = (TextView) findViewById(R.id.selectTitle);
            selecttTitle.setTypeface(font);
            selecttTitle.setText(getString(R.string.select_your_bridge_from_below_list));
            // Next repeats a row tap's routing for the current selection, or asks for a selection
            // when none was made.
            nextSelected.setOnClickListener(v -> {

                if (SelectedId != null) {
                    // A stored user name sends the user straight to AddBridgeLightsDetails;
                    // without one, BridgeSwitchOn gets the bridge id and IP under its own keys
                    // instead of a user name.
                    Username = bOneDBHelper.getUserName(SelectedInternalIpaddress);
                    if (Username != null) {
                        Intent Addlight = new Intent(SelectPhilpsBridge.this, AddBridgeLightsDetails.class);
                        Addlight.putExtra("room", room);
                        Addlight.putExtra("cat", category);
                        Addlight.putExtra("subcat", subcategory);
                        Addlight.putExtra("model", lightmodel);

                        Addlight.putExtra("selectedBridgeIp", SelectedInternalIpaddress);
                        Addlight.putExtra("selectedUserName", Username);
                        Addlight.putExtra("Mac", SelectedId);
                        startActivity(Addlight);
                    } else {
                        Intent intent = new Intent(SelectPhilpsBridge.this, BridgeSwitchOn.class);
                        intent.putExtra("room", room);
                        intent.putExtra("cat", category);
                        intent.putExtra("subcat", subcategory);
                        intent.putExtra("model", lightmodel);
                        intent.putExtra("bridgeid", SelectedId);

                        intent.putExtra("bridgeip", SelectedInternalIpaddress);
                        startActivity(intent);
                    }
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_a_bride_and_click_next_button));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            });
            // A tap records the row's bridge and moves on at once, using the same routing as Next.
            bridgeList.setOnItemClickListener((parent, view, position, id) -> {
                SelectedId = PhPBridgeData.get(position).getId();
                SelectedInternalIpaddress = PhPBridgeData.get(position).getInternalipaddress();
                //Using for loop to iterate
                for (int i = 0; i < parent.getChildCount(); i++) {
                    // Compares the adapter position with the child index, shading the matching
                    // visible row grey and every other child white.
                    if (position == i) {
                        parent.getChildAt(i).setBackgroundColor(Color.LTGRAY);
                    } else {
                        //Default Color
                        parent.getChildAt(i).setBackgroundColor(Color.WHITE);
                    }
                }
                // SelectedId is null here only if the tapped row's model has no id.
                if (SelectedId != null) {
                    Username = bOneDBHelper.getUserName(SelectedInternalIpaddress);
                    if (Username != null) {
                        Intent Addlight = new Intent(SelectPhilpsBridge.this, AddBridgeLightsDetails.class);
                        Addlight.putExtra("room", room);
                        Addlight.putExtra("cat", category);
                        Addlight.putExtra("subcat", subcategory);
                        Addlight.putExtra("model", lightmodel);

                        Addlight.putExtra("selectedBridgeIp", SelectedInternalIpaddress);
                        Addlight.putExtra("selectedUserName", Username);
                        Addlight.putExtra("Mac", SelectedId);
                        startActivity(Addlight);
                    } else {
                        Intent intent = new Intent(SelectPhilpsBridge.this, BridgeSwitchOn.class);
                        intent.putExtra("room", room);
                        intent.putExtra("cat", category);
                        intent.putExtra("subcat", subcategory);
                        intent.putExtra("model", lightmodel);
                        intent.putExtra("bridgeid", SelectedId);

                        intent.putExtra("bridgeip", SelectedInternalIpaddress);

                        startActivity(intent);
                    }
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_a_bride_and_click_next_button));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping both here keeps the timer from firing and the scanner from calling back while
        // the screen is hidden.
        if (timer != null) {
            timer.cancel();
        }
        if (sonosIPScanner != null) {
            try{
                // An IllegalArgumentException from stopping is printed and ignored so that clear
                // still runs.
                sonosIPScanner.stopScanner();
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            sonosIPScanner.clear();
        }

    }

    /**
     * Sonos devices found by the scanner are not used; only Philips bridges reach the list,
     * through onPhilipsDeviceDescovey.
     */
    @Override
    public void onDeviceDiscovered(SonosDeviceInfo deviceInfo) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty list, from the intent or an earlier scan, is shown without scanning again.
        if (PhPBridgeData.size() != 0) {
            Loggers.error("hi i am comming form direct api ");
            // A scan's progress left showing when onStop cancelled its timer is closed here.
            if (messageProgressDialog.isShowing())
                messageProgressDialog.dismissProgress();
            CustomAdapter hueadapter = new CustomAdapter(SelectPhilpsBridge.this, PhPBridgeData);
            bridgeList.setAdapter(hueadapter);
        } else {
            Loggers.error("hi i am comming form sonos api  ");

            // A scanner left from before is detached and stopped before a new one replaces it, so
            // two scanners do not feed the same list.
            if (sonosIPScanner != null) {
                sonosIPScanner.removeListener();
                try {
                    sonosIPScanner.stopScanner();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            sonosIPScanner = new SonosIPScanner(this);
            sonosIPScanner.initScan();
            sonosIPScanner.startScanner(null);

            // The progress stays up until the timer fires or onStop runs.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // After 3000 ms the list holds whatever the callbacks have added; the result is
            // applied through runOnUiThread because the Timer runs its task on its own thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (PhPBridgeData.size() != 0) {
                            if (messageProgressDialog.isShowing())
                                messageProgressDialog.dismissProgress();
                            CustomAdapter hueadapter = new CustomAdapter(SelectPhilpsBridge.this, PhPBridgeData);
                            bridgeList.setAdapter(hueadapter);
                        } else {
                            if (messageProgressDialog.isShowing())
                                messageProgressDialog.dismissProgress();

                            // With nothing found, OK closes the screen.
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_bridge_detected_please_try_again));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.setOkButtonListener(SelectPhilpsBridge.this.getResources().getString(R.string.ok), view ->
                            {
                                SelectPhilpsBridge.this.finish();
                            });
                        }
                    });
                }
            }, 3000);
        }
    }

    /**
     * Every found bridge is kept; a bridge found again replaces its earlier entry.
     */
    @Override
    public void onPhilipsDeviceDescovey(BridgeModel bridgeModel) {
        Loggers.error("philopss" + bridgeModel.getId());
        // Walking from the end lets remove(i) drop every match without skipping the entry after
        // it. For example, [A, B] with B found again becomes [A, B'], with the fresh entry moved
        // to the end.
        for (int i = PhPBridgeData.size() - 1; i >= 0; i--)
            if (PhPBridgeData.get(i).getId().equalsIgnoreCase(bridgeModel.getId()))
                PhPBridgeData.remove(i);
        PhPBridgeData.add(bridgeModel);
    }
}
