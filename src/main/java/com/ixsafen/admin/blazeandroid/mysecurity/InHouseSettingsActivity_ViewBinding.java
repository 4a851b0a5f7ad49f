/*
 * Binds this activity's list view and empty-state text view and clears them again on unbind, which
 * may run only once per binding.
 */
package com.ixsafen.admin.blazeandroid.mysecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class InHouseSettingsActivity_ViewBinding implements Unbinder {
  private InHouseSettingsActivity target;

  @UiThread
  public InHouseSettingsActivity_ViewBinding(InHouseSettingsActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InHouseSettingsActivity_ViewBinding(InHouseSettingsActivity target, View source) {
    this.target = target;

    target.lvConnectedDevices = Utils.findRequiredViewAsType(source, R.id.lvConnectedDevices, "field 'lvConnectedDevices'", ExpandableListView.class);
    target.txtAddDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtAddDeviceInfo, "field 'txtAddDeviceInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InHouseSettingsActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvConnectedDevices = null;
    target.txtAddDeviceInfo = null;
  }
}
