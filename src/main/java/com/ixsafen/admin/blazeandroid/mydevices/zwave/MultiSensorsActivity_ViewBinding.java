/*
 * Connects MultiSensorsActivity's annotated fields to the views found under a root view, and
 * routes clicks on the settings image to onSettingsClick. Each lookup requires the view to exist
 * and, where a type is given, to have that type; otherwise it throws during binding. unbind nulls
 * every field, detaches the click listener and drops the target. A second call throws, so each
 * binding can be released only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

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

public class MultiSensorsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the binding as cleared.
   */
  private MultiSensorsActivity target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View viewImgSettings;

  @UiThread
  public MultiSensorsActivity_ViewBinding(MultiSensorsActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiSensorsActivity_ViewBinding(final MultiSensorsActivity target, View source) {
    this.target = target;

    View view;
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'imgDevice'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtBatteryStatus = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBatteryStatus'", TextView.class);
    target.txtLightStatus = Utils.findRequiredViewAsType(source, R.id.txtLight, "field 'txtLightStatus'", TextView.class);
    target.txtTempStatus = Utils.findRequiredViewAsType(source, R.id.txtTemp, "field 'txtTempStatus'", TextView.class);
    target.txtHumidityStatus = Utils.findRequiredViewAsType(source, R.id.txtHumidity, "field 'txtHumidityStatus'", TextView.class);
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    target.txtBatterInfo = Utils.findRequiredViewAsType(source, R.id.txtBatteryInfo, "field 'txtBatterInfo'", TextView.class);
    target.txtHumidityInfo = Utils.findRequiredViewAsType(source, R.id.txtHumidityInfo, "field 'txtHumidityInfo'", TextView.class);
    target.txtTempInfo = Utils.findRequiredViewAsType(source, R.id.txtTempInfo, "field 'txtTempInfo'", TextView.class);
    target.txtLightInfo = Utils.findRequiredViewAsType(source, R.id.txtLightInfo, "field 'txtLightInfo'", TextView.class);
    target.txtUVLevel = Utils.findRequiredViewAsType(source, R.id.txtUVLevel, "field 'txtUVLevel'", TextView.class);
    target.txtUVLevelInfo = Utils.findRequiredViewAsType(source, R.id.txtUVLevelInfo, "field 'txtUVLevelInfo'", TextView.class);
    // viewUV is bound as a plain View because the activity only toggles its visibility.
    target.viewUV = Utils.findRequiredView(source, R.id.viewUV, "field 'viewUV'");
    target.layoutUV = Utils.findRequiredViewAsType(source, R.id.layoutUV, "field 'layoutUV'", LinearLayout.class);
    // The description string is what appears in the exception if this view is missing.
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    viewImgSettings = view;
    // The debouncing listener drops rapid repeat taps, so onSettingsClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingsClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MultiSensorsActivity target = this.target;
    // Guards against a second release. The target is cleared before the fields so that state is
    // recorded first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtBatteryStatus = null;
    target.txtLightStatus = null;
    target.txtTempStatus = null;
    target.txtHumidityStatus = null;
    target.txtSensorLocation = null;
    target.txtSubTitle = null;
    target.txtBatterInfo = null;
    target.txtHumidityInfo = null;
    target.txtTempInfo = null;
    target.txtLightInfo = null;
    target.txtUVLevel = null;
    target.txtUVLevelInfo = null;
    target.viewUV = null;
    target.layoutUV = null;

    // Detaching the listener stops the settings view from holding a reference back to the
    // activity.
    viewImgSettings.setOnClickListener(null);
    viewImgSettings = null;
  }
}
