/*
 * Wires AirplaneModeAndWifiSetup's annotated view fields and its Next click handler to views found
 * under a root view, and undoes that wiring in unbind. The constructor fills every field, keeps
 * the button so its listener can be removed later, and routes clicks to btnNextOnClick. unbind
 * clears the fields and the listener, and only the first call succeeds.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AirplaneModeAndWifiSetup_ViewBinding implements Unbinder {
    private AirplaneModeAndWifiSetup target;

    /**
     * Kept only so unbind can detach the click listener from the same button.
     */
    private View view2131361933;

    @UiThread
    public AirplaneModeAndWifiSetup_ViewBinding(AirplaneModeAndWifiSetup target) {
        // Uses the window's decor view as the search root, so any view in the whole layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirplaneModeAndWifiSetup_ViewBinding(final AirplaneModeAndWifiSetup target, View source) {
        this.target = target;

        View view;
        // These are required lookups: a missing id or a view of another type raises an exception
        // here instead of leaving the field null.
        target.imgAirplaneMode = Utils.findRequiredViewAsType(source, R.id.imgFlightMode, "field 'imgAirplaneMode'", ImageView.class);
        target.imgWiFi = Utils.findRequiredViewAsType(source, R.id.imgWifi, "field 'imgWiFi'", ImageView.class);
        target.txtAirplaneModeError = Utils.findRequiredViewAsType(source, R.id.txtAirplaneModeError, "field 'txtAirplaneModeError'", TextView.class);
        target.txtWiFiOnError = Utils.findRequiredViewAsType(source, R.id.txtWifiError, "field 'txtWiFiOnError'", TextView.class);
        target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
        target.txtAirplaneModeInfo = Utils.findRequiredViewAsType(source, R.id.txtAirplaneModeInfo, "field 'txtAirplaneModeInfo'", TextView.class);
        target.txtWifiInfo = Utils.findRequiredViewAsType(source, R.id.txtWifiInfo, "field 'txtWifiInfo'", TextView.class);
        // The description names both the field and the method, so an error for a missing button
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextOnClick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view2131361933 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a fast double tap calls btnNextOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNextOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AirplaneModeAndWifiSetup target = this.target;
        // target is cleared first, so a second unbind fails with IllegalStateException instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAirplaneMode = null;
        target.imgWiFi = null;
        target.txtAirplaneModeError = null;
        target.txtWiFiOnError = null;
        target.txtTitleLabel = null;
        target.txtAirplaneModeInfo = null;
        target.txtWifiInfo = null;
        target.btnNext = null;

        // Removing the listener ends the anonymous class's reference back to the activity.
        view2131361933.setOnClickListener(null);
        view2131361933 = null;
    }
}
