/*
 * Binds SelectIRReaterActivity's four view fields from a layout source and routes clicks on the
 * name field and the Next button to onIrNameClick and onBtnNextClick; unbind reverses all of it.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SelectIRReaterActivity_ViewBinding implements Unbinder {
    private SelectIRReaterActivity target;

    private View txtIRNameView;
    private View btnNextView;

    @UiThread
    public SelectIRReaterActivity_ViewBinding(SelectIRReaterActivity target) {
        // The one-argument form binds against the activity window's decor view, so setContentView
        // must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectIRReaterActivity_ViewBinding(final SelectIRReaterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is absent from the
        // layout, so a renamed view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.txtIRName, "field 'txtIRName' and method 'onIrNameClick'");
        target.txtIRName = Utils.castView(view, R.id.txtIRName, "field 'txtIRName'", EditText.class);
        txtIRNameView = view;
        // The debouncing listener ignores further clicks until its re-enable has been posted back
        // to the main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIrNameClick();
            }
        });
        target.txtIRError = Utils.findRequiredViewAsType(source, R.id.txtIRError, "field 'txtIRError'", TextView.class);
        target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnNextClick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnNextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectIRReaterActivity target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtIRName = null;
        target.txtIRError = null;
        target.txtTitleLabel = null;
        target.btnNext = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer reach the activity.
        txtIRNameView.setOnClickListener(null);
        txtIRNameView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
