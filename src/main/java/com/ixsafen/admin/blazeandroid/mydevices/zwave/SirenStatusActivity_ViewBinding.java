/*
 * Connects SirenStatusActivity to its layout. It looks up each view by id, checks its type and
 * assigns it to the matching activity field. It also sets click listeners on the device image and
 * the settings icon, which call onClick and onSettingsClick. unbind reverses all of this once, by
 * clearing the fields and listeners and dropping the activity reference.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SirenStatusActivity_ViewBinding implements Unbinder {
  private SirenStatusActivity target;

  /**
   * Both views are kept so that unbind can remove the click listeners it set.
   */
  private View deviceImgView;
  private View settingsView;

  @UiThread
  public SirenStatusActivity_ViewBinding(SirenStatusActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SirenStatusActivity_ViewBinding(final SirenStatusActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail. The description string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onClick'");
    target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    deviceImgView = view;
    // A DebouncingOnClickListener ignores further clicks that arrive right after one it has
    // already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSirenStatus = Utils.findRequiredViewAsType(source, R.id.txtSirenStatus, "field 'txtSirenStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSirenLocation, "field 'txtDeviceLocation'", TextView.class);
    target.switchAlarmArmed = Utils.findRequiredViewAsType(source, R.id.switchArmed, "field 'switchAlarmArmed'", SwitchCompat.class);
    target.switchAlarmInHouse = Utils.findRequiredViewAsType(source, R.id.switchInHouse, "field 'switchAlarmInHouse'", SwitchCompat.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtInHouseInfo = Utils.findRequiredViewAsType(source, R.id.txtInHouseInfo, "field 'txtInHouseInfo'", TextView.class);
    target.txtArmedInfo = Utils.findRequiredViewAsType(source, R.id.txtArmedInfo, "field 'txtArmedInfo'", TextView.class);
    target.txtBatterStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatterStatus'", TextView.class);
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
    SirenStatusActivity target = this.target;
    // The cleared target marks that unbind has already run, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSirenStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.switchAlarmArmed = null;
    target.switchAlarmInHouse = null;
    target.txtSubTitle = null;
    target.txtInHouseInfo = null;
    target.txtArmedInfo = null;
    target.txtBatterStatus = null;

    // Removing the listeners drops their references to the activity along with the view fields
    // above.
    deviceImgView.setOnClickListener(null);
    deviceImgView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
