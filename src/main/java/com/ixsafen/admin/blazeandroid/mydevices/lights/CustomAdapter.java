/*
 * Shows each found bridge as one single-line text row containing its internal IP address.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;

import java.util.ArrayList;

/**
 * Lists the found bridges by their LAN address.
 */
public class CustomAdapter extends ArrayAdapter<BridgeModel> {

    public CustomAdapter(Context context, ArrayList<BridgeModel> bridges) {
        super(context, android.R.layout.simple_list_item_1, bridges);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the simple_list_item_1 row, which is a TextView, so
        // the cast holds; its default toString text is then replaced by the address.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getInternalipaddress());
        return view;
    }
}
