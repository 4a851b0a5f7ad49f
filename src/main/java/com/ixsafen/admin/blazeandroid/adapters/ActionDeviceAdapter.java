/*
 * Lists connected devices with their device and room names and an icon chosen from the inputType
 * and deviceTypes strings given to the constructor. The constructor keeps the caller's device list
 * as is. getView inflates a row only when no recycled view is given and otherwise reads the
 * ViewHolder back from the view's tag.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;

import java.util.ArrayList;

public class ActionDeviceAdapter extends BaseAdapter {

    ArrayList<ConnectedDeviceModel> devices;
    /**
     * Holds the holder of the row currently being bound; each getView call overwrites it.
     */
    ViewHolder viewHolder;
    private final LayoutInflater inflater;
    private Typeface font;
    /**
     * inputType is the key into the CategoryConstants drawable maps and is the same for every row.
     * deviceTypes picks which map is used and must not be null, since getView calls
     * equalsIgnoreCase on it.
     */
    String inputType, deviceTypes;
    private Context context;

    public ActionDeviceAdapter(Context context, ArrayList<ConnectedDeviceModel> devices, String inputType, String deviceTypes) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.devices = devices;
        font = BOneCore.getAppDefaultFont(context);
        this.context = context;
        this.inputType = inputType;
        this.deviceTypes = deviceTypes;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        View v = convertView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.item_action_device, null, false);
            viewHolder.tvInputTypeDeviceName = (TextView) v.findViewById(R.id.tvInputTypeDeviceName);
            viewHolder.tvInputTypeRoomName = (TextView) v.findViewById(R.id.tvInputTypeRoomName);
            viewHolder.ivInputType = (ImageView) v.findViewById(R.id.ivInputType);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        viewHolder.tvInputTypeDeviceName.setText(devices.get(position).getDeviceName());
        viewHolder.tvInputTypeRoomName.setText(devices.get(position).getmRoomName());

        // When deviceTypes is neither "input" nor "output", getView sets no image on the icon.
        if (deviceTypes.equalsIgnoreCase("input")) {
            // The Integer mapped to inputType is unboxed and used as a drawable id. The map must
            // hold a value for that key.
            viewHolder.ivInputType.setImageResource(new CategoryConstants().getActionInputDrawables().get(inputType));
        } else if (deviceTypes.equalsIgnoreCase("output")) {
            // Two sub-category ids get fixed curtain and siren drawables. Every other output
            // device takes the drawable mapped to inputType, so those rows all show the same icon.
            // getDeviceSubCat must not return null here.
            if (devices.get(position).getDeviceSubCat().equalsIgnoreCase("20230")) {
                viewHolder.ivInputType.setImageResource(R.drawable.curtain_circle_icon);
            } else if (devices.get(position).getDeviceSubCat().equalsIgnoreCase("3453f4fb-7f6b-42e2-9272-20e9c81eae48")) {
                viewHolder.ivInputType.setImageResource(R.drawable.siren_circle_icon);
            } else {
                viewHolder.ivInputType.setImageResource(new CategoryConstants().getActionOutputDrawables().get(inputType));
            }
        }

        return v;
    }

    private static class ViewHolder {
        private TextView tvInputTypeDeviceName;
        private TextView tvInputTypeRoomName;
        private ImageView ivInputType;

    }
}
