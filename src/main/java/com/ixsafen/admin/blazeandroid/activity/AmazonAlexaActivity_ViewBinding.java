/*
 * Binds AmazonAlexaActivity's four annotated view fields to views found under a root view and
 * clears them in unbind. It installs no listeners, because the activity sets its own in onCreate.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AmazonAlexaActivity_ViewBinding implements Unbinder {
    private AmazonAlexaActivity target;

    @UiThread
    public AmazonAlexaActivity_ViewBinding(AmazonAlexaActivity target) {
        // Searches the whole window, starting from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmazonAlexaActivity_ViewBinding(AmazonAlexaActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // mismatch shows up at bind time.
        target.trasprantRl = Utils.findRequiredViewAsType(source, R.id.trasprantRl, "field 'trasprantRl'", RelativeLayout.class);
        target.bgLogoProgress = Utils.findRequiredViewAsType(source, R.id.bgLogoProgress, "field 'bgLogoProgress'", ImageView.class);
        target.alexaMic = Utils.findRequiredViewAsType(source, R.id.alexaMic, "field 'alexaMic'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmazonAlexaActivity target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trasprantRl = null;
        target.bgLogoProgress = null;
        target.alexaMic = null;
        target.status = null;
    }
}
