/*
 * Binds the WebView field of BeseyeLogin from a view tree, using the decor view when no view is
 * given. unbind nulls that field and the target, and may only be called once per binding.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BeseyeLogin_ViewBinding implements Unbinder {
  private BeseyeLogin target;

  @UiThread
  public BeseyeLogin_ViewBinding(BeseyeLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeseyeLogin_ViewBinding(BeseyeLogin target, View source) {
    this.target = target;

    target.wvEcobee = Utils.findRequiredViewAsType(source, R.id.wvEcobee, "field 'wvEcobee'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeseyeLogin target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvEcobee = null;
  }
}
