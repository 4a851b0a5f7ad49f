/*
 * Feeds an ExpandableListView with security devices grouped by subcategory: each
 * InHouseConnectedDeviceModel is a group header, and its connected devices are the child rows.
 * Each child row has a switch that is checked when the device's security mode is INHOUSE or ON.
 * The switch carries its device model as its tag and this adapter as its listener. When a shown
 * switch flips, onCheckedChanged writes the new mode into the model and then forwards the event to
 * the SecurityModeChangeListener. changeState applies a state that comes from elsewhere, matched
 * by device id, and refreshes the list.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.InHouseConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mysecurity.SecurityModeChangeListener;

import java.util.ArrayList;

public class MySecurityDevicesAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener {

    private Context context;
    private final SecurityModeChangeListener securityModeChangeListener;
    /**
     * Holds the list reference passed to the constructor, not a copy, so both group and child
     * lookups read whatever that list holds at bind time.
     */
    private ArrayList<InHouseConnectedDeviceModel> inHouseConnectedDeviceModels;
    private Typeface font;

    public MySecurityDevicesAdapter(Context context, ArrayList<InHouseConnectedDeviceModel> inHouseConnectedDeviceModels, SecurityModeChangeListener securityModeChangeListener) {
        this.context = context;
        this.inHouseConnectedDeviceModels = inHouseConnectedDeviceModels;
        this.font = BOneCore.getAppDefaultFont(context);
        this.securityModeChangeListener = securityModeChangeListener;
    }

    @Override
    public int getGroupCount() {
        return inHouseConnectedDeviceModels.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Read live from the group's device list; a group whose list is empty shows only its
        // header.
        return inHouseConnectedDeviceModels.get(groupPosition).getConnectedDeviceModels().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return inHouseConnectedDeviceModels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return inHouseConnectedDeviceModels.get(groupPosition).getConnectedDeviceModels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; child ids repeat across groups (every group's first child is
        // 0), which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups are always shown expanded
        ExpandableListView mExpandableListView = (ExpandableListView) parent;
        // The cast above needs this adapter to be attached to an ExpandableListView; any other
        // parent throws ClassCastException.
        mExpandableListView.expandGroup(groupPosition);
        // A row is inflated only when there is no recycled view; recycled headers just get their
        // font and title reset.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.security_sub_cat_list_row, parent, false);

        }
        TextView txtCatTitle = (TextView) convertView.findViewById(R.id.txtCatTitle);
        txtCatTitle.setTypeface(font);
        txtCatTitle.setText(inHouseConnectedDeviceModels.get(groupPosition).getDeviceSubCategory());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ConnectedDeviceModel connectedDeviceModelChild = (ConnectedDeviceModel) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_connected_device_list, parent, false);
        }
        TextView txtDeviceName = (TextView) convertView.findViewById(R.id.txtDeviceName);
        TextView txtRoomName = (TextView) convertView.findViewById(R.id.txtRoomName);
        SwitchCompat toggleSwitch = (SwitchCompat) convertView.findViewById(R.id.switchEnable);
        txtDeviceName.setText(connectedDeviceModelChild.getDeviceName());
        txtRoomName.setText(connectedDeviceModelChild.getmRoomName());
        // The mode compare ignores case, so "on" or "Inhouse" also check the switch, while any
        // other mode, such as DISARM, unchecks it. getSecurityMode must not return null here.
        if (connectedDeviceModelChild.getSecurityMode().equalsIgnoreCase("INHOUSE") || connectedDeviceModelChild.getSecurityMode().equalsIgnoreCase("ON")) {
            toggleSwitch.setChecked(true);
        } else {
            toggleSwitch.setChecked(false);
        }
        // The tag lets the shared listener find the device without knowing group or child
        // positions.
        toggleSwitch.setTag(connectedDeviceModelChild);
        // One listener, this adapter, serves every switch in the list.
        toggleSwitch.setOnCheckedChangeListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to changes on visible switches
        if (buttonView.isShown()) {
            ConnectedDeviceModel connectedDeviceModel = (ConnectedDeviceModel) buttonView.getTag();
            // A checked switch always writes INHOUSE and an unchecked one DISARM. So a device
            // stored as ON that is turned off and on again ends up as INHOUSE, not ON.
            connectedDeviceModel.setSecurityMode(isChecked ? "INHOUSE" : "DISARM");
            // The listener runs after the model is updated, so it sees the new mode.
            securityModeChangeListener.onSecurityModeChanged(buttonView, isChecked);
        }
    }

    /**
     * Linear search over all groups and children; the id compare ignores case, and only the first
     * match changes. A value of 0 means DISARM and any other value, for example 1 or 2, means
     * INHOUSE. Returns null, and does not refresh the list, when no device matches.
     */
    public ConnectedDeviceModel changeState(String bOneId, int isChecked) {
        for (InHouseConnectedDeviceModel inHouseConnectedDeviceModel : inHouseConnectedDeviceModels) {
            for (ConnectedDeviceModel connectedDeviceModel : inHouseConnectedDeviceModel.getConnectedDeviceModels()) {
                if (connectedDeviceModel.getmBOneId().equalsIgnoreCase(bOneId)) {

                    connectedDeviceModel.setSecurityMode(isChecked == 0 ? "DISARM" : "INHOUSE");
                    // Rebinding through getChildView moves the switch to match the new mode.
                    notifyDataSetChanged();
                    return connectedDeviceModel;
                }
            }
        }
        return null;
    }
}
