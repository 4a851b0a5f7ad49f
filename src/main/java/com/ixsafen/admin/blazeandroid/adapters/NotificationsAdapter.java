/*
 * Turns device history entries into notification rows: a sentence-style title and a "<weekday> at
 * <time>" line. The weekday comes from parsing the entry's date with the device's short date
 * format. The title depends on the entry's title code: "0000" gives a My Security sentence with
 * the hub name from the "BoneData" preferences, and "NOTI" shows the status text as it is. Any
 * other code is looked up as a device id for the selected hub, which gives device and room
 * wording, or just the status when no device is found. setData supplies the entries, and a null
 * list shows no rows.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NotificationsAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * History entries shown as rows; null until setData is called.
	 */
	private ArrayList<DeviceHistory> titles;
	private Typeface font;
	private SharedPreferences sp;
	private Context context;
	public NotificationsAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		font = BOneCore.getAppDefaultFont(context);
		// Only the HubName string is read from these preferences, with an empty string when it is
		// missing.
		sp = context.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
		this.context = context;
	}

	@Override
	public int getCount() {
		if (titles == null)
			return 0;
		else
			return titles.size();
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
		ViewHolder holder = null;
		View view = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_notifications, null, false);
			holder.title = (TextView) view.findViewById(R.id.tvTitle);
			holder.time = (TextView) view.findViewById(R.id.tvTime);
			holder.time.setTypeface(font);
			holder.title.setTypeface(font);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Short weekday name of the entry's date, parsed with the device's date format
		String day = "";
		// Any parse failure is caught and leaves day empty, so the time line reads like " at
		// 10:30" with a leading space.
		try {
			String myDate = titles.get(position).getDate();
			// The pattern follows the device's date settings, so a stored date written in another
			// field order fails to parse or gives a different day.
			DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
			Calendar myCal = Calendar.getInstance();
			myCal.setTime(dateFormat.parse(myDate));
			int dayOfWeek = myCal.get(Calendar.DAY_OF_WEEK);
			Loggers.error("Day of week: " + dayOfWeek);
			// Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7. For example, 3 gives
			// "Tue".
			switch (dayOfWeek) {
				case 1:
					day = "Sun";
					break;
				case 2:
					day = "Mon";
					break;
				case 3:
					day = "Tue";
					break;
				case 4:
					day = "Wed";
					break;
				case 5:
					day = "Thu";
					break;
				case 6:
					day = "Fri";
					break;
				case 7:
					day = "Sat";
					break;
			}
		} catch (Exception pe) {
			pe.printStackTrace();

		}
		Loggers.error("Final day of the week: " + day);
		// The code compare ignores case; getTitle must not return null.
		if (titles.get(position).getTitle().equalsIgnoreCase("0000")) {
			// Example: status "Armed" with HubName "Home1" gives My Security "Armed" in MyHome of
			// Home1.
			holder.title.setText("My Security" + " " + "\"" + titles.get(position).getStatus() + "\""
					+ " in " + "MyHome " + "of" + " " + sp.getString("HubName", ""));
			holder.time.setText(day + " " + "at" + " " + titles.get(position).getTime());

		} else if (titles.get(position).getTitle().equalsIgnoreCase("NOTI")) {
			holder.title.setText(titles.get(position).getStatus());
			holder.time.setText(day + " " + "at" + " " + titles.get(position).getTime());

		}else {
			// The database lookup runs on every bind of this row, keyed by the entry title and the
			// currently selected hub id.
			ConnectedDeviceModel mConnectedDeviceModel = BOneApplication.get().getDbHelper().getConnectedDeviceInfo(titles.get(position).getTitle(), Hub.getSelectedHubId());
			if (mConnectedDeviceModel != null) {
				holder.title.setText(mConnectedDeviceModel.getDeviceName() + " " + "\"" + titles.get(position).getStatus() + "\"" + " in " + mConnectedDeviceModel.getmRoomName() + " " + "of" + " " + sp.getString("HubName", ""));
				holder.time.setText(day + " " + "at" + " " + titles.get(position).getTime());
				holder.title.setTag(titles.get(position));
			} else {
				holder.title.setText(titles.get(position).getStatus());
				holder.time.setText(day + " " + "at" + " " + titles.get(position).getTime());
			}
		}
		return view;
	}

	/**
	 * Only stores the reference; a list already on screen shows the new data after
	 * notifyDataSetChanged is called.
	 */
	public void setData(ArrayList<DeviceHistory> titles) {
		this.titles = titles;
	}

	private static class ViewHolder {
		private TextView title;
		private TextView time;
	}
}
