/*
 * Lists hubs by name, one row for each BOneHubMaster in the list fixed at construction, with
 * getItem returning the hub at a position.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.model.BOneHubMaster;

import java.util.ArrayList;

public class HubAdapter extends BaseAdapter {
	private final ArrayList<BOneHubMaster> names;
	private final Context mContext;

	public HubAdapter(Context context, ArrayList<BOneHubMaster> names) {
		this.names = names;
		mContext = context;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public BOneHubMaster getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Always 0, so list ids cannot tell hubs apart; getItem gives the hub itself.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Rows are not recycled: every call ignores the passed view, inflates a new row and sets
		// the hub name from the list.
		view = inflater.inflate(R.layout.list_item_hub_name, parent, false);
		TextView hubName = (TextView) view.findViewById(R.id.hubName);
		hubName.setText(names.get(position).getHub_name());
		return view;
	}

}
