/*
 * Connects the switch activity's annotated view fields and click handlers to the views in its
 * layout, and later undoes that. The constructor finds each view by id, assigns the activity's
 * fields, and attaches click listeners that call the activity's methods. The clicked views are
 * kept in fields so unbind() can remove their listeners and clear every reference.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class InsteonSwitchStatusActivity_ViewBinding implements Unbinder {
  private InsteonSwitchStatusActivity target;

  private View imgDeviceStatusView;

  private View imgRefreshView;

  private View imgSettingsView;

  @UiThread
  public InsteonSwitchStatusActivity_ViewBinding(InsteonSwitchStatusActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteonSwitchStatusActivity_ViewBinding(final InsteonSwitchStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.txtSensorLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtSensorLocation'", TextView.class);
    // The same local view is reused for each clickable view; the copy kept in a field is what
    // unbind() uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.imgDeviceStatus, "field 'imgDeviceStatus' and method 'imgClick'");
    target.imgDeviceStatus = Utils.castView(view, R.id.imgDeviceStatus, "field 'imgDeviceStatus'", ImageView.class);
    imgDeviceStatusView = view;
    // The debouncing listener filters rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'ImRefresh'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImRefresh();
      }
    });
    // imgSettings has no field in the activity, only a click method, so only the listener's view
    // is kept.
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
    InsteonSwitchStatusActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSensorLocation = null;
    target.imgDeviceStatus = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.imgRefresh = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    imgDeviceStatusView.setOnClickListener(null);
    imgDeviceStatusView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
  }
}
