/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor finds
 * each required view in source and assigns it to the activity's field. For the four clickable
 * views, it also keeps its own reference and attaches a debounced listener that calls the
 * activity's handler. unbind reverses this once: it nulls the fields and removes the listeners,
 * and it throws if called a second time.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ZigBeeDualLoadSwitchStatusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ZigBeeDualLoadSwitchStatusActivity target;

  /**
   * Kept only so unbind can remove the listener. This is the raw View, separate from the
   * activity's ImageView field of the same name.
   */
  private View imgSwitchTwoStatus;

  private View imgSwitchOneStatusView;

  private View imgRefreshView;

  private View imgSettingsView;

  @UiThread
  public ZigBeeDualLoadSwitchStatusActivity_ViewBinding(ZigBeeDualLoadSwitchStatusActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZigBeeDualLoadSwitchStatusActivity_ViewBinding(final ZigBeeDualLoadSwitchStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.imgSwitchTwoStatus, "field 'imgSwitchTwoStatus' and method 'onSwitchTwoClick'");
    target.imgSwitchTwoStatus = Utils.castView(view, R.id.imgSwitchTwoStatus, "field 'imgSwitchTwoStatus'", ImageView.class);
    imgSwitchTwoStatus = view;
    // Debounced, so a quick double tap does not call onSwitchTwoClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSwitchOneStatus, "field 'imgSwitchOneStatus' and method 'onSwitchOneClick'");
    target.imgSwitchOneStatus = Utils.castView(view, R.id.imgSwitchOneStatus, "field 'imgSwitchOneStatus'", ImageView.class);
    imgSwitchOneStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchOneClick();
      }
    });
    // Text views are only found and cast; they get no listener and so no kept reference.
    target.txtSwitchTwoStatus = Utils.findRequiredViewAsType(source, R.id.txtSwitchTwoStatus, "field 'txtSwitchTwoStatus'", TextView.class);
    target.txtSwitchOneStatus = Utils.findRequiredViewAsType(source, R.id.txtSwitchOneStatus, "field 'txtSwitchOneStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    // The refresh and settings images are bound only for their clicks; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    imgSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZigBeeDualLoadSwitchStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSwitchTwoStatus = null;
    target.imgSwitchOneStatus = null;
    target.txtSwitchTwoStatus = null;
    target.txtSwitchOneStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtSubTitle = null;

    // Listeners are removed after the fields are cleared, and the kept views are set to null so
    // the binding no longer holds them.
    imgSwitchTwoStatus.setOnClickListener(null);
    imgSwitchTwoStatus = null;
    imgSwitchOneStatusView.setOnClickListener(null);
    imgSwitchOneStatusView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
