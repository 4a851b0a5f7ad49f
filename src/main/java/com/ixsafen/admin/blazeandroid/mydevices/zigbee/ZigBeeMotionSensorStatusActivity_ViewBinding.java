/*
 * Attaches ZigBeeMotionSensorStatusActivity's view fields to views found under a root view, and
 * sends taps on the settings icon to onSettingsClick; unbind reverses both. The one-argument
 * constructor uses the activity window's decor view as that root, so the activity's layout must
 * already be set. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ZigBeeMotionSensorStatusActivity_ViewBinding implements Unbinder {
  private ZigBeeMotionSensorStatusActivity target;

  private View view2131362348;

  @UiThread
  public ZigBeeMotionSensorStatusActivity_ViewBinding(ZigBeeMotionSensorStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZigBeeMotionSensorStatusActivity_ViewBinding(final ZigBeeMotionSensorStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated type, so every
    // listed field is non-null after construction.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'imgDevice'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtBatteryStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatteryStatus'", TextView.class);
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    // The settings view is kept only so unbind can remove its listener, since the activity has no
    // field for it.
    view2131362348 = view;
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
    ZigBeeMotionSensorStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtBatteryStatus = null;
    target.txtSensorLocation = null;
    target.txtSubTitle = null;

    // Removing the listener drops the listener's hold on the activity.
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
