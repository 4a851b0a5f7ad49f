/*
 * Attaches ZigbeeThermostatStatusActivity's view fields to views under a root view and routes taps
 * on its buttons to handler methods; unbind undoes both. Most clickable views are both stored in a
 * field and given a listener, while the settings icon only gets a listener. Each clickable view is
 * also kept in its own private field, so unbind can detach its listener after the activity's
 * fields are nulled. The one-argument constructor searches the activity window's decor view, so
 * the layout must already be set.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ZigbeeThermostatStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and its being null is what marks the bindings as already cleared.
   */
  private ZigbeeThermostatStatusActivity target;

  private View view2131361938;

  private View view2131361932;

  private View view2131363330;

  private View view2131361920;

  private View view2131361921;

  private View view2131361913;

  private View view2131361927;

  private View view2131361939;

  private View view2131362348;

  @UiThread
  public ZigbeeThermostatStatusActivity_ViewBinding(ZigbeeThermostatStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups against source, so it also works with a root view other than the window's
   * decor view.
   */
  @UiThread
  public ZigbeeThermostatStatusActivity_ViewBinding(final ZigbeeThermostatStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivTempState = Utils.findRequiredViewAsType(source, R.id.ivTempState, "field 'ivTempState'", ImageView.class);
    // findRequiredView throws if the id is absent, and castView then checks that the same view is
    // an ImageView before storing it, so one lookup serves both the field and the handler.
    view = Utils.findRequiredView(source, R.id.btnPlus, "field 'btnPlus' and method 'ivRightArrowClick'");
    target.btnPlus = Utils.castView(view, R.id.btnPlus, "field 'btnPlus'", ImageView.class);
    view2131361938 = view;
    // A tap on the plus button runs ivRightArrowClick, and the minus button below runs
    // ivLeftArrowClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightArrowClick();
      }
    });
    // btnMinus is looked up, cast and wired the same way as btnPlus.
    view = Utils.findRequiredView(source, R.id.btnMinus, "field 'btnMinus' and method 'ivLeftArrowClick'");
    target.btnMinus = Utils.castView(view, R.id.btnMinus, "field 'btnMinus'", ImageView.class);
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLeftArrowClick();
      }
    });
    target.tvMainTemp = Utils.findRequiredViewAsType(source, R.id.tvMainTemp, "field 'tvMainTemp'", TextView.class);
    // The config text view is clickable as well and routes taps to onConfigClick.
    view = Utils.findRequiredView(source, R.id.txtConfig, "field 'txtConfig' and method 'onConfigClick'");
    target.txtConfig = Utils.castView(view, R.id.txtConfig, "field 'txtConfig'", TextView.class);
    view2131363330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigClick();
      }
    });
    // These display-only views get fields but no listeners.
    target.llTempState = Utils.findRequiredViewAsType(source, R.id.llTempState, "field 'llTempState'", LinearLayout.class);
    target.txtCurTemp = Utils.findRequiredViewAsType(source, R.id.txtCurTemp, "field 'txtCurTemp'", TextView.class);
    target.txtCurTempInfo = Utils.findRequiredViewAsType(source, R.id.txtCurTempInfo, "field 'txtCurTempInfo'", TextView.class);
    target.txtOutTemp = Utils.findRequiredViewAsType(source, R.id.txtOutTemp, "field 'txtOutTemp'", TextView.class);
    target.txtOutTempInfo = Utils.findRequiredViewAsType(source, R.id.txtOutTempInfo, "field 'txtOutTempInfo'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtSetTemp = Utils.findRequiredViewAsType(source, R.id.txtSetTemp, "field 'txtSetTemp'", TextView.class);
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFanAuto, "field 'btnFanAuto' and method 'onTvFanAutoClick'");
    target.btnFanAuto = Utils.castView(view, R.id.btnFanAuto, "field 'btnFanAuto'", ImageView.class);
    view2131361920 = view;
    // DebouncingOnClickListener ignores further taps until the previous one has been handled and
    // re-enabled on the main thread, so a rapid double tap on a fan or mode button triggers one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFanAutoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFanOn, "field 'btnFanOn' and method 'onTvFanOnClick'");
    target.btnFanOn = Utils.castView(view, R.id.btnFanOn, "field 'btnFanOn'", ImageView.class);
    view2131361921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFanOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCool, "field 'btnCool' and method 'tvCoolClick'");
    target.btnCool = Utils.castView(view, R.id.btnCool, "field 'btnCool'", ImageView.class);
    view2131361913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCoolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHeat, "field 'btnHeat' and method 'tvHeatClick'");
    target.btnHeat = Utils.castView(view, R.id.btnHeat, "field 'btnHeat'", ImageView.class);
    view2131361927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHeatClick();
      }
    });
    // The power button is wired to tvOffClick.
    view = Utils.findRequiredView(source, R.id.btnPower, "field 'btnPower' and method 'tvOffClick'");
    target.btnPower = Utils.castView(view, R.id.btnPower, "field 'btnPower'", ImageView.class);
    view2131361939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOffClick();
      }
    });
    // The fan layout is bound as a RelativeLayout, and a different container type in the layout
    // makes construction throw.
    target.fanLayout = Utils.findRequiredViewAsType(source, R.id.layoutFan, "field 'fanLayout'", RelativeLayout.class);
    // The settings icon has no field; its view is kept only in view2131362348 for unbind.
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsTopClick'");
    view2131362348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsTopClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZigbeeThermostatStatusActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed. The removal uses the private copies, which
    // stay set until the lines below.
    target.ivTempState = null;
    target.btnPlus = null;
    target.btnMinus = null;
    target.tvMainTemp = null;
    target.txtConfig = null;
    target.llTempState = null;
    target.txtCurTemp = null;
    target.txtCurTempInfo = null;
    target.txtOutTemp = null;
    target.txtOutTempInfo = null;
    target.txtEventTime = null;
    target.txtSetTemp = null;
    target.txtSensorLocation = null;
    target.btnFanAuto = null;
    target.btnFanOn = null;
    target.btnCool = null;
    target.btnHeat = null;
    target.btnPower = null;
    target.fanLayout = null;

    // Each listener is removed so the views no longer hold references to the activity through the
    // anonymous listeners.
    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131363330.setOnClickListener(null);
    view2131363330 = null;
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
    view2131361921.setOnClickListener(null);
    view2131361921 = null;
    view2131361913.setOnClickListener(null);
    view2131361913 = null;
    view2131361927.setOnClickListener(null);
    view2131361927 = null;
    view2131361939.setOnClickListener(null);
    view2131361939 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
