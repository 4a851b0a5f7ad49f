/*
 * Renders DeviceHistory entries as rows of date, time, title and status text, all in the app
 * default font. The constructor keeps the list it also hands to ArrayAdapter, which reports the
 * row count, and getView reads entries from that list by position. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;

import java.util.ArrayList;

public class DeviceHistoryListViewAdapter extends
		ArrayAdapter<DeviceHistory> {
	private Context mContext;
	private ArrayList<DeviceHistory> mMenuList;
	private final LayoutInflater mInflater;
	private Typeface font;

	public DeviceHistoryListViewAdapter(Context context,
			ArrayList<DeviceHistory> menuList) {
		// ArrayAdapter keeps this layout id, but the overridden getView inflates
		// content_production_layout instead, so rows follow that layout.
		super(context, R.layout.list_item_device_history, menuList);
		mContext = context;
		mMenuList = menuList;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		font = BOneCore.getAppDefaultFont(context);
	}

	@NonNull
	@Override
	public View getView(int position, View convertView,
			@NonNull ViewGroup parent) {
		ViewHolder viewHolder = null;
		// reuse views
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// convertView is reassigned to the new row so that the single return below serves both
			// the new and the recycled path.
			convertView = mInflater.inflate(R.layout.content_production_layout,
					parent, false);
			viewHolder.mDate = (TextView) convertView
					.findViewById(R.id.history_item_date);
			viewHolder.mTime = (TextView) convertView
					.findViewById(R.id.history_item_time);
			viewHolder.mTitle = (TextView) convertView
					.findViewById(R.id.history_item_title);
			viewHolder.mStatus = (TextView) convertView
					.findViewById(R.id.history_item_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.mDate.setTypeface(font);
		viewHolder.mTime.setTypeface(font);
		viewHolder.mTitle.setTypeface(font);
		viewHolder.mStatus.setTypeface(font);

		viewHolder.mDate.setText((mMenuList.get(position)).getDate());
		viewHolder.mTime.setText((mMenuList.get(position)).getTime());
		viewHolder.mTitle.setText((mMenuList.get(position)).getTitle());
		viewHolder.mStatus.setText((mMenuList.get(position)).getStatus());

		return convertView;
	}

	private static class ViewHolder {
		private TextView mDate;
		private TextView mTime;
		private TextView mTitle;
		private TextView mStatus;
	}
}
