/*
 * Connects the ButterKnife-bound fields of FibaroFloodSensorActivity to views in its layout, and
 * routes clicks on the settings image to onSettingsClick. The one-argument constructor looks views
 * up under the activity's window decor view. unbind reverses every assignment and can run only
 * once.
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

public class FibaroFloodSensorActivity_ViewBinding implements Unbinder {
  private FibaroFloodSensorActivity target;

  /**
   * Kept so that unbind can remove the click listener from the settings view.
   */
  private View view2131362348;

  @UiThread
  public FibaroFloodSensorActivity_ViewBinding(FibaroFloodSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FibaroFloodSensorActivity_ViewBinding(FibaroFloodSensorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of the wrong type, makes Utils throw with
    // the quoted field name in the message.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtBatteryStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatteryStatus'", TextView.class);
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtBatterInfo = Utils.findRequiredViewAsType(source, R.id.txtBatteryInfo, "field 'txtBatterInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    view2131362348 = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap does
    // not run onSettingsClick twice.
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
    FibaroFloodSensorActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtBatteryStatus = null;
    target.txtSensorLocation = null;
    target.txtSubTitle = null;
    target.txtBatterInfo = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
