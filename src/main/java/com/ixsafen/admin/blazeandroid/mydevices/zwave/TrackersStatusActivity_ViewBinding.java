/*
 * Connects TrackersStatusActivity's layout to its fields and handlers. The constructor looks up
 * each required view by id under a root view and assigns it to the matching field. It attaches
 * touch listeners that pass MotionEvents to onFindClick and onStopClick, and click listeners that
 * call onRefreshClick and onSettingsClick. The view2131... fields keep the views that carry
 * listeners so unbind can detach them and then clear every field; unbind works only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class TrackersStatusActivity_ViewBinding implements Unbinder {
  private TrackersStatusActivity target;

  private View view2131362344;

  private View view2131361922;

  private View view2131361947;

  private View view2131362348;

  @UiThread
  public TrackersStatusActivity_ViewBinding(TrackersStatusActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public TrackersStatusActivity_ViewBinding(final TrackersStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtRssiStatus = Utils.findRequiredViewAsType(source, R.id.txtRssiStatus, "field 'txtRssiStatus'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtBatteryStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatteryStatus'", TextView.class);
    target.txtBatteryInfo = Utils.findRequiredViewAsType(source, R.id.txtBatteryInfo, "field 'txtBatteryInfo'", TextView.class);
    target.txtRssiInfo = Utils.findRequiredViewAsType(source, R.id.txtRssiInfo, "field 'txtRssiInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFind, "field 'btnFind' and method 'onFindClick'");
    target.btnFind = Utils.castView(view, R.id.btnFind, "field 'btnFind'", ImageView.class);
    view2131361922 = view;
    // The handler's return value is passed straight back; both handlers return true, so they
    // consume the whole gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onFindClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onStopClick'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", ImageView.class);
    view2131361947 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onStopClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
    view2131362344 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers
    // onRefreshClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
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
    TrackersStatusActivity target = this.target;
    // A second call throws IllegalStateException because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtRssiStatus = null;
    target.txtSubTitle = null;
    target.txtBatteryStatus = null;
    target.txtBatteryInfo = null;
    target.txtRssiInfo = null;
    target.btnFind = null;
    target.btnStop = null;

    // Listeners are removed before the stored views are dropped so the views no longer hold
    // references back to the activity.
    view2131361922.setOnTouchListener(null);
    view2131361922 = null;
    view2131361947.setOnTouchListener(null);
    view2131361947 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
