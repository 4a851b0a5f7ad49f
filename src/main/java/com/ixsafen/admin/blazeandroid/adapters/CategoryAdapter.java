/*
 * Binds a list of Category objects to rows with a single title, shown in the app default font, and
 * tags each title view with the category type. The list arrives through setData without notifying
 * observers, and getCount reports zero while it is null.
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
import com.ixsafen.admin.blazeandroid.model.Category;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private ArrayList<Category> categories;
	private final LayoutInflater inflater;

	private Typeface font;

	public CategoryAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		font = BOneCore.getAppDefaultFont(context);

	}

	public void setData(ArrayList<Category> list) {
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
		// A row is inflated once and then recycled through the ViewHolder stored as the view's
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.category_list_row, null, false);

			holder.title = (TextView) vi.findViewById(R.id.cat_title);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.title.setTypeface(font);
		holder.title.setText(categories.get(position).getTitle());
		// The type is carried on the TextView's tag, so code holding the title view can read the
		// category type without knowing the position.
		holder.title.setTag(categories.get(position).getType());
		return vi;
	}

	private static class ViewHolder {
		private TextView title;

	}
}
