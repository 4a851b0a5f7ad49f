/*
 * Wires the confirmation activity's label field and Done button by view id, with a debounced click
 * listener on the button that calls btnAddUserClick. unbind works only once: it clears both fields
 * and the click listener, and a second call throws IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddUserConfirmation_ViewBinding implements Unbinder {
  private AddUserConfirmation target;

  /**
   * Done button kept so unbind can remove its click listener.
   */
  private View view2131361916;

  /**
   * Searches the window's decor view, so it needs setContentView to have run first.
   */
  @UiThread
  public AddUserConfirmation_ViewBinding(AddUserConfirmation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserConfirmation_ViewBinding(final AddUserConfirmation target, View source) {
    this.target = target;

    View view;
    target.tvivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'tvivUserProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnAddUserClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddUserClick();
      }
    });
  }

  /**
   * Nulls target first, so a repeated call fails at the guard instead of clearing things twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddUserConfirmation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvivUserProfile = null;
    target.btnDone = null;

    view2131361916.setOnClickListener(null);
    view2131361916 = null;
  }
}
