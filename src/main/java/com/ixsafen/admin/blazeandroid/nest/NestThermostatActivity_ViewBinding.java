/*
 * Connects NestThermostatActivity's views to its fields. The constructor looks up 28 views by id
 * under a root view and assigns each to a field of the activity. For 13 of them it also installs a
 * click listener that calls the matching activity method. unbind reverses this, first nulling
 * every field, then removing each listener and dropping the stored view. The stored views exist so
 * unbind can still reach the listeners after the activity's fields are cleared.
 */
package com.ixsafen.admin.blazeandroid.nest;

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

public class NestThermostatActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private NestThermostatActivity target;

  /**
   * Each of these keeps the clickable view itself, apart from the typed activity field, so unbind
   * can remove its listener.
   */
  private View ivRightArrowView;

  private View ivLeftArrowView;

  private View ivheatupView;

  private View ivheatdownView;

  private View ivcoolupView;

  private View ivcooldownView;

  private View tvOffView;

  private View tvCoolView;

  private View tvAutoView;

  private View tvHeatView;

  private View tvEcoView;

  private View tvFanOnView;

  private View tvFanOffView;

  @UiThread
  public NestThermostatActivity_ViewBinding(NestThermostatActivity target) {
    // Looks up every view under the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NestThermostatActivity_ViewBinding(final NestThermostatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is missing or the view is not of the given class, so the layout must contain every one of
    // these ids.
    target.ivTempState = Utils.findRequiredViewAsType(source, R.id.ivTempState, "field 'ivTempState'", ImageView.class);
    View view;
    // Clickable views are first found as plain views and then cast, so one reference serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow' and method 'ivRightArrowClick'");
    target.ivRightArrow = Utils.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    ivRightArrowView = view;
    // The listener calls the final target parameter, not this.target, so it does not depend on
    // this.target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeftArrow, "field 'ivLeftArrow' and method 'ivLeftArrowClick'");
    target.ivLeftArrow = Utils.castView(view, R.id.ivLeftArrow, "field 'ivLeftArrow'", ImageView.class);
    ivLeftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLeftArrowClick();
      }
    });
    target.ivstatus = Utils.findRequiredViewAsType(source, R.id.ivstatus, "field 'ivstatus'", ImageView.class);
    // The four ivheat/ivcool views follow the same find, cast, store and listen pattern, each with
    // its own handler.
    view = Utils.findRequiredView(source, R.id.ivheatup, "field 'ivheatup' and method 'ivheatupClick'");
    target.ivheatup = Utils.castView(view, R.id.ivheatup, "field 'ivheatup'", ImageView.class);
    ivheatupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivheatupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivheatdown, "field 'ivheatdown' and method 'ivheatdownClick'");
    target.ivheatdown = Utils.castView(view, R.id.ivheatdown, "field 'ivheatdown'", ImageView.class);
    ivheatdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivheatdownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivcoolup, "field 'ivcoolup' and method 'ivcoolupClick'");
    target.ivcoolup = Utils.castView(view, R.id.ivcoolup, "field 'ivcoolup'", ImageView.class);
    ivcoolupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivcoolupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivcooldown, "field 'ivcooldown' and method 'ivcooldownClick'");
    target.ivcooldown = Utils.castView(view, R.id.ivcooldown, "field 'ivcooldown'", ImageView.class);
    ivcooldownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivcooldownClick();
      }
    });
    // These text fields between the clickable groups are bound without listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCurTemp = Utils.findRequiredViewAsType(source, R.id.tvCurTemp, "field 'tvCurTemp'", TextView.class);
    target.tvMainTemp = Utils.findRequiredViewAsType(source, R.id.tvMainTemp, "field 'tvMainTemp'", TextView.class);
    target.tvMainTempHead = Utils.findRequiredViewAsType(source, R.id.tvMainTempHead, "field 'tvMainTempHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOff, "field 'tvOff' and method 'tvOffClick'");
    // tvOff and the mode and fan views after it are cast to ImageView, so the layout must hold
    // ImageViews at these ids or the cast throws.
    target.tvOff = Utils.castView(view, R.id.tvOff, "field 'tvOff'", ImageView.class);
    tvOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCool, "field 'tvCool' and method 'tvCoolClick'");
    target.tvCool = Utils.castView(view, R.id.tvCool, "field 'tvCool'", ImageView.class);
    tvCoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCoolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuto, "field 'tvAuto' and method 'tvAutoClick'");
    target.tvAuto = Utils.castView(view, R.id.tvAuto, "field 'tvAuto'", ImageView.class);
    tvAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAutoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHeat, "field 'tvHeat' and method 'tvHeatClick'");
    target.tvHeat = Utils.castView(view, R.id.tvHeat, "field 'tvHeat'", ImageView.class);
    tvHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEco, "field 'tvEco' and method 'tvEcoClick'");
    target.tvEco = Utils.castView(view, R.id.tvEco, "field 'tvEco'", ImageView.class);
    tvEcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEcoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFanOn, "field 'tvFanOn' and method 'tvFanOnClick'");
    target.tvFanOn = Utils.castView(view, R.id.tvFanOn, "field 'tvFanOn'", ImageView.class);
    tvFanOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFanOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFanOff, "field 'tvFanOff' and method 'tvFanOffClick'");
    target.tvFanOff = Utils.castView(view, R.id.tvFanOff, "field 'tvFanOff'", ImageView.class);
    tvFanOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFanOffClick();
      }
    });
    // The remaining views, including two RelativeLayouts and a LinearLayout, are lookups only.
    target.tvHeatTemp = Utils.findRequiredViewAsType(source, R.id.tvHeatTemp, "field 'tvHeatTemp'", TextView.class);
    target.tvCoolTemp = Utils.findRequiredViewAsType(source, R.id.tvCoolTemp, "field 'tvCoolTemp'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvlastmodified = Utils.findRequiredViewAsType(source, R.id.tvlastmodified, "field 'tvlastmodified'", TextView.class);
    target.tvlastmodifiedtitle = Utils.findRequiredViewAsType(source, R.id.tvlastmodifiedtitle, "field 'tvlastmodifiedtitle'", TextView.class);
    target.rlAutostate = Utils.findRequiredViewAsType(source, R.id.rlAutostate, "field 'rlAutostate'", RelativeLayout.class);
    target.rlNormalstate = Utils.findRequiredViewAsType(source, R.id.rlNormalstate, "field 'rlNormalstate'", RelativeLayout.class);
    target.llTempState = Utils.findRequiredViewAsType(source, R.id.llTempState, "field 'llTempState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NestThermostatActivity target = this.target;
    // Reading target into a local first lets the check and the field clearing use the old value
    // after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops the view references the activity holds.
    target.ivTempState = null;
    target.ivRightArrow = null;
    target.ivLeftArrow = null;
    target.ivstatus = null;
    target.ivheatup = null;
    target.ivheatdown = null;
    target.ivcoolup = null;
    target.ivcooldown = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvCurTemp = null;
    target.tvMainTemp = null;
    target.tvMainTempHead = null;
    target.tvOff = null;
    target.tvCool = null;
    target.tvAuto = null;
    target.tvHeat = null;
    target.tvEco = null;
    target.tvFanOn = null;
    target.tvFanOff = null;
    target.tvHeatTemp = null;
    target.tvCoolTemp = null;
    target.tvHumidity = null;
    target.tvlastmodified = null;
    target.tvlastmodifiedtitle = null;
    target.rlAutostate = null;
    target.rlNormalstate = null;
    target.llTempState = null;

    // Listeners are removed through the stored views because the activity fields were nulled
    // above.
    ivRightArrowView.setOnClickListener(null);
    ivRightArrowView = null;
    ivLeftArrowView.setOnClickListener(null);
    ivLeftArrowView = null;
    ivheatupView.setOnClickListener(null);
    ivheatupView = null;
    ivheatdownView.setOnClickListener(null);
    ivheatdownView = null;
    ivcoolupView.setOnClickListener(null);
    ivcoolupView = null;
    ivcooldownView.setOnClickListener(null);
    ivcooldownView = null;
    tvOffView.setOnClickListener(null);
    tvOffView = null;
    tvCoolView.setOnClickListener(null);
    tvCoolView = null;
    tvAutoView.setOnClickListener(null);
    tvAutoView = null;
    tvHeatView.setOnClickListener(null);
    tvHeatView = null;
    tvEcoView.setOnClickListener(null);
    tvEcoView = null;
    tvFanOnView.setOnClickListener(null);
    tvFanOnView = null;
    tvFanOffView.setOnClickListener(null);
    tvFanOffView = null;
  }
}
