/*
 * Binds a vector of device JSON rows to list rows with a name, a room and one or two on/off
 * switches, and turns switch taps back into edits on those same JSON objects. setData hands over
 * the vector, and getView reads each row's state fields to set the switches and stores the row
 * object in each switch's tag. onCheckedChanged reads that tag, rewrites the matching state field
 * and forwards the event to the DeviceStateChangeListener given at construction. changeState
 * copies pushed state into rows with the same device_b_one_id and redraws, so the vector's objects
 * are mutable state shared by all three paths.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.energymanagement.DeviceStateChangeListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;

import java.util.Vector;

public class SwitchAndDimmerListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    private final LayoutInflater inflater;
    private Typeface font;
    private DeviceStateChangeListener deviceStateChangeListener;
    /**
     * Held by reference, not copied, so onCheckedChanged and changeState edit the caller's row
     * objects in place; null means an empty list.
     */
    private Vector<BOneJson> switchAndDimmers;

    public SwitchAndDimmerListAdapter(Context context, DeviceStateChangeListener deviceStateChangeListener) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = BOneCore.getAppDefaultFont(context);
        this.deviceStateChangeListener = deviceStateChangeListener;

    }

    /**
     * Does not call notifyDataSetChanged, so new rows appear only when something else triggers a
     * redraw.
     */
    public void setData(Vector<BOneJson> switchAndDimmers) {
        this.switchAndDimmers = switchAndDimmers;

    }

    @Override
    public int getCount() {
        return switchAndDimmers == null ? 0 : switchAndDimmers.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Declared outside the try so the catch can reattach listeners to a holder that was found
        // before the failure.
        ViewHolder viewHolder = null;
        try {
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.switch_and_dimmer_list_row, null, false);
                viewHolder.txtDeviceName = view.findViewById(R.id.txtDeviceName);
                viewHolder.txtRoomName = view.findViewById(R.id.txtRoomName);
                viewHolder.switchDeviceStatus = view.findViewById(R.id.switchDeviceStatus);
                viewHolder.switchDeviceStatusTwo = view.findViewById(R.id.switchDeviceStatusTwo);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) view.getTag();
            viewHolder.txtDeviceName.setTypeface(font);
            viewHolder.txtRoomName.setTypeface(font);
            viewHolder.txtDeviceName.setText(switchAndDimmers.get(i).optString("device_name"));
            viewHolder.txtRoomName.setText(switchAndDimmers.get(i).optString("room_name"));
            // The category id compared here and in onCheckedChanged decides which status strings
            // apply: rows of that category use the BULB texts, all others the SWITCH texts.
            if (switchAndDimmers.get(i).optString("categoryId").equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                viewHolder.switchDeviceStatus.setChecked(switchAndDimmers.get(i).optString("status").equalsIgnoreCase("BULB TURNED ON"));
            } else {
                viewHolder.switchDeviceStatus.setChecked(switchAndDimmers.get(i).optString("status").equalsIgnoreCase("SWITCH TURNED ON"));
            }
            viewHolder.switchDeviceStatus.setTag(switchAndDimmers.get(i));
            // Later checks overwrite the checked state set above, so precedence runs status, then
            // dimming_level for non-bulb rows, then switch_one_status, powerOn or power. Example:
            // a non-bulb row with status SWITCH TURNED OFF and dimming_level "40" ends checked
            // because 40 > 0, while a non-numeric level throws and lands in the catch.
            if (!switchAndDimmers.get(i).optString("categoryId").equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                if (switchAndDimmers.get(i).has("dimming_level")) {
                    if (Integer.valueOf(switchAndDimmers.get(i).getString("dimming_level")) > 0) {
                        viewHolder.switchDeviceStatus.setChecked(true);
                    } else {
                        viewHolder.switchDeviceStatus.setChecked(false);
                    }
                    viewHolder.switchDeviceStatusTwo.setVisibility(View.GONE);
                }
            }

            // A switch_one_status key marks a two-switch row: both switches show, and the second
            // one also carries the row object in its tag for onCheckedChanged.
            if (switchAndDimmers.get(i).has("switch_one_status")) {
                viewHolder.switchDeviceStatusTwo.setVisibility(View.VISIBLE);
                viewHolder.switchDeviceStatus.setChecked(switchAndDimmers.get(i).optString("switch_one_status").equalsIgnoreCase("SWITCH TURNED ON"));
                viewHolder.switchDeviceStatusTwo.setTag(switchAndDimmers.get(i));
                viewHolder.switchDeviceStatusTwo.setChecked(switchAndDimmers.get(i).optString("switch_two_status").equalsIgnoreCase("SWITCH TURNED ON"));

            } else if (switchAndDimmers.get(i).has("powerOn")) {
                viewHolder.switchDeviceStatusTwo.setVisibility(View.GONE);
                viewHolder.switchDeviceStatus.setChecked(switchAndDimmers.get(i).optString("powerOn").equals("1"));
            } else if (switchAndDimmers.get(i).has("power")) {
                viewHolder.switchDeviceStatusTwo.setVisibility(View.GONE);
                viewHolder.switchDeviceStatus.setChecked((switchAndDimmers.get(i).optString("power")).equalsIgnoreCase("on"));
            } else {
                viewHolder.switchDeviceStatusTwo.setVisibility(View.GONE);
            }
            // The listeners are attached after the checked states are set, so on a newly inflated
            // row the setChecked calls above do not fire them.
            viewHolder.switchDeviceStatusTwo.setOnCheckedChangeListener(this);
            viewHolder.switchDeviceStatus.setOnCheckedChangeListener(this);

        } catch (Exception e) {
            // A row that fails to bind is logged and still returned, and its listeners are
            // reattached when both switches were found, so the row stays tappable.
            Log.e("SwitchAndDimmerListAdapter", "Failed to bind row " + i, e);
            if (viewHolder != null && viewHolder.switchDeviceStatus != null && viewHolder.switchDeviceStatusTwo != null) {
                viewHolder.switchDeviceStatusTwo.setOnCheckedChangeListener(this);
                viewHolder.switchDeviceStatus.setOnCheckedChangeListener(this);
            }
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only switches that are on screen act, so setChecked calls on rows that are not displayed
        // neither edit data nor notify the listener.
        if (compoundButton.isShown()) {
            BOneJson jsonObject = (BOneJson) compoundButton.getTag();
            if (compoundButton.getId() == R.id.switchDeviceStatus) {
                // status is rewritten only when the row also has categoryId; a row with status but
                // no categoryId keeps its old text, yet the listener is still told.
                if (jsonObject.has("status")) {
                    if (jsonObject.has("categoryId")) {
                        if (jsonObject.getString("categoryId").equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            jsonObject.put("status", (isChecked) ? "BULB TURNED ON" : "BULB TURNED OFF");
                        } else {
                            jsonObject.put("status", (isChecked) ? "SWITCH TURNED ON" : "SWITCH TURNED OFF");
                        }
                    }
                } else if (jsonObject.has("switch_one_status")) {
                    jsonObject.put("switch_one_status", (isChecked) ? "SWITCH TURNED ON" : "SWITCH TURNED OFF");
                }

                // powerOn is stored as "1" or "0", the same form getView compares against.
                if (jsonObject.has("powerOn"))
                    jsonObject.put("powerOn", (isChecked) ? "1" : "0");
            } else if (compoundButton.getId() == R.id.switchDeviceStatusTwo) {
                if (jsonObject.has("switch_two_status")) {
                    jsonObject.put("switch_two_status", (isChecked) ? "SWITCH TURNED ON" : "SWITCH TURNED OFF");
                }
            }
            // Sent for every shown switch, even when no key was updated.
            deviceStateChangeListener.onDeviceStateChanged(compoundButton, isChecked);
        }
    }

    private static class ViewHolder {
        private TextView txtDeviceName;
        private TextView txtRoomName;
        private SwitchCompat switchDeviceStatus;
        private SwitchCompat switchDeviceStatusTwo;

    }

    /**
     * Requires that setData has supplied a non-null vector. Rows match on device_b_one_id ignoring
     * case, and for each match the keys present in the update are copied over, with powerOn taking
     * precedence over power.
     */
    public void changeState(BOneJson jsonObject) {
        for (BOneJson json : switchAndDimmers) {
            if (json.has("device_b_one_id") && json.getString("device_b_one_id").equalsIgnoreCase(jsonObject.getString("device_b_one_id"))) {
                if (jsonObject.has("status"))
                    json.put("status", jsonObject.getString("status"));
                if (jsonObject.has("switch_one_status")) {
                    json.put("switch_one_status", jsonObject.getString("switch_one_status"));
                }
                if (jsonObject.has("switch_two_status")) {
                    json.put("switch_two_status", jsonObject.getString("switch_two_status"));
                }

                if (jsonObject.has("powerOn"))
                    json.put("powerOn", jsonObject.getString("powerOn"));
                else if (jsonObject.has("power"))
                    json.put("power", jsonObject.getString("power"));

                if (jsonObject.has("dimming_level"))
                    json.put("dimming_level", jsonObject.getString("dimming_level"));
                // Runs once per matching row, so duplicated ids trigger several redraws.
                notifyDataSetChanged();
            }
        }

    }
}
