/*
 * Binds the camera screen's views and two click handlers onto a BeseyeCamerActivity, then releases
 * them. The constructor stores typed references to the thumbnail, the text labels and three
 * SwitchCompat toggles in the activity's fields. It wires debounced taps on the thumbnail and the
 * settings icon to onThumbClick and onSettingsClick. Only those two views are kept here, because
 * they carry listeners that unbind() must remove.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BeseyeCamerActivity_ViewBinding implements Unbinder {
  private BeseyeCamerActivity target;

  /**
   * Kept solely so unbind() can detach the click listeners set on these views.
   */
  private View ivThumbnailView;
  private View imgSettingsView;

  @UiThread
  public BeseyeCamerActivity_ViewBinding(BeseyeCamerActivity target) {
    // Searches from the activity's decor view, so the IDs below must be in its inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeseyeCamerActivity_ViewBinding(final BeseyeCamerActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed thumbnail view throws IllegalStateException here, with the field
    // and method named in the message.
    view = Utils.findRequiredView(source, R.id.ivThumbnail, "field 'ivThumbnail' and method 'onThumbClick'");
    target.ivThumbnail = Utils.castView(view, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    ivThumbnailView = view;
    // Debouncing keeps a quick double tap on the thumbnail from calling onThumbClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThumbClick();
      }
    });
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtRoomName = Utils.findRequiredViewAsType(source, R.id.txtRoomName, "field 'txtRoomName'", TextView.class);
    target.tvOverlay = Utils.findRequiredViewAsType(source, R.id.tvOverlay, "field 'tvOverlay'", TextView.class);
    // The switches are only bound here; no change listener is attached, so any reaction to
    // toggling must be set up by the activity.
    target.scCameraStatus = Utils.findRequiredViewAsType(source, R.id.scCameraStatus, "field 'scCameraStatus'", SwitchCompat.class);
    target.scMotionStatus = Utils.findRequiredViewAsType(source, R.id.scMotionStatus, "field 'scMotionStatus'", SwitchCompat.class);
    target.scHumanStatus = Utils.findRequiredViewAsType(source, R.id.scHumanStatus, "field 'scHumanStatus'", SwitchCompat.class);
    target.tvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tvCameraStatus, "field 'tvCameraStatus'", TextView.class);
    target.tvMotionStatus = Utils.findRequiredViewAsType(source, R.id.tvMotionStatus, "field 'tvMotionStatus'", TextView.class);
    target.tvHumanStatus = Utils.findRequiredViewAsType(source, R.id.tvHumanStatus, "field 'tvHumanStatus'", TextView.class);
    // The settings icon is bound for its click only: there is no target field for it, so unbind()
    // has no field to clear for it, only the listener.
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    imgSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeseyeCamerActivity target = this.target;
    // After the first unbind the stored views are already null, so the check stops a later
    // dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.txtEventTime = null;
    target.txtRoomName = null;
    target.tvOverlay = null;
    target.scCameraStatus = null;
    target.scMotionStatus = null;
    target.scHumanStatus = null;
    target.tvCameraStatus = null;
    target.tvMotionStatus = null;
    target.tvHumanStatus = null;

    // Detaching listeners on the views keeps them from calling into a finished activity if they
    // are still referenced elsewhere.
    ivThumbnailView.setOnClickListener(null);
    ivThumbnailView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
