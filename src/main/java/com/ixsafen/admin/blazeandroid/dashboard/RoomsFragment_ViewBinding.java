/*
 * Connects RoomsFragment to its inflated layout. The constructor looks up btnAddFab,
 * txtAddRoomInfo and lvRooms by id, stores them in the fragment's fields, and sends btnAddFab
 * clicks to btnAddRoomClick through a DebouncingOnClickListener. unbind reverses this once and is
 * reached through the Unbinder that ButterKnife.bind returns.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class RoomsFragment_ViewBinding implements Unbinder {
  private RoomsFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's field has
   * been cleared.
   */
  private View btnAddFabClickView;

  @UiThread
  public RoomsFragment_ViewBinding(final RoomsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAddFab, "field 'btnAddFab' and method 'btnAddRoomClick'");
    target.btnAddFab = Utils.castView(view, R.id.btnAddFab, "field 'btnAddFab'", FloatingActionButton.class);
    btnAddFabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddRoomClick();
      }
    });
    target.txtAddRoomInfo = Utils.findRequiredViewAsType(source, R.id.txtAddRoomInfo, "field 'txtAddRoomInfo'", TextView.class);
    target.lvRooms = Utils.findRequiredViewAsType(source, R.id.lvRooms, "field 'lvRooms'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddFab = null;
    target.txtAddRoomInfo = null;
    target.lvRooms = null;

    btnAddFabClickView.setOnClickListener(null);
    btnAddFabClickView = null;
  }
}
