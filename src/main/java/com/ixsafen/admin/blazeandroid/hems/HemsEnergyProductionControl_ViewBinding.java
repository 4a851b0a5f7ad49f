/*
 * ButterKnife view binding for the production control screen. The constructor looks up the list,
 * the save button and the default text by id in the given root view, which defaults to the
 * window's decor view, and assigns them to the activity's fields. unbind sets those fields back to
 * null.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class HemsEnergyProductionControl_ViewBinding implements Unbinder {
    private HemsEnergyProductionControl target;

    @UiThread
    public HemsEnergyProductionControl_ViewBinding(HemsEnergyProductionControl target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HemsEnergyProductionControl_ViewBinding(HemsEnergyProductionControl target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from the layout or
        // the view has another type.
        target.rulesListView = Utils.findRequiredViewAsType(source, R.id.rulesListView, "field 'rulesListView'", ListView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
        target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HemsEnergyProductionControl target = this.target;
        // Clearing target on the first call makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rulesListView = null;
        target.btnSave = null;
        target.defaultText = null;
    }
}
