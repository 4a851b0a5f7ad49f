/*
 * Builds grid tiles for a Vector of ConnectedDeviceModel, making either a device tile with an
 * image and a name, or an action tile when the device type equals one fixed identifier. Action
 * tiles look up their Action and ActionInputDevice for the selected hub through the application's
 * database helper, then pick a background and an icon from the action status and the input command
 * type. Taps go to the DeviceSelectionListener, long presses go there only when Hub.isMaster()
 * holds, and an action tile's settings icon calls the hosting RoomDevicesActivity. Each handler
 * finds its device through the Integer position stored as a view tag.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mydevices.DeviceSelectionListener;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;

import java.util.Vector;

public class GridViewAdapter extends BaseAdapter {
    /**
     * Receives taps and long presses; the click handlers call it with no null check, so it must
     * not be null.
     */
    private final DeviceSelectionListener deviceSelectionListener;
    /**
     * For action tiles the settings handler casts this to RoomDevicesActivity, so it must be that
     * activity whenever such a tile can appear.
     */
    Context ct;
    /**
     * Starts empty so getCount is 0 before setData; after setData it is the caller's own Vector.
     */
    Vector<ConnectedDeviceModel> devices;
    private Typeface font;
    SharedPreferences sharedPreferences;

    public GridViewAdapter(Context context, DeviceSelectionListener deviceSelectionListener) {
        this.ct = context;
        this.deviceSelectionListener = deviceSelectionListener;
        devices = new Vector<>();
        sharedPreferences = context.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        font = BOneCore.getAppDefaultFont(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public ConnectedDeviceModel getItem(int position) {
        // Unlike getItemId, which is always 0, this returns the model, so
        // AdapterView.getItemAtPosition yields the device.
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The incoming view is overwritten below and never reused; every call inflates one of the
        // two layouts from scratch.
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The device type picks both the layout and the holder fields that get filled; the fields
        // belonging to the other layout stay null.
        String deviceServiceUUID = devices.get(position).getDeviceType();
        ViewHolder holder = new ViewHolder();
        // The comparison ignores case, so letter case in the stored type does not change which
        // layout is chosen.
        if (!deviceServiceUUID.equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
            view = inflater.inflate(R.layout.list_grid_item, null);
            holder.ivDevice = (ImageView) view.findViewById(R.id.ivThumb);
            holder.tvDeviceName = (TextView) view.findViewById(R.id.tvDeviceName);
            // For a device tile, this holder tag is always replaced a few steps later by the
            // Integer position.
            view.setTag(holder);
        } else {
            view = inflater.inflate(R.layout.grid_actions_items, null);
            holder.actionTitle = (TextView) view.findViewById(R.id.actionTitle);
            holder.ivSettings = (ImageView) view.findViewById(R.id.ivSettings);
            holder.imgType = (ImageView) view.findViewById(R.id.imgType);
            holder.mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
            view.setTag(holder);
        }

        if (!deviceServiceUUID.equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
            // A device tile gets the model's resource id as its image background and is tagged
            // with its position for the handlers.
            holder.ivDevice.setBackgroundResource(devices.get(position).getmImageResourceId());
            holder.tvDeviceName.setText(devices.get(position).getDeviceName());
            holder.tvDeviceName.setTypeface(font);
            view.setTag(position);
        } else {
            // Both lookups are keyed by the selected hub id; a null action leaves the tile with
            // its inflated defaults and no position tags.
            Action action = BOneApplication.get().getDbHelper().getSingleAction(Hub.getSelectedHubId(), devices.get(position).getmBOneId());
            if (action != null) {
                ActionInputDevice actionInputDevice = BOneApplication.get().getDbHelper().getInputDevice(Hub.getSelectedHubId(), action.getActionId());
                // The blue background needs both a status of "true" and a command type other than
                // "02": "01" with "true" turns blue, while "02" with "true" does not, which
                // matches setActionBackground giving "02" a single icon for every status.
                if (!actionInputDevice.getCmdType().equalsIgnoreCase("02") && action.getActionStatus().equalsIgnoreCase("true")) {

                    holder.mainLayout.setBackgroundResource(R.drawable.action_grid_background_blue);
                } else {
                    holder.mainLayout.setBackgroundResource(R.drawable.action_grid_background);
                }


                // The icon is picked from the same input device and action, apart from the
                // background chosen above.
                setActionBackground(actionInputDevice, action, holder);
                holder.actionTitle.setText(action.getName());
                holder.actionTitle.setTypeface(font);
                view.setTag(position);
                // The settings icon gets its own position tag because its click handler receives
                // the icon, not the tile.
                holder.ivSettings.setTag(position);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An action tile whose action was not found keeps the holder as its tag and no
                // position, so the tap is ignored.
                if (!(view.getTag() instanceof Integer))
                    return;
                int position = (Integer) view.getTag();

                // devices is read at the moment of the tap, so after setData the stored position
                // refers to the new Vector.
                deviceSelectionListener.onDeviceSelected(devices.get(position));
            }

        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true even without a position consumes the long press, so no click
                // follows it.
                if (!(view.getTag() instanceof Integer))
                    return true;
                int position = (Integer) view.getTag();
                // Only a master hub forwards long presses; otherwise the event is still consumed
                // and nothing else happens.
                if (Hub.isMaster())
                    deviceSelectionListener.onLongPressDeviceSelected(devices.get(position));
                return true;
            }
        });

        // Only action tiles get this listener, since only their layout fills ivSettings; on device
        // tiles that field is null.
        if (deviceServiceUUID.equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
            holder.ivSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a found action the settings icon has no position tag.
                    if (!(view.getTag() instanceof Integer))
                        return;
                    int position = (Integer) view.getTag();
                    ((RoomDevicesActivity) ct).onSettingsClicked(devices.get(position));
                }

            });
        }

        return view;
    }

    /**
     * One holder class serves both layouts: device tiles fill ivDevice and tvDeviceName, and
     * action tiles fill the other four fields.
     */
    private static class ViewHolder {
        private ImageView ivDevice, ivSettings, imgType;
        private TextView tvDeviceName, actionTitle;
        private RelativeLayout mainLayout;
    }

    /**
     * Keeps the caller's Vector itself and asks the grid to rebind, which inflates every tile
     * again.
     */
    public void setData(Vector<ConnectedDeviceModel> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    /**
     * Maps the input command type to the action tile's icon; for most types a status of "true"
     * picks the drawable whose name ends in white and any other status the plain one. Types not
     * listed leave the icon from the inflated layout.
     */
    private void setActionBackground(ActionInputDevice actionInputDevice, Action action, ViewHolder holder) {
        // The string switch matches exactly, so unlike the equalsIgnoreCase checks elsewhere, "0b"
        // would not match case "0B".
        switch (actionInputDevice.getCmdType()) {
            case "01":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.datetimewhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.datetime);
                }
                break;
            case "06":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.arrivinglocationwhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.arrivinglocation);
                }
                break;
            case "07":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.departinglocationwhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.departinglocation);
                }
                break;
            // "02" has one icon whatever the status, in line with its tile never getting the blue
            // background.
            case "02":
                holder.imgType.setImageResource(R.drawable.quickaction);
                break;
            case "05":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.dooropenedwhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.dooropen);
                }
                break;
            case "04":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.motionwhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.motion);
                }
                break;
            // "08" adds a second choice by sensor type, compared without regard to case; any
            // sensor type other than "00" to "03" sets no icon.
            case "08":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
                        holder.imgType.setImageResource(R.drawable.temperaturewhite);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("01")) {
                        holder.imgType.setImageResource(R.drawable.lightintensitywhite);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("02")) {
                        holder.imgType.setImageResource(R.drawable.humidityactionswhite);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("03")) {
                        holder.imgType.setImageResource(R.drawable.uvwhite);
                    }
                } else {
                    if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
                        holder.imgType.setImageResource(R.drawable.temperature);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("01")) {
                        holder.imgType.setImageResource(R.drawable.lightintensity);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("02")) {
                        holder.imgType.setImageResource(R.drawable.humidityactions);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("03")) {
                        holder.imgType.setImageResource(R.drawable.uv);
                    }
                }
                break;
            case "03":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.socketwhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.socket);
                }
                break;
            case "09":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.trackeractionwhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.trackeraction);
                }
                break;
            case "0B":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.camerawhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.camera);
                }
                break;
            case "0C":
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    holder.imgType.setImageResource(R.drawable.doorlockwhite);
                } else {
                    holder.imgType.setImageResource(R.drawable.doorlock);
                }
                break;
        }
    }
}
