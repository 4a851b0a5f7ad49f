/*
 * Displays a list of plain strings, one per row, in a single TextView set to the app default font.
 * setData swaps in the list without notifying observers, and while no list is set getCount returns
 * zero, so no rows are built.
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

import java.util.ArrayList;

public class CustomeAdapter extends BaseAdapter {
    private ArrayList<String> categories;
    private final LayoutInflater inflater;

    private Typeface font;

    public CustomeAdapter(Context context) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = BOneCore.getAppDefaultFont(context);

    }

    /**
     * Stores the caller's list itself; the caller has to call notifyDataSetChanged after setting
     * or changing it.
     */
    public void setData(ArrayList<String> list) {
        categories = list;
    }

    @Override
    public int getCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId is always 0, so AdapterView item lookups and ids carry no
        // data for this adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View vi = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, so the XML layout params of the row's root view
            // are not applied.
            vi = inflater.inflate(R.layout.custom_adapter, null, false);

            holder.title = (TextView) vi.findViewById(R.id.custom_text);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.title.setTypeface(font);
        holder.title.setText(categories.get(position));
        return vi;
    }

    private static class ViewHolder {
        private TextView title;

    }
}
