/*
 * Connects NestProtectActivity's annotated view fields to the views under a root and clears them
 * again. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument one looks up each id and fails if a view is missing or has the wrong type. unbind
 * nulls the fields and the stored target, so a second call throws IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class NestProtectActivity_ViewBinding implements Unbinder {
    private NestProtectActivity target;

    @UiThread
    public NestProtectActivity_ViewBinding(NestProtectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NestProtectActivity_ViewBinding(NestProtectActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the error text, so a missing id in the layout can be
        // traced to the field it feeds.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSensorStatus = Utils.findRequiredViewAsType(source, R.id.tvSensorStatus, "field 'tvSensorStatus'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
        target.tvlastmodified = Utils.findRequiredViewAsType(source, R.id.tvlastmodified, "field 'tvlastmodified'", TextView.class);
        target.tvlastmodifiedtitle = Utils.findRequiredViewAsType(source, R.id.tvlastmodifiedtitle, "field 'tvlastmodifiedtitle'", TextView.class);
        target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
        target.ivSensorStatus = Utils.findRequiredViewAsType(source, R.id.ivSensorStatus, "field 'ivSensorStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NestProtectActivity target = this.target;
        // Clearing target right after this check is what turns a repeated unbind into an exception
        // instead of a silent second clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSensorStatus = null;
        target.textView3 = null;
        target.tvBattery = null;
        target.tvlastmodified = null;
        target.tvlastmodifiedtitle = null;
        target.textView8 = null;
        target.ivSensorStatus = null;
    }
}
