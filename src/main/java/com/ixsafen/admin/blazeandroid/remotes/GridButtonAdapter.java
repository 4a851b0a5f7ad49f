/*
 * Supplies grid cells from a list of names set through setData, drawing any "+" entry as a dimmed
 * plus image instead of text. The constructor keeps only the context and the grid, so the grid
 * shows no cells until setData is called.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.util.ArrayList;

public class GridButtonAdapter extends BaseAdapter {
    Context ct;
    ArrayList<String> items;

    GridView gridView;
    public GridButtonAdapter(Context ct, GridView gridView, int i){
        this.ct=ct;
        this.gridView=gridView;
    }

    /**
     * Stores the reference only; the adapter itself does not call notifyDataSetChanged when data
     * changes.
     */
    public void setData(ArrayList<String> bnames) {
        items=bnames;
    }

    @Override
    public int getCount() {
        // Before setData, or after setData(null), the grid has no cells.
        if(items==null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; callers get cell data from their own list, not from the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private static class ViewHolder {
        private TextView tvDeviceName;
        private RelativeLayout rLayout;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View listViewTemp = view;
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (listViewTemp == null) {
            viewHolder = new ViewHolder();
            listViewTemp = inflater.inflate(R.layout.grid_items, null);
            viewHolder.rLayout = (RelativeLayout) listViewTemp.findViewById(R.id.first_layout);
            viewHolder.tvDeviceName=listViewTemp.findViewById(R.id.first_name);
            listViewTemp.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) listViewTemp.getTag();
        }

        // A "+" entry becomes a half-transparent cell showing the tv_plus drawable with no text,
        // and other entries show their name at full opacity. Both branches reset alpha and
        // background because cells are recycled and may keep the previous entry's look.
        if(items.get(i).equalsIgnoreCase(("+"))) {
            viewHolder.tvDeviceName.setBackgroundResource(0);
            viewHolder.tvDeviceName.setText("");
            viewHolder.rLayout.setAlpha(0.5f);
            viewHolder.tvDeviceName.setBackgroundResource(R.drawable.tv_plus);
            Loggers.error("remotes  textsize adapter");
        }else {
            viewHolder.rLayout.setAlpha(1);
            viewHolder.tvDeviceName.setBackgroundResource(0);
            viewHolder.tvDeviceName.setText(items.get(i));
        }
        return listViewTemp;

    }
}
