/*
 * Shows the energy production control rules for one device and lets the user add new ones. The
 * rules come from the local database, keyed by device id, selected hub and serial number, and go
 * into a list that the list adapter also receives. The adapter also gets the save button, the
 * empty-list text and switch labels built from the intent extras, and it performs the cloud save.
 * Adding a rule sets the static isChanged flag, so that leaving by back or the toolbar asks
 * whether to save. onPause clears that flag once the screen is finishing.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint({"ClickableViewAccessibility", "UseSparseArrays"})
public class HemsEnergyProductionControl extends FontActivity {

    // Static, so they hold one value shared by every instance of this screen; shouldFinish is set
    // to true here only when the save prompt is shown.
    public static boolean isChanged, shouldFinish;
    @BindView(R.id.rulesListView)
    ListView rulesListView;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    @BindView(R.id.defaultText)
    AppCompatTextView defaultText;

    ArrayList<ProdControlModel> controlModelArrLst = new ArrayList<>();
    HemsProdControlAdapter2 adapter;
    private Unbinder unbinder;
    private MessageAlertDialog messageAlertDialog;
    // nbya holds the localized NBYA text used to tell an unset switch from a real one; the switch
    // names come from intent extras and may be null.
    private String nbya, switch1, switch2, switch3;
    private String serialNo;

    public static final String TAG_ALL = "0";
    public static final String TAG_ONE = "1";
    public static final String TAG_TWO = "2";
    public static final String TAG_THREE = "3";

    // Upper limit on the list size; once it is reached, adding a rule shows an alert instead.
    private static final int DEFAULT_RULES_COUNT = 10;
    // The empty default is replaced by whatever the intent carries, which is null if the extra is
    // absent.
    private String devBoneId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hems_energy_production_control2);

        unbinder = ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView textView = (TextView)toolbar.findViewById(R.id.txtTitle);
        textView.setText(R.string.energy_production_control);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ImageView imgEdit = (ImageView) findViewById(R.id.imgEdit);
        imgEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ww_ad_icon));

        nbya = getString(R.string.nbya);

        // A single dialog is reused for plain alerts, with Cancel hidden, and for the save prompt
        // in onBackPressed.
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);

        if(getIntent() != null){
            serialNo = getIntent().getStringExtra("serial_number");
            devBoneId = getIntent().getStringExtra("device_b_one_id");
            switch1 = getIntent().getStringExtra("switch1");
            switch2 = getIntent().getStringExtra("switch2");
            switch3 = getIntent().getStringExtra("switch3");
        }

        // The adapter keeps a reference to controlModelArrLst, so rules added to it later appear
        // after notifyDataSetChanged.
        ArrayList<ProdControlModel> arrayList = bOneDBHelper.getWattWatchersProdKeys(devBoneId, Hub.getSelectedHubId(), serialNo);
        controlModelArrLst.addAll(arrayList);

        // if there are no rules, show the default text and hide the save button
        if(controlModelArrLst.isEmpty()) {
            defaultText.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.GONE);
        } else {
            defaultText.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
        }

        // Each label is "name,index", with index 1 to 3 for each non-empty switch and "All,0"
        // always last; for example, switch1 "Pump", empty switch2 and switch3 "Heater" give
        // ["Pump,1","Heater,3","All,0"]. Here only emptiness is checked, so a switch equal to nbya
        // still gets a label.
        ArrayList<String> string = new ArrayList<>();

        if(BOneCore.isStringNotEmpty(switch1))
            string.add(switch1 + ",1");

        if(BOneCore.isStringNotEmpty(switch2))
            string.add(switch2 + ",2");

        if(BOneCore.isStringNotEmpty(switch3))
            string.add(switch3 + ",3");

        string.add("All,0");

        String[] switchName = string.toArray(new String[string.size()]);

        rulesListView.setItemsCanFocus(true);
        adapter = new HemsProdControlAdapter2(this, controlModelArrLst, btnSave, switchName, defaultText, devBoneId, serialNo);
        rulesListView.setAdapter(adapter);

        imgEdit.setOnClickListener(v -> {
            // The flag is set before the checks, so even a refused add makes back show the save
            // prompt.
            isChanged = true;

            if(checkIfAtleastOneSwitchExists()) {
                if (controlModelArrLst.size() < DEFAULT_RULES_COUNT) {

                    // A new rule starts active with fixed defaults: 5 percent, 12:00, type codes
                    // "1" and a "2 hours" span.
                    ProdControlModel model = new ProdControlModel();
                    model.setRuleName(getRuleName());
                    model.setIsActive("1");
                    model.setProdPercentage("5");
                    model.setTimeCondition("1");
                    model.setTimer("12:00");
                    model.setLocalTime("12:00");
                    model.setControlType("1");
                    model.setCommandType("1");
                    model.setTimerUpto("2 hours");
                    // The key joins the selected hub id and the current time in milliseconds.
                    model.setUniqueKey(Hub.getSelectedHubId() + "_" + System.currentTimeMillis());
                    controlModelArrLst.add(model);

                    adapter.notifyDataSetChanged();

                    if (btnSave.getVisibility() == View.GONE)
                        btnSave.setVisibility(View.VISIBLE);

                    if (defaultText.getVisibility() == View.VISIBLE)
                        defaultText.setVisibility(View.GONE);


                    // post delays the scroll until the list has processed the data change, so the
                    // last position includes the new row.
                    rulesListView.post(() -> rulesListView.smoothScrollToPosition(adapter.getCount() - 1));
                } else {
                    messageAlertDialog.showAlertMessage(getString(R.string.max_rules_count_reached));
                }
            } else {
                messageAlertDialog.showAlertMessage(getString(R.string.atleast_add_one_switch));
            }
        });

        // Any touch on the root layout hides the keyboard; returning false leaves the touch for
        // the views themselves.
        findViewById(R.id.relativeLayout).setOnTouchListener((v, event) -> {
            BOneCore.hideKeyboard(this);
            return false;
        });
    }

    // Returns true if at least one of the three switches is non-empty and not equal to the NBYA
    // text.
    private boolean checkIfAtleastOneSwitchExists() {
        boolean hasOneSwitch = false;

        // if switch1 is not empty and is not 'NBYA'
        if(BOneCore.isStringNotEmpty(switch1) && !Utils.compare(switch1, nbya))
            hasOneSwitch = true;

        // if switch2 is not empty and is not 'NBYA'
        if(BOneCore.isStringNotEmpty(switch2) && !Utils.compare(switch2, nbya))
            hasOneSwitch = true;

        // if switch3 is not empty and is not 'NBYA'
        if(BOneCore.isStringNotEmpty(switch3) && !Utils.compare(switch3, nbya))
            hasOneSwitch = true;

        return hasOneSwitch;
    }

    // Builds "Rule HH:MM:SS" from the current time, padding single digits; for example, 9:05:07
    // gives "Rule 09:05:07", so two rules added in the same second share a name.
    private String getRuleName(){

        String name;

        Calendar cal = Calendar.getInstance();
        String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        String minutes = String.valueOf(cal.get(Calendar.MINUTE));
        String seconds = String.valueOf(cal.get(Calendar.SECOND));

        if(hour.length() == 1)
            hour = "0"+hour;

        if(minutes.length() == 1)
            minutes = "0"+minutes;

        if(seconds.length() == 1)
            seconds = "0"+seconds;

        name = "Rule "+hour+":"+minutes+":"+seconds;

        return name;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, is treated as back, so it goes through the
        // save prompt.
        super.onOptionsItemSelected(item);
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the screen clears the flag, so the next screen does not prompt for these rules.
        // A pause that only hides it keeps the flag, so back still prompts for unsaved rules.
        if(isFinishing())
            isChanged = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the views that ButterKnife bound in onCreate.
        if(unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, Cancel finishes without saving and Save calls the adapter's
        // saveDataToCloud; Cancel is made visible for this prompt.
        if(isChanged) {
            shouldFinish = true;
            messageAlertDialog.setCancelButtonListener(getString(R.string.cancel), v -> finish());
            messageAlertDialog.setCancelButtonVisibility(View.VISIBLE);
            messageAlertDialog.setOkButtonListener(getString(R.string.save),  v -> adapter.saveDataToCloud());
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.save_changes));
        } else {
            super.onBackPressed();
        }
    }
}
