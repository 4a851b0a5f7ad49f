/*
 * Connects ZigBeeDoorSensorActivity's annotated view fields and its settings click handler to the
 * views in its layout. The constructor looks up each view by id as a required view of the stated
 * type. It also attaches a debouncing click listener that calls onSettingsClick. unbind reverses
 * this by nulling the fields and removing the listener. A second call to unbind throws instead of
 * running twice.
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

public class ZigBeeDoorSensorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * released.
   */
  private ZigBeeDoorSensorActivity target;

  private View imgSettingsView;

  @UiThread
  public ZigBeeDoorSensorActivity_ViewBinding(ZigBeeDoorSensorActivity target) {
    // Uses the activity's decor view as the root, so its content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZigBeeDoorSensorActivity_ViewBinding(final ZigBeeDoorSensorActivity target, View source) {
    this.target = target;

    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtBatterStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatterStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    imgSettingsView = view;
    // The debouncing listener drops repeated taps that arrive together, so onSettingsClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZigBeeDoorSensorActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSubTitle = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtBatterStatus = null;

    // Removing the listener keeps the view from holding a reference back to the activity after
    // unbind.
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
