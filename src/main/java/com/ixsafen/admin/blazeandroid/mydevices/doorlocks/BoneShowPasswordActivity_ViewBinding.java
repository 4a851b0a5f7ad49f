/*
 * Connects BoneShowPasswordActivity's annotated fields to views in its layout and routes
 * delete-button clicks to deletepassword. unbind clears those references and the click listener,
 * and may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BoneShowPasswordActivity_ViewBinding implements Unbinder {
  private BoneShowPasswordActivity target;

  private View btnDeletepasscodeView;

  @UiThread
  public BoneShowPasswordActivity_ViewBinding(BoneShowPasswordActivity target) {
    // Uses the window's decor view as the root, so all four ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneShowPasswordActivity_ViewBinding(final BoneShowPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout lacks this id, so layout and field must stay
    // in step.
    view = Utils.findRequiredView(source, R.id.btnDeletepasscode, "field 'btnDeletepasscode' and method 'deletepassword'");
    target.btnDeletepasscode = Utils.castView(view, R.id.btnDeletepasscode, "field 'btnDeletepasscode'", Button.class);
    btnDeletepasscodeView = view;
    // DebouncingOnClickListener ignores further clicks that come right after one, which keeps a
    // quick double tap from starting two deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deletepassword();
      }
    });
    target.tv_nameInfo = Utils.findRequiredViewAsType(source, R.id.tv_nameInfo, "field 'tv_nameInfo'", TextView.class);
    target.tv_npassinfo = Utils.findRequiredViewAsType(source, R.id.tv_npassinfo, "field 'tv_npassinfo'", TextView.class);
    target.tv_validityInfo = Utils.findRequiredViewAsType(source, R.id.tv_validityInfo, "field 'tv_validityInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneShowPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDeletepasscode = null;
    target.tv_nameInfo = null;
    target.tv_npassinfo = null;
    target.tv_validityInfo = null;

    // Removing the listener stops the button from keeping the activity reachable after unbind.
    btnDeletepasscodeView.setOnClickListener(null);
    btnDeletepasscodeView = null;
  }
}
