/*
 * Connects a YaleDoorLocksStatusActivity to its layout by finding each required view under a root
 * view, storing it in the activity's fields and attaching click listeners that call the activity's
 * handlers. It keeps its own references to the two clickable views so that unbind can detach them,
 * and unbind may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class YaleDoorLocksStatusActivity_ViewBinding implements Unbinder {
    private YaleDoorLocksStatusActivity target;

    private View view2131362320;

    private View view2131362348;

    @UiThread
    public YaleDoorLocksStatusActivity_ViewBinding(YaleDoorLocksStatusActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YaleDoorLocksStatusActivity_ViewBinding(final YaleDoorLocksStatusActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception thrown when the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onImgDeviceClicked'");
        target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
        view2131362320 = view;
        // The debouncing listener drops clicks that arrive before an earlier click has been
        // handled, so a quick double tap runs onImgDeviceClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImgDeviceClicked();
            }
        });
        target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        target.txtBatterStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatterStatus'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        // The settings icon is bound only for its click, so no activity field receives it and only
        // this binding holds a reference.
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
        view2131362348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YaleDoorLocksStatusActivity target = this.target;
        // Clearing target first means a second unbind call fails here instead of running the
        // cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceImg = null;
        target.txtSensorStatus = null;
        target.txtEventTime = null;
        target.txtDeviceLocation = null;
        target.txtBatterStatus = null;
        target.txtSubTitle = null;

        // Removing the listeners drops their captured reference to the activity, which the views
        // would otherwise keep reachable.
        view2131362320.setOnClickListener(null);
        view2131362320 = null;
        view2131362348.setOnClickListener(null);
        view2131362348 = null;
    }
}
