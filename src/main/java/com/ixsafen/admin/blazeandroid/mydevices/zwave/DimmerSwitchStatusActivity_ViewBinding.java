/*
 * Connects the dimmer screen's layout views to its fields and click handlers by hand. The
 * constructor finds each required view by id, stores it on the activity and hooks the three
 * clickable views to onSwitchClickListener, onRefreshClick and onSettingsClick. unbind undoes all
 * of this once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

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

public class DimmerSwitchStatusActivity_ViewBinding implements Unbinder {
  private DimmerSwitchStatusActivity target;

  private View imgDeviceStatusView;

  private View imgRefreshView;

  private View imgSettingsView;

  @UiThread
  public DimmerSwitchStatusActivity_ViewBinding(DimmerSwitchStatusActivity target) {
    // With no source view given, the window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DimmerSwitchStatusActivity_ViewBinding(final DimmerSwitchStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
    target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    imgDeviceStatusView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap sends one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClickListener(p0);
      }
    });
    // These views have no click handler and are only stored on the activity's fields.
    target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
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
    DimmerSwitchStatusActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSocketStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtDimmerControlInfo = null;
    target.txtSubTitle = null;
    target.seekBarDimmingLevel = null;

    // Listeners are removed and view references cleared so the views no longer call into the
    // activity after unbinding.
    imgDeviceStatusView.setOnClickListener(null);
    imgDeviceStatusView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
