/*
 * Fills a grid with room tiles. Each tile shows the room's picture, decoded from a file named
 * after the room id, or a default background, with the room name below it. A tap calls
 * onRoomSelected and a long press calls onLongPressRoomSelected, both with the room at that tile's
 * position. setData swaps the room list and refreshes the grid.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.myrooms.RoomsSelectionListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class RoomsGridViewAdapter extends BaseAdapter
{
    Context ct;
    ArrayList<Room> rooms ;
    private Typeface font;

    private final RoomsSelectionListener roomsSelectionListener;

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public RoomsGridViewAdapter(Context ct, RoomsSelectionListener roomsSelectionListener)
    {
        this.ct=ct;
        this.roomsSelectionListener=roomsSelectionListener;
        // Starting with an empty list lets getCount return 0 before any setData call.
        rooms = new ArrayList<>();
        font = BOneCore.getAppDefaultFont(ct);
    }
    @Override
    public int getCount()
    {
        return rooms.size();
    }

    @Override
    public Room getItem(int position)
    {
        return rooms.get(position);
    }

    /**
     * convertView is never reused: every call inflates a fresh tile and decodes its image file
     * again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        View view;
        holder = new ViewHolder();
        view = inflater.inflate(R.layout.room_grid_view_layout, null);
        holder.ivDevice = (ImageView) view.findViewById(R.id.ivThumb);
        holder.tvDeviceName = (TextView) view.findViewById(R.id.tvDeviceName);
        view.setTag(holder);

        // Room image is stored as <roomId>.jpg under the app's image path
        Bitmap myBitmap = null;
        try
        {
            // For a room id of 12, this reads the file "12.jpg" in the directory given by the
            // image path.
            myBitmap = getImageBitmap(BOneCore.getImagePath()+rooms.get(position).getRoomId()+".jpg");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if(myBitmap != null)
        {
            holder.ivDevice.setImageBitmap(myBitmap);
            holder.ivDevice.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else
        {
            // Reached when the file is missing or cannot be decoded, because getImageBitmap then
            // returns null.
            holder.ivDevice.setBackgroundResource(R.drawable.bg_default_room);
        }

        holder.tvDeviceName.setText(rooms.get(position).getRoomName());
        holder.tvDeviceName.setTypeface(font);
        // The tag ends up as the position, replacing the holder set earlier, and both click
        // handlers read it back.
        view.setTag(position);
        view.setOnClickListener((v) -> {
            int pos = (Integer)v.getTag();
            // The room is looked up at click time, so it comes from the list current when the tap
            // happens.
            roomsSelectionListener.onRoomSelected(rooms.get(pos));
        });

        view.setOnLongClickListener((v) -> {
            int pos = (Integer)v.getTag();
            roomsSelectionListener.onLongPressRoomSelected(rooms.get(pos));
            // Returning true consumes the long press, so a plain click does not also fire.
            return true;
        });
        return view;
    }


    /**
     * Replaces the list reference and refreshes the grid right away.
     */
    public void setData(ArrayList<Room> rms) {
        this.rooms = rms;
        notifyDataSetChanged();
    }


    /**
     * Returns null on any failure, such as a missing file; BitmapFactory also returns null for
     * data it cannot decode.
     */
    private Bitmap getImageBitmap(String url)
    {
        Bitmap bm = null;
        try
        {
            File file = new File(url);
            FileInputStream fileInputStream = new FileInputStream(file);
            bm = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return bm;
    }

    private static class  ViewHolder
    {
        private ImageView ivDevice;
        private TextView tvDeviceName;
    }
}
