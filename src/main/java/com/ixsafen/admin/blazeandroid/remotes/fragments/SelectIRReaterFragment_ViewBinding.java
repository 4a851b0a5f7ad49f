/*
 * Connects SelectIRReaterFragment to the views of its layout and disconnects it again. The
 * constructor finds each required view by id, stores it in the fragment's field, and sends taps on
 * txtIRName and btnNext to onIrNameClick and onBtnNextClick. unbind clears those fields and
 * removes both click listeners.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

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

public class SelectIRReaterFragment_ViewBinding implements Unbinder {
    private SelectIRReaterFragment target;

    /**
     * These fields keep the two clickable views so unbind can still remove their listeners after
     * the fragment's fields are cleared.
     */
    private View view2131363401;
    private View view2131361933;

    @UiThread
    public SelectIRReaterFragment_ViewBinding(final SelectIRReaterFragment target, View source) {
        this.target = target;

        View view;
        // The find fails with an exception if the id is missing or the view has the wrong type,
        // and the quoted text names the field in that error.
        target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtIRName, "field 'txtIRName' and method 'onIrNameClick'");
        target.txtIRName = Utils.castView(view, R.id.txtIRName, "field 'txtIRName'", EditText.class);
        view2131363401 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIrNameClick();
            }
        });
        target.txtIRError = Utils.findRequiredViewAsType(source, R.id.txtIRError, "field 'txtIRError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnNextClick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view2131361933 = view;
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
        SelectIRReaterFragment target = this.target;
        // target is cleared before anything else, so a second unbind call fails here instead of
        // clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitleLabel = null;
        target.txtIRName = null;
        target.txtIRError = null;
        target.btnNext = null;

        view2131363401.setOnClickListener(null);
        view2131363401 = null;
        view2131361933.setOnClickListener(null);
        view2131361933 = null;
    }
}
