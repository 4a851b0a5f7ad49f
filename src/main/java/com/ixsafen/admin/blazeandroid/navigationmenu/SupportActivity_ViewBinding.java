/*
 * Connects SupportActivity's four button fields to views in a layout and sends each button's
 * clicks to the matching handler on the activity. The constructor finds each view by id and fails
 * if it is missing or not a Button. It stores the view both in the activity field and in a private
 * field here, then attaches a debouncing click listener. unbind reverses all of this: it clears
 * the activity fields, removes each listener and drops the references, and it can run only once.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View btFAQView;
  private View btEmailSupportView;
  private View btCallUsView;
  private View btCallAusView;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btFAQ, "field 'btFAQ' and method 'btFAQClick'");
    target.btFAQ = Utils.castView(view, R.id.btFAQ, "field 'btFAQ'", Button.class);
    // Kept so unbind can remove the listener from this same view after the activity field has been
    // cleared.
    btFAQView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a fast
    // double tap does not launch the same intent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btEmailSupport, "field 'btEmailSupport' and method 'btEmailSupportClick'");
    target.btEmailSupport = Utils.castView(view, R.id.btEmailSupport, "field 'btEmailSupport'", Button.class);
    btEmailSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btEmailSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btCallUs, "field 'btCallUs' and method 'btCallUsClick'");
    target.btCallUs = Utils.castView(view, R.id.btCallUs, "field 'btCallUs'", Button.class);
    btCallUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btCallUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btCallAus, "field 'btCallAus' and method 'btCallAusClick'");
    target.btCallAus = Utils.castView(view, R.id.btCallAus, "field 'btCallAus'", Button.class);
    btCallAusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btCallAusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    // A second unbind throws because the first one nulls target; the local copy lets the
    // activity's fields be cleared after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFAQ = null;
    target.btEmailSupport = null;
    target.btCallUs = null;
    target.btCallAus = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from keeping it
    // reachable through the views.
    btFAQView.setOnClickListener(null);
    btFAQView = null;
    btEmailSupportView.setOnClickListener(null);
    btEmailSupportView = null;
    btCallUsView.setOnClickListener(null);
    btCallUsView = null;
    btCallAusView.setOnClickListener(null);
    btCallAusView = null;
  }
}
