/*
 * Binds DiscoverDoorbellActivity's search-button field to its layout view, and clears that field
 * when unbind is called.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class DiscoverDoorbellActivity_ViewBinding implements Unbinder {
  private DiscoverDoorbellActivity target;

  @UiThread
  public DiscoverDoorbellActivity_ViewBinding(DiscoverDoorbellActivity target) {
    // Uses the window's decor view, so the id is searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverDoorbellActivity_ViewBinding(DiscoverDoorbellActivity target, View source) {
    this.target = target;

    // Throws with this description if the layout lacks btn_serach_doorbell.
    target.btnSerachDoorbell = Utils.findRequiredViewAsType(source, R.id.btn_serach_doorbell, "field 'btnSerachDoorbell'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverDoorbellActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSerachDoorbell = null;
  }
}
