/*
 * Lists Category entries as rows with a title in the app font and an icon resource, reusing a
 * recycled row's ViewHolder when one is passed in.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.Category;

import java.util.ArrayList;

public class AddDeviceAdapter extends BaseAdapter {

    private ArrayList<Category> categories;
    private final LayoutInflater inflater;
    private Typeface font;

    public AddDeviceAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = BOneCore.getAppDefaultFont(context);
    }

    /**
     * Only stores the reference. A list already on screen is redrawn only when
     * notifyDataSetChanged is called, which this method does not do.
     */
    public void setData(ArrayList<Category> data) {
        this.categories = data;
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
    public int getCount() {
        // A null list, as before the first setData, counts as no rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        View v = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.adddevice_list_row, null, false);
            viewHolder.title = (TextView) v.findViewById(R.id.cat_title);
            viewHolder.image = (ImageView) v.findViewById(R.id.cat_image);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Font, text, tag and image are set on every bind, not only when the row is inflated, so a
        // reused row takes the current category's values.
        viewHolder.title.setTypeface(font, Typeface.NORMAL);
        viewHolder.title.setText(categories.get(position).getTitle());
        // The category's type goes on the title view's tag so code holding the row view can read
        // it back without the list.
        viewHolder.title.setTag(this.categories.get(position).getType());
        viewHolder.image.setImageResource(categories.get(position).getRes());
        return v;
    }

    private static class ViewHolder {
        private TextView title;
        private ImageView image;

    }
}
