/*
 * Shows one row per WifiNetworkModel with its network name and security type, both in the app
 * default font. The constructor passes the same list to ArrayAdapter, which supplies the row
 * count, and keeps it in mMenuList, which getView reads by position. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.WifiNetworkModel;

import java.util.ArrayList;

/**
 * This is Adapter class for connect hub screen. We use this adapter to bind
 * hubs with adapter view.
 * 
 */

public class ConnectHubListViewAdapter extends
		ArrayAdapter<WifiNetworkModel> {
	private Context mContext;
	private ArrayList<WifiNetworkModel> mMenuList;
	private Typeface font;

	public ConnectHubListViewAdapter(Context context,
			ArrayList<WifiNetworkModel> menuList) {
		super(context, R.layout.list_item_connect_hub, menuList);
		this.mContext = context;
		this.mMenuList = menuList;
		font = BOneCore.getAppDefaultFont(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view;
		// reuse views
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating against parent with attachToRoot false applies the row's XML layout params
			// but does not add the row to the list yet.
			view = inflater.inflate(R.layout.list_item_connect_hub, parent,
					false);
			viewHolder.mWifiNmae = (TextView) view
					.findViewById(R.id.txtWifiName);
			viewHolder.mWifiSecurityType = (TextView) view
					.findViewById(R.id.txtWifiSecurityType);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// A recycled row brings back the holder stored when it was first inflated, so
			// findViewById does not run again on reuse.
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.mWifiNmae.setTypeface(font);
		viewHolder.mWifiSecurityType.setTypeface(font);

		// The position indexes mMenuList directly, so the count ArrayAdapter reports has to match
		// this list's size.
		viewHolder.mWifiNmae.setText((mMenuList.get(position)).getWifiName());

		viewHolder.mWifiSecurityType.setText((mMenuList.get(position))
				.getWifiSecurityType());

		return view;
	}

	private static class ViewHolder {
		private TextView mWifiNmae;
		private TextView mWifiSecurityType;
	}
}
