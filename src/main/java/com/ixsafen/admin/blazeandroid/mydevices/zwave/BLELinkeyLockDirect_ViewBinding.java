/*
 * Connects the views of a BLELinkeyLockDirect screen to that object's fields and sends taps on
 * four views to its handler methods. The two-argument constructor looks up each view by id under a
 * root view and assigns it to a target field, attaching a click listener where a handler is bound.
 * The views that get listeners are also kept in this object so that unbind can detach them later.
 * unbind clears every field it set and all listeners, and may run only once per binding.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BLELinkeyLockDirect_ViewBinding implements Unbinder {
  /**
   * Screen being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private BLELinkeyLockDirect target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners, since some
   * of them have no field on the target.
   */
  private View imgDeviceStatusView;

  private View imgSettingsView;

  private View txtLockView;

  private View txtUnlockView;

  @UiThread
  public BLELinkeyLockDirect_ViewBinding(BLELinkeyLockDirect target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BLELinkeyLockDirect_ViewBinding(final BLELinkeyLockDirect target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has the wrong
    // type, so a layout change fails at bind time rather than later with a null field.
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtBattery = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBattery'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtBatteryInfo = Utils.findRequiredViewAsType(source, R.id.txtBatteryInfo, "field 'txtBatteryInfo'", TextView.class);
    // Found untyped first because the same view both fills a field and gets a listener; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'imgDeviceStatus' and method 'onStatusImgClick'");
    target.imgDeviceStatus = Utils.castView(view, R.id.imgDeviceStatus, "field 'imgDeviceStatus'", ImageView.class);
    imgDeviceStatusView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusImgClick();
      }
    });
    target.btnKeypad = Utils.findRequiredViewAsType(source, R.id.btnKeypad, "field 'btnKeypad'", Button.class);
    target.layoutKeypad = Utils.findRequiredViewAsType(source, R.id.layoutKeypad, "field 'layoutKeypad'", RelativeLayout.class);
    target.layoutBattery = Utils.findRequiredViewAsType(source, R.id.layoutBattery, "field 'layoutBattery'", RelativeLayout.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'layoutStatus'", RelativeLayout.class);
    // imgSettings has no field on the target; only its click is wired.
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    imgSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtLock, "method 'ontxtLock'");
    txtLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtUnlock, "method 'ontxtUnlock'");
    txtUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontxtUnlock();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BLELinkeyLockDirect target = this.target;
    // Guards against a double unbind; the target is read into a local first so the check and the
    // clearing use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views, so it no longer holds them
    // after unbinding.
    target.txtSensorLocation = null;
    target.txtEventTime = null;
    target.txtSensorStatus = null;
    target.txtBattery = null;
    target.txtSubTitle = null;
    target.txtBatteryInfo = null;
    target.imgDeviceStatus = null;
    target.btnKeypad = null;
    target.layoutKeypad = null;
    target.layoutBattery = null;
    target.layoutStatus = null;

    // Listeners are removed before the stored views are dropped because each listener keeps a
    // reference to the target.
    imgDeviceStatusView.setOnClickListener(null);
    imgDeviceStatusView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
    txtLockView.setOnClickListener(null);
    txtLockView = null;
    txtUnlockView.setOnClickListener(null);
    txtUnlockView = null;
  }
}
