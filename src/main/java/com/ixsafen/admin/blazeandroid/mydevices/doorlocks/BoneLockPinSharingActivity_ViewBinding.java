/*
 * Finds the pin-sharing screen's list view and reset button by id under a root view and stores
 * them in BoneLockPinSharingActivity fields. Reset clicks are debounced and passed to
 * btnResetAllPasswordClick. A missing or wrongly typed view fails when the binding is constructed.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BoneLockPinSharingActivity_ViewBinding implements Unbinder {
  private BoneLockPinSharingActivity target;

  /**
   * Kept here so unbind can detach the listener after target.btnResetAllPassword has been nulled.
   */
  private View btnResetAllPasswordView;

  @UiThread
  public BoneLockPinSharingActivity_ViewBinding(BoneLockPinSharingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneLockPinSharingActivity_ViewBinding(final BoneLockPinSharingActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvLockItems = Utils.findRequiredViewAsType(source, R.id.lvLockItems, "field 'lvLockItems'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnResetAllPassword, "field 'btnResetAllPassword' and method 'btnResetAllPasswordClick'");
    target.btnResetAllPassword = Utils.castView(view, R.id.btnResetAllPassword, "field 'btnResetAllPassword'", Button.class);
    btnResetAllPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetAllPasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneLockPinSharingActivity target = this.target;
    // A cleared binding has a null target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLockItems = null;
    target.btnResetAllPassword = null;

    // Detaching the listener drops the reference it holds to the activity.
    btnResetAllPasswordView.setOnClickListener(null);
    btnResetAllPasswordView = null;
  }
}
