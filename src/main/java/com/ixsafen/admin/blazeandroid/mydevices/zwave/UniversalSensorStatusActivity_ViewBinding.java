/*
 * Links the activity's annotated fields and click handlers to views in its layout, and undoes
 * those links in unbind. The constructor looks up each view by id and throws if the view is
 * missing or of the wrong type. It wires the refresh and settings images to onRefreshClick and
 * onSettingsClick. Both clickable views are kept so that unbind can remove their listeners.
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

public class UniversalSensorStatusActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UniversalSensorStatusActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View view2131362344;

  private View view2131362348;

  @UiThread
  public UniversalSensorStatusActivity_ViewBinding(UniversalSensorStatusActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversalSensorStatusActivity_ViewBinding(final UniversalSensorStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception message if the id is missing or the
    // view has the wrong class.
    target.imgSwitchTwoStatus = Utils.findRequiredViewAsType(source, R.id.imgSwitchTwoStatus, "field 'imgSwitchTwoStatus'", ImageView.class);
    target.imgSwitchOneStatus = Utils.findRequiredViewAsType(source, R.id.imgSwitchOneStatus, "field 'imgSwitchOneStatus'", ImageView.class);
    target.txtSwitchTwoStatus = Utils.findRequiredViewAsType(source, R.id.txtSwitchTwoStatus, "field 'txtSwitchTwoStatus'", TextView.class);
    target.txtSwitchOneStatus = Utils.findRequiredViewAsType(source, R.id.txtSwitchOneStatus, "field 'txtSwitchOneStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    // The txtDeviceLocation field is bound to the layout id txtSensorLocation.
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtConfig = Utils.findRequiredViewAsType(source, R.id.txtConfig, "field 'txtConfig'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onRefreshClick'");
    view2131362344 = view;
    // A debouncing listener treats clicks that arrive in quick succession as one click, so a
    // refresh is not triggered twice.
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
    UniversalSensorStatusActivity target = this.target;
    // A second call to unbind throws, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to these views.
    target.imgSwitchTwoStatus = null;
    target.imgSwitchOneStatus = null;
    target.txtSwitchTwoStatus = null;
    target.txtSwitchOneStatus = null;
    target.txtEventTime = null;
    target.txtDeviceLocation = null;
    target.txtConfig = null;
    target.txtSubTitle = null;

    // Removing the listeners stops the clickable views from calling back into the activity after
    // it is unbound.
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
