/*
 * Renders each Action as a grid tile with its name, a background and an icon picked from the
 * action's input device, and forwards taps to an ActionSelectionListener. For each tile getView
 * looks up the ActionInputDevice in the app database by the selected hub id and the action id. It
 * combines that device's command type, device category and sensor type with whether the action's
 * status is "true" to choose the drawables. Every call inflates a new tile rather than reusing
 * convertView, so the listeners it attaches close over that tile's own holder and input device.
 * Clicks, settings-icon clicks and long presses each read the row position back from the tapped
 * view's tag.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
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
import com.ixsafen.admin.blazeandroid.myactions.ActionSelectionListener;

import java.util.ArrayList;

public class ActionGridViewAdapter extends BaseAdapter {
    private Context ct;
    private final ActionSelectionListener actionSelectionListener;
    private ArrayList<Action> actions;
    private Typeface font;

    /**
     * The type argument is not stored. The adapter starts with an empty list, so the grid shows
     * nothing until setData is called.
     */
    public ActionGridViewAdapter(Context ct, ActionSelectionListener actionSelectionListener, String type) {
        this.ct = ct;
        this.actionSelectionListener = actionSelectionListener;
        this.actions = new ArrayList<>();
        font = BOneCore.getAppDefaultFont(ct);
    }

    /**
     * Keeps the caller's list itself; a null list shows as an empty grid because getCount returns
     * 0.
     */
    public ActionGridViewAdapter(Context ct, ActionSelectionListener actionSelectionListener, ArrayList<Action> actions) {
        this.ct = ct;
        this.actionSelectionListener = actionSelectionListener;
        this.actions = actions;
        font = BOneCore.getAppDefaultFont(ct);
    }

    @Override
    public int getCount() {
        return actions != null ? actions.size() : 0;
    }

    @Override
    public Action getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder finalHolder = new ViewHolder();
        View view = inflater.inflate(R.layout.grid_actions_items, null);
        finalHolder.actionTitle = (TextView) view.findViewById(R.id.actionTitle);
        finalHolder.ivSettings = (ImageView) view.findViewById(R.id.ivSettings);
        finalHolder.imgType = (ImageView) view.findViewById(R.id.imgType);
        finalHolder.mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        finalHolder.actionTitle.setTypeface(font);
        view.setTag(finalHolder);
        // Each tile costs one database lookup. The returned device and its command type must be
        // non-null, since equalsIgnoreCase and the switch below are called on them directly.
        ActionInputDevice actionInputDevice = BOneApplication.get().getDbHelper().getInputDevice(Hub.getSelectedHubId(), actions.get(position).getActionId());
        // A tile gets the plain background when its command type is "02" or its action status is
        // anything but "true", compared ignoring case. Only active tiles of other types get the
        // blue one. For example, an active "01" action is blue and an inactive one is plain.
        if (actionInputDevice.getCmdType().equalsIgnoreCase("02") || !actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
            finalHolder.mainLayout.setBackgroundResource(R.drawable.action_grid_background);
        } else {
            finalHolder.mainLayout.setBackgroundResource(R.drawable.action_grid_background_blue);
        }
        // A String switch matches case exactly, unlike the equalsIgnoreCase checks around it, so
        // "0a" or "0b" match no case, and an unmatched command type leaves the icon as the layout
        // defines it. For most types an active action takes the white drawable and an inactive one
        // the plain drawable.
        switch (actionInputDevice.getCmdType()) {
//time
            case "01":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.datetimewhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.datetime);
                }
                break;
            case "06":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.arrivinglocationwhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.arrivinglocation);
                }
                break;
            case "07":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.departinglocationwhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.departinglocation);
                }
                break;
            case "05":
            case "0A":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.dooropenedwhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.dooropen);
                }
                break;
            // Shows the same drawable whatever the status; the white version is set only when the
            // tile is tapped.
            case "02":
                finalHolder.imgType.setImageResource(R.drawable.quickaction);
                break;
            case "04":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    // An empty category, or the first id tested, gives the shock icon. Of the
                    // remaining categories, the two ids in the inner test give the flood icon and
                    // any other category the motion icon.
                    if (!(actionInputDevice.getDeviceCategory().equalsIgnoreCase("ac76c6e9-621d-4d4f-b575-f0964f9c1b1f") || actionInputDevice.getDeviceCategory().equalsIgnoreCase(""))) {
                        if ((actionInputDevice.getDeviceCategory().equalsIgnoreCase("9c6decb3-9a11-4b17-bc7a-b448a4ad70c1") || actionInputDevice.getDeviceCategory().equalsIgnoreCase("c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f"))) {
                            finalHolder.imgType.setImageResource(R.drawable.floodwhite);
                        } else {
                            finalHolder.imgType.setImageResource(R.drawable.motionwhite);
                        }
                    } else {
                        finalHolder.imgType.setImageResource(R.drawable.shockwhite);
                    }
                } else {
                    if (!(actionInputDevice.getDeviceCategory().equalsIgnoreCase("ac76c6e9-621d-4d4f-b575-f0964f9c1b1f") || actionInputDevice.getDeviceCategory().equalsIgnoreCase(""))) {
                        if ((actionInputDevice.getDeviceCategory().equalsIgnoreCase("9c6decb3-9a11-4b17-bc7a-b448a4ad70c1") || actionInputDevice.getDeviceCategory().equalsIgnoreCase("c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f"))) {
                            finalHolder.imgType.setImageResource(R.drawable.flood);
                        } else {
                            finalHolder.imgType.setImageResource(R.drawable.motion);
                        }
                    } else {
                        finalHolder.imgType.setImageResource(R.drawable.shockaction);
                    }
                }

                break;
            case "08":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    // Sensor types "00" to "03" select the temperature, light intensity, humidity
                    // and UV drawables in that order; any other sensor type sets no image.
                    if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
                        finalHolder.imgType.setImageResource(R.drawable.temperaturewhite);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("01")) {
                        finalHolder.imgType.setImageResource(R.drawable.lightintensitywhite);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("02")) {
                        finalHolder.imgType.setImageResource(R.drawable.humidityactionswhite);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("03")) {
                        finalHolder.imgType.setImageResource(R.drawable.uvwhite);
                    }
                } else {
                    if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
                        finalHolder.imgType.setImageResource(R.drawable.temperature);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("01")) {
                        finalHolder.imgType.setImageResource(R.drawable.lightintensity);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("02")) {
                        finalHolder.imgType.setImageResource(R.drawable.humidityactions);
                    } else if (actionInputDevice.getSensorType().equalsIgnoreCase("03")) {
                        finalHolder.imgType.setImageResource(R.drawable.uv);
                    }
                }
                break;
            case "03":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.socketwhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.socket);
                }
                break;
            case "09":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.trackeractionwhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.trackeraction);
                }
                break;
            case "0B":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.camerawhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.camera);
                }
                break;
            case "0C":
                if (actions.get(position).getActionStatus().equalsIgnoreCase("true")) {
                    finalHolder.imgType.setImageResource(R.drawable.doorlockwhite);
                } else {
                    finalHolder.imgType.setImageResource(R.drawable.doorlock);
                }
                break;
        }

        finalHolder.actionTitle.setText(actions.get(position).getName());

        // This replaces the ViewHolder set as the tile's tag above, so the tag now holds only the
        // Integer position that the click and long-click handlers cast back.
        view.setTag(position);
        // The settings icon carries its own copy of the position because its click handler
        // receives the icon, not the tile, as v.
        finalHolder.ivSettings.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "02" tiles a tap switches the background to blue and the icon to the white
                // drawable before the listener is told. The change lasts only until the tile is
                // rebuilt, which sets the plain background again.
                if (actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
                    finalHolder.mainLayout.setBackgroundResource(R.drawable.action_grid_background_blue);
                    finalHolder.imgType.setImageResource(R.drawable.quickactionwhite);
                }
                int pos = (Integer) v.getTag();
                // The action is looked up by position in the list held at tap time, so after a
                // setData call since binding, this returns whatever action now sits at that
                // position.
                actionSelectionListener.onActionSelected(actions.get(pos));
            }
        });
        finalHolder.ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                actionSelectionListener.onSettingsClicked(actions.get(pos));
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = (Integer) v.getTag();
                actionSelectionListener.onLongPressActionSelected(actions.get(pos));
                // Returning true consumes the long press, so no ordinary click is delivered for
                // the same touch.
                return true;
            }
        });
        return view;
    }

    /**
     * Replaces the list reference and asks the grid to redraw, which rebuilds every visible tile
     * and repeats the database lookups.
     */
    public void setData(ArrayList<Action> actions) {
        this.actions = actions;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView actionTitle;
        private ImageView ivSettings;
        private ImageView imgType;
        private RelativeLayout mainLayout;
    }
}
