/*
 * Looks up the thermostat screen's views under a root view and stores twenty of them in the
 * activity's fields. Taps on tvHeat, tvOff, tvAuto, tvCool and the two arrows go to the activity's
 * handler methods. Those six clickable views are also kept here so unbind can take their listeners
 * off. unbind nulls the fields and may run only once.
 */
package com.ixsafen.admin.blazeandroid.ecobee;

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

/** View bindings of {@link EcobeeThermostatActivity}, written in the form the ButterKnife processor generates. */
public class EcobeeThermostatActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as a sign that a second call must be refused.
   */
  private EcobeeThermostatActivity target;

  /**
   * Only views that got a click listener are kept here; views bound without one are reached
   * through the activity's fields alone.
   */
  private View tvHeatView;
  private View tvOffView;
  private View tvAutoView;
  private View tvCoolView;
  private View ivLeftArrowView;
  private View ivRightArrowView;

  @UiThread
  public EcobeeThermostatActivity_ViewBinding(EcobeeThermostatActivity target) {
    // The decor view is the search root here, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcobeeThermostatActivity_ViewBinding(final EcobeeThermostatActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, after it is found and stored.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCurTemp = Utils.findRequiredViewAsType(source, R.id.tvCurTemp, "field 'tvCurTemp'", TextView.class);
    target.ivTempState = Utils.findRequiredViewAsType(source, R.id.ivTempState, "field 'ivTempState'", ImageView.class);
    target.tvMainTemp = Utils.findRequiredViewAsType(source, R.id.tvMainTemp, "field 'tvMainTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHeat, "field 'tvHeat' and method 'tvHeatClick'");
    target.tvHeat = Utils.castView(view, R.id.tvHeat, "field 'tvHeat'", TextView.class);
    tvHeatView = view;
    // Taps go through ButterKnife's debouncing listener, which ignores a tap arriving before its
    // posted reset, so a fast double tap calls tvHeatClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHeatClick();
      }
    });
    // tvEco is bound without a click handler, unlike the four views around it.
    target.tvEco = Utils.findRequiredViewAsType(source, R.id.tvEco, "field 'tvEco'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOff, "field 'tvOff' and method 'tvOffClick'");
    target.tvOff = Utils.castView(view, R.id.tvOff, "field 'tvOff'", TextView.class);
    tvOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuto, "field 'tvAuto' and method 'tvAutoClick'");
    target.tvAuto = Utils.castView(view, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    tvAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAutoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCool, "field 'tvCool' and method 'tvCoolClick'");
    target.tvCool = Utils.castView(view, R.id.tvCool, "field 'tvCool'", TextView.class);
    tvCoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCoolClick();
      }
    });
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvlastmodifiedtitle = Utils.findRequiredViewAsType(source, R.id.tvlastmodifiedtitle, "field 'tvlastmodifiedtitle'", TextView.class);
    target.tvlastmodified = Utils.findRequiredViewAsType(source, R.id.tvlastmodified, "field 'tvlastmodified'", TextView.class);
    target.ivstatus = Utils.findRequiredViewAsType(source, R.id.ivstatus, "field 'ivstatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The two arrows are wired separately, each to its own handler in the activity.
    view = Utils.findRequiredView(source, R.id.ivLeftArrow, "field 'ivLeftArrow' and method 'ivLeftArrowClick'");
    target.ivLeftArrow = Utils.castView(view, R.id.ivLeftArrow, "field 'ivLeftArrow'", ImageView.class);
    ivLeftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow' and method 'ivRightArrowClick'");
    target.ivRightArrow = Utils.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    ivRightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightArrowClick();
      }
    });
    target.llFan = Utils.findRequiredViewAsType(source, R.id.llFan, "field 'llFan'", LinearLayout.class);
    target.rlAuto = Utils.findRequiredViewAsType(source, R.id.rlAuto, "field 'rlAuto'", RelativeLayout.class);
    target.llTempState = Utils.findRequiredViewAsType(source, R.id.llTempState, "field 'llTempState'", LinearLayout.class);
    target.rlSchedule = Utils.findRequiredViewAsType(source, R.id.rlSchedule, "field 'rlSchedule'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcobeeThermostatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at the check above instead of
    // running on.
    this.target = null;

    target.tvTitle = null;
    target.tvCurTemp = null;
    target.ivTempState = null;
    target.tvMainTemp = null;
    target.tvHeat = null;
    target.tvEco = null;
    target.tvOff = null;
    target.tvAuto = null;
    target.tvCool = null;
    target.tvHumidity = null;
    target.tvlastmodifiedtitle = null;
    target.tvlastmodified = null;
    target.ivstatus = null;
    target.tvStatus = null;
    target.ivLeftArrow = null;
    target.ivRightArrow = null;
    target.llFan = null;
    target.rlAuto = null;
    target.llTempState = null;
    target.rlSchedule = null;

    // The listeners come off the kept views so these views stop calling into the activity after
    // unbind.
    tvHeatView.setOnClickListener(null);
    tvHeatView = null;
    tvOffView.setOnClickListener(null);
    tvOffView = null;
    tvAutoView.setOnClickListener(null);
    tvAutoView = null;
    tvCoolView.setOnClickListener(null);
    tvCoolView = null;
    ivLeftArrowView.setOnClickListener(null);
    ivLeftArrowView = null;
    ivRightArrowView.setOnClickListener(null);
    ivRightArrowView = null;
  }
}
