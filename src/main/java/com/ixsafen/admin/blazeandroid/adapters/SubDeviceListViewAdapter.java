/*
 * Lists motion sensors by name in an ArrayAdapter backed by the caller's list. getView recycles
 * rows through a ViewHolder and sets each row's text from the sensor at that position.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.model.MotionSensors;

import java.util.ArrayList;

public class SubDeviceListViewAdapter extends ArrayAdapter<MotionSensors>
{

    private Context context;
    /**
     * The same list reference is passed to the superclass, so changes made through the adapter and
     * through this field affect one list.
     */
    private ArrayList<MotionSensors> buldingdeeailsList;

    public SubDeviceListViewAdapter(Context context, ArrayList<MotionSensors> motionSensorses) {
        super(context, R.layout.list_item_device_list, motionSensorses);
        this.buldingdeeailsList=motionSensorses;
        this.context=context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against parent without attaching it gives the row layout params that match
            // the list.
            view = inflater.inflate(R.layout.list_item_device_list, parent,false);
            holder.txtDeviceName=(TextView)view.findViewById(R.id.txtMotionSensorName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the field's list directly; it is the same object the superclass counts, so
        // positions stay in range.
        holder.txtDeviceName.setText(buldingdeeailsList.get(position).getSensorName());

        return view;
    }


    private static class ViewHolder {
        private TextView txtDeviceName;
    }
}
