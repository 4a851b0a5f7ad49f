/*
 * Connects NotificationsActivity's lvNotifications field to the ListView in its layout and clears
 * that field again on unbind.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class NotificationsActivity_ViewBinding implements Unbinder {

    private NotificationsActivity target;

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        // Uses the activity window's decor view as the root for the lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        this.target = target;
        // Throws if no view with this id exists or if it is not a ListView.
        target.lvNotifications = Utils.findRequiredViewAsType(source,R.id.lvNotifications,"field 'lvNotifications'",ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsActivity target = this.target;
        // Bindings can be cleared only once; calling unbind again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lvNotifications = null;
    }
}
