/*
 * Connects ThreePhaseMeterStatusActivity to its layout: it looks up the activity's eleven TextView
 * fields by id and wires the settings image click to onSettingsClick. It keeps the clicked view in
 * view2131362348 so that unbind can detach the listener and clear every field afterwards.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ThreePhaseMeterStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private ThreePhaseMeterStatusActivity target;

  private View view2131362348;

  @UiThread
  public ThreePhaseMeterStatusActivity_ViewBinding(ThreePhaseMeterStatusActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreePhaseMeterStatusActivity_ViewBinding(final ThreePhaseMeterStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or is not a TextView, so layout and
    // field types must stay in step.
    target.txtPowerOne = Utils.findRequiredViewAsType(source, R.id.txtPowerOne, "field 'txtPowerOne'", TextView.class);
    target.txtEnergyOne = Utils.findRequiredViewAsType(source, R.id.txtEnergyOne, "field 'txtEnergyOne'", TextView.class);
    target.txtPowerTwo = Utils.findRequiredViewAsType(source, R.id.txtPowerTwo, "field 'txtPowerTwo'", TextView.class);
    target.txtEnergyTwo = Utils.findRequiredViewAsType(source, R.id.txtEnergyTwo, "field 'txtEnergyTwo'", TextView.class);
    target.txtPowerThree = Utils.findRequiredViewAsType(source, R.id.txtPowerThree, "field 'txtPowerThree'", TextView.class);
    target.txtEnergyThree = Utils.findRequiredViewAsType(source, R.id.txtEnergyThree, "field 'txtEnergyThree'", TextView.class);
    target.txtTotalEnergy = Utils.findRequiredViewAsType(source, R.id.txtTotalEnergy, "field 'txtTotalEnergy'", TextView.class);
    target.txtTotalPower = Utils.findRequiredViewAsType(source, R.id.txtTotalPower, "field 'txtTotalPower'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    view2131362348 = view;
    // The listener is ButterKnife's debouncing listener, which forwards the click to
    // onSettingsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreePhaseMeterStatusActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPowerOne = null;
    target.txtEnergyOne = null;
    target.txtPowerTwo = null;
    target.txtEnergyTwo = null;
    target.txtPowerThree = null;
    target.txtEnergyThree = null;
    target.txtTotalEnergy = null;
    target.txtTotalPower = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtSubTitle = null;

    // Removes the click listener so the view no longer calls back into the activity after
    // unbinding.
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
