/*
 * Shows open door sensors, each given as a JSONObject, with one row per object showing device
 * name, room name and status. Values are read with optString, so a missing key shows an empty
 * string rather than throwing. setData replaces the data source, and a null source shows no rows.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

import java.util.Vector;

import org.json.JSONObject;

public class OpenDoorSensorsAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Each object is read for the keys device_name, room_name and status.
	 */
	private Vector<JSONObject> openDoorSensors;
	private Typeface font;

	public OpenDoorSensorsAdapter(Context context) {
		super();

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		font = BOneCore.getAppDefaultFont(context);
	}

	@Override
	public int getCount() {
		if (openDoorSensors == null)
			return 0;
		else
			return openDoorSensors.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the layout params on the row root in XML are not
			// applied.
			view = inflater.inflate(R.layout.open_door_sensor_list_row, null, false);
			holder.txtDeviceName = (TextView) view.findViewById(R.id.txtDeviceName);
			holder.txtRoomName = (TextView) view.findViewById(R.id.txtRoomName);
			holder.txtStatus = (TextView) view.findViewById(R.id.txtStatus);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// optString gives an empty string when the key is absent or the value is null.
		holder.txtDeviceName.setText(openDoorSensors.get(position).optString("device_name"));
		holder.txtRoomName.setText(openDoorSensors.get(position).optString("room_name"));
		holder.txtStatus.setText(openDoorSensors.get(position).optString("status"));
		// The font is reapplied on every bind, not only when the row is created.
		holder.txtDeviceName.setTypeface(font);
		holder.txtRoomName.setTypeface(font);
		holder.txtStatus.setTypeface(font);
		return view;
	}

	/**
	 * Stores the reference only; the caller has to call notifyDataSetChanged for a shown list to
	 * update.
	 */
	public void setData(Vector<JSONObject> openDoorSensors) {
		this.openDoorSensors = openDoorSensors;
	}

	private static class ViewHolder {
		private TextView txtDeviceName;
		private TextView txtRoomName;
		private TextView txtStatus;
	}
}
