/*
 * Lists Category entries, drawing those whose status is set as section headings and the rest as
 * rows with a title and an icon. getItemViewType makes that choice. getView builds a new view from
 * the matching layout on every call, without using convertView.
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

public class AddDeviceWithHeaderAdapter extends BaseAdapter {

    private ArrayList<Category> categories;
    private final LayoutInflater inflater;
    private Typeface font;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    public AddDeviceWithHeaderAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = BOneCore.getAppDefaultFont(context);
        // Starting with an empty list lets getCount run before setData; a later setData(null)
        // would make getCount throw.
        categories = new ArrayList<Category>();
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so the caller must trigger the
     * refresh.
     */
    public void setData(ArrayList<Category> data) {
        this.categories = data;
    }

    @Override
    public int getCount() {

        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A category whose isStatus returns true becomes a heading (type 1); false gives a normal
        // row (type 0).
        return categories.get(position).isStatus() ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        View v = null;
        int type = getItemViewType(position);
        ViewHolder viewHolder = new ViewHolder();

        if (type == TYPE_ITEM) {
            v = inflater.inflate(R.layout.adddevice_list_row, null, false);
            viewHolder.title = (TextView) v.findViewById(R.id.cat_title);
            viewHolder.image = (ImageView) v.findViewById(R.id.cat_image);
            viewHolder.title.setText(categories.get(position).getTitle());
            viewHolder.image.setImageResource(categories.get(position).getRes());
        } else {
            // Heading rows use the my_list_item layout and fill only its tvDtHead text, so their
            // holder's image stays null.
            v = inflater.inflate(R.layout.my_list_item, null);
            viewHolder.title = (TextView) v.findViewById(R.id.tvDtHead);
            viewHolder.title.setText(categories.get(position).getTitle());
        }
        v.setTag(viewHolder);
        return v;
    }

    public static class ViewHolder {
        private TextView title;
        private ImageView image;
    }
}
