/*
 * Connects the light control screen's layout to ZigBeeBlubStatusActivity. The constructor finds
 * each required view under the source view and assigns the activity's fields, including the
 * dimming seek bar. It also attaches debounced click listeners that call onSwitchClickListener,
 * onRefreshClick and onSettingsClick. The three clickable views are kept so unbind can detach
 * their listeners; unbind nulls the fields and may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ZigBeeBlubStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private ZigBeeBlubStatusActivity target;

  private View imgDeviceStatusView;

  private View imgRefreshView;

  private View imgSettingsView;

  @UiThread
  public ZigBeeBlubStatusActivity_ViewBinding(ZigBeeBlubStatusActivity target) {
    // Searches the window's decor view, so setContentView must have run first, as the activity's
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZigBeeBlubStatusActivity_ViewBinding(final ZigBeeBlubStatusActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
    target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    imgDeviceStatusView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so one tap sends one switch command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClickListener(p0);
      }
    });
    target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    // The layout id txtSensorLocation fills the field txtDeviceLocation.
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtDimmerControlInfo = Utils.findRequiredViewAsType(source, R.id.txtDimmerControlInfo, "field 'txtDimmerControlInfo'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.seekBarDimmingLevel = Utils.findRequiredViewAsType(source, R.id.seekBarDimmingLevel, "field 'seekBarDimmingLevel'", SeekBar.class);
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
    ZigBeeBlubStatusActivity target = this.target;
    // Because target is nulled just below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSocketStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtDimmerControlInfo = null;
    target.txtSubTitle = null;
    target.seekBarDimmingLevel = null;

    // Removing the listeners releases the reference to the activity that each one captured.
    imgDeviceStatusView.setOnClickListener(null);
    imgDeviceStatusView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
