/*
 * ButterKnife binder for CustomRemotesFragment. The constructor assigns devicesListview from the
 * inflated view, and unbind clears it again.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class CustomRemotesFragment_ViewBinding implements Unbinder {
  private CustomRemotesFragment target;

  @UiThread
  public CustomRemotesFragment_ViewBinding(CustomRemotesFragment target, View source) {
    this.target = target;

    // Throws if the layout has no devices_listview or that view is not a ListView.
    target.devicesListview = Utils.findRequiredViewAsType(source, R.id.devices_listview, "field 'devicesListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRemotesFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devicesListview = null;
  }
}
