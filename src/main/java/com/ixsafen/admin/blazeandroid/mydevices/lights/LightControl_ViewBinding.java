/*
 * Butter Knife binding for LightControl: it assigns the required ImageView with id colorPallete to
 * the field colorImage, found in the given view or in the window's decor view.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class LightControl_ViewBinding implements Unbinder {
  private LightControl target;

  @UiThread
  public LightControl_ViewBinding(LightControl target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightControl_ViewBinding(LightControl target, View source) {
    this.target = target;

    target.colorImage = Utils.findRequiredViewAsType(source, R.id.colorPallete, "field 'colorImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes any later unbind throw IllegalStateException.
    this.target = null;

    target.colorImage = null;
  }
}
