/*
 * Binds ShopActivity's WebView field to its layout view and nulls it again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. A second unbind throws IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a WebView.
    target.wvshop = Utils.findRequiredViewAsType(source, R.id.wvshop, "field 'wvshop'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is released, so a repeated unbind fails at the check above.
    this.target = null;

    target.wvshop = null;
  }
}
