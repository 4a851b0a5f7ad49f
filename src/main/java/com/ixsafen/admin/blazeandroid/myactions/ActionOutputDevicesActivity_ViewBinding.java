/*
 * Binds lvOutputDevices and tvNoDevices on an ActionOutputDevicesActivity to their views by id,
 * failing if either is missing. unbind clears both fields and may run only once.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionOutputDevicesActivity_ViewBinding implements Unbinder {
  private ActionOutputDevicesActivity target;

  @UiThread
  public ActionOutputDevicesActivity_ViewBinding(ActionOutputDevicesActivity target) {
    // The window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionOutputDevicesActivity_ViewBinding(ActionOutputDevicesActivity target, View source) {
    this.target = target;

    target.lvOutputDevices = Utils.findRequiredViewAsType(source, R.id.lvOutputDevices, "field 'lvOutputDevices'", ListView.class);
    target.tvNoDevices = Utils.findRequiredViewAsType(source, R.id.tvNoDevices, "field 'tvNoDevices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionOutputDevicesActivity target = this.target;
    // A second unbind call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOutputDevices = null;
    target.tvNoDevices = null;
  }
}
