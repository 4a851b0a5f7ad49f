/*
 * Binds eleven TextView fields of DeviceEnergyGraphActivity to views found by resource id, and
 * clears them again on unbind. The constructor writes straight into the activity's package-visible
 * fields, so those fields must not be private. unbind drops both the binding's reference to the
 * activity and the activity's references to the views.
 */
package com.ixsafen.admin.blazeandroid.energymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class DeviceEnergyGraphActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
   */
  private DeviceEnergyGraphActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so it must run after setContentView;
   * otherwise the ids are not found.
   */
  @UiThread
  public DeviceEnergyGraphActivity_ViewBinding(DeviceEnergyGraphActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view is not a TextView, and the
   * message names the field. Binding therefore fails at the first missing view, and no field is
   * left holding a view of the wrong type.
   */
  @UiThread
  public DeviceEnergyGraphActivity_ViewBinding(DeviceEnergyGraphActivity target, View source) {
    this.target = target;

    target.txtEnergyValue = Utils.findRequiredViewAsType(source, R.id.txtEnergyValue, "field 'txtEnergyValue'", TextView.class);
    target.txtEnergyValue1 = Utils.findRequiredViewAsType(source, R.id.txtEnergyValue1, "field 'txtEnergyValue1'", TextView.class);
    target.txtEnergy = Utils.findRequiredViewAsType(source, R.id.txtEnergy, "field 'txtEnergy'", TextView.class);
    target.txtEnergy1 = Utils.findRequiredViewAsType(source, R.id.txtEnergy1, "field 'txtEnergy1'", TextView.class);
    target.txtPowerNowValue = Utils.findRequiredViewAsType(source, R.id.txtPowerNowValue, "field 'txtPowerNowValue'", TextView.class);
    target.txtPowerNow = Utils.findRequiredViewAsType(source, R.id.txtPowerNow, "field 'txtPowerNow'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtPriceText = Utils.findRequiredViewAsType(source, R.id.txtPriceText, "field 'txtPriceText'", TextView.class);
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txtToday, "field 'txtToday'", TextView.class);
    target.txtThisWeek = Utils.findRequiredViewAsType(source, R.id.txtThisWeek, "field 'txtThisWeek'", TextView.class);
    target.txtThisMonth = Utils.findRequiredViewAsType(source, R.id.txtThisMonth, "field 'txtThisMonth'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. A second call throws, because target is cleared
   * before the fields are.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceEnergyGraphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEnergyValue = null;
    target.txtEnergyValue1 = null;
    target.txtEnergy = null;
    target.txtEnergy1 = null;
    target.txtPowerNowValue = null;
    target.txtPowerNow = null;
    target.txtPrice = null;
    target.txtPriceText = null;
    target.txtToday = null;
    target.txtThisWeek = null;
    target.txtThisMonth = null;
  }
}
