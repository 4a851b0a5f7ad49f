/*
 * Binds the views of an InsteonThermoStateActivity layout to that activity's fields and routes
 * clicks on them to its handler methods. The two-argument constructor looks up each required view
 * under a root view, casts it, and stores it in the matching field on the activity. Views that
 * also take clicks are kept in private fields here, so that unbind can later detach their
 * listeners. unbind must run at most once, after binding, to release both the field references and
 * the listeners.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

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

/**
 * Implements Butter Knife's Unbinder and holds the bound activity until unbind clears it.
 */
public class InsteonThermoStateActivity_ViewBinding implements Unbinder {
  private InsteonThermoStateActivity target;

  /**
   * Each of the ten View fields keeps one clickable view so unbind can remove its listener; the
   * imgSettings view is held only here and is never written to a field on the activity.
   */
  private View view2131363083;

  private View view2131363126;

  private View view2131363075;

  private View view2131363168;

  private View view2131362390;

  private View view2131362394;

  private View view2131363109;

  private View view2131363107;

  private View view2131362344;

  private View view2131362348;

  @UiThread
  public InsteonThermoStateActivity_ViewBinding(InsteonThermoStateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteonThermoStateActivity_ViewBinding(final InsteonThermoStateActivity target,
      View source) {
    // The target is kept so that unbind can null its fields later; unbind also uses a null target
    // to detect a second call.
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the string
    // describes the binding in that error message.
    view = Utils.findRequiredView(source, R.id.tvCool, "field 'tvCool' and method 'coolClick'");
    // castView throws if the found view is not a TextView, so a layout change to the widget type
    // fails here at bind time rather than later.
    target.tvCool = Utils.castView(view, R.id.tvCool, "field 'tvCool'", TextView.class);
    view2131363083 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances,
    // so a burst of taps on any of these views runs at most one handler until the flag is reset on
    // the next posted frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHeat, "field 'tvHeat' and method 'heatClick'");
    target.tvHeat = Utils.castView(view, R.id.tvHeat, "field 'tvHeat'", TextView.class);
    view2131363126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuto, "field 'tvAuto' and method 'autoClick'");
    target.tvAuto = Utils.castView(view, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    view2131363075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOff, "field 'tvOff' and method 'offClick'");
    target.tvOff = Utils.castView(view, R.id.tvOff, "field 'tvOff'", TextView.class);
    view2131363168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offClick();
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, since
    // unbind has no listener to remove from them.
    target.txtCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tvCurTemp, "field 'txtCurrentTemp'", TextView.class);
    target.tvMainTemp = Utils.findRequiredViewAsType(source, R.id.tvMainTemp, "field 'tvMainTemp'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.ivTempState = Utils.findRequiredViewAsType(source, R.id.ivTempState, "field 'ivTempState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivLeftArrow, "field 'ivLeftArrow' and method 'ivLeftArrowClick'");
    target.ivLeftArrow = Utils.castView(view, R.id.ivLeftArrow, "field 'ivLeftArrow'", ImageView.class);
    view2131362390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow' and method 'ivRightArrowClick'");
    target.ivRightArrow = Utils.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    view2131362394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightArrowClick();
      }
    });
    target.llTempState = Utils.findRequiredViewAsType(source, R.id.llTempState, "field 'llTempState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFanOn, "field 'tvFanOn' and method 'tvFanClickon'");
    target.tvFanOn = Utils.castView(view, R.id.tvFanOn, "field 'tvFanOn'", TextView.class);
    view2131363109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFanClickon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFanAuto, "field 'tvFanAuto' and method 'tvFanClickOff'");
    target.tvFanAuto = Utils.castView(view, R.id.tvFanAuto, "field 'tvFanAuto'", TextView.class);
    view2131363107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFanClickOff();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'imgOnlick'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    view2131362344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOnlick();
      }
    });
    target.tvlastmodifiedtitle = Utils.findRequiredViewAsType(source, R.id.tvlastmodifiedtitle, "field 'tvlastmodifiedtitle'", TextView.class);
    // imgSettings is bound only for its click handler, so the activity gets no field for it.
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
    // Copying the target to a local and then clearing the field means a second unbind call hits
    // the null check and throws IllegalStateException.
    InsteonThermoStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout, so stale views are
    // not used after teardown.
    target.tvCool = null;
    target.tvHeat = null;
    target.tvAuto = null;
    target.tvOff = null;
    target.txtCurrentTemp = null;
    target.tvMainTemp = null;
    target.tvHumidity = null;
    target.ivTempState = null;
    target.ivLeftArrow = null;
    target.ivRightArrow = null;
    target.llTempState = null;
    target.tvFanOn = null;
    target.tvFanAuto = null;
    target.tvTitle = null;
    target.imgRefresh = null;
    target.tvlastmodifiedtitle = null;

    // Removing each listener breaks the chain from the view through the anonymous listener back to
    // the activity, and the later null assignment releases the view held here.
    view2131363083.setOnClickListener(null);
    view2131363083 = null;
    view2131363126.setOnClickListener(null);
    view2131363126 = null;
    view2131363075.setOnClickListener(null);
    view2131363075 = null;
    view2131363168.setOnClickListener(null);
    view2131363168 = null;
    view2131362390.setOnClickListener(null);
    view2131362390 = null;
    view2131362394.setOnClickListener(null);
    view2131362394 = null;
    view2131363109.setOnClickListener(null);
    view2131363109 = null;
    view2131363107.setOnClickListener(null);
    view2131363107 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
