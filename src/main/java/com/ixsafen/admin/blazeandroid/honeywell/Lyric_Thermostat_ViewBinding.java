/*
 * Connects the thermostat screen's layout to fields on the `Lyric_Thermostat` activity. It looks
 * up about twenty views by id and assigns them. It also wires five of them, the left and right
 * arrows and the Off, Cool and Heat labels, to matching click methods on the activity. Each
 * clickable view is remembered in a private field so `unbind()` can detach its listener.
 * `unbind()` must be called once, after which every bound field on the activity is null.
 */
package com.ixsafen.admin.blazeandroid.honeywell;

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

public class Lyric_Thermostat_ViewBinding implements Unbinder {
  private Lyric_Thermostat target;

  private View ivRightArrowView;

  private View ivLeftArrowView;

  private View tvOffView;

  private View tvCoolView;

  private View tvHeatView;

  @UiThread
  public Lyric_Thermostat_ViewBinding(Lyric_Thermostat target) {
    // The decor view is the lookup root, so `setContentView` has to run before this constructor or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lyric_Thermostat_ViewBinding(final Lyric_Thermostat target, View source) {
    // Stored so `unbind()` can reach the activity; it also serves as the "already unbound" marker.
    this.target = target;

    View view;
    target.ivTempState = Utils.findRequiredViewAsType(source, R.id.ivTempState, "field 'ivTempState'", ImageView.class);
    // Views that have both a field and a click method are fetched once with `findRequiredView` and
    // then cast separately, so the same instance gets the listener and the field.
    view = Utils.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow' and method 'ivRightArrowClick'");
    target.ivRightArrow = Utils.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    // Retained only so the listener can be cleared in `unbind()`; the activity's own
    // `ivRightArrow` field is nulled independently.
    ivRightArrowView = view;
    // Debounced, so rapid repeated taps on an arrow do not queue several `ivRightArrowClick()`
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightArrowClick();
      }
    });
    // The left arrow follows the same fetch, cast, remember and listen pattern as the right arrow.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCurTemp = Utils.findRequiredViewAsType(source, R.id.tvCurTemp, "field 'tvCurTemp'", TextView.class);
    target.tvMainTemp = Utils.findRequiredViewAsType(source, R.id.tvMainTemp, "field 'tvMainTemp'", TextView.class);
    // The Off, Cool and Heat labels act as mode buttons, and each one forwards to its own click
    // method on the activity.
    view = Utils.findRequiredView(source, R.id.tvOff, "field 'tvOff' and method 'tvOffClick'");
    target.tvOff = Utils.castView(view, R.id.tvOff, "field 'tvOff'", TextView.class);
    tvOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOffClick();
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
    // `tvAuto` is bound as a plain field with no click handler, unlike its neighbouring mode
    // labels.
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHeat, "field 'tvHeat' and method 'tvHeatClick'");
    target.tvHeat = Utils.castView(view, R.id.tvHeat, "field 'tvHeat'", TextView.class);
    tvHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHeatClick();
      }
    });
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvlastmodified = Utils.findRequiredViewAsType(source, R.id.tvlastmodified, "field 'tvlastmodified'", TextView.class);
    target.tvlastmodifiedtitle = Utils.findRequiredViewAsType(source, R.id.tvlastmodifiedtitle, "field 'tvlastmodifiedtitle'", TextView.class);
    // The layout and image lookups below are field-only; a wrong view type for any id throws at
    // bind time rather than later in the activity.
    target.rlAuto = Utils.findRequiredViewAsType(source, R.id.rlAuto, "field 'rlAuto'", RelativeLayout.class);
    target.rlSchedule = Utils.findRequiredViewAsType(source, R.id.rlSchedule, "field 'rlSchedule'", RelativeLayout.class);
    target.llTempState = Utils.findRequiredViewAsType(source, R.id.llTempState, "field 'llTempState'", LinearLayout.class);
    target.icon_heatstate = Utils.findRequiredViewAsType(source, R.id.icon_heatstate, "field 'icon_heatstate'", ImageView.class);
    target.icon_coolstate = Utils.findRequiredViewAsType(source, R.id.icon_coolstate, "field 'icon_coolstate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Lyric_Thermostat target = this.target;
    // Guards against double unbinding; the first call clears `target`, so any later call throws
    // `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds views after
    // unbinding.
    target.ivTempState = null;
    target.ivRightArrow = null;
    target.ivLeftArrow = null;
    target.ivstatus = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvCurTemp = null;
    target.tvMainTemp = null;
    target.tvOff = null;
    target.tvCool = null;
    target.tvAuto = null;
    target.tvHeat = null;
    target.tvHumidity = null;
    target.tvlastmodified = null;
    target.tvlastmodifiedtitle = null;
    target.rlAuto = null;
    target.rlSchedule = null;
    target.llTempState = null;
    target.icon_heatstate = null;
    target.icon_coolstate = null;

    // Listeners are removed from the remembered view instances, which releases the anonymous
    // listeners that capture the activity.
    ivRightArrowView.setOnClickListener(null);
    ivRightArrowView = null;
    ivLeftArrowView.setOnClickListener(null);
    ivLeftArrowView = null;
    tvOffView.setOnClickListener(null);
    tvOffView = null;
    tvCoolView.setOnClickListener(null);
    tvCoolView = null;
    tvHeatView.setOnClickListener(null);
    tvHeatView = null;
  }
}
