/*
 * Connects MyDevicesAeonSmartSwitchActivity to its layout. The constructor finds each required
 * view, stores it in the matching bound field of the activity, and attaches debounced click
 * listeners that route taps on the device image, refresh and settings views to
 * onSwitchClickListener, onRefreshClick and onSettingsClick. unbind clears those fields and
 * listeners.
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

public class MyDevicesAeonSmartSwitchActivity_ViewBinding implements Unbinder {
    private MyDevicesAeonSmartSwitchActivity target;

    private View view2131362320;

    private View view2131362344;

    private View view2131362348;

    @UiThread
    public MyDevicesAeonSmartSwitchActivity_ViewBinding(MyDevicesAeonSmartSwitchActivity target) {
        // Searches from the window's decor view, which is why binding in onCreate must come after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDevicesAeonSmartSwitchActivity_ViewBinding(final MyDevicesAeonSmartSwitchActivity target, View source) {
        this.target = target;

        View view;
        // The device image is both a bound field and a click target, so it is looked up once and
        // then cast. castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
        target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
        view2131362320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, but the handler reads the switch state from the
                // deviceImg tag, not from this argument.
                target.onSwitchClickListener(p0);
            }
        });
        // Each lookup throws, with the quoted field name, if the id is missing from the layout or
        // has the wrong type, so a layout change must keep all these ids.
        target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtEnergy = Utils.findRequiredViewAsType(source, R.id.txtEnergy, "field 'txtEnergy'", TextView.class);
        target.txtPower = Utils.findRequiredViewAsType(source, R.id.txtPower, "field 'txtPower'", TextView.class);
        target.txtEnergyInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyInfo, "field 'txtEnergyInfo'", TextView.class);
        target.txtPowerInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerInfo, "field 'txtPowerInfo'", TextView.class);
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
        view2131362344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
        view2131362348 = view;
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
        MyDevicesAeonSmartSwitchActivity target = this.target;
        // Only the first unbind succeeds; any later call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceImg = null;
        target.txtSocketStatus = null;
        target.txtEventTime = null;
        target.txtEnergy = null;
        target.txtPower = null;
        target.txtEnergyInfo = null;
        target.txtPowerInfo = null;
        target.txtDeviceLocation = null;
        target.txtSubTitle = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold anonymous classes that capture the activity.
        view2131362320.setOnClickListener(null);
        view2131362320 = null;
        view2131362344.setOnClickListener(null);
        view2131362344 = null;
        view2131362348.setOnClickListener(null);
        view2131362348 = null;
    }
}
