/*
 * Shows a searchable list of remote brands and passes the chosen brand on to the next step of
 * adding a remote. On view creation it binds the views and registers itself for the host
 * activity's API success and failure callbacks. It then shows a progress dialog and requests the
 * brand list. The response's "brandName" object is flattened into hmap, whose entries back
 * CustomAdapter. Typing in the search field runs the adapter's filter, and tapping a row bundles
 * the selection with the fields this fragment already holds and swaps in SelectIRReaterFragment
 * through the activity. A failed request shows an alert whose OK button sends the same request
 * again.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.remotes.RemoteAddActivity;
import com.ixsafen.admin.blazeandroid.remotes.listeners.FragmentChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteBrandsFragment extends BaseRemoteFragment implements UpdateResponseRemotecAPI {


    @BindView(R.id.listview_seperator)
    View listviewSeperator;
    @BindView(R.id.search_view)
    EditText mSearchView;
    @BindView(R.id.no_items_found)
    TextView noItemsFound;
    @BindView(R.id.brands_listview)
    ListView listview;
    @BindView(R.id.line)
    View line;
    /**
     * Created anew for each parsed response and null until the first one arrives, so the search
     * watcher does nothing before then.
     */
    CustomAdapter adapter;
    /**
     * Maps brand id to display name in first-insertion order; it lives as long as the view, so a
     * repeated response overwrites values under the same keys without moving their rows.
     */
    LinkedHashMap<String, Object> hmap;
    private String TAG = RemoteBrandsFragment.class.getSimpleName();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_add_remote_brandnames, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        hmap = new LinkedHashMap<String, Object>();
        // Registering both callbacks before the request below means its answer arrives in
        // updatedresponseRemote or failedresponseRemote of this fragment.
        baseRemoteActivity.setAPISuccessResponse(this);
        baseRemoteActivity.setAPIfailureResponse(this);

        mSearchView.setTypeface(font, Typeface.NORMAL);
        // Opens the dialog only if none is showing; updatedresponseRemote and failedresponseRemote
        // cancel it.
        if (!baseRemoteActivity.emptyProgressDialog.isShowing()) {
            baseRemoteActivity.emptyProgressDialog.showProgressDialog(60000);
        }
        // A missing key yields "", which is not "0" and so takes the "US" branch; only a stored
        // "0" requests "GLOBAL".
        Device_id = sharedPreferences.getString("Device_id", "");
        if (Device_id.equals("0")) {
            baseRemoteActivity.RemoteAPICall(getActivity(), "3", "GLOBAL", Device_id, "0", "0", "");
        } else {
            baseRemoteActivity.RemoteAPICall(getActivity(), "3", "US", Device_id, "0", "0", "");
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The id and name are read back from the tapped row's TextViews, which getView
                    // filled from the entry's key and value, so they match what is on screen even
                    // while the list is filtered.
                    TextView tv_device_id = (TextView) view.findViewById(R.id.device_id);
                    TextView tv_device_name = (TextView) view.findViewById(R.id.device_name);

                    Bundle bundle = new Bundle();
                    bundle.putString("category", category);
                    bundle.putString("category", category);
                    bundle.putString("subcat", subcat);
                    bundle.putString("subcat_name", subcat_name);
                    bundle.putString("model_id", tv_device_id.getText().toString());
                    bundle.putString("model_name", tv_device_name.getText().toString());
                    bundle.putString("type", type);
                    bundle.putSerializable("room", room);
                    // The cast throws ClassCastException if the host is not RemoteAddActivity; the
                    // catch below only prints it, so the tap then has no effect.
                    FragmentChangeListener fcl = (RemoteAddActivity) getActivity();
                    Fragment selectIR_Repeater_fragment = new SelectIRReaterFragment();
                    selectIR_Repeater_fragment.setArguments(bundle);
                    if (fcl != null)
                        fcl.replaceFragment(selectIR_Repeater_fragment, selectIR_Repeater_fragment.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the adapter currently shows no rows, the list is hidden and the empty message
                // shown without filtering; otherwise the text goes to the adapter's filter, whose
                // publishResults sets visibility again once filtering completes.
                if (adapter != null) {
                    if (adapter.getCount() == 0) {
                        listview.setVisibility(View.GONE);
                        noItemsFound.setVisibility(View.VISIBLE);
                        Loggers.error("if=============afterTextChanged   " + s);
                    } else {
                        adapter.getFilter().filter(s);
                        listview.invalidate();
                        listview.setVisibility(View.VISIBLE);
                        noItemsFound.setVisibility(View.GONE);
                        Loggers.error("else=============afterTextChanged   " + s);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, hides the keyboard and closes the whole activity.
        BOneCore.hideKeyboard(BOneApplication.getInstance().getCurrentActivity());
        getActivity().finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds two references: result is what the ListView shows, and result1 is the full list that
     * the filter always searches, so widening a query after narrowing it brings rows back. Both
     * start as the same list.
     */
    public class CustomAdapter extends BaseAdapter implements Filterable {
        Context context;
        List<Map.Entry<String, Object>> result;
        List<Map.Entry<String, Object>> result1;
        private LayoutInflater inflater = null;
        private ItemFilter mFilter;

        public CustomAdapter(Context context, List<Map.Entry<String, Object>> result) {
            this.result = result;
            this.result1 = result;
            Loggers.error("result in custom listview" + this.result);
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of throwing.
            if (result != null) {
                return result.size();
            } else {
                return 0;
            }
        }

        @Override
        public Map.Entry<String, Object> getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so a row's id changes when filtering changes which
            // rows are shown.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View v;
            // Recycled row views are reused through their Holder tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new Holder();
                inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.brandlist_custom, null);
                holder.tv_device_name = (TextView) v.findViewById(R.id.device_name);
                holder.tv_device_id = (TextView) v.findViewById(R.id.device_id);
                v.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
                v = convertView;
            }
            Map.Entry<String, Object> row = getItem(position);
            holder.tv_device_name.setTypeface(font, Typeface.NORMAL);
            // The value (the name) goes into device_name and the key (the id) into device_id;
            // onItemClick reads both back.
            holder.tv_device_name.setText(row.getValue().toString());
            holder.tv_device_id.setText(row.getKey().toString());
            return v;
        }

        @Override
        public Filter getFilter() {
            // Created on first use and then reused for every keystroke.
            if (mFilter == null) {
                mFilter = new ItemFilter();

            }
            return mFilter;
        }

        /**
         * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
         * only publishResults touches the views and result.
         */
        public class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                final List<Map.Entry<String, Object>> list = result1;

                int count = list.size();
                final ArrayList<Map.Entry<String, Object>> nlist = new ArrayList<Map.Entry<String, Object>>(count);

                String filterableString;

                // A non-empty query keeps each entry whose value contains it, ignoring case: "so"
                // keeps "Sony" because "sony" contains "so". An empty query returns the full list
                // as it is.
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
                // With matches, result is replaced and the list redrawn; with none, the list is
                // hidden and the no-items text shown, while result keeps the rows it had before.
                if (results.count > 0) {
                    Loggers.error("else=============publishResults   " + result);
                    listview.setVisibility(View.VISIBLE);
                    noItemsFound.setVisibility(View.GONE);
                    result = (ArrayList<Map.Entry<String, Object>>) results.values;
                    notifyDataSetChanged();
                } else {
                    Loggers.error("if=============publishResults");
                    listview.setVisibility(View.GONE);
                    noItemsFound.setVisibility(View.VISIBLE);
                    notifyDataSetInvalidated();
                }
            }

        }

        /**
         * Row views cached once per inflated row and stored as that row's tag.
         */
        public class Holder {
            TextView tv_device_id;
            TextView tv_device_name;
        }
    }

    @Override
    public void updatedresponseRemote(JSONObject object) {
        // A null object is treated as a timeout: the alert's only button closes the activity, and
        // no retry is offered.
        if (object == null) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener("OK", view -> {
                messageAlertDialog.dismissAlert();
                getActivity().finish();
            });
            return;
        }
        try {
            baseRemoteActivity.emptyProgressDialog.cancelProgressDialog();
            Loggers.error("result_data" + object);
            // A missing or non-object "brandName" throws JSONException, which passes control to
            // failedresponseRemote and its retry prompt.
            jsonString2Map(object.getJSONObject("brandName").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
            failedresponseRemote();
        }
    }


    // Fills the brand list from the given JSON; the nested map it builds is not returned.
    public Map<String, Object> jsonString2Map(final String jsonString) throws JSONException {
        final JSONObject jObject = new JSONObject(jsonString);
        final Map<String, Object> data = new HashMap<>();
        final Iterator it = jObject.keys();
        while (it.hasNext()) {
            final String key = (String) it.next();
            Object value = jObject.get(key);
            // Nested objects are converted recursively into data; the recursive call also adds
            // their keys to hmap and sets its own adapter, which the outer call then replaces.
            if (value instanceof JSONObject)
                data.put(key, jsonString2Map(value.toString()));
            else
                data.put(key, value);
            // hmap keeps the raw value, so a nested object reaches getView as its JSON text
            // through toString.
            hmap.put(key, value);
            // list is rebuilt from all of hmap after each key, so after the loop it holds every
            // entry collected so far, including those from earlier responses; with no keys it
            // keeps its previous value.
            list = new ArrayList<Map.Entry<String, Object>>(hmap.entrySet());
        }
        listview.invalidate();
        // A new adapter drops any active filter; the search text stays in the field but is applied
        // again only when it next changes.
        adapter = new CustomAdapter(getActivity(), list);
        listview.setAdapter(adapter);
        return null;
    }


    @Override
    public void failedresponseRemote() {
        // Every failure shows a message, and the same request is sent again only when the user taps OK.
        baseRemoteActivity.emptyProgressDialog.cancelProgressDialog();
        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener("OK", view -> {
            messageAlertDialog.dismissAlert();
            // The retry repeats the request from onViewCreated, with the same dialog and the same
            // region choice from Device_id.
            baseRemoteActivity.emptyProgressDialog.showProgressDialog(60000);
            if (Device_id.equals("0")) {
                baseRemoteActivity.RemoteAPICall(getActivity(), "3", "GLOBAL", Device_id, "0", "0", "");
            } else {
                baseRemoteActivity.RemoteAPICall(getActivity(), "3", "US", Device_id, "0", "0", "");
            }
        });
    }

    @Override
    public void updateCustomRemoteUI(String rf_code) {

    }

    @Override
    public void finishMethod() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        Loggers.error("onPause");
    }

}
