/*
 * Connects an AirplaneMode activity's fields, and its click handler btnNExtClick, to views under a
 * root view, and reverses that in unbind. The button is looked up once and serves as both the
 * btnNext field and the click target; the labels and image are bound after it.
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

public class AirplaneMode_ViewBinding implements Unbinder {
    private AirplaneMode target;

    /**
     * Holds the button view so unbind can remove its listener.
     */
    private View view2131361933;

    @UiThread
    public AirplaneMode_ViewBinding(AirplaneMode target) {
        // Uses the activity window's decor view as the default search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirplaneMode_ViewBinding(final AirplaneMode target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing button reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNExtClick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view2131361933 = view;
        // Each click that passes the debounce calls btnNExtClick on the activity captured in this
        // constructor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNExtClick();
            }
        });
        target.txtAirplaneModeStatus = Utils.findRequiredViewAsType(source, R.id.txtAirplaneModeStatus, "field 'txtAirplaneModeStatus'", TextView.class);
        target.txtAirplaneModeError = Utils.findRequiredViewAsType(source, R.id.txtAirplaneModeError, "field 'txtAirplaneModeError'", TextView.class);
        target.txtAirplaneModeStatusInfo = Utils.findRequiredViewAsType(source, R.id.txtAirplaneModeStatusInfo, "field 'txtAirplaneModeStatusInfo'", TextView.class);
        target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
        target.imgAirplaneMode = Utils.findRequiredViewAsType(source, R.id.imgAirplaneMode, "field 'imgAirplaneMode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirplaneMode target = this.target;
        // target is cleared before the fields, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.txtAirplaneModeStatus = null;
        target.txtAirplaneModeError = null;
        target.txtAirplaneModeStatusInfo = null;
        target.txtTitleLabel = null;
        target.imgAirplaneMode = null;

        // Detaching the listener ends the reference from the button back to the activity.
        view2131361933.setOnClickListener(null);
        view2131361933 = null;
    }
}
