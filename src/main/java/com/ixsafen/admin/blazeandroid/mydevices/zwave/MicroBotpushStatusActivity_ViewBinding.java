/*
 * Connects the activity's annotated view fields and click methods to views found under a root
 * view; the one-argument constructor uses the window's decor view. Each clickable view is kept in
 * its own field so unbind can detach its listener. unbind nulls every target field and listener,
 * and a second call throws IllegalStateException.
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

public class MicroBotpushStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private MicroBotpushStatusActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its click listener.
   */
  private View view2131362553;

  private View view2131362552;

  private View view2131362551;

  private View view2131362559;

  private View view2131362317;

  private View view2131362348;

  @UiThread
  public MicroBotpushStatusActivity_ViewBinding(MicroBotpushStatusActivity target) {
    // Uses the decor view as the root, so every id must exist in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroBotpushStatusActivity_ViewBinding(final MicroBotpushStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails fast when the id is absent or the view has the wrong type; the
    // quoted text names the field in that error.
    target.txtDeviceTitle = Utils.findRequiredViewAsType(source, R.id.txtDeviceTitle, "field 'txtDeviceTitle'", TextView.class);
    target.imgDeviceStatus = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'imgDeviceStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPush, "field 'llPush' and method 'onLlPushClick'");
    target.llPush = Utils.castView(view, R.id.llPush, "field 'llPush'", LinearLayout.class);
    view2131362553 = view;
    // ButterKnife's DebouncingOnClickListener wraps the click and forwards it to the activity
    // method named in the description.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPull, "field 'llPull' and method 'onLlPullClick'");
    target.llPull = Utils.castView(view, R.id.llPull, "field 'llPull'", LinearLayout.class);
    view2131362552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPullClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPress, "field 'llPress' and method 'onLlPressClick'");
    target.llPress = Utils.castView(view, R.id.llPress, "field 'llPress'", LinearLayout.class);
    view2131362551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llToggle, "field 'llToggle' and method 'onLlToggleClick'");
    target.llToggle = Utils.castView(view, R.id.llToggle, "field 'llToggle'", LinearLayout.class);
    view2131362559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlToggleClick();
      }
    });
    target.txtBattery = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBattery'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCalibration, "field 'imgCalibration' and method 'onCalibrationClicked'");
    target.imgCalibration = Utils.castView(view, R.id.imgCalibration, "field 'imgCalibration'", ImageView.class);
    view2131362317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalibrationClicked();
      }
    });
    // imgSettings is bound only for its click, because the activity declares no field for it.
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
    MicroBotpushStatusActivity target = this.target;
    // Throws on a repeated unbind instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they are not used after unbinding.
    target.txtDeviceTitle = null;
    target.imgDeviceStatus = null;
    target.llPush = null;
    target.llPull = null;
    target.llPress = null;
    target.llToggle = null;
    target.txtBattery = null;
    target.txtEventTime = null;
    target.imgCalibration = null;

    // Detaches each listener before dropping the view reference, so the views no longer call into
    // the activity.
    view2131362553.setOnClickListener(null);
    view2131362553 = null;
    view2131362552.setOnClickListener(null);
    view2131362552 = null;
    view2131362551.setOnClickListener(null);
    view2131362551 = null;
    view2131362559.setOnClickListener(null);
    view2131362559 = null;
    view2131362317.setOnClickListener(null);
    view2131362317 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
