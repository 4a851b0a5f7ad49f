/*
 * Spinner adapter with the same behaviour as SpinnerCustomAdapter: the app font is applied to the
 * closed view and to drop-down rows. The entry at hidingItemIndex is drawn as an empty View only
 * in the drop-down. An index that matches no position hides nothing.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class SpinnerOldCustomAdapter extends ArrayAdapter<String> {
    private int hidingItemIndex;
    Typeface font;
    public SpinnerOldCustomAdapter(Context context, int textViewResourceId, String[] objects, int hidingItemIndex) {
        super(context, textViewResourceId, objects);
        this.hidingItemIndex = hidingItemIndex;
        font = BOneCore.getAppDefaultFont(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v ;

        // The hidden item gets an empty view in the drop-down
        if (position == hidingItemIndex) {
            // The empty View has no text child, so this drop-down slot shows nothing.
            v = new View(parent.getContext());
        } else {
            // convertView is not passed on, so a blank View made for the hidden entry is never
            // treated as a text row.
            v = super.getDropDownView(position, null, parent);
            // The row layout must contain a TextView with this app-defined id; otherwise
            // setTypeface fails on null.
            TextView tv = (TextView) v.findViewById(R.id.text1);
            tv.setTypeface(font);
        }

        return v;
    }
    @Override @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed view reuses convertView as usual, and the hidden entry still shows its text
        // here when it is selected.
        View v  = super.getView(position, convertView, parent);
        TextView tv = (TextView) v.findViewById(R.id.text1);
        tv.setTypeface(font);
        return v;
    }
}
