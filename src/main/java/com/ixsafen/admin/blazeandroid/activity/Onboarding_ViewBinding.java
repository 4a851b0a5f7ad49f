/*
 * Connects an Onboarding screen's views to its fields and click handlers with ButterKnife, and
 * undoes that in unbind. The constructor finds the next and skip buttons, the layout view and the
 * dots container by id and stores them on the target. It sends next clicks to btnDoneClick and
 * skip clicks to btnSkipClick. Calling unbind a second time throws.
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

public class Onboarding_ViewBinding implements Unbinder {
  private Onboarding target;

  private View btnNextView;

  private View btnSkipView;

  @UiThread
  public Onboarding_ViewBinding(Onboarding target) {
    // Uses the window's decor view as the search root, so the window must already hold the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Onboarding_ViewBinding(final Onboarding target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, so a layout without btnNext fails here rather than later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnDoneClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'btnSkipClick'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSkipClick();
      }
    });
    target.view = Utils.findRequiredView(source, R.id.layoutView, "field 'view'");
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Onboarding target = this.target;
    // A second unbind call lands here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.btnSkip = null;
    target.view = null;
    target.layoutDots = null;

    // Clearing the listeners stops the views from keeping this binding and its target alive.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
