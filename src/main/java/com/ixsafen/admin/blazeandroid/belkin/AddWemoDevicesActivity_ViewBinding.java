/*
 * Connects AddWemoDevicesActivity to its views. It fills btnNext, textView5 and deviceImg, and
 * routes btnNext clicks through a debouncing listener to onBtnClick. It also keeps the button view
 * so unbind can remove that listener and clear every bound field.
 */
package com.ixsafen.admin.blazeandroid.belkin;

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

public class AddWemoDevicesActivity_ViewBinding implements Unbinder {
    private AddWemoDevicesActivity target;

    /**
     * Keeps the btnNext view only so unbind can detach its click listener.
     */
    private View view7f0900d8;

    @UiThread
    public AddWemoDevicesActivity_ViewBinding(AddWemoDevicesActivity target) {
        // With no root given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddWemoDevicesActivity_ViewBinding(final AddWemoDevicesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onBtnClick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view7f0900d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick();
            }
        });
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
        target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'deviceImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWemoDevicesActivity target = this.target;
        // A second unbind call fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.textView5 = null;
        target.deviceImg = null;

        view7f0900d8.setOnClickListener(null);
        view7f0900d8 = null;
    }
}
