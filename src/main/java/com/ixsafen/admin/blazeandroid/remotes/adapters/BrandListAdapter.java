/*
 * Binds a list of RemoteObject entries to rows of the custom_items layout. The adapter keeps the
 * list it was given and reads it on every getView call, so changes to that list show once the view
 * refreshes. Each row maps the entry's value, treated as a device type code, to a localized name,
 * an icon and a fixed identifier string, and shows the entry's key as the device id. Rows are
 * recycled through a Holder stored in the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.ixsafen.admin.blazeandroid.remotes.adapters;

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
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.remotes.RemoteObject;

import java.util.ArrayList;

public class BrandListAdapter extends BaseAdapter {


    /**
     * Holds the entry most recently bound by getView; it is overwritten on every call and means
     * something only inside that call.
     */
    RemoteObject tempValues = null;
    ArrayList<RemoteObject> result;
    Context context;
    private LayoutInflater inflater = null;
    private final Typeface font;


    /**
     * The list must not be null, because getCount calls size on it; the font is loaded once here
     * and applied to each row's name.
     */
    public BrandListAdapter(Context context, ArrayList<RemoteObject> resultp) {
        result = resultp;
        Loggers.debug("result in custom listview" + result);
        this.context = context;
        font = BOneCore.getAppDefaultFont(context);
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public RemoteObject getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id stays tied to an item only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        Holder holder;

        try {
            // A null convertView means no recycled row is available, so the layout is inflated,
            // its four child views are looked up once and the resulting Holder is set as the tag;
            // a recycled row gets its Holder back from the tag instead.
            if (vi == null) {
                holder = new Holder();
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the root's layout parameters from the XML are
                // not resolved against the list.
                vi = inflater.inflate(R.layout.custom_items, null);
                holder.tv_device_name = (TextView) vi.findViewById(R.id.device_name);
                holder.remote_icons = (ImageView) vi.findViewById(R.id.different_remote_icons);
                holder.tv_device_id = (TextView) vi.findViewById(R.id.device_id);
                holder.tv_constant = (TextView) vi.findViewById(R.id.dev_constant);
                vi.setTag(holder);
            }
            else {
                holder = (Holder) vi.getTag();
            }

            tempValues = result.get(position);

            // The match is exact and case-sensitive on the value's string form. For key 12 and
            // value TV, the row shows the Television name, id 12 and the television icon, while a
            // value of tv or Fan falls to the default branch. Every branch sets all four views
            // because a recycled row still shows the previous item's content.
            switch (tempValues.getValue().toString()) {
                case "AUD":
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    holder.tv_device_name.setText(context.getString(R.string.Audio_Amplifier));
                    // Each known type writes its own fixed identifier string into tv_constant, so
                    // the row carries it alongside the visible name.
                    holder.tv_constant.setText("7edb7e80-cf69-40ce-a63b-408cd4380e70");
                    holder.remote_icons.setImageResource(R.drawable.avreciever_icon);

                    break;
                case "DVD":
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    holder.tv_constant.setText("c9df1ead-e06f-4b02-87a4-decc993ec589");
                    holder.tv_device_name.setText(context.getString(R.string.Disc_Player));
                    holder.remote_icons.setImageResource(R.drawable.discplayer_icon);
                    break;

                case "MEDIA BOX":
                    holder.tv_device_name.setText(context.getString(R.string.Media_Box));
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_constant.setText("5ad6c717-cda6-45db-9216-9707ea258fe2");
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    holder.remote_icons.setImageResource(R.drawable.mediabox_icon);
                    break;
                case "Air Conditioner":

                    holder.tv_constant.setText("a6f4d4c9-e326-4105-bb7c-152d368cdc5d");
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_device_name.setText(context.getString(R.string.Air_Conditioner));
                    holder.remote_icons.setImageResource(R.drawable.ac_icon);
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    break;
                case "PROJ":
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_device_name.setText(context.getString(R.string.Projector));
                    holder.tv_constant.setText("aa47925c-ba21-4960-b105-de1b67223293");
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    holder.remote_icons.setImageResource(R.drawable.projector_icon);
                    break;
                case "SOUNDBAR":
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_constant.setText("b48b63b9-806b-480e-84d4-32d42996c6e1");
                    holder.tv_device_name.setText(context.getString(R.string.Sound_Bar));
                    holder.remote_icons.setImageResource(R.drawable.soundbar_icon);
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    break;
                case "SAT/CBL":
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_constant.setText("9fe678b2-8463-4ac0-9b40-2381ac9e228c");
                    holder.tv_device_name.setText(context.getString(R.string.DTH_Satellite_Receiver_Cable));
                    holder.remote_icons.setImageResource(R.drawable.dth_icon);
                    holder.tv_device_id.setText(tempValues.getKey().toString());

                    break;
                case "TV":
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_device_name.setText(context.getString(R.string.Television));
                    holder.tv_constant.setText("d5c6ec14-881a-4d1a-b38d-7139bebeeaa7");
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    holder.remote_icons.setImageResource(R.drawable.television_icon);
                    break;
                case "OTHERS":
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    holder.tv_constant.setText("446f61ab-2eb9-4478-b8fc-89451d8bb7ce");
                    // Unlike the other named types, this label is a literal rather than a string
                    // resource, so it is not localized.
                    holder.tv_device_name.setText("others");
                    holder.tv_device_name.setTypeface(font);
                    holder.remote_icons.setImageResource(R.drawable.others_icon);
                    break;
                // Unknown types show the raw value as the name, the custom icon and a shared
                // identifier string.
                default:
                    holder.tv_device_name.setTypeface(font);
                    holder.tv_device_name.setText(tempValues.getValue().toString());
                    holder.remote_icons.setImageResource(R.drawable.custom_icon);
                    holder.tv_constant.setText("fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                    holder.tv_device_id.setText(tempValues.getKey().toString());
                    break;
            }

        } catch (Exception e) {

            // Any exception while binding, such as a null key or value, is printed, and the row is
            // returned filled only as far as binding got.
            e.printStackTrace();
        }
        return vi;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row skips the lookups.
     */
    public static class Holder {
        TextView tv_device_name,tv_constant,tv_device_id;
        ImageView remote_icons;
    }

}
