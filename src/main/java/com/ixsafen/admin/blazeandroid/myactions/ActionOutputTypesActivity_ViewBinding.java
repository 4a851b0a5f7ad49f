/*
 * Binds lvAddDevices on an ActionOutputTypesActivity to its view by id. unbind clears the field
 * and rejects a second call.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionOutputTypesActivity_ViewBinding implements Unbinder {
  private ActionOutputTypesActivity target;

  @UiThread
  public ActionOutputTypesActivity_ViewBinding(ActionOutputTypesActivity target) {
    // The window's decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionOutputTypesActivity_ViewBinding(ActionOutputTypesActivity target, View source) {
    this.target = target;

    target.lvAddDevices = Utils.findRequiredViewAsType(source, R.id.lvAddDevices, "field 'lvAddDevices'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionOutputTypesActivity target = this.target;
    // The target is set to null on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddDevices = null;
  }
}
