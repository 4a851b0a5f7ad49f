/*
 * Butter Knife binding for LifxGroupControl: it looks up the required TextView
 * lightNameControlText in the source view, which is the window's decor view by default, and
 * assigns it to the activity.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class LifxGroupControl_ViewBinding implements Unbinder {
  private LifxGroupControl target;

  @UiThread
  public LifxGroupControl_ViewBinding(LifxGroupControl target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifxGroupControl_ViewBinding(LifxGroupControl target, View source) {
    this.target = target;

    target.lightNameControlText = Utils.findRequiredViewAsType(source, R.id.lightNameControlText, "field 'lightNameControlText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifxGroupControl target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightNameControlText = null;
  }
}
