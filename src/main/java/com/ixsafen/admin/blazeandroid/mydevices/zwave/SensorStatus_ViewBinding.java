/*
 * Connects SensorStatus's bound fields to views in its layout, sends clicks on the settings image
 * to onSettingsClick, and clears both again on unbind. The one-argument constructor searches the
 * activity's decor view; the two-argument one accepts any root view. ButterKnife's findRequired
 * helpers throw if an id is missing or has the wrong view type, so the layout must contain every
 * id used here. unbind is valid once per binding.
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

public class SensorStatus_ViewBinding implements Unbinder {
    private SensorStatus target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View imgSettingsView;

    @UiThread
    public SensorStatus_ViewBinding(SensorStatus target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SensorStatus_ViewBinding(final SensorStatus target, View source) {
        this.target = target;

        View view;
        target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'imgDevice'", ImageView.class);
        target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtBatteryStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatteryStatus'", TextView.class);
        target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
        imgSettingsView = view;
        // DebouncingOnClickListener ignores a second click arriving before the first has been
        // handled, so rapid taps open settings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SensorStatus target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind call hits the check above and throws
        // IllegalStateException.
        this.target = null;

        target.imgDevice = null;
        target.txtSensorStatus = null;
        target.txtEventTime = null;
        target.txtBatteryStatus = null;
        target.txtSensorLocation = null;
        target.txtSubTitle = null;

        imgSettingsView.setOnClickListener(null);
        imgSettingsView = null;
    }
}
