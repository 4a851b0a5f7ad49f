/*
 * Looks up SyncsWithActivity's WebView by id, failing if it is absent or of another type, and
 * stores it in the activity field. unbind clears that field once and throws on a second call.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SyncsWithActivity_ViewBinding implements Unbinder {
  private SyncsWithActivity target;

  @UiThread
  public SyncsWithActivity_ViewBinding(SyncsWithActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncsWithActivity_ViewBinding(SyncsWithActivity target, View source) {
    this.target = target;

    target.wvSyncswith = Utils.findRequiredViewAsType(source, R.id.wvSyncswith, "field 'wvSyncswith'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncsWithActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvSyncswith = null;
  }
}
