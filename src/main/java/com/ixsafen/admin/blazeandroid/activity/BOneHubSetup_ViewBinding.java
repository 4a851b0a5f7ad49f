/*
 * Binds BOneHubSetup's main content layout and next button, and sends clicks on the next button
 * and the outer relative layout to btnNextClick and onclick. Only these views are bound here;
 * showStepLayouts looks up each step's views every time it inflates that step.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BOneHubSetup_ViewBinding implements Unbinder {
  private BOneHubSetup target;

  private View view2131361933;

  private View view2131362609;

  @UiThread
  public BOneHubSetup_ViewBinding(BOneHubSetup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOneHubSetup_ViewBinding(final BOneHubSetup target, View source) {
    this.target = target;

    View view;
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMainContent, "field 'layoutMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick();
      }
    });
    // mainRelativeLayout has no field, so it is found only to attach the listener; the tapped view
    // p0 is passed on so onclick can hide the keyboard with its window token.
    view = Utils.findRequiredView(source, R.id.mainRelativeLayout, "method 'onclick'");
    view2131362609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BOneHubSetup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are cleared; txtHubName and the other views set by showStepLayouts
    // are left as they are.
    target.layoutMain = null;
    target.btnNext = null;

    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131362609.setOnClickListener(null);
    view2131362609 = null;
  }
}
