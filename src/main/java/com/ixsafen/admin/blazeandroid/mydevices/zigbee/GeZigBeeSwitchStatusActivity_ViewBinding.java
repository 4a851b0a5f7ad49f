/*
 * Connects a switch status screen's layout to its activity. The constructor looks up each required
 * view under a source view and stores typed references into the activity's fields. It also
 * attaches debounced click listeners that call the activity's handlers for the device image, the
 * config label, refresh and settings. The four clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears the activity's fields and those listeners, and may run
 * only once per binding.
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

public class GeZigBeeSwitchStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private GeZigBeeSwitchStatusActivity target;

  /**
   * These four view fields exist only so unbind can remove their listeners. Refresh and settings
   * get a listener but no activity field.
   */
  private View imgDeviceStatusView;

  private View txtConfigView;

  private View imgRefreshView;

  private View imgSettingsView;

  @UiThread
  public GeZigBeeSwitchStatusActivity_ViewBinding(GeZigBeeSwitchStatusActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeZigBeeSwitchStatusActivity_ViewBinding(final GeZigBeeSwitchStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is absent, so a
    // layout missing any of these ids cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
    target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    imgDeviceStatusView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so one tap reaches onSwitchClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClickListener(p0);
      }
    });
    target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtEnergy = Utils.findRequiredViewAsType(source, R.id.txtEnergy, "field 'txtEnergy'", TextView.class);
    target.txtPower = Utils.findRequiredViewAsType(source, R.id.txtPower, "field 'txtPower'", TextView.class);
    target.txtEnergyInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyInfo, "field 'txtEnergyInfo'", TextView.class);
    target.txtPowerInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerInfo, "field 'txtPowerInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtConfig, "field 'txtConfig' and method 'onConfigClick'");
    target.txtConfig = Utils.castView(view, R.id.txtConfig, "field 'txtConfig'", TextView.class);
    txtConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigClick();
      }
    });
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    // The layout id txtSensorLocation fills the field named txtDeviceLocation.
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    imgSettingsView = view;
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
    GeZigBeeSwitchStatusActivity target = this.target;
    // Because target is cleared on the next line, any later call lands on this check instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSocketStatus = null;
    target.txtEventTime = null;
    target.txtEnergy = null;
    target.txtPower = null;
    target.txtEnergyInfo = null;
    target.txtPowerInfo = null;
    target.txtConfig = null;
    target.txtSubTitle = null;
    target.txtDeviceLocation = null;

    // Detaching the listeners drops the references to the activity that the anonymous listener
    // classes captured.
    imgDeviceStatusView.setOnClickListener(null);
    imgDeviceStatusView = null;
    txtConfigView.setOnClickListener(null);
    txtConfigView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
