/*
 * Fills grid cells from a list of label and icon-name pairs given through setData. Each cell shows
 * either a labelled remote with a downloaded icon or a faded plus placeholder. getCount reports
 * zero until setData is called, so getView only runs once data is present. Cells are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.ixsafen.admin.blazeandroid.remotes.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.utils.MyGlide;

import java.util.ArrayList;
import java.util.Map;

public class GridButtonAdapter extends BaseAdapter {
    private ArrayList<Map.Entry<String, String>> items;
    SharedPreferences sharedPreferences;
    int count = 0;
    Context ct;
    private Typeface font;

    GridView gridView;
    public GridButtonAdapter(Context ct, GridView gridView,int count) {
        this.ct = ct;
        this.count = count;
        this.gridView=gridView;
    }


    /**
     * Keeps the list itself rather than a copy, so the grid reflects changes to it only after the
     * adapter is notified of them.
     */
    public void setData(ArrayList<Map.Entry<String, String>> items) {
        this.items = items;

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        LayoutInflater vi = (LayoutInflater) ct
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        if (v == null) {
            viewHolder = new ViewHolder();
            v = vi.inflate(R.layout.grid_items, viewGroup, false);
            viewHolder.rLayout = (RelativeLayout) v.findViewById(R.id.first_layout);
            viewHolder.tvDeviceName = (TextView) v.findViewById(R.id.first_name);
            viewHolder.ivIcon = (ImageView) v.findViewById(R.id.first_icon);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // A key that is empty or + marks a placeholder cell, and any other key is a real entry.
        // Both branches reset alpha, gravity, background and icon visibility, because a recycled
        // cell may have been the other kind.
        if (!items.get(position).getKey().equalsIgnoreCase("") &&
                !items.get(position).getKey().equalsIgnoreCase("+")) {
                viewHolder.rLayout.setAlpha(1.0f);
                viewHolder.rLayout .setGravity(Gravity.NO_GRAVITY);
                viewHolder.tvDeviceName.setBackgroundResource(0);
                viewHolder.tvDeviceName.setText(items.get(position).getKey());
            // The entry's value names the icon file, so a value of tv yields a path ending in
            // tv.png. A null or empty value falls back to the name held in the default_remote_icon
            // string resource.
            String iconName = items.get(position).getValue();
            viewHolder.ivIcon.setVisibility(View.VISIBLE);
            if (iconName != null && !iconName.isEmpty()) {
                    MyGlide.load("https://cdn.example/iosv1/" + iconName + ".png",
                            viewHolder.ivIcon);
            } else {
                MyGlide.load("https://cdn.example/iosv1/" +
                        viewHolder.ivIcon.getContext().getString(R.string.default_remote_icon) +
                        ".png", viewHolder.ivIcon);

            }
        }else{
                // Placeholder cells show the tv_plus drawable behind empty text at 20% opacity,
                // with the icon removed from the layout.
                viewHolder.tvDeviceName.setBackgroundResource(0);
                viewHolder.tvDeviceName.setText("");
                viewHolder.rLayout .setGravity(Gravity.CENTER_HORIZONTAL);
                viewHolder.rLayout.setAlpha(.2f);
                viewHolder.tvDeviceName.setBackgroundResource(R.drawable.tv_plus);
                Loggers.error("remotes  textsize adapter");
                viewHolder.ivIcon.setVisibility(View.GONE);
        }


        return v;
    }

    /**
     * Holds the views looked up once per inflated cell.
     */
    private static class ViewHolder {
        private RelativeLayout rLayout;
        private ImageView ivDevice, ivIcon, imgType, ivSettings;
        private TextView tvDeviceName,  actionTitle;
    }

}
