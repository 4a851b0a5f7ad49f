/*
 * Connects GeOutLetStatusActivity's annotated fields and click methods to views in its layout. The
 * constructor finds each required view by id, casts it, assigns it to the activity field, and
 * attaches debounced listeners that call onSwitchClickListener, onRefreshClick or onSettingsClick.
 * unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class GeOutLetStatusActivity_ViewBinding implements Unbinder {
  private GeOutLetStatusActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131362320;

  private View view2131362344;

  private View view2131362348;

  @UiThread
  public GeOutLetStatusActivity_ViewBinding(GeOutLetStatusActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeOutLetStatusActivity_ViewBinding(final GeOutLetStatusActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, and the description text names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'deviceImg' and method 'onSwitchClickListener'");
    target.deviceImg = Utils.castView(view, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    view2131362320 = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send two switch commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClickListener(p0);
      }
    });
    // Combines lookup and cast; a view of the wrong type raises an error naming the field.
    target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
    view2131362344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    view2131362348 = view;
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
    GeOutLetStatusActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSocketStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtSubTitle = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131362320.setOnClickListener(null);
    view2131362320 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
