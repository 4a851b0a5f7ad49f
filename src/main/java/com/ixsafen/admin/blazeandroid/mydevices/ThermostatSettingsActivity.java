/*
 * Screen for thermostat preferences. It picks its toolbar title and which controls show from the
 * CategoryId extra. It keeps a Fahrenheit or Celsius choice in shared preferences. For one
 * category it lets the user switch a structure between home and away through the API inherited
 * from the base activity. Views are bound in onCreate; after that, the click handlers and the
 * structure callback restyle pairs of text views so that the chosen option gets
 * thermostatsettingstextbg2 and a fixed text color, and the other gets thermostatsettingstextbg1
 * and app_text_color. Away-mode requests report back to this activity as the Callback, and only
 * the failure path acts.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.NestThermostat;
import com.ixsafen.admin.blazeandroid.nest.NestBaseActivity;
import com.ixsafen.admin.blazeandroid.nest.NestListener;
import com.caltanix.sdk.Callback;
import com.caltanix.sdk.Camera;
import com.caltanix.sdk.NestException;
import com.caltanix.sdk.SmokeCOAlarm;
import com.caltanix.sdk.Structure;
import com.caltanix.sdk.Thermostat;

import java.util.ArrayList;

import org.json.JSONObject;

public class ThermostatSettingsActivity extends NestBaseActivity implements NestListener,Callback {

    /**
     * Defaults to empty so the category comparisons in onCreate can run even with no extras. An
     * empty id matches no branch.
     */
    private String categoryId = "";
    /**
     * Comes from the "thermostat" extra and stays null when that extra is absent. A null skips API
     * initialisation, and the home and away handlers then change only the UI.
     */
    private NestThermostat nestThermostat;
    @BindView(R.id.tvFh)
    TextView tvFh;

    @BindView(R.id.tvCel)
    TextView tvCel;

    @BindView(R.id.tvHome)
    TextView tvHome;

    @BindView(R.id.tvAway)
    TextView tvAway;

    SharedPreferences sharedPreferences;

    MessageAlertDialog alertDialog;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.view1)
    View view1;
    /**
     * The unit read at start. Only a stored value equal to F, ignoring case, selects the
     * Fahrenheit styling.
     */
    private String thermtemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thermostat_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView actionbaTitle = toolbar.findViewById(R.id.txtTitle);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        actionbaTitle.setTypeface(type);
        setSupportActionBar(toolbar);

        // Guarded because getSupportActionBar can return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run after setContentView and before any bound field such as tvCel is touched;
        // before this call those fields are still null.
        ButterKnife.bind(this);
        tvCel.setTypeface(type);
        tvFh.setTypeface(type);
        textView6.setTypeface(type);

        // Extras are optional. Without them categoryId stays empty and nestThermostat stays null.
        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString("CategoryId", "");

            if (getIntent().getExtras().containsKey("thermostat")) {
                nestThermostat = (NestThermostat) getIntent().getExtras().getSerializable("thermostat");
            }

        }
        // Category ids are compared, ignoring case, against fixed identifiers. Only this first
        // branch registers a listener and starts the API. The other four set their own title and
        // hide textView7, the home and away pair and view1. An id that matches none leaves the
        // toolbar title as laid out and every view visible.
        if(categoryId.equalsIgnoreCase("5e7deee6-91f9-418c-a98a-877d336c5762")){
            actionbaTitle.setText(getResources().getString(R.string.nest_thermostat));
            // The listener is registered before initNestApi is called. Initialisation is skipped
            // when no thermostat extra was passed.
            setNestListener(this);
            if(nestThermostat != null)
            initNestApi(nestThermostat.getToken(),nestThermostat.getExpiration());
        }else if(categoryId.equalsIgnoreCase("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8")){
            actionbaTitle.setText(getResources().getString(R.string.ecobee3_smart_thermostat));
            textView7.setVisibility(View.GONE);
            tvHome.setVisibility(View.GONE);
            tvAway.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }else if(categoryId.equalsIgnoreCase("a7c12df5-ee27-4c05-9368-25bd01534cd1")){
            actionbaTitle.setText(getResources().getString(R.string.ecobee_smart_thermostat));
            textView7.setVisibility(View.GONE);
            tvHome.setVisibility(View.GONE);
            tvAway.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }else if(categoryId.equalsIgnoreCase("4b9f7f36-6376-4546-a73f-ff2a5d706b2d")){
            actionbaTitle.setText(getResources().getString(R.string.ecobee_smart_si_thermostat));
            textView7.setVisibility(View.GONE);
            tvHome.setVisibility(View.GONE);
            tvAway.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }else if(categoryId.equalsIgnoreCase("bbead365-a312-46c2-bf3f-8a4f2e213c13")){
            actionbaTitle.setText(getResources().getString(R.string.honey_well_lyric_thermostat));
            textView7.setVisibility(View.GONE);
            tvHome.setVisibility(View.GONE);
            tvAway.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        alertDialog = new MessageAlertDialog(this);
        // The unit choice lives in the private preferences file BoneData under the key
        // thermostattemp, which the two unit click handlers also write.
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        thermtemp = sharedPreferences.getString("thermostattemp",null);

        // Example: a stored f gives the Fahrenheit styling. A stored C, any other text or no value
        // at all falls to the Celsius branch.
        if(thermtemp != null && thermtemp.equalsIgnoreCase("F")) {
            tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
            tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
            tvFh.setTextColor(Color.parseColor("#ffffff"));
            tvCel.setTextColor(getResources().getColor(R.color.app_text_color));
        }else{
            tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
            tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
            tvCel.setTextColor(Color.parseColor("#ffffff"));
            tvFh.setTextColor(getResources().getColor(R.color.app_text_color));
        }

    }

    /**
     * Saves F and restyles at once. apply writes asynchronously, so the buttons update without
     * waiting for the disk write.
     */
    @OnClick(R.id.tvFh)
    public void tvFhClick(){
        sharedPreferences.edit().putString("thermostattemp","F").apply();

        tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
        tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
        tvFh.setTextColor(Color.parseColor("#ffffff"));
        tvCel.setTextColor(getResources().getColor(R.color.app_text_color));
    }

    /**
     * Mirror of tvFhClick: stores C and gives the chosen styling to tvCel instead.
     */
    @OnClick(R.id.tvCel)
    public void tvCelClick(){
        sharedPreferences.edit().putString("thermostattemp","C").apply();
        tvFh.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
        tvCel.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
        tvCel.setTextColor(Color.parseColor("#ffffff"));
        tvFh.setTextColor(getResources().getColor(R.color.app_text_color));
    }

    /**
     * The restyle happens before, and regardless of, the request. The request is sent only when
     * both the API and the thermostat are set, and its outcome arrives in onSuccess or onFailure
     * of this activity.
     */
    @OnClick(R.id.tvHome)
    public void tvHomeClick(){
        tvAway.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
        tvHome.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
        tvHome.setTextColor(Color.parseColor("#ffffff"));
        tvAway.setTextColor(getResources().getColor(R.color.app_text_color));

        if (mNestApi != null && nestThermostat != null)
        mNestApi.structures.setAway(nestThermostat.getStructureId(), "home", this);
    }

    /**
     * Same flow as tvHomeClick, with the roles of the two views swapped and "away" sent for the
     * thermostat's structure id.
     */
    @OnClick(R.id.tvAway)
    public void tvAwayClick(){
        tvHome.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
        tvAway.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
        tvAway.setTextColor(Color.parseColor("#ffffff"));
        tvHome.setTextColor(getResources().getColor(R.color.app_text_color));

        if (mNestApi != null && nestThermostat != null)
        mNestApi.structures.setAway(nestThermostat.getStructureId(), "away", this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Every menu item, including the home-as-up arrow enabled in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Registers a structure listener only. The thermostat, smoke alarm and camera callbacks below
     * have empty bodies.
     */
    @Override
    public void addListeners() {
        addStructureListener();

    }

    /**
     * Only the first structure in the list is examined, and only when its id matches the
     * thermostat's structure id. An empty list or a null thermostat does nothing. Away values HOME
     * and AWAY, in any case, restyle the pair the same way the click handlers do; any other value
     * leaves the pair unchanged.
     */
    @Override
    public void onStructureUpdated(ArrayList<Structure> arrayList) {
        if(arrayList.size() >0){
            Structure  structure  =arrayList.get(0);

            if(nestThermostat != null && nestThermostat.getStructureId().equalsIgnoreCase(structure.getStructureId())) {
                if (structure.getAway().equalsIgnoreCase("HOME")) {
                    tvAway.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
                    tvHome.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
                    tvHome.setTextColor(Color.parseColor("#ffffff"));
                    tvAway.setTextColor(getResources().getColor(R.color.app_text_color));
                } else if (structure.getAway().equalsIgnoreCase("AWAY")) {
                    tvHome.setBackgroundResource(R.drawable.thermostatsettingstextbg1);
                    tvAway.setBackgroundResource(R.drawable.thermostatsettingstextbg2);
                    tvAway.setTextColor(Color.parseColor("#ffffff"));
                    tvHome.setTextColor(getResources().getColor(R.color.app_text_color));

                }
            }
        }

    }

    @Override
    public void onSuccess() {

    }

    /**
     * Expects the exception message to be JSON with a message field. A message that does not
     * parse, or lacks that field, is only printed, because the catch swallows the exception. The
     * dialog is shown only when it is not already showing, so repeated failures do not stack, and
     * its cancel button is hidden.
     */
    @Override
    public void onFailure(NestException e) {
        e.printStackTrace();
        Loggers.error("Error Code: Message: " + e.getMessage());
        try {
            JSONObject object = new JSONObject(e.getMessage());
            if(!alertDialog.isShowing()) {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), object.getString("message"));
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void onThermostatInfoUpdated(ArrayList<Thermostat> arrayList) {

    }

    @Override
    public void onSmokeCOInfoUpdated(ArrayList<SmokeCOAlarm> arrayList) {

    }

    @Override
    public void onCamerasUpdated(ArrayList<Camera> arrayList) {

    }
}
