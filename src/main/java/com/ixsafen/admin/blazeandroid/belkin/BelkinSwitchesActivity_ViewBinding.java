/*
 * Connects BelkinSwitchesActivity to its views. It fills deviceImg, txtSensorStatus, txtEventTime
 * and txtDeviceLocation. Clicks on imgDeviceStatus go to onSocketClickListener, and clicks on
 * imgSettings go to onSettingButtonClicked, both through debouncing listeners. The two clickable
 * views are kept so unbind can detach their listeners after clearing the fields.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BelkinSwitchesActivity_ViewBinding implements Unbinder {
    private BelkinSwitchesActivity target;

    /**
     * The imgDeviceStatus view, which is both the deviceImg field and a click source.
     */
    private View view7f0900d3;
    /**
     * The imgSettings view. It has no field in the activity and is kept only to remove its
     * listener.
     */
    private View view7f0902cc;

    @UiThread
    public BelkinSwitchesActivity_ViewBinding(BelkinSwitchesActivity target) {
        // With no root given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BelkinSwitchesActivity_ViewBinding(final BelkinSwitchesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSocketClickListener'");
        target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSocketClickListener(p0);
            }
        });
        target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        // Only the click handler is bound for imgSettings; the activity gets no reference to this
        // view.
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingButtonClicked'");
        view7f0902cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingButtonClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BelkinSwitchesActivity target = this.target;
        // A second unbind call fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceImg = null;
        target.txtSensorStatus = null;
        target.txtEventTime = null;
        target.txtDeviceLocation = null;

        // The listeners hold the activity through target, so removing them drops that reference
        // from the views.
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f0902cc.setOnClickListener(null);
        view7f0902cc = null;
    }
}
