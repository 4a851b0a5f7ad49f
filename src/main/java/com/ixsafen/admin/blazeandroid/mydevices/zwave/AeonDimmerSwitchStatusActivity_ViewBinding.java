/*
 * Binds an activity's view fields to views in its layout, wires click handlers to its methods, and
 * undoes both on unbind. The constructor looks up each required view by id under a root view,
 * casts it and assigns it to the target's field. It keeps the three clickable views so their
 * listeners can be detached later. unbind clears the fields and listeners and may succeed only
 * once per binding.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AeonDimmerSwitchStatusActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks bindings as already cleared.
     */
    private AeonDimmerSwitchStatusActivity target;

    /**
     * One of three clickable views kept only so unbind can remove its listener.
     */
    private View view2131362320;

    private View view2131362344;

    private View view2131362348;

    @UiThread
    public AeonDimmerSwitchStatusActivity_ViewBinding(AeonDimmerSwitchStatusActivity target) {
        // Uses the window's decor view as lookup root, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AeonDimmerSwitchStatusActivity_ViewBinding(final AeonDimmerSwitchStatusActivity target,
                                                      View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the description string names the field and method in that
        // error. This one view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
        target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
        view2131362320 = view;
        // Debouncing listeners ignore repeat clicks until the current click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchClickListener(v);
            }
        });
        // Finds and casts in one step, so a view of the wrong class fails here at bind time.
        target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        // The field name differs from the layout id it is bound to.
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        target.txtDimmerControlInfo = Utils.findRequiredViewAsType(source, R.id.txtDimmerControlInfo, "field 'txtDimmerControlInfo'", TextView.class);
        target.seekBarDimmingLevel = Utils.findRequiredViewAsType(source, R.id.seekBarDimmingLevel, "field 'seekBarDimmingLevel'", SeekBar.class);
        target.txtEnergy = Utils.findRequiredViewAsType(source, R.id.txtEnergy, "field 'txtEnergy'", TextView.class);
        target.txtPower = Utils.findRequiredViewAsType(source, R.id.txtPower, "field 'txtPower'", TextView.class);
        target.txtEnergyInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyInfo, "field 'txtEnergyInfo'", TextView.class);
        target.txtPowerInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerInfo, "field 'txtPowerInfo'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        // Bound only for its click, so no target field receives it.
        view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
        view2131362344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefreshClick();
            }
        });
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
        // Local copy lets the field be nulled before the cleanup below runs.
        AeonDimmerSwitchStatusActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceImg = null;
        target.txtSocketStatus = null;
        target.txtEventTime = null;
        target.txtDeviceLocation = null;
        target.txtDimmerControlInfo = null;
        target.seekBarDimmingLevel = null;
        target.txtEnergy = null;
        target.txtPower = null;
        target.txtEnergyInfo = null;
        target.txtPowerInfo = null;
        target.txtSubTitle = null;

        // Listeners capture target, so they are detached before the view references are dropped.
        view2131362320.setOnClickListener(null);
        view2131362320 = null;
        view2131362344.setOnClickListener(null);
        view2131362344 = null;
        view2131362348.setOnClickListener(null);
        view2131362348 = null;
    }
}
