/*
 * Lists connected devices in a plain list by reusing the manage-users row layout: the device name
 * goes into the name field and the room name into the mail field. The relation and delete views
 * are hidden, and each row gets a white background. Row views are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;

public class NestDevicesAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	ArrayList<ConnectedDeviceModel> devices;
	private Typeface font;

	public NestDevicesAdapter(Context context,ArrayList<ConnectedDeviceModel> devices) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
		this.devices=devices;
		this.font = BOneCore.getAppDefaultFont(context);
	}


	@Override
	public int getCount() {
		// A null device list shows as an empty list instead of failing.
		if(devices == null)
			return 0;
		else
			return devices.size();
	}

	@Override
	public ConnectedDeviceModel getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with no parent drops the layout params set on the row's root element in
			// XML.
			view = inflater.inflate(R.layout.list_item_manageusers, null, false);
			holder.name = (TextView) view.findViewById(R.id.tvName);
			holder.mail = (TextView) view.findViewById(R.id.tvMail);
			holder.relation=(TextView) view.findViewById(R.id.tvRelation);
			holder.delete = (ImageView) view.findViewById(R.id.ivDelete);
			// Hiding, the background colour and the holder tag are applied only when a row is
			// created. They carry over to recycled rows because those rows came from this same
			// branch.
			holder.delete.setVisibility(View.GONE);
			holder.relation.setVisibility(View.GONE);
			view.setBackgroundColor(Color.parseColor("#FFFFFF"));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setTypeface(font);
		holder.mail.setTypeface(font);
		holder.relation.setTypeface(font);
		holder.name.setText(devices.get(position).getDeviceName());
		holder.mail.setText(devices.get(position).getmRoomName());
		// The device model is stored on the name view so that code given that view can get the
		// device back.
		holder.name.setTag(devices.get(position));
		return view;
	}

	
	private static class ViewHolder {
		private TextView name;
		private TextView mail;
		private TextView relation;
		private ImageView delete;
	}
}
