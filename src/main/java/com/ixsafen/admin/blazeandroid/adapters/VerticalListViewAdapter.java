/*
 * Shows one row per room, each with a title and a grid of that room's devices, and routes grid
 * taps and long presses to a DeviceSelectionListener. getView builds a fresh GridViewAdapter on
 * every bind, copies the room's device list into a Vector for it, and tags the grid with the room
 * position. The click handlers read that tag to find the room, then index its device list with the
 * clicked grid position.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DevicePerRoom;
import com.ixsafen.admin.blazeandroid.mydevices.DeviceSelectionListener;

import java.util.ArrayList;
import java.util.Vector;

public class VerticalListViewAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private Context mContext;
    /**
     * Stored by reference, so clearData empties the same list the caller passed to setData.
     */
    private ArrayList<DevicePerRoom> roomses;
    private Typeface font;
    private DeviceSelectionListener deviceSelectionListener;

    public VerticalListViewAdapter(ListView verticalListView, Context context) {
        mContext = context;
        // The context must implement DeviceSelectionListener, otherwise this cast throws
        // ClassCastException.
        deviceSelectionListener = (DeviceSelectionListener) context;
        font = BOneCore.getAppDefaultFont(context);

    }

    public VerticalListViewAdapter(Context context, DeviceSelectionListener valueAddedListener) {
        mContext = context;
        deviceSelectionListener = valueAddedListener;
        font = BOneCore.getAppDefaultFont(context);
    }

    public void setData(ArrayList<DevicePerRoom> roomses) {
        this.roomses = roomses;
        notifyDataSetChanged();
    }

    public void clearData() {

        if (roomses != null)
            roomses.clear();
        // After clearing, null makes getCount return 0 until setData is called again.
        roomses = null;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return roomses == null ? 0 : roomses.size();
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.list_item_vertical_listview, parent, false);

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

            holder.gvDevices = (MyGridView) convertView.findViewById(R.id.gvDevices);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The room position is read back from this tag by the item click handlers
        holder.gvDevices.setTag(position);

        Vector<ConnectedDeviceModel> vector = new Vector<>();

        holder.tvTitle.setText(roomses.get(position).getRoomName());
        holder.tvTitle.setTypeface(font);
        // A new grid adapter on each bind means a recycled row never keeps the previous room's
        // devices, at the cost of one allocation per bind.
        holder.mHAdapter = new GridViewAdapter(mContext, deviceSelectionListener);
        holder.gvDevices.setAdapter(holder.mHAdapter);
        // A room without a device list leaves the new adapter with no data set.
        if (roomses.get(position).getConnectedDeviceModels() != null) {
            vector.addAll(roomses.get(position).getConnectedDeviceModels());

            holder.mHAdapter.setData(vector);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // When parent is the device grid, findViewById returns the grid itself, so this reads the
        // room position set in getView; position then indexes the room's own list, which has the
        // same order as the grid's copy.
        int tag = (int) parent.findViewById(R.id.gvDevices).getTag();


        if (deviceSelectionListener != null) {
            deviceSelectionListener.onDeviceSelected(roomses.get(tag).getConnectedDeviceModels().get(position));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int tag = (int) parent.findViewById(R.id.gvDevices).getTag();
        if (deviceSelectionListener != null) {
            deviceSelectionListener.onLongPressDeviceSelected(roomses.get(tag).getConnectedDeviceModels().get(position));
            return true;
        }

        // Returns true in both branches, so the long press is always consumed and no click follows
        // it.
        return true;
    }

    private static class ViewHolder {

        private TextView tvTitle;
        private MyGridView gvDevices;
        private GridViewAdapter mHAdapter;
    }
}
