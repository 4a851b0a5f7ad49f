/*
 * Binds ThermostatSettingsActivity to its layout. The unit and home/away text views are found as
 * required TextViews, stored in the activity and given debounced listeners that call the matching
 * click method. textView6, textView7 and view1 are only assigned. unbind, allowed once, nulls
 * those activity fields and removes the four listeners through the views held here.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ThermostatSettingsActivity_ViewBinding implements Unbinder {
    private ThermostatSettingsActivity target;

    /**
     * Held only so unbind can remove listeners that capture the activity.
     */
    private View tvFhView;
    private View tvCelView;
    private View tvHomeView;
    private View tvAwayView;

    /**
     * Searches from the decor view, so it must run after setContentView.
     * ThermostatSettingsActivity meets this by calling ButterKnife.bind(this) after setting its
     * layout.
     */
    @UiThread
    public ThermostatSettingsActivity_ViewBinding(ThermostatSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThermostatSettingsActivity_ViewBinding(final ThermostatSettingsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view that is not a TextView, throws at bind time; the quoted text
        // names the affected field and method.
        view = Utils.findRequiredView(source, R.id.tvFh, "field 'tvFh' and method 'tvFhClick'");
        target.tvFh = Utils.castView(view, R.id.tvFh, "field 'tvFh'", TextView.class);
        tvFhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvFhClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCel, "field 'tvCel' and method 'tvCelClick'");
        target.tvCel = Utils.castView(view, R.id.tvCel, "field 'tvCel'", TextView.class);
        tvCelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'tvHomeClick'");
        target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
        tvHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvHomeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAway, "field 'tvAway' and method 'tvAwayClick'");
        target.tvAway = Utils.castView(view, R.id.tvAway, "field 'tvAway'", TextView.class);
        tvAwayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAwayClick();
            }
        });
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
        // view1 is kept as a plain View because the activity only changes its visibility.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ThermostatSettingsActivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFh = null;
        target.tvCel = null;
        target.tvHome = null;
        target.tvAway = null;
        target.textView6 = null;
        target.textView7 = null;
        target.view1 = null;

        // Listeners are cleared through the held views, since the activity fields were nulled just
        // above.
        tvFhView.setOnClickListener(null);
        tvFhView = null;
        tvCelView.setOnClickListener(null);
        tvCelView = null;
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
        tvAwayView.setOnClickListener(null);
        tvAwayView = null;
    }
}
