/*
 * Connects TwoPhaseMeterStatusActivity to its layout: it looks up each required TextView by id and
 * assigns it to the matching field. Taps on imgRefresh and imgSettings are routed to
 * onRefreshClick and onSettingsClick. Both click views are kept in view2131362344 and
 * view2131362348 so that unbind can detach their listeners. unbind clears every field and listener
 * it set, and it may run only once per binding.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class TwoPhaseMeterStatusActivity_ViewBinding implements Unbinder {
    private TwoPhaseMeterStatusActivity target;

    private View view2131362344;
    private View view2131362348;

    @UiThread
    public TwoPhaseMeterStatusActivity_ViewBinding(TwoPhaseMeterStatusActivity target) {
        // With no source view given, lookups run against the window's decor view, which contains
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoPhaseMeterStatusActivity_ViewBinding(final TwoPhaseMeterStatusActivity target,
                                                   View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes findRequiredViewAsType throw, and the
        // description string names the field in that error.
        target.txtPowerOne = Utils.findRequiredViewAsType(source, R.id.txtPowerOne, "field 'txtPowerOne'", TextView.class);
        target.txtEnergyOne = Utils.findRequiredViewAsType(source, R.id.txtEnergyOne, "field 'txtEnergyOne'", TextView.class);
        target.txtPowerTwo = Utils.findRequiredViewAsType(source, R.id.txtPowerTwo, "field 'txtPowerTwo'", TextView.class);
        target.txtEnergyTwo = Utils.findRequiredViewAsType(source, R.id.txtEnergyTwo, "field 'txtEnergyTwo'", TextView.class);
        target.txtTotalEnergy = Utils.findRequiredViewAsType(source, R.id.txtTotalEnergy, "field 'txtTotalEnergy'", TextView.class);
        target.txtTotalPower = Utils.findRequiredViewAsType(source, R.id.txtTotalPower, "field 'txtTotalPower'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        target.txtPowerOneInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerOneInfo, "field 'txtPowerOneInfo'", TextView.class);
        target.txtPowerTwoInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerTwoInfo, "field 'txtPowerTwoInfo'", TextView.class);
        target.txtPowerInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerInfo, "field 'txtPowerInfo'", TextView.class);
        target.txtEnergyTwoInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyTwoInfo, "field 'txtEnergyTwoInfo'", TextView.class);
        target.txtEnergyOneInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyOneInfo, "field 'txtEnergyOneInfo'", TextView.class);
        target.txtEnergyInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyInfo, "field 'txtEnergyInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
        view2131362344 = view;
        // DebouncingOnClickListener filters out rapid repeat taps so a burst of clicks does not
        // fire several refreshes.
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
        TwoPhaseMeterStatusActivity target = this.target;
        // target is nulled on the first call, so a second call fails here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPowerOne = null;
        target.txtEnergyOne = null;
        target.txtPowerTwo = null;
        target.txtEnergyTwo = null;
        target.txtTotalEnergy = null;
        target.txtTotalPower = null;
        target.txtEventTime = null;
        target.txtDeviceLocation = null;
        target.txtSubTitle = null;
        target.txtPowerOneInfo = null;
        target.txtPowerTwoInfo = null;
        target.txtPowerInfo = null;
        target.txtEnergyTwoInfo = null;
        target.txtEnergyOneInfo = null;
        target.txtEnergyInfo = null;

        // Detaching the listeners drops the anonymous classes' references to the activity held in
        // target.
        view2131362344.setOnClickListener(null);
        view2131362344 = null;
        view2131362348.setOnClickListener(null);
        view2131362348 = null;

    }
}
