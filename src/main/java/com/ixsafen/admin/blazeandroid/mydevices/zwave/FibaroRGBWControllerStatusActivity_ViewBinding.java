/*
 * Binds the views of a device status screen that has dimming, red, green, blue and white level
 * seek bars, energy and power texts and an on/off switch. The constructor looks up each required
 * view by id, stores it in the matching field of the activity, and attaches debounced click
 * handlers that forward to the activity's refresh and settings methods. The two clickable views
 * are kept in this object so that unbind can later detach their listeners. unbind clears every
 * field the constructor set, and it may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class FibaroRGBWControllerStatusActivity_ViewBinding implements Unbinder {
  private FibaroRGBWControllerStatusActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the seek bars, texts and
   * switch get no listeners, so they need no such field.
   */
  private View imgRefreshView;

  private View imgSettingsView;

  @UiThread
  public FibaroRGBWControllerStatusActivity_ViewBinding(FibaroRGBWControllerStatusActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FibaroRGBWControllerStatusActivity_ViewBinding(
      final FibaroRGBWControllerStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from the layout or the view is
    // not of the given class, and the quoted string names the field in that error; note that the
    // location field is bound to the txtSensorLocation id.
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.seekBarDimmingLevel = Utils.findRequiredViewAsType(source, R.id.seekBarDimmingLevel, "field 'seekBarDimmingLevel'", SeekBar.class);
    target.seekBarRedLevel = Utils.findRequiredViewAsType(source, R.id.seekBarRedLevel, "field 'seekBarRedLevel'", SeekBar.class);
    target.seekBarGreenLevel = Utils.findRequiredViewAsType(source, R.id.seekBarGreenLevel, "field 'seekBarGreenLevel'", SeekBar.class);
    target.seekBarBlueLevel = Utils.findRequiredViewAsType(source, R.id.seekBarBlueLevel, "field 'seekBarBlueLevel'", SeekBar.class);
    target.seekBarWhiteLevel = Utils.findRequiredViewAsType(source, R.id.seekBarWhiteLevel, "field 'seekBarWhiteLevel'", SeekBar.class);
    target.txtEnergy = Utils.findRequiredViewAsType(source, R.id.txtEnergy, "field 'txtEnergy'", TextView.class);
    target.txtPower = Utils.findRequiredViewAsType(source, R.id.txtPower, "field 'txtPower'", TextView.class);
    target.txtEnergyInfo = Utils.findRequiredViewAsType(source, R.id.txtEnergyInfo, "field 'txtEnergyInfo'", TextView.class);
    target.txtPowerInfo = Utils.findRequiredViewAsType(source, R.id.txtPowerInfo, "field 'txtPowerInfo'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.switchOnOFF = Utils.findRequiredViewAsType(source, R.id.switchOnOFF, "field 'switchOnOFF'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
    imgRefreshView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a burst of
    // taps on refresh leads to one onRefreshClick call rather than several.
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
    FibaroRGBWControllerStatusActivity target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws instead
    // of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.seekBarDimmingLevel = null;
    target.seekBarRedLevel = null;
    target.seekBarGreenLevel = null;
    target.seekBarBlueLevel = null;
    target.seekBarWhiteLevel = null;
    target.txtEnergy = null;
    target.txtPower = null;
    target.txtEnergyInfo = null;
    target.txtPowerInfo = null;
    target.txtSubTitle = null;
    target.switchOnOFF = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity once it is unbound.
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
