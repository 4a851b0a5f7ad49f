/*
 * Binds a HemsInspectActivity's view fields to views found by id in a layout, sends clicks on
 * three switches to its onSwitchsClicked handler, and undoes all of it in unbind. The constructor
 * fills twelve fields and keeps the three switch views that get click listeners, so unbind can
 * detach those listeners later. A second call to unbind throws.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class HemsInspectActivity_ViewBinding implements Unbinder {
  private HemsInspectActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View switch1ClickView;

  private View switch2ClickView;

  private View switch3ClickView;

  @UiThread
  public HemsInspectActivity_ViewBinding(HemsInspectActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HemsInspectActivity_ViewBinding(final HemsInspectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch fails here instead of leaving a null to fail later.
    target.dailyUsageEt = Utils.findRequiredViewAsType(source, R.id.dailyUsageEt, "field 'dailyUsageEt'", AppCompatEditText.class);
    target.weeklyUsageEt = Utils.findRequiredViewAsType(source, R.id.weeklyUsageEt, "field 'weeklyUsageEt'", AppCompatEditText.class);
    target.monthlyUsageEt = Utils.findRequiredViewAsType(source, R.id.monthlyUsageEt, "field 'monthlyUsageEt'", AppCompatEditText.class);
    target.kw1 = Utils.findRequiredViewAsType(source, R.id.kw1, "field 'kw1'", AppCompatTextView.class);
    target.kw2 = Utils.findRequiredViewAsType(source, R.id.kw2, "field 'kw2'", AppCompatTextView.class);
    target.kw3 = Utils.findRequiredViewAsType(source, R.id.kw3, "field 'kw3'", AppCompatTextView.class);
    target.dailySwitch = Utils.findRequiredViewAsType(source, R.id.dailySwitch, "field 'dailySwitch'", SwitchCompat.class);
    target.weeklySwitch = Utils.findRequiredViewAsType(source, R.id.weeklySwitch, "field 'weeklySwitch'", SwitchCompat.class);
    target.monthlySwitch = Utils.findRequiredViewAsType(source, R.id.monthlySwitch, "field 'monthlySwitch'", SwitchCompat.class);
    // One view is both the switch1 field and a click source, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.switch1, "field 'switch1' and method 'onSwitchsClicked'");
    target.switch1 = Utils.castView(view, R.id.switch1, "field 'switch1'", SwitchCompat.class);
    switch1ClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three switches share
    // onSwitchsClicked, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch2, "field 'switch2' and method 'onSwitchsClicked'");
    target.switch2 = Utils.castView(view, R.id.switch2, "field 'switch2'", SwitchCompat.class);
    switch2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch3, "field 'switch3' and method 'onSwitchsClicked'");
    target.switch3 = Utils.castView(view, R.id.switch3, "field 'switch3'", SwitchCompat.class);
    switch3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchsClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HemsInspectActivity target = this.target;
    // A null target means unbind already ran, and throwing here stops the bindings from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailyUsageEt = null;
    target.weeklyUsageEt = null;
    target.monthlyUsageEt = null;
    target.kw1 = null;
    target.kw2 = null;
    target.kw3 = null;
    target.dailySwitch = null;
    target.weeklySwitch = null;
    target.monthlySwitch = null;
    target.switch1 = null;
    target.switch2 = null;
    target.switch3 = null;

    // Removing the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it alive.
    switch1ClickView.setOnClickListener(null);
    switch1ClickView = null;
    switch2ClickView.setOnClickListener(null);
    switch2ClickView = null;
    switch3ClickView.setOnClickListener(null);
    switch3ClickView = null;
  }
}
