/*
 * Binds a FibaroMultiSensor's views to its fields and its settings button to onSettingsClick,
 * following ButterKnife's Unbinder contract. The constructors look up each required view by
 * resource id and store it on the target. unbind later clears those fields and detaches the click
 * listener. Binding happens once at construction, and unbind may run only once after it.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class FibaroMultiSensor_ViewBinding implements Unbinder {
  private FibaroMultiSensor target;

  private View view2131362348;

  @UiThread
  public FibaroMultiSensor_ViewBinding(FibaroMultiSensor target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FibaroMultiSensor_ViewBinding(final FibaroMultiSensor target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted text names the field in that error.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'imgDevice'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtBatteryStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatteryStatus'", TextView.class);
    target.txtLightStatus = Utils.findRequiredViewAsType(source, R.id.txtLight, "field 'txtLightStatus'", TextView.class);
    target.txtTempStatus = Utils.findRequiredViewAsType(source, R.id.txtTemp, "field 'txtTempStatus'", TextView.class);
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtBatterInfo = Utils.findRequiredViewAsType(source, R.id.txtBatteryInfo, "field 'txtBatterInfo'", TextView.class);
    target.txtTempInfo = Utils.findRequiredViewAsType(source, R.id.txtTempInfo, "field 'txtTempInfo'", TextView.class);
    target.txtLightInfo = Utils.findRequiredViewAsType(source, R.id.txtLightInfo, "field 'txtLightInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    // Kept so unbind can remove the listener from this same view.
    view2131362348 = view;
    // The debouncing listener ignores taps that arrive while a click is still pending, so rapid
    // taps do not call onSettingsClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FibaroMultiSensor target = this.target;
    // A second call finds target already null and fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtBatteryStatus = null;
    target.txtLightStatus = null;
    target.txtTempStatus = null;
    target.txtSensorLocation = null;
    target.txtSubTitle = null;
    target.txtBatterInfo = null;
    target.txtTempInfo = null;
    target.txtLightInfo = null;

    // Removing the listener drops the anonymous class's reference to the target.
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
