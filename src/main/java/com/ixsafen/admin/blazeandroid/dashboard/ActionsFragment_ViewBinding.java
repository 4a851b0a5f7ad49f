package com.ixsafen.admin.blazeandroid.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/**
 * Butter Knife binding for ActionsFragment. The constructor looks up lvActions, btnAddFab and
 * txtAddRoomInfo in the inflated view, stores them on the fragment, and routes btnAddFab clicks to
 * btnAddRoomClick through a debouncing listener. unbind nulls those fields and removes the click
 * listener, and a second unbind throws.
 */
public class ActionsFragment_ViewBinding implements Unbinder {
  private ActionsFragment target;

  /**
   * Kept apart from target.btnAddFab so unbind can still detach the click listener after it has
   * dropped its reference to the target.
   */
  private View btnAddFabView;

  @UiThread
  public ActionsFragment_ViewBinding(final ActionsFragment target, View source) {
    this.target = target;

    target.lvActions = Utils.findRequiredViewAsType(source, R.id.lvActions, "field 'lvActions'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAddFab, "field 'btnAddFab' and method 'btnAddRoomClick'");
    target.btnAddFab = view;
    btnAddFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddRoomClick();
      }
    });
    target.txtAddRoomInfo = Utils.findRequiredViewAsType(source, R.id.txtAddRoomInfo, "field 'txtAddRoomInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionsFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvActions = null;
    target.btnAddFab = null;
    target.txtAddRoomInfo = null;

    btnAddFabView.setOnClickListener(null);
    btnAddFabView = null;
  }
}
