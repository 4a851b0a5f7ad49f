/*
 * Wires HubActivity's btnYes, btnNo and txtInfo fields to the layout and forwards Yes and No
 * clicks to btnYesClick and btnNoClick through debouncing listeners. unbind reverses this by
 * clearing the fields and removing the listeners, and it may run only once.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class HubActivity_ViewBinding implements Unbinder
{
    private HubActivity target;

    private View btnYesClickView;

    private View btnNoClickView;

    @UiThread
    public HubActivity_ViewBinding(HubActivity target)
    {
        // Uses the decor view so that the lookups search the whole window.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public HubActivity_ViewBinding(final HubActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the quoted text names both the field and
        // the click method in that error.
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'btnYesClick'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
        btnYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnYesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'btnNoClick'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
        btnNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnNoClick();
            }
        });
        // txtInfo has no click handler, so it is looked up and cast in a single step.
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        HubActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
        { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.btnYes = null;
        target.btnNo = null;
        target.txtInfo = null;

        btnYesClickView.setOnClickListener(null);
        btnYesClickView = null;
        btnNoClickView.setOnClickListener(null);
        btnNoClickView = null;
    }
}
