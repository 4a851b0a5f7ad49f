/*
 * Binds the in-wall switch status screen's views to the activity's fields and wires four click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id under a
 * source view, casts it, stores it on the target, and for clickable views keeps a reference here
 * and attaches a debouncing listener that calls the matching activity method. unbind is meant to
 * run once after construction; it clears the target's fields and detaches the listeners, and a
 * second call throws.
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

public class AeonInWallSwitchStatusActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private AeonInWallSwitchStatusActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners, since the activity has
     * no fields for the refresh and settings views.
     */
    private View switchTwoView;
    private View switchOneView;
    private View refreshView;
    private View settingsView;

    @UiThread
    public AeonInWallSwitchStatusActivity_ViewBinding(AeonInWallSwitchStatusActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AeonInWallSwitchStatusActivity_ViewBinding(final AeonInWallSwitchStatusActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.imgSwitchTwoStatus, "field 'imgSwitchTwoStatus' and method 'onSwitchTwoClick'");
        target.imgSwitchTwoStatus = Utils.castView(view, R.id.imgSwitchTwoStatus, "field 'imgSwitchTwoStatus'", ImageView.class);
        switchTwoView = view;
        // Each anonymous listener captures the final target, so the activity stays reachable
        // through the view until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchTwoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSwitchOneStatus, "field 'imgSwitchOneStatus' and method 'onSwitchOneClick'");
        target.imgSwitchOneStatus = Utils.castView(view, R.id.imgSwitchOneStatus, "field 'imgSwitchOneStatus'", ImageView.class);
        switchOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchOneClick();
            }
        });
        // Plain text views need only lookup and cast; findRequiredViewAsType does both and throws
        // on a missing id or wrong view type.
        target.txtSwitchTwoStatus = Utils.findRequiredViewAsType(source, R.id.txtSwitchTwoStatus, "field 'txtSwitchTwoStatus'", TextView.class);
        target.txtSwitchOneStatus = Utils.findRequiredViewAsType(source, R.id.txtSwitchOneStatus, "field 'txtSwitchOneStatus'", TextView.class);
        target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
        target.txtEnergy = Utils.findRequiredViewAsType(source, R.id.txtEnergy, "field 'txtEnergy'", TextView.class);
        target.txtPower = Utils.findRequiredViewAsType(source, R.id.txtPower, "field 'txtPower'", TextView.class);
        target.txtEnergyInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyInfo, "field 'txtEnergyInfo'", TextView.class);
        target.txtPowerInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerInfo, "field 'txtPowerInfo'", TextView.class);
        // Layout id txtSensorLocation feeds the field txtDeviceLocation, so renaming either side
        // must keep this pairing.
        target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
        target.txtConfig = Utils.findRequiredViewAsType(source, R.id.txtConfig, "field 'txtConfig'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
        // Refresh and settings get only a click handler, no field on the activity.
        view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
        settingsView = view;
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
        AeonInWallSwitchStatusActivity target = this.target;
        // A second unbind fails loudly here instead of touching already cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so this binding no longer refers to the activity even
        // while the rest of the teardown runs.
        this.target = null;

        target.imgSwitchTwoStatus = null;
        target.imgSwitchOneStatus = null;
        target.txtSwitchTwoStatus = null;
        target.txtSwitchOneStatus = null;
        target.txtEventTime = null;
        target.txtEnergy = null;
        target.txtPower = null;
        target.txtEnergyInfo = null;
        target.txtPowerInfo = null;
        target.txtDeviceLocation = null;
        target.txtConfig = null;
        target.txtSubTitle = null;

        // Removing the listeners drops each view's reference to the activity, and clearing the
        // local fields drops this binding's references to the views.
        switchTwoView.setOnClickListener(null);
        switchTwoView = null;
        switchOneView.setOnClickListener(null);
        switchOneView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
