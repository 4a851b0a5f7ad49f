/*
 * Binds the views of the permanent-password screen to fields of BoneLockPerminentPasswordActivity
 * and sends clicks on its generate button to btnGenerateClick. The constructor finds each view by
 * id under a root view and fails at once if a view is missing or has the wrong type. The button
 * view is also kept in a field of its own, so unbind can still remove its listener after the
 * activity fields are nulled. unbind may run only once per binding.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BoneLockPerminentPasswordActivity_ViewBinding implements Unbinder {
  private BoneLockPerminentPasswordActivity target;

  /**
   * Kept apart from target.btnGenerate because unbind nulls the activity fields first and still
   * needs this reference to detach the listener.
   */
  private View btnGenerateView;

  @UiThread
  public BoneLockPerminentPasswordActivity_ViewBinding(BoneLockPerminentPasswordActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // window. The activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneLockPerminentPasswordActivity_ViewBinding(final BoneLockPerminentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.ed_lock_person_name = Utils.findRequiredViewAsType(source, R.id.ed_lock_person_name, "field 'ed_lock_person_name'", EditText.class);
    target.edt_permenent_pass = Utils.findRequiredViewAsType(source, R.id.edt_permenent_pass, "field 'edt_permenent_pass'", TextView.class);
    target.tv_paascodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_paascodeInfo, "field 'tv_paascodeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGenerate, "field 'btnGenerate' and method 'btnGenerateClick'");
    target.btnGenerate = Utils.castView(view, R.id.btnGenerate, "field 'btnGenerate'", Button.class);
    btnGenerateView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not call
    // btnGenerateClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGenerateClick();
      }
    });
    target.layoutHistoryItems = Utils.findRequiredViewAsType(source, R.id.layoutHistoryItems, "field 'layoutHistoryItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneLockPerminentPasswordActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_lock_person_name = null;
    target.edt_permenent_pass = null;
    target.tv_paascodeInfo = null;
    target.btnGenerate = null;
    target.layoutHistoryItems = null;

    // Removing the listener lets go of the anonymous class and, through it, its reference to the
    // activity.
    btnGenerateView.setOnClickListener(null);
    btnGenerateView = null;
  }
}
