/*
 * Connects CurtainControllersStatusActivity to its layout. It finds each view by id, assigns it to
 * the matching activity field, and attaches click listeners that call onOpenClick, onStopClick,
 * onCloseClick and onSettingsClick. The views that have click listeners are also kept in fields,
 * so unbind can remove those listeners and clear every reference.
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

public class CurtainControllersStatusActivity_ViewBinding implements Unbinder {
  private CurtainControllersStatusActivity target;

  /**
   * The clicked views are kept only so that unbind can detach their listeners.
   */
  private View view2131363442;

  private View view2131363510;

  private View view2131363328;

  private View view2131362348;

  @UiThread
  public CurtainControllersStatusActivity_ViewBinding(CurtainControllersStatusActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainControllersStatusActivity_ViewBinding(final CurtainControllersStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with an exception naming the field or method when a view id is
    // missing from the layout or has the wrong type, so the layout must contain all of these ids.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    target.txtSensorStatus = Utils.findRequiredViewAsType(source, R.id.txtSensorStatus, "field 'txtSensorStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtOpen, "field 'txtOpen' and method 'onOpenClick'");
    target.txtOpen = Utils.castView(view, R.id.txtOpen, "field 'txtOpen'", TextView.class);
    view2131363442 = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // double tap sends a single command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtStop, "field 'txtStop' and method 'onStopClick'");
    target.txtStop = Utils.castView(view, R.id.txtStop, "field 'txtStop'", TextView.class);
    view2131363510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClose, "field 'txtClose' and method 'onCloseClick'");
    target.txtClose = Utils.castView(view, R.id.txtClose, "field 'txtClose'", TextView.class);
    view2131363328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    // The settings view gets only a click handler; no field holds it in the activity.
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
    CurtainControllersStatusActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.txtSensorStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtOpen = null;
    target.txtStop = null;
    target.txtClose = null;
    target.txtSubTitle = null;

    // Removing the listeners drops their references to the activity, whose fields are set to null
    // above.
    view2131363442.setOnClickListener(null);
    view2131363442 = null;
    view2131363510.setOnClickListener(null);
    view2131363510 = null;
    view2131363328.setOnClickListener(null);
    view2131363328 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
