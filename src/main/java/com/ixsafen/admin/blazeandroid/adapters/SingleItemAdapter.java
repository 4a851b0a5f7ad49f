/*
 * Shows a list of strings, one per row, in the category row layout using the app's default font.
 * setData stores the list; until then, or with null, the list has no rows. Rows are recycled
 * through a ViewHolder kept in the view's tag.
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

public class SingleItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Typeface font;

    /**
     * Row texts; null until setData is called.
     */
    private ArrayList<String> categories;

    public SingleItemAdapter(Context context) {
        super();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = BOneCore.getAppDefaultFont(context);
    }

    @Override
    public int getCount() {
        if (categories == null)
            return 0;
        else
            return categories.size();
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
            // Inflated with no parent, so the layout params on the row root in XML are not
            // applied.
            view = inflater.inflate(R.layout.category_list_row, null, false);
            holder.title = (TextView) view.findViewById(R.id.cat_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setTypeface(font);
        // Each row shows the string at its position unchanged.
        holder.title.setText(categories.get(position));
        return view;
    }

    /**
     * Stores the reference only; a list already on screen needs notifyDataSetChanged to show the
     * new strings.
     */
    public void setData(ArrayList<String> cats) {
        categories = cats;
    }


    private static class ViewHolder {
        private TextView title;
    }
}
