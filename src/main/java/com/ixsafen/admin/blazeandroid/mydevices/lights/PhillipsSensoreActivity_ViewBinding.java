/*
 * Binds the tvTitle view to PhillipsSensoreActivity.roomName, using the window's decor view as the
 * root when no other view is given, and clears it on unbind.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class PhillipsSensoreActivity_ViewBinding implements Unbinder {
  private PhillipsSensoreActivity target;

  @UiThread
  public PhillipsSensoreActivity_ViewBinding(PhillipsSensoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhillipsSensoreActivity_ViewBinding(PhillipsSensoreActivity target, View source) {
    this.target = target;

    target.roomName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'roomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhillipsSensoreActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
  }
}
