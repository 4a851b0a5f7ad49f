/*
 * Binds the lock status screen's text, image and layout views to BoneLockStatusActivity fields and
 * sends clicks on five views to its handlers. Each clickable view is also kept in a private field.
 * unbind nulls the activity fields first, so these fields let it still detach each listener. Views
 * are found under the given root, which by default is the window's decor view. A missing or
 * wrongly typed view fails at construction.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BoneLockStatusActivity_ViewBinding implements Unbinder {
  private BoneLockStatusActivity target;

  private View txtLockView;

  private View txtUnlockView;

  private View llAutoLockView;

  private View pinShareView;

  /**
   * The settings image has no activity field, so this is the only reference to it. unbind uses it
   * to remove its listener.
   */
  private View settingsView;

  @UiThread
  public BoneLockStatusActivity_ViewBinding(BoneLockStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneLockStatusActivity_ViewBinding(final BoneLockStatusActivity target, View source) {
    this.target = target;

    View view;
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    // Clicks on txtLock go to onLocktt, and clicks on txtUnlock below go to onLock, so the handler
    // names do not follow the view names.
    view = Utils.findRequiredView(source, R.id.txtLock, "field 'txtLock' and method 'onLocktt'");
    target.txtLock = Utils.castView(view, R.id.txtLock, "field 'txtLock'", TextView.class);
    txtLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocktt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtUnlock, "field 'txtUnlock' and method 'onLock'");
    target.txtUnlock = Utils.castView(view, R.id.txtUnlock, "field 'txtUnlock'", TextView.class);
    txtUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLock();
      }
    });
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.imgDeviceStatus = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'imgDeviceStatus'", ImageView.class);
    target.txtbattery = Utils.findRequiredViewAsType(source, R.id.txtbattery, "field 'txtbattery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_autoLock, "field 'll_autoLock' and method 'llautolock'");
    target.ll_autoLock = Utils.castView(view, R.id.ll_autoLock, "field 'll_autoLock'", LinearLayout.class);
    llAutoLockView = view;
    // Every click listener here is debounced, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llautolock();
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_share, "field 'pin_share' and method 'pinsharingclick'");
    target.pin_share = Utils.castView(view, R.id.pin_share, "field 'pin_share'", LinearLayout.class);
    pinShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinsharingclick();
      }
    });
    // Only a click handler is bound here and no field is set, so the activity has no direct handle
    // to this view.
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    settingsView = view;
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
    BoneLockStatusActivity target = this.target;
    // A null target means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSensorLocation = null;
    target.txtLock = null;
    target.txtUnlock = null;
    target.timestamp = null;
    target.imgDeviceStatus = null;
    target.txtbattery = null;
    target.ll_autoLock = null;
    target.pin_share = null;

    // All five listeners are removed through the fields held here, because the matching activity
    // fields were nulled just above.
    txtLockView.setOnClickListener(null);
    txtLockView = null;
    txtUnlockView.setOnClickListener(null);
    txtUnlockView = null;
    llAutoLockView.setOnClickListener(null);
    llAutoLockView = null;
    pinShareView.setOnClickListener(null);
    pinShareView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
