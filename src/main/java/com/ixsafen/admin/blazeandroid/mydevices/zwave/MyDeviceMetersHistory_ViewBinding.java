/*
 * Connects a MyDeviceMetersHistory screen to its layout. The constructor stores the title text
 * view in the target and attaches debounced click listeners to two views, which forward taps to
 * the target's graph and refresh handlers. unbind reverses this, so the target and views are no
 * longer held.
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

public class MyDeviceMetersHistory_ViewBinding implements Unbinder {
    private MyDeviceMetersHistory target;

    private View view2131363386;

    private View view2131362344;

    @UiThread
    public MyDeviceMetersHistory_ViewBinding(MyDeviceMetersHistory target) {
        // Uses the window's decor view as the search root, so the target must already have its
        // content view set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDeviceMetersHistory_ViewBinding(final MyDeviceMetersHistory target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted string names the field in that error.
        target.txtHistoryTitle = Utils.findRequiredViewAsType(source, R.id.txtHistoryTitle, "field 'txtHistoryTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtGraph, "method 'onTextGraphClick'");
        view2131363386 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap runs onTextGraphClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextGraphClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshButtonClick'");
        view2131362344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeviceMetersHistory target = this.target;
        // unbind works only once, because target is cleared on the first call and a second call
        // hits this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHistoryTitle = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the screen alive.
        view2131363386.setOnClickListener(null);
        view2131363386 = null;
        view2131362344.setOnClickListener(null);
        view2131362344 = null;
    }
}
