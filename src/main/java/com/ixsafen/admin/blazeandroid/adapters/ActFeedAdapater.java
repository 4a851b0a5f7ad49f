/*
 * Shows a list of date groups, each row holding a date title above a vertical stack of activity
 * entries built from that date's DeviceHistory items. setData stores the caller's list and
 * refreshes the list, while clearData empties it and drops it. getView reuses a recycled row's
 * ViewHolder when one is given. It still removes the inner LinearLayout's entry views and inflates
 * fresh ones for the current date, so a reused row never shows another date's entries. Times are
 * cut down to hours and minutes, with the format picked by the device's 24-hour setting.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.ActsPerDate;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;

public class ActFeedAdapater extends BaseAdapter {
    private Context mContext;
    private ArrayList<ActsPerDate> dates;
    Typeface font;

    public ActFeedAdapater(ListView list, Context context) {
        mContext = context;
        font = BOneCore.getAppDefaultFont(mContext);
    }

    /**
     * Stores the reference, not a copy, so later changes to the caller's list show after the next
     * refresh, and clearData empties the caller's list too.
     */
    public void setData(ArrayList<ActsPerDate> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (dates != null)
            dates.clear();
        // With the field null, getCount returns 0, so the list asks getView for no rows while no
        // data is set.
        dates = null;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return dates != null ? dates.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            vi = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_horizantal_listview, parent, false);
            holder.tvTitle = (TextView) vi.findViewById(R.id.tvTitle);
            holder.gvDevices = (LinearLayout) vi.findViewById(R.id.gvDevices);
            //apply font
            holder.tvTitle.setTypeface(font);
            vi.setTag(holder);
            holder.gvDevices.setTag(position);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        Vector<DeviceHistory> activityFeeds = new Vector<>();
        Loggers.error(dates.get(position).getDate());
        holder.tvTitle.setText(dates.get(position).getDate());

        // Row views are recycled, so the entries added for the previously bound date must be
        // removed before this date's entries are appended.
        holder.gvDevices.removeAllViews();
        if (dates.get(position).getActFeeds() != null) {
            activityFeeds.addAll(dates.get(position).getActFeeds());

            for (int x = 0; x < activityFeeds.size(); x++) {
                View vitem = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.list_item_act_feed, null);
                TextView txtRoomName = (TextView) vitem.findViewById(R.id.txtRoomName);
                TextView txtDeviceName = (TextView) vitem.findViewById(R.id.txtDeviceName);
                TextView tvTime = (TextView) vitem.findViewById(R.id.tvTime);

                txtRoomName.setText(activityFeeds.get(x).getStatus());
                txtDeviceName.setText(activityFeeds.get(x).getTitle());
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
                try {
                    sdf.parse(activityFeeds.get(x).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // In 24-hour mode the first five characters are kept: a time such as "19:45:30"
                // shows as "19:45".
                if (DateFormat.is24HourFormat(mContext))
                    tvTime.setText(activityFeeds.get(x).getTime().substring(0, 5));
                else {
                    // In 12-hour mode the text is split at the last colon and the first three
                    // characters after the split are dropped. "07:45:30 PM" gives "07:45" plus
                    // ":30 PM", whose substring from index 3 is " PM", so "07:45 PM" is shown.
                    String s = activityFeeds.get(x).getTime();
                    String timeWithoutSeconds = s.substring(0, s.lastIndexOf(":"));
                    String amPm = s.substring(s.lastIndexOf(":"), s.length());
                    tvTime.setText(timeWithoutSeconds + amPm.substring(3, amPm.length()));
                }
                //apply font
                txtRoomName.setTypeface(font);
                tvTime.setTypeface(font);
                txtDeviceName.setTypeface(font);
                holder.gvDevices.addView(vitem);
            }
        }

        return vi;
    }

    private static class ViewHolder {
        private TextView tvTitle;
        private LinearLayout gvDevices;
    }
}
