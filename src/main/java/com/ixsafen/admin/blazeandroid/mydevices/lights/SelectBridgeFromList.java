/*
 * Lets the user pick a stored Philips Hue bridge by IP and passes the choice on to the group,
 * light or schedule screen chosen by the LightOption extra, along with the bridge id and its
 * stored user name. onCreate reads the extras and starts FindBridgeTask when a network is
 * available. It also fills the picker from the database straight away through getAllBridges. When
 * the task's GET to the discovery endpoint returns, its JSON list replaces listOfBridge and
 * getAllBridges runs again, this time rewriting stored IPs that differ from the discovered ones.
 * bridgesArray and MacArray are rebuilt together on each run and share their indexes with the
 * picker dialog.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SelectBridgeFromList extends FontActivity
{
    private static final String FIND_BRIDGE_URL = "https://www.meethue.com/api/nupnp";
    private static final String TAG = "FIND BRIDGES TASK";

    /**
     * Parsed discovery response; its entries are copied into listOfBridge, which is the list
     * getAllBridges reads.
     */
    BridgeModel[] BridgeData;

    TextView bridgeerror;

    Button SelectNext;

    EditText SelectBridge;

    Typeface font;

    MessageProgressDialog progressDialog;

    /**
     * Bridge ids, index-aligned with bridgesArray so that the position chosen in the dialog also
     * picks the id sent on as the Mac extra.
     */
    private String[] MacArray;

    /**
     * Picker labels in the form ip(bridgeId), one per stored bridge; a bridge with no IP is not
     * skipped but leaves an empty string at its index.
     */
    private String[] bridgesArray;

    private Room room;
    private MessageAlertDialog messageAlertDialog;


    String category, subcategory, lightmodel;
    String selectedBridgeIp, selectedBridgeName, selectedMac;

    /**
     * LightOption extra; stays 0 when the activity starts without extras, which gives the default
     * title and makes Next open nothing.
     */
    int Lightoptsts;


    /**
     * Bridges returned by the discovery request; empty until FindBridgeTask finishes.
     */
    ArrayList<BridgeModel> listOfBridge = new ArrayList<>();


    /**
     * Any menu item, including the up arrow set in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectbridge_list);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbar_title.setTypeface(font);
        progressDialog = new MessageProgressDialog(this);
        bridgeerror = (TextView) findViewById(R.id.txtbridgeError);
        messageAlertDialog = new MessageAlertDialog(this);


        if (getIntent().getExtras() != null)
        {
            category = getIntent().getExtras().getString("cat");
            subcategory = getIntent().getExtras().getString("subcat");
            lightmodel = getIntent().getExtras().getString("model");
            Lightoptsts = getIntent().getExtras().getInt("LightOption");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }

        // Values 4 and 5 have no title of their own and fall to the default, though Next still
        // routes them.
        switch (Lightoptsts)
        {
            case 1:
                toolbar_title.setText(getResources().getString(R.string.philips_hue_group));
                break;
            case 2:
                toolbar_title.setText(getResources().getString(R.string.philips_hue_new_light));
                break;
            case 3:
                toolbar_title.setText(getResources().getString(R.string.philips_hue_schedule));
                break;

            default:
                toolbar_title.setText(getResources().getString(R.string.philips_hue));
                break;
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without a network no discovery runs, so the picker shows the IPs exactly as stored.
        if (Utils.isNetworkAvailable(this))
        {
            new FindBridgeTask().execute();
        }
        else
        {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
        SelectNext = (Button) findViewById(R.id.btn_select_bridge);
        SelectBridge = (EditText) findViewById(R.id.spincombridge);

        TextView tIP = (TextView) findViewById(R.id.spltxt2);
        TextView tChoose = (TextView) findViewById(R.id.spltxt);

        tIP.setTypeface(font);
        tChoose.setTypeface(font);
        SelectBridge.setTypeface(font);



        // Runs before FindBridgeTask can return, so listOfBridge is still empty and the picker
        // first shows the stored IPs; onPostExecute calls this again with the discovered list.
        getAllBridges();

        SelectBridge.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The length counts every stored bridge, including ones with an empty label, so
                // the dialog opens whenever the table has any row.
                if (bridgesArray.length > 0)
                {
                    showIpDialog(SelectBridge, bridgesArray);
                }
                else
                    Toast.makeText(SelectBridgeFromList.this, getResources().getString(R.string.no_device_found), Toast.LENGTH_LONG).show();
            }
        });

        SelectNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The IP is the field text, which the dialog fills with the part of the label
                // before '('; the user name stored for that IP decides whether a next screen
                // opens.
                selectedBridgeIp = SelectBridge.getText().toString().trim();
                selectedBridgeName = bOneDBHelper.getUserName(selectedBridgeIp);
                if (!SelectBridge.getText().toString().isEmpty())
                {
                    bridgeerror.setVisibility(View.INVISIBLE);
                    Intent selctoptn = null;
                    // With no user name stored for the IP the click opens nothing and shows no
                    // error.
                    if (selectedBridgeName != null)
                    {
                        // Options 2, 4 and 5 all open AddNewLighttoBridge, and the extras set
                        // below do not carry LightOption, only cat, subcat and model.
                        switch (Lightoptsts)
                        {
                            case 1:

                                selctoptn = new Intent(SelectBridgeFromList.this, AddGroupDetails.class);

                                break;
                            case 2:

                                selctoptn = new Intent(SelectBridgeFromList.this, AddNewLighttoBridge.class);

                                break;
                            case 3:

                                selctoptn = new Intent(SelectBridgeFromList.this, AddBridgeScheduleDetails.class);

                                break;
                            case 4:

                                selctoptn = new Intent(SelectBridgeFromList.this, AddNewLighttoBridge.class);

                                break;

                            case 5:

                                selctoptn = new Intent(SelectBridgeFromList.this, AddNewLighttoBridge.class);

                                break;

                            default:
                                break;

                        }

                        // Any other option value, including 0, leaves no target screen.
                        if (selctoptn == null)
                            return;
                        selctoptn.putExtra("room",  room);
                        selctoptn.putExtra("cat", category);
                        selctoptn.putExtra("subcat", subcategory);
                        selctoptn.putExtra("model", lightmodel);
                        selctoptn.putExtra("selectedBridgeIp", selectedBridgeIp);
                        selctoptn.putExtra("selectedUserName", selectedBridgeName);
                        selctoptn.putExtra("Mac",selectedMac);
                        startActivity(selctoptn);
                    }
                }
                else
                    bridgeerror.setVisibility(View.VISIBLE);
            }
        });


    }







    /**
     * Shows testArray as a tap list; a tap writes the IP part of the chosen label into b and
     * records the bridge id at the same index in selectedMac.
     */
    public void showIpDialog(final EditText b, final String[] testArray)
    {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // add a list
        builder.setItems(testArray, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String select_item = testArray[which];
                String[] Ip = select_item.split("\\(");
                b.setText(Ip[0]);
                b.setTypeface(font);
                b.setTag(which);
                // which indexes testArray, so this relies on MacArray being aligned with it, as it
                // is when testArray is bridgesArray.
                selectedMac = MacArray[which];
                Loggers.error("My Mac is :" + selectedMac);

            }
        });
        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void getAllBridges()
    {
        ArrayList<PhilipsHueBridge> bridges = bOneDBHelper.getPhilipsHueBridges();
        Loggers.error("size of brige tables" + bridges.size());

        bridgesArray = new String[bridges.size()];
        MacArray = new String[bridges.size()];

        for (int i = 0; i < bridges.size(); i++)
        {
            if (bridges.get(i).getIpaddress() != null && !bridges.get(i).getIpaddress().equals(""))
            {

                for (int j = 0; j < listOfBridge.size(); j++)
                {
                    if (listOfBridge.get(j).getId().equalsIgnoreCase(bridges.get(i).getBridgeId())
                            && !listOfBridge.get(j).getInternalipaddress().equals(bridges.get(i).getIpaddress()))
                    {
                        String discoveredIpAddress = listOfBridge.get(j).getInternalipaddress();
                        String savedIpAddress = bridges.get(i).getIpaddress();
                        // The same pair of IPs is passed to the bridge, lights, groups and
                        // schedules updates, so all rows for that bridge move together.
                        bOneDBHelper.replaceIpInBridge(discoveredIpAddress,savedIpAddress);
                        bOneDBHelper.replaceIpInLights(discoveredIpAddress,savedIpAddress);
                        bOneDBHelper.replaceIpInGroups(discoveredIpAddress,savedIpAddress);
                        bOneDBHelper.replaceIpInSchedules(discoveredIpAddress,savedIpAddress);
                        // Updates the in-memory copy so the label built below uses the new IP.
                        bridges.get(i).setIpaddress(discoveredIpAddress);

                    }
                }
                bridgesArray[i] = bridges.get(i).getIpaddress() + "(" + bridges.get(i).getBridgeId() + ")";
                MacArray[i] = bridges.get(i).getBridgeId();
            }
            else
            {
                bridgesArray[i] = "";
                MacArray[i] = "";
            }
        }
    }


    /**
     * Fetches the discovery list off the UI thread. The result is the raw body, or null on a
     * non-200 status or an IOException.
     */
    public class FindBridgeTask extends AsyncTask<Void, Integer, String>
    {


        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog.showProgress(getResources().getString(R.string.please_wait));

        }

        @Override
        protected String doInBackground(Void... params)
        {


            HttpURLConnection httpURLConnection = null;
            try
            {
                URL findBridgeEndpoint = new URL(FIND_BRIDGE_URL);
                httpURLConnection = (HttpURLConnection) findBridgeEndpoint.openConnection();
                httpURLConnection.setRequestMethod("GET");
                int responseCode = httpURLConnection.getResponseCode();
                Log.d(TAG, "doInBackground: response code " + responseCode);

                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    // Only a 200 reply is read; any other code falls through to return null.
                    String response = Utils.getString(httpURLConnection.getInputStream());
                    return response;
                }
            }
            catch (IOException e)
            {
                // ignore exception an return null
            }
            finally
            {
                // Runs on every path, including the early return of the body.
                if (httpURLConnection != null)
                    httpURLConnection.disconnect();
            }


            return null;
        }


        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            if (result != null)
            {
                Gson gson = new Gson();
                // The body is read as a JSON array of bridge objects whose fields map onto
                // BridgeModel.
                BridgeData = gson.fromJson(result, BridgeModel[].class);

                // Cleared first so that a repeated run keeps no stale entries.
                listOfBridge.clear();
                for (BridgeModel obj : BridgeData)
                {
                    listOfBridge.add(obj);
                }
                // Second pass, now with discovered data, to reconcile stored IPs and refresh the
                // labels.
                getAllBridges();

                if (progressDialog.isShowing())
                    progressDialog.dismissProgress();
            }
            else
            {
                // On failure the picker keeps the labels built from stored IPs.
                Toast.makeText(SelectBridgeFromList.this, getResources().getString(R.string.error_in_network_connection), Toast.LENGTH_LONG).show();
                if (progressDialog.isShowing())
                    progressDialog.dismissProgress();


            }
        }
    }


}
