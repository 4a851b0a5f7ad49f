/*
 * Lets the user pick a device category for a new remote, then opens the next screen for that
 * category. onCreate reads the category, room and flow type from the launching intent. It then
 * feeds a built-in JSON response to updatedresponseRemote, which keeps a fixed set of categories,
 * adds an air conditioner entry, and hands them to jsonString2Map to fill the list through
 * CustomAdapter. Each row holds the category key, a display name and a fixed identifier string in
 * its views. A tap stores the key in shared preferences and, depending on the flow type, starts a
 * brand list or one of two add-remote screens chosen by hub version.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.model.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DifferentRemoteList extends BaseRemote implements UpdateResponseRemotecAPI {


    /**
     * Built before the built-in response is processed, because the null-response branch of
     * updatedresponseRemote shows its timeout alert through it.
     */
    private MessageAlertDialog messageAlertDialog;
    Typeface font;
    /**
     * Both come from the intent extras "cat" and "type" and stay null when the intent has no
     * extras; type decides which screen a row tap opens.
     */
    String category, type;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Rows behind the list view, rebuilt and sorted on each jsonString2Map call; the adapter holds
     * this same list reference.
     */
    ArrayList<RemoteObject> list;
    /**
     * Read from the "room" extra and passed on unchanged to whichever screen a tap opens.
     */
    private Room room;

    ListView listview;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotec_devices_list);
        ButterKnife.bind(this);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = mToolbar.findViewById(R.id.txtTitle);

        font = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(font);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mTitle.setTypeface(font, Typeface.BOLD);
        mTitle.setText(getResources().getString(R.string.remotes));

        // Without extras, category, room and type stay null; a null type makes row taps only store
        // the device id.
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("cat");
            room = (Room) getIntent().getExtras().getSerializable("room");
            type = getIntent().getExtras().getString("type");
        }

        messageAlertDialog = new MessageAlertDialog(DifferentRemoteList.this);
        // Must be looked up before the built-in response is processed below, since jsonString2Map
        // sets the adapter on it.
        listview = (ListView) findViewById(R.id.devices_listview);

        bOneDBHelper = BOneDBHelper.getInstance();

        // Registers this activity as the receiver of the API success, failure and finish callbacks
        // handled by the base class.
        setAPISuccessResponse(this);
        setAPIfailureResponse(this);
        setFinishMethod(this);

        // The device categories come from a built-in response instead of a cloud request
        try {
            String defaultJson = "{\"result_code\":1,\"result_des\":\"Request Processed\",\"result_data\":{\"deviceName15\":{\"1\":\"TV\",\"2\":\"VCR\",\"5\":\"DVD\",\"6\":\"AUD\",\"7\":\"CD\",\"8\":\"OTHERS\",\"9\":\"AVR\",\"10\":\"TV BOX\",\"11\":\"MEDIA BOX\",\"12\":\"SAT\\/CBL\",\"13\":\"DVDBR\",\"36\":\"PROJ\",\"72\":\"SOUNDBAR\",\"91\":\"TV_Discrete\",\"93\":\"SAT_Discrete\",\"96\":\"AUD_Discrete\"},\"deviceName30\":{\"1\":\"TV\",\"2\":\"VCR\",\"5\":\"DVD\\/DVDR\",\"6\":\"AUD\\/HOMETHEATHER\",\"7\":\"CD\\/CDR\",\"8\":\"OTHERS\",\"9\":\"AVR\",\"10\":\"TV BOX\",\"11\":\"STREAMING\",\"12\":\"SAT\\/CBL\",\"13\":\"DVDBR\",\"36\":\"PROJECTOR\",\"72\":\"SOUND BAR\",\"91\":\"TV_Discrete\",\"93\":\"SAT_Discrete\",\"96\":\"AUD_Discrete\"},\"Comment\":{\"1\":\"All TV\",\"2\":\"VCR\",\"5\":\"DVD\\/ DVDCMB\\/DVDR\\/ DVDVCRCMB\\/ HDD RECORDER\",\"6\":\"AUD\\/ AMP\\/HIFI\",\"7\":\"CD PLAYER\\/ CD RECORDER\",\"8\":\"HOMEAUTO\\/ GAME\\/ PC\\/ WMOUNT\\/VIDEO CONFERENCE\",\"9\":\"AVR\",\"10\":\"DTA\\/DTV\\/DVBT\\/ \\/TV TUNER\\/ TV BOX\\/ HDTV BOX\",\"11\":\"STREAMING \\/MEDIA PLAYER\",\"12\":\"SAT\\/CBL\\/DVR\\/IPTV\\/PVR\",\"13\":\"DVDBR\",\"36\":\"PROJECTOR\",\"72\":\"SOUND BAR\",\"91\":\"TV_Discrete\",\"93\":\"SAT_Discrete\",\"96\":\"AVR\\/AUD_Discrete\"},\"deviceNameCN\":{\"1\":\"\\u7535\\u89c6\",\"2\":\"\\u5f55\\u50cf\\u673a\",\"5\":\"DVD\",\"6\":\"\\u5bb6\\u5ead\\u5f71\\u9662\",\"7\":\"CD\",\"8\":\"\\u5176\\u4ed6\",\"9\":null,\"10\":\"\\u7535\\u89c6\\u76d2\",\"11\":\"\\u7f51\\u7edc\\u76d2\\u5b50\",\"12\":\"\\u536b\\u661f\\/\\u673a\\u9876\\u76d2\",\"13\":\"\\u84dd\\u5149DVD\",\"36\":\"\\u6295\\u5f71\\u4eea\",\"72\":\"\\u97f3\\u7bb1\",\"91\":null,\"93\":null,\"96\":null}}}";

            // If parsing or processing throws here, the exception is printed and the list stays
            // empty, but the screen still opens.
            JSONObject deviceResp = new JSONObject(defaultJson.toString());
            // Only the result_data object is passed on; its deviceName15 group is what
            // updatedresponseRemote turns into rows.
            updatedresponseRemote(deviceResp.getJSONObject("result_data"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Each row's views hold the category key, a fixed identifier and the display name, all
        // written by CustomAdapter.getView, and the tap reads them back from the row. Example:
        // tapping the TV row stores "1" as Device_id and sends subcat "1" with the localized
        // television name.
        listview.setOnItemClickListener((adapterView, view, i, l) -> {
            TextView textView = (TextView) view.findViewById(R.id.device_id);
            TextView tv_constant = (TextView) view.findViewById(R.id.dev_constant);
            TextView tv_device_name = (TextView) view.findViewById(R.id.device_name);
            listview.invalidate();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("Device_id", textView.getText().toString());
            // commit writes synchronously, so the id is saved before the next screen starts.
            editor.commit();

            // Only the two exact type strings below lead to another screen; any other value, like
            // null, just stores the id.
            if (type == null) {
            } else {
                if (type.equals("Search From Bone Cloud")) {
                    Intent intent = new Intent(getApplicationContext(), BrandsList.class);
                    intent.putExtra("type", "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
                    Loggers.error("type===" + tv_constant.getText().toString());
                    intent.putExtra("category", category);
                    intent.putExtra("subcat", textView.getText().toString());
                    intent.putExtra("subcat_name", tv_device_name.getText().toString());
                    intent.putExtra("room", room);
                    Loggers.error("category value in differentRemote" + category + "  " + textView.getText().toString());
                    startActivity(intent);
                } else if (type.equals("Create My Own Remote")) {

                    // The hub version compared against "1" through Utils.compare picks one of two
                    // add-remote screens; both receive identical extras.
                    if (Utils.compare(Hub.getHubVersion(), "1")) {
                        Intent intent1 = new Intent(getApplicationContext(), AddRemoteLatestActivity.class);
                        intent1.putExtra("type", "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                        intent1.putExtra("subcat", textView.getText().toString());
                        intent1.putExtra("subcat_name", tv_device_name.getText().toString());
                        intent1.putExtra("category", category);
                        intent1.putExtra("room", room);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(getApplicationContext(), AddRemoteActivity.class);
                        intent1.putExtra("type", "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                        intent1.putExtra("subcat", textView.getText().toString());
                        intent1.putExtra("subcat_name", tv_device_name.getText().toString());
                        intent1.putExtra("category", category);
                        intent1.putExtra("room", room);
                        startActivity(intent1);
                    }
                }
            }
        });
    }


    /**
     * Every menu item, including the home-as-up arrow set in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Builds a key-to-value map of the JSON, recursing into nested objects. At the same time it
     * creates one RemoteObject per top-level key, with the value as text. That list, sorted with
     * RemoteObject.valueComparator, becomes the adapter data; the method returns null, not the
     * map. Here it is called with the flat object from updatedresponseRemote, so each category key
     * becomes one row.
     */
    public Map<String, Object> jsonString2Map(String jsonString) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        JSONObject jObject = new JSONObject(jsonString);
        Iterator<?> keys = jObject.keys();
        // A fresh list each call, so calling again replaces earlier rows rather than adding to
        // them.
        list = new ArrayList<RemoteObject>();
        while (keys.hasNext()) {
            RemoteObject obj = new RemoteObject();
            String key = (String) keys.next();
            Object value = jObject.get(key);


            if (value instanceof JSONObject) {
                map.put(key, jsonString2Map(value.toString()));
            } else {
                map.put(key, value);
            }
            obj.setKey(key);
            // toString turns any value, including JSONObject.NULL, into text, so every key yields
            // a row.
            obj.setValue(value.toString());
            list.add(obj);
        }
        Collections.sort(list, RemoteObject.valueComparator);
        Loggers.error("" + list.size());
        listview.invalidate();
        // A new adapter is set each time, so the view is rebuilt from the new list without a
        // notifyDataSetChanged call.
        listview.setAdapter(new CustomAdapter(this, list));
        return null;
    }


    /**
     * Renders each RemoteObject as a row of name, icon, hidden key and fixed identifier; the key
     * and identifier views are what the click listener reads back.
     */
    public class CustomAdapter extends BaseAdapter {
        ArrayList<RemoteObject> result;
        Context context;
        RemoteObject tempValues = null;

        private LayoutInflater inflater = null;

        public CustomAdapter(DifferentRemoteList remoteList, ArrayList<RemoteObject> list) {
            result = list;
            Loggers.debug("result in custom listview" + result);
            context = remoteList;

        }

        public int getCount() {
            return result.size();
        }

        public RemoteObject getItem(int position) {
            // Returns null for every position; the click listener reads row views instead of
            // items.
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View rowView = convertView;
            // Rows are inflated once and reused, and the Holder tag saves repeated view lookups.
            // Because views are recycled, every branch below sets all four views so nothing from
            // an earlier row remains.
            if (convertView == null) {

                holder = new Holder();
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.custom_items, null);
                holder.tv_device_name = (TextView) rowView.findViewById(R.id.device_name);
                holder.remote_icons = (ImageView) rowView.findViewById(R.id.different_remote_icons);
                holder.tv_device_id = (TextView) rowView.findViewById(R.id.device_id);
                holder.tv_constant = (TextView) rowView.findViewById(R.id.dev_constant);

                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            // The value text chooses the display name, icon and identifier; the key always goes
            // into device_id. Example: key "36" with value "PROJ" shows the localized projector
            // name and projector icon, with "36" as its id.
            tempValues = result.get(position);
            if (tempValues.getValue().toString().equals("Air Conditioner")) {
                holder.tv_constant.setText("a6f4d4c9-e326-4105-bb7c-152d368cdc5d");
                holder.tv_device_name.setTypeface(font);
                holder.tv_device_name.setText(getResources().getString(R.string.Air_Conditioner));
                holder.remote_icons.setImageResource(R.drawable.ac_icon);
                holder.tv_device_id.setText(tempValues.getKey().toString());
            } else if (tempValues.getValue().toString().equals("DVD")) {
                holder.tv_device_name.setTypeface(font);
                holder.tv_device_id.setText(tempValues.getKey().toString());
                holder.tv_constant.setText("c9df1ead-e06f-4b02-87a4-decc993ec589");
                holder.tv_device_name.setText(getResources().getString(R.string.Disc_Player));
                holder.remote_icons.setImageResource(R.drawable.discplayer_icon);

            } else if (tempValues.getValue().toString().equals("TV")) {
                holder.tv_device_name.setTypeface(font);
                holder.tv_device_name.setText(getResources().getString(R.string.Television));
                holder.tv_constant.setText("d5c6ec14-881a-4d1a-b38d-7139bebeeaa7");
                holder.tv_device_id.setText(tempValues.getKey().toString());
                holder.remote_icons.setImageResource(R.drawable.television_icon);


            } else if (tempValues.getValue().toString().equals("AUD")) {
                holder.tv_device_name.setTypeface(font);
                holder.tv_device_id.setText(tempValues.getKey().toString());
                holder.tv_device_name.setText(getResources().getString(R.string.Audio_Amplifier));
                holder.tv_constant.setText("7edb7e80-cf69-40ce-a63b-408cd4380e70");
                holder.remote_icons.setImageResource(R.drawable.avreciever_icon);

            } else if (tempValues.getValue().toString().equals("OTHERS")) {
                holder.tv_device_id.setText(tempValues.getKey().toString());
                holder.tv_constant.setText("446f61ab-2eb9-4478-b8fc-89451d8bb7ce");
                // Uses literal text rather than a string resource, so this label is not
                // translated.
                holder.tv_device_name.setText("others");
                holder.tv_device_name.setTypeface(font);
                holder.remote_icons.setImageResource(R.drawable.others_icon);
            } else if (tempValues.getValue().toString().equals("MEDIA BOX")) {
                holder.tv_device_name.setText(getResources().getString(R.string.Media_Box));
                holder.tv_device_name.setTypeface(font);
                holder.tv_constant.setText("5ad6c717-cda6-45db-9216-9707ea258fe2");
                holder.tv_device_id.setText(tempValues.getKey().toString());
                holder.remote_icons.setImageResource(R.drawable.mediabox_icon);
            } else if (tempValues.getValue().toString().equals("PROJ")) {
                holder.tv_device_name.setTypeface(font);
                holder.tv_device_name.setText(getResources().getString(R.string.Projector));
                holder.tv_constant.setText("aa47925c-ba21-4960-b105-de1b67223293");
                holder.tv_device_id.setText(tempValues.getKey().toString());
                holder.remote_icons.setImageResource(R.drawable.projector_icon);
            } else if (tempValues.getValue().toString().equals("SAT/CBL")) {
                holder.tv_device_name.setTypeface(font);
                holder.tv_constant.setText("9fe678b2-8463-4ac0-9b40-2381ac9e228c");
                holder.tv_device_name.setText(getResources().getString(R.string.DTH_Satellite_Receiver_Cable));
                holder.remote_icons.setImageResource(R.drawable.dth_icon);
                holder.tv_device_id.setText(tempValues.getKey().toString());
            } else if (tempValues.getValue().toString().equals("SOUNDBAR")) {
                holder.tv_device_name.setTypeface(font);
                holder.tv_constant.setText("b48b63b9-806b-480e-84d4-32d42996c6e1");
                holder.tv_device_name.setText(getResources().getString(R.string.Sound_Bar));
                holder.remote_icons.setImageResource(R.drawable.soundbar_icon);
                holder.tv_device_id.setText(tempValues.getKey().toString());

            } else {
                holder.tv_device_name.setTypeface(font);
                holder.tv_device_name.setText(tempValues.getValue().toString());
                holder.remote_icons.setImageResource(R.drawable.custom_icon);
                holder.tv_constant.setText("fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                holder.tv_device_id.setText(tempValues.getKey().toString());
            }

            return rowView;
        }
    }

    /**
     * Cached child views of one list row, stored as the row's tag.
     */
    public static class Holder {
        TextView tv_device_id;
        TextView tv_device_name;
        TextView tv_constant;
        android.widget.ImageView remote_icons;
    }

    /**
     * Receives the category response, here the built-in one from onCreate. A null response is
     * treated as a timeout: an alert is shown whose OK button dismisses it and closes the screen.
     * Otherwise the deviceName15 group is trimmed and an air conditioner entry is added under key
     * "0". Only known key-value pairs are copied into a new object, which is passed to
     * jsonString2Map.
     */
    @Override
    public void updatedresponseRemote(JSONObject response) {
        Loggers.error("inside updated response in differnt remote list");
        if (response == null) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            String okBtn = "OK";
            messageAlertDialog.setOkButtonListener(okBtn, v -> {
                messageAlertDialog.dismissAlert();
                finish();
            });
            return;
        }
        if (response != null) {
            try {
                // Relies on the base class's progress dialog; a JSONException below is printed and
                // leaves the list without rows.
                emptyProgressDialog.cancelProgressDialog();
                // getJSONObject throws when deviceName15 is missing, which ends processing before
                // any rows are set.
                JSONObject jsonObject = response.getJSONObject("deviceName15");

                jsonObject.remove("2");//vcr
                jsonObject.remove("10");//tv BOX
                jsonObject.remove("7");//CD
                jsonObject.remove("8");//others
                jsonObject.remove("91");//TV_discrete
                jsonObject.remove("93");//SAT_Discrete
                jsonObject.remove("96");//AUD_Discrete

                // Only pairs whose key and value both match the checks below are copied here, so
                // remaining entries such as 9 (AVR) and 13 (DVDBR) in the built-in data are left
                // out. With the built-in data this object ends with eight entries: 0, 1, 5, 6, 11,
                // 12, 36 and 72.
                JSONObject object = new JSONObject();

                // Air conditioner is not in the response, so it is added by hand; key "0" becomes
                // that row's id.
                jsonObject.put("0", "Air Conditioner");


                if (jsonObject.has("0")) {
                    // The value must equal the label CustomAdapter matches, so each copied entry
                    // gets its own name, icon and identifier there.
                    if (jsonObject.getString("0").equals("Air Conditioner")) {
                        object.put("0", "Air Conditioner");
                    }
                }


                if (jsonObject.has("1")) {
                    if (jsonObject.getString("1").equals("TV")) {
                        object.put("1", "TV");
                    }
                }
                if (jsonObject.has("6")) {
                    if (jsonObject.getString("6").equals("AUD")) {
                        object.put("6", "AUD");
                    }
                }
                if (jsonObject.has("5")) {
                    if (jsonObject.getString("5").equals("DVD")) {
                        object.put("5", "DVD");
                    }
                }
                if (jsonObject.has("11")) {
                    if (jsonObject.getString("11").equals("MEDIA BOX")) {
                        object.put("11", "MEDIA BOX");
                    }
                }
                if (jsonObject.has("36")) {
                    if (jsonObject.getString("36").equals("PROJ")) {
                        object.put("36", "PROJ");
                    }
                }
                if (jsonObject.has("12")) {
                    if (jsonObject.getString("12").equals("SAT/CBL")) {
                        object.put("12", "SAT/CBL");
                    }
                }
                if (jsonObject.has("72")) {
                    if (jsonObject.getString("72").equals("SOUNDBAR")) {
                        object.put("72", "SOUNDBAR");
                    }
                }
                jsonString2Map(object.toString());


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On a failed response, issues a new remote API request through the base class, with this
     * activity as the callback.
     */
    @Override
    public void failedresponseRemote() {
        Loggers.error("on failed response==========");
        RemoteAPICall(this, "2", "US", "0", "0", "0", "");
    }

    @Override
    public void updateCustomRemoteUI(String remoteJSONData) {

    }

    /**
     * Called through the finish callback registered in onCreate.
     */
    @Override
    public void finishMethod() {
        finish();
    }


    public void onBackPressed() {
        super.onBackPressed();
    }
}
