/*
 * Connects the door sensor screen's layout to BoneDoorSensorActivity: six views are looked up by
 * id into the activity's fields, and imgSettings gets a click listener that calls onSettingsClick.
 * unbind nulls those fields and detaches the listener, and it may run only once.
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

public class BoneDoorSensorActivity_ViewBinding implements Unbinder {
    private BoneDoorSensorActivity target;

    /**
     * Kept because imgSettings has no field on the activity, yet unbind must still remove its
     * listener.
     */
    private View settingsView;

    @UiThread
    public BoneDoorSensorActivity_ViewBinding(BoneDoorSensorActivity target) {
        // Looks up ids across the whole window, toolbar included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoneDoorSensorActivity_ViewBinding(final BoneDoorSensorActivity target, View source) {
        this.target = target;

        View view;
        target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        // The layout id txtSensorLocation fills the field txtDeviceLocation.
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        target.txtBatterStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatterStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
        settingsView = view;
        // The debouncing listener ignores repeat clicks until the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoneDoorSensorActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceImg = null;
        target.txtSubTitle = null;
        target.txtSensorStatus = null;
        target.txtEventTime = null;
        target.txtDeviceLocation = null;
        target.txtBatterStatus = null;

        // Removing the listener, which captures the activity, stops the view from keeping the
        // activity reachable.
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
