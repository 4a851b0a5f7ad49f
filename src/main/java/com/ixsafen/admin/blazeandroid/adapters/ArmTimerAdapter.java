/*
 * Binds a list of Category objects to rows that show a title and a radio image, with each row's
 * image following the category's status flag. setData must be called before rows are requested;
 * until then getCount reports zero. setChecked changes only the images of rows attached to the
 * list and leaves the Category flags untouched, so a later getView call rebinds each row from
 * isStatus again.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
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

public class ArmTimerAdapter extends BaseAdapter {
	/**
	 * Same list object the caller passed to setData; setData does not notify observers, so the
	 * caller has to trigger the refresh.
	 */
	private ArrayList<Category> categories;
	private final LayoutInflater inflater;
	private Context context;

	private Typeface font;

	public ArmTimerAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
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
		// Always null, so AdapterView.getItemAtPosition returns null for this list.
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
		// A recycled row already carries its ViewHolder as its tag, so the id lookups run only
		// once for each inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.timer_list_row, null, false);

			holder.title = (TextView) vi.findViewById(R.id.cat_title);
			holder.imgRadio = (ImageView) vi.findViewById(R.id.imgRadio);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.title.setTypeface(font);
		holder.title.setText(categories.get(position).getTitle());

		// A true status shows the selected radio and anything else the filled one; a new bitmap is
		// decoded from resources on every bind.
		if (categories.get(position).isStatus()) {
			holder.imgRadio.setImageBitmap(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.icon_selected_radio));

		} else {
			holder.imgRadio.setImageBitmap(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.icon_filled_radio));
		}

		return vi;
	}

	public void setChecked(View v, int position) {

		// v must be a direct child of the list, so its parent is the list view; only the attached
		// children are visited, which are the rows on screen.
		ViewGroup listRow = (ViewGroup) v.getParent();
		for (int i = 0; i < listRow.getChildCount(); i++) {

			ImageView rdbChecked = (ImageView) listRow.getChildAt(i)
					.findViewById(R.id.imgRadio);
			rdbChecked.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.icon_filled_radio));
		}

		// get the current state
		boolean state = categories.get(position).isStatus();
		// The tapped row is set after the reset loop, so it ends up as the only selected image
		// among the visible rows.
		ImageView rdbChecked = (ImageView) v.findViewById(R.id.imgRadio);

		rdbChecked.setImageBitmap(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon_selected_radio));
	}

	private static class ViewHolder {
		private TextView title;
		private ImageView imgRadio;

	}
}
