/*
 * Links the list view and the empty-state text of ActionInputDevicesActivity to the views with the
 * matching ids in its layout, and sets them back to null on unbind.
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

public class ActionInputDevicesActivity_ViewBinding implements Unbinder {
  private ActionInputDevicesActivity target;

  @UiThread
  public ActionInputDevicesActivity_ViewBinding(ActionInputDevicesActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionInputDevicesActivity_ViewBinding(ActionInputDevicesActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if a view with this id is missing or not of the given
    // type.
    target.lvInputDevices = Utils.findRequiredViewAsType(source, R.id.lvInputDevices, "field 'lvInputDevices'", ListView.class);
    target.tvNoDevices = Utils.findRequiredViewAsType(source, R.id.tvNoDevices, "field 'tvNoDevices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionInputDevicesActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInputDevices = null;
    target.tvNoDevices = null;
  }
}
