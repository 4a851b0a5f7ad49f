/*
 * Binds RoomDevicesActivity's views by id from a root view and wires two click handlers, then
 * undoes both in unbind. The constructor looks up each required view, stores it in the activity's
 * fields, and attaches debouncing listeners to the add button and the edit image. The two views
 * that carry listeners are kept here so unbind can detach them. unbind may run only once, since it
 * clears the target and throws if called again.
 */
package com.ixsafen.admin.blazeandroid.myrooms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/** View bindings of {@link RoomDevicesActivity}, written in the form the ButterKnife processor generates. */
public class RoomDevicesActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees null and throws.
   */
  private RoomDevicesActivity target;

  private View btnAddFabView;
  private View imgEditView;

  @UiThread
  public RoomDevicesActivity_ViewBinding(RoomDevicesActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDevicesActivity_ViewBinding(final RoomDevicesActivity target, View source) {
    this.target = target;

    View view;
    target.roomImage = Utils.findRequiredViewAsType(source, R.id.imgRoomImage, "field 'roomImage'", ImageView.class);
    target.lvDevices = Utils.findRequiredViewAsType(source, R.id.lvDevices, "field 'lvDevices'", GridView.class);
    // One lookup serves both the field and the click handler; the message text names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnAddFab, "field 'btnAddFab' and method 'btnAddRoomClick'");
    target.btnAddFab = Utils.castView(view, R.id.btnAddFab, "field 'btnAddFab'", FloatingActionButton.class);
    btnAddFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddRoomClick();
      }
    });
    target.txtRoomInfo = Utils.findRequiredViewAsType(source, R.id.txtRoomInfo, "field 'txtRoomInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgEdit, "method 'onEditClick'");
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomImage = null;
    target.lvDevices = null;
    target.btnAddFab = null;
    target.txtRoomInfo = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    btnAddFabView.setOnClickListener(null);
    btnAddFabView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
  }
}
