/*
 * Wires the views of an energy-settings screen into HemsSettingsActivity's fields and connects
 * view6, btnSave and view5 to the activity's click handlers. The constructor finds each view under
 * a root view and assigns it to the matching field. It also attaches a debouncing listener to each
 * of those three views. unbind reverses all of this, and it may run only once.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class HemsSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated call.
   */
  private HemsSettingsActivity target;

  /**
   * Kept only so unbind can detach the listener from view6, which is also stored on the activity
   * as view6.
   */
  private View productionView;

  /**
   * btnSave and view5 are not stored on the activity, so these binding fields are the only
   * references used to clear their listeners.
   */
  private View saveButtonView;

  private View view5View;

  @UiThread
  public HemsSettingsActivity_ViewBinding(HemsSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HemsSettingsActivity_ViewBinding(final HemsSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type,
    // and the quoted text names the field in that error.
    target.billDateSpinner = Utils.findRequiredViewAsType(source, R.id.billDateSpinner, "field 'billDateSpinner'", AppCompatSpinner.class);
    target.etProductionCapacity = Utils.findRequiredViewAsType(source, R.id.etProductionCapacity, "field 'etProductionCapacity'", AppCompatEditText.class);
    target.etDailyUsageLmt = Utils.findRequiredViewAsType(source, R.id.etDailyUsageLmt, "field 'etDailyUsageLmt'", AppCompatEditText.class);
    target.dailyUsageSiwtch = Utils.findRequiredViewAsType(source, R.id.dailyUsageSiwtch, "field 'dailyUsageSiwtch'", SwitchCompat.class);
    // The ids include1, include2 and include3 map to the daily, weekly and monthly layouts in that
    // order.
    target.dailyLayout = Utils.findRequiredView(source, R.id.include1, "field 'dailyLayout'");
    target.etWeeklyUsageLmt = Utils.findRequiredViewAsType(source, R.id.etWeeklyUsageLmt, "field 'etWeeklyUsageLmt'", AppCompatEditText.class);
    target.weeklyUsageSiwtch = Utils.findRequiredViewAsType(source, R.id.weeklyUsageSiwtch, "field 'weeklyUsageSiwtch'", SwitchCompat.class);
    target.weeklyLayout = Utils.findRequiredView(source, R.id.include2, "field 'weeklyLayout'");
    target.etMonthlyUsageLmt = Utils.findRequiredViewAsType(source, R.id.etMonthlyUsageLmt, "field 'etMonthlyUsageLmt'", AppCompatEditText.class);
    target.monthlyUsageSiwtch = Utils.findRequiredViewAsType(source, R.id.monthlyUsageSiwtch, "field 'monthlyUsageSiwtch'", SwitchCompat.class);
    target.monthlyLayout = Utils.findRequiredView(source, R.id.include3, "field 'monthlyLayout'");
    target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
    target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
    target.divider7 = Utils.findRequiredView(source, R.id.divider7, "field 'divider7'");
    target.kw1 = Utils.findRequiredViewAsType(source, R.id.kw1, "field 'kw1'", TextView.class);
    target.kw2 = Utils.findRequiredViewAsType(source, R.id.kw2, "field 'kw2'", TextView.class);
    target.kw3 = Utils.findRequiredViewAsType(source, R.id.kw3, "field 'kw3'", TextView.class);
    target.viewEP = Utils.findRequiredView(source, R.id.viewEP, "field 'viewEP'");
    // view6 is both a field and a click target, so one lookup serves the assignment and the
    // listener.
    view = Utils.findRequiredView(source, R.id.view6, "field 'view6' and method 'onProductionClicked'");
    target.view6 = view;
    productionView = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it
    // after the previous click, so a double tap calls onProductionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductionClicked();
      }
    });
    target.prodControlTxt = Utils.findRequiredViewAsType(source, R.id.prodControlTxt, "field 'prodControlTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'OnSaveClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view5, "method 'onView5Clicked'");
    view5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView5Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HemsSettingsActivity target = this.target;
    // A second unbind throws here because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billDateSpinner = null;
    target.etProductionCapacity = null;
    target.etDailyUsageLmt = null;
    target.dailyUsageSiwtch = null;
    target.dailyLayout = null;
    target.etWeeklyUsageLmt = null;
    target.weeklyUsageSiwtch = null;
    target.weeklyLayout = null;
    target.etMonthlyUsageLmt = null;
    target.monthlyUsageSiwtch = null;
    target.monthlyLayout = null;
    target.divider5 = null;
    target.divider6 = null;
    target.divider7 = null;
    target.kw1 = null;
    target.kw2 = null;
    target.kw3 = null;
    target.viewEP = null;
    target.view6 = null;
    target.prodControlTxt = null;

    // Listeners are removed so the views no longer hold anonymous classes that point at the
    // activity.
    productionView.setOnClickListener(null);
    productionView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    view5View.setOnClickListener(null);
    view5View = null;
  }
}
