/*
 * Connects the motion sensor screen's annotated fields and settings click to views found under a
 * source view, and undoes this in unbind. The one-argument constructor uses the activity's decor
 * view as the source, and each required lookup fails if its view is missing. unbind may run only
 * once; it clears the fields and the click listener so the views no longer reference the activity.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BelkinWemoMotionSensorActivity_ViewBinding implements Unbinder {
  private BelkinWemoMotionSensorActivity target;

  /**
   * Held so that unbind can remove the click listener set on it.
   */
  private View viewImgSettings;

  @UiThread
  public BelkinWemoMotionSensorActivity_ViewBinding(BelkinWemoMotionSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BelkinWemoMotionSensorActivity_ViewBinding(final BelkinWemoMotionSensorActivity target,
      View source) {
    this.target = target;

    View view;
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingButtonClicked'");
    viewImgSettings = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's handler with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingButtonClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BelkinWemoMotionSensorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;

    viewImgSettings.setOnClickListener(null);
    viewImgSettings = null;
  }
}
