/*
 * Binds four TextView fields of EnergyPriceBarChartActivity to views found by resource id, and
 * clears them on unbind.
 */
package com.ixsafen.admin.blazeandroid.energymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class EnergyPriceBarChartActivity_ViewBinding implements Unbinder {
  private EnergyPriceBarChartActivity target;

  /**
   * Searches the window's decor view, so it must run after setContentView.
   */
  @UiThread
  public EnergyPriceBarChartActivity_ViewBinding(EnergyPriceBarChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
   */
  @UiThread
  public EnergyPriceBarChartActivity_ViewBinding(EnergyPriceBarChartActivity target, View source) {
    this.target = target;

    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtPriceText = Utils.findRequiredViewAsType(source, R.id.txtPriceText, "field 'txtPriceText'", TextView.class);
    target.txtEnergyValue = Utils.findRequiredViewAsType(source, R.id.txtEnergyValue, "field 'txtEnergyValue'", TextView.class);
    target.txtEnergy = Utils.findRequiredViewAsType(source, R.id.txtEnergy, "field 'txtEnergy'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared first; overrides must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnergyPriceBarChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.txtPriceText = null;
    target.txtEnergyValue = null;
    target.txtEnergy = null;
  }
}
