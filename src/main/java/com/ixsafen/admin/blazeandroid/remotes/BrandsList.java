/*
 * Shows a searchable list of remote-control brands for the device category chosen on the previous
 * screen. onCreate reads the forwarded extras, shows a progress dialog and sends a brand request.
 * The region is "GLOBAL" when the stored device id is "0" and "US" otherwise. A successful reply
 * reaches updatedresponseRemote, which hands the "brandName" object to jsonString2Map; that fills
 * hmap, rebuilds the entry list and installs a new CustomAdapter. Typing in the search box runs
 * the adapter's filter over brand names, and tapping a row opens SelectIRReaterActivity with the
 * row's id and name plus the original extras.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.model.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandsList extends BaseRemote implements UpdateResponseRemotecAPI {
    ListView listview;
    String category;
    String Device_id;
    TextView no_items_found;
    /**
     * Insertion-ordered, so rows appear in the order the JSON keys were iterated. Putting a key
     * that is already present keeps its first position but takes the newer value.
     */
    LinkedHashMap<String, Object> hmap;
    Typeface font;
    private MessageAlertDialog messageAlertDialog;
    private EditText mSearchView;
    CustomAdapter adapter;
    private Room r;
    public static final String MY_PREFS_NAME = "MyPrefs";
    /**
     * Key read from sharedPreferences in onCreate. A missing entry gives "", which is not "0", so
     * that case also requests the "US" region.
     */
    public static final String DEVICE_ID = "Device_id";
    String subcat_name;
    String subcat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotec_brands_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        listview = (ListView) findViewById(R.id.brands_listview);
        no_items_found = (TextView) findViewById(R.id.no_items_found);
        mSearchView = (EditText) findViewById(R.id.search_view);
        messageAlertDialog = new MessageAlertDialog(this);
        hmap = new LinkedHashMap<>();
        // Registers this activity for both callbacks before the request below is sent, so replies
        // and failures reach updatedresponseRemote and failedresponseRemote.
        setAPISuccessResponse(this);
        setAPIfailureResponse(this);
        // Without extras, category, subcat, subcat_name and r stay null and are forwarded as null
        // on a row tap.
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("category");
            subcat = getIntent().getExtras().getString("subcat");
            subcat_name = getIntent().getExtras().getString("subcat_name");
            type = getIntent().getExtras().getString("type");
            r = (Room) getIntent().getExtras().getSerializable("room");
            mTitle.setText(subcat_name);
            mSearchView.setTypeface(font, Typeface.NORMAL);
        }
        // Skips showing the dialog when it is already visible, so a second one is not stacked on
        // top.
        if (!emptyProgressDialog.isShowing()) {
            emptyProgressDialog.showProgressDialog(60000);
        }
        Device_id = sharedPreferences.getString(DEVICE_ID, "");
        // Only the exact string "0" selects "GLOBAL". For example "0" gives GLOBAL, while "12" or
        // "" gives US.
        if (Device_id.equals("0")) {
            RemoteAPICall(this, "3", "GLOBAL", Device_id, "0", "0", "");
        } else {
            RemoteAPICall(this, "3", "US", Device_id, "0", "0", "");
        }
        // The id and name are read back from the tapped row's text views, so the values forwarded
        // are exactly what getView wrote: the map key and value for that row.
        listview.setOnItemClickListener((parent, view, position, id) -> {
            TextView device_id = view.findViewById(R.id.device_id);
            TextView device_Name = view.findViewById(R.id.device_name);
            Intent i = new Intent(getApplicationContext(), SelectIRReaterActivity.class);
            i.putExtra("category", category);
            i.putExtra("subcat", subcat);
            i.putExtra("subcat_name", subcat_name);
            i.putExtra("model_id", device_id.getText().toString());
            i.putExtra("model_name", device_Name.getText().toString());
            i.putExtra("type", type);
            i.putExtra("room", r);
            startActivity(i);
        });
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first successful reply there is no adapter, so typing changes
                // nothing.
                if (BrandsList.this.adapter != null) {
                    // When the adapter has no rows the filter is not run at all and the no-items
                    // text is shown. getCount reflects the last list published by the filter,
                    // which a zero-match filter leaves unchanged.
                    if (BrandsList.this.adapter.getCount() == 0) {
                        listview.setVisibility(View.GONE);
                        no_items_found.setVisibility(View.VISIBLE);
                        Loggers.error("if=============afterTextChanged   " + s);
                    } else {
                        // Filtering runs asynchronously. publishResults sets the list and no-items
                        // visibility again when it finishes, overriding the two lines below.
                        BrandsList.this.adapter.getFilter().filter(s);
                        listview.invalidate();
                        listview.setVisibility(View.VISIBLE);
                        no_items_found.setVisibility(View.GONE);
                        Loggers.error("else=============afterTextChanged   " + s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home/up arrow, hides the keyboard and closes the screen.
        BOneCore.hideKeyboard(BOneApplication.getInstance().getCurrentActivity());
        finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void finishMethod() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        Loggers.error("onPause");
    }

    @Override
    public void updatedresponseRemote(JSONObject result) {

        // A null result is treated as a time-out. Tapping OK closes the screen instead of
        // retrying.
        if (result == null) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener("OK", v -> {
                messageAlertDialog.dismissAlert();
                finish();
            });
        } else if (result != null) {
            try {

                // The progress dialog is cancelled before parsing. If "brandName" is missing,
                // getJSONObject throws, the list is never built, and the no-items text is shown.
                emptyProgressDialog.cancelProgressDialog();
                Loggers.error("result_data" + result);
                // The brand object is turned back into text here and parsed again inside
                // jsonString2Map. Any JSONException from either step lands in the catch below.
                String jsonString = result.getJSONObject("brandName").toString();
                jsonString2Map(jsonString);

            } catch (JSONException e) {
                e.printStackTrace();
                listview.setVisibility(View.GONE);
                no_items_found.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void failedresponseRemote() {
        // On failure this shows a message, and sends the same request again with the same region
        // choice as onCreate only when the user taps OK.
        emptyProgressDialog.cancelProgressDialog();
        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener("OK", v -> {
            messageAlertDialog.dismissAlert();
            emptyProgressDialog.showProgressDialog(60000);
            if (Device_id.equals("0")) {
                RemoteAPICall(this, "3", "GLOBAL", Device_id, "0", "0", "");
            } else {
                RemoteAPICall(this, "3", "US", Device_id, "0", "0", "");
            }
        });
    }

    @Override
    public void updateCustomRemoteUI(String s) {

    }


    /**
     * Holds two lists. result is what is displayed; result1 is the full list that every filter
     * pass starts from. Both begin as the same list object.
     */
    public class CustomAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater inflater = null;
        List<Map.Entry<String, Object>> result;
        List<Map.Entry<String, Object>> result1;
        Context context;
        private ItemFilter mFilter;

        public CustomAdapter(BrandsList brandList, List<Map.Entry<String, Object>> result) {

            this.result = result;
            // Because filtering always reads result1, narrowing and then widening the query works.
            // For example, "son" then "s" still searches all brands.
            this.result1 = result;
            Loggers.error("result in custom listview" + this.result);
            context = brandList;
        }

        @Override
        public int getCount() {
            return result != null ? result.size() : 0;
        }

        @Override
        public Map.Entry<String, Object> getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: new rows are inflated once and tagged with their Holder,
         * and recycled rows reuse it to skip findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.brandlist_custom, null);
                holder.tv_device_name = convertView.findViewById(R.id.device_name);
                holder.tv_device_id = convertView.findViewById(R.id.device_id);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map.Entry<String, Object> mEntry = getItem(position);

            holder.tv_device_name.setTypeface(font, Typeface.NORMAL);
            // The entry value is shown as the name and the key as the id. A nested JSON object
            // value would appear as its JSON text.
            holder.tv_device_name.setText(mEntry.getValue().toString());
            holder.tv_device_id.setText(mEntry.getKey().toString());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Created lazily, so the same filter is reused for every keystroke.
            if (mFilter == null) {
                mFilter = new ItemFilter();
            }

            return mFilter;
        }

        public class Holder {
            TextView tv_device_name, tv_device_id;

        }

        public class ItemFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Both sides are lowercased before comparing, so the match is case-insensitive and
                // by substring. For example, "so" matches "Sony" and "Epson".
                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                final List<Map.Entry<String, Object>> list = result1;

                int count = list.size();
                final List<Map.Entry<String, Object>> nlist = new ArrayList<>(count);
                String filterableString = null;
                // An empty query publishes the full list, restoring every row.
                if (constraint != null && constraint.length() != 0) {
                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i).getValue().toString();

                        if (filterableString.toLowerCase().contains(filterString)) {
                            nlist.add(list.get(i));
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                } else {
                    results.count = result1.size();
                    results.values = result1;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Loggers.error("results=====" + results);

                // With zero matches, result keeps its previous rows and only the visibility
                // changes. getCount therefore stays above zero, and later keystrokes keep
                // filtering.
                if (results.count > 0) {
                    Loggers.error("else=============publishResults   " + result);
                    listview.setVisibility(View.VISIBLE);
                    no_items_found.setVisibility(View.GONE);
                    result = (ArrayList<Map.Entry<String, Object>>) results.values; // has the filtered values
                    notifyDataSetChanged();  // notifies the data with new filtered values
                } else {
                    Loggers.error("if=============publishResults");
                    listview.setVisibility(View.GONE);
                    no_items_found.setVisibility(View.VISIBLE);
                    notifyDataSetInvalidated();
                }

            }
        }
    }

    /**
     * Walks the top-level keys of the brand object, records each key and its raw value in hmap,
     * then builds list from hmap and installs a fresh adapter. The caller ignores the return
     * value.
     */
    public Map<String, Object> jsonString2Map(String jsonString) throws JSONException {

        Map<String, Object> flatmap = new HashMap<>();
        JSONObject jObject = new JSONObject(jsonString);
        Iterator keys = jObject.keys();
        while (keys.hasNext()) {

            // loop to get the dynamic key
            String currentKey = (String) keys.next();
            // get the value of the dynamic key
            Object currentvalue = jObject.get(currentKey);
            if (currentvalue instanceof JSONObject) {
                // Recursing into a nested object also runs this method's hmap updates for the
                // inner keys, so those keys enter hmap ahead of the outer key.
                flatmap.put(currentKey, jsonString2Map(currentvalue.toString()));
            } else {
                flatmap.put(currentKey, currentvalue);
            }
            // hmap gets the raw value, so a nested object is stored as a JSONObject rather than as
            // the map built above.
            hmap.put(currentKey, currentvalue);
            // The list is rebuilt after every key, so only the copy taken after the last key
            // reaches the adapter.
            list = new ArrayList<>(hmap.entrySet());

        }
        listview.invalidate();
        // A new adapter replaces any earlier one, so a previous filter and its query state are
        // dropped.
        adapter = new CustomAdapter(BrandsList.this, list);
        listview.setAdapter(adapter);


        return null;

    }

}
