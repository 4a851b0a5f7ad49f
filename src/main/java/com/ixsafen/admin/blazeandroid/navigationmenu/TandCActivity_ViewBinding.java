/*
 * Looks up TandCActivity's WebView by id, failing if it is absent or not a WebView, and stores it
 * in the activity field. unbind clears that field once and throws if called again.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class TandCActivity_ViewBinding implements Unbinder {
  private TandCActivity target;

  @UiThread
  public TandCActivity_ViewBinding(TandCActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TandCActivity_ViewBinding(TandCActivity target, View source) {
    this.target = target;

    target.wvtandc = Utils.findRequiredViewAsType(source, R.id.wvtandc, "field 'wvtandc'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TandCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvtandc = null;
  }
}
