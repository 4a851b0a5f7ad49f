/*
 * Binds the smoke detector screen's image and text views by id into the activity's fields and
 * forwards debounced clicks on the settings icon to onSettingsClick. unbind reverses this binding,
 * and it may run only once.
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

public class FirstSmokeAlertDetector_ViewBinding implements Unbinder {
  private FirstSmokeAlertDetector target;

  /**
   * Held only for unbind, which needs it to take the click listener off the settings icon.
   */
  private View imgSettingsView;

  @UiThread
  public FirstSmokeAlertDetector_ViewBinding(FirstSmokeAlertDetector target) {
    // Searching from the decor view covers the whole window, including the views inside the
    // toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSmokeAlertDetector_ViewBinding(final FirstSmokeAlertDetector target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message; the battery, light and info fields are bound to ids whose names differ from
    // the field names.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'imgDevice'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtBatteryStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatteryStatus'", TextView.class);
    target.txtLightStatus = Utils.findRequiredViewAsType(source, R.id.txtLight, "field 'txtLightStatus'", TextView.class);
    target.txtTempStatus = Utils.findRequiredViewAsType(source, R.id.txtTemp, "field 'txtTempStatus'", TextView.class);
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtBatterInfo = Utils.findRequiredViewAsType(source, R.id.txtBatteryInfo, "field 'txtBatterInfo'", TextView.class);
    target.txtLightInfo = Utils.findRequiredViewAsType(source, R.id.txtLightInfo, "field 'txtLightInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    imgSettingsView = view;
    // Repeated quick taps on the settings icon collapse into one onSettingsClick call through the
    // debouncing listener.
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
    FirstSmokeAlertDetector target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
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
    target.txtLightInfo = null;

    // Removing the listener stops the icon from calling into the activity after the activity's
    // fields have been cleared.
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
