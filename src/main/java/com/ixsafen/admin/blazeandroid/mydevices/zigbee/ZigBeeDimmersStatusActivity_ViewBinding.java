/*
 * Connects the activity's annotated view fields and click methods to the views in its layout, and
 * clears them again on unbind. The constructor looks up each view by id; a required view missing
 * from the layout fails at once. Taps on the device picture, refresh and settings go through
 * debouncing click listeners, which suppress rapid repeated clicks.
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

public class ZigBeeDimmersStatusActivity_ViewBinding implements Unbinder {
  private ZigBeeDimmersStatusActivity target;

  private View imgDeviceStatusView;

  private View imgRefreshView;

  private View imgSettingsView;

  @UiThread
  public ZigBeeDimmersStatusActivity_ViewBinding(ZigBeeDimmersStatusActivity target) {
    // Uses the activity's window decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZigBeeDimmersStatusActivity_ViewBinding(final ZigBeeDimmersStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // The device picture is both a bound field and a click target, so the view is kept for unbind
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
    target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    imgDeviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClickListener(p0);
      }
    });
    target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtDimmerControlInfo = Utils.findRequiredViewAsType(source, R.id.txtDimmerControlInfo, "field 'txtDimmerControlInfo'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.seekBarDimmingLevel = Utils.findRequiredViewAsType(source, R.id.seekBarDimmingLevel, "field 'seekBarDimmingLevel'", SeekBar.class);
    // The refresh and settings views are not stored on the activity; they are looked up only to
    // attach click handlers.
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
    ZigBeeDimmersStatusActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSocketStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtDimmerControlInfo = null;
    target.txtSubTitle = null;
    target.seekBarDimmingLevel = null;

    // Removing the listeners lets the views stop referring to this binding and, through it, to the
    // activity.
    imgDeviceStatusView.setOnClickListener(null);
    imgDeviceStatusView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
