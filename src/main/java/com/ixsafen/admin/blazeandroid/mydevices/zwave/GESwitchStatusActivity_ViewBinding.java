/*
 * Connects GESwitchStatusActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view by id and assigns it to the activity's field. It puts debounced
 * click listeners on the device image and the settings and refresh icons, which call
 * onSwitchClickListener, onSettingsClick and onRefreshClick. The three clickable views are also
 * kept in their own fields so that unbind can detach their listeners. unbind clears every
 * reference and may run only once.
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

public class GESwitchStatusActivity_ViewBinding implements Unbinder {
    private GESwitchStatusActivity target;

    private View view2131362320;
    private View view2131362348;
    private View view2131362344;

    @UiThread
    public GESwitchStatusActivity_ViewBinding(GESwitchStatusActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GESwitchStatusActivity_ViewBinding(final GESwitchStatusActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the id is missing from the layout; the description string names the
        // field and the method for that error.
        view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
        target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
        view2131362320 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows too closely after the
        // last one, so a fast double tap sends one toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSwitchClickListener(clicked);
            }
        });
        target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSettings, "field 'imgSettings' and method 'onSettingsClick'");
        target.imgSettings = Utils.castView(view, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
        view2131362348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onRefreshClick'");
        target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
        view2131362344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRefreshClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GESwitchStatusActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceImg = null;
        target.txtSocketStatus = null;
        target.txtEventTime = null;
        target.txtDeviceLocation = null;
        target.txtSubTitle = null;
        target.imgSettings = null;
        target.imgRefresh = null;

        // Removes the anonymous listeners, which hold target, and drops the view references.
        view2131362320.setOnClickListener(null);
        view2131362320 = null;
        view2131362348.setOnClickListener(null);
        view2131362348 = null;
        view2131362344.setOnClickListener(null);
        view2131362344 = null;
    }
}
