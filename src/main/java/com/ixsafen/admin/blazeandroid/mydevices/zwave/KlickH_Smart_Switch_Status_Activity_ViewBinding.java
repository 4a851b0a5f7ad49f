/*
 * Connects the activity's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks each view up by id and casts it to the field's
 * type. It also attaches debounced click listeners that call onSwitchOneClick, onSwitchTwoClick
 * and onSettingsClick. unbind nulls the fields and detaches those listeners, and it may run only
 * once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class KlickH_Smart_Switch_Status_Activity_ViewBinding implements Unbinder {
  private KlickH_Smart_Switch_Status_Activity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131362348;

  private View view2131362415;

  private View view2131362417;

  @UiThread
  public KlickH_Smart_Switch_Status_Activity_ViewBinding(KlickH_Smart_Switch_Status_Activity target) {
    // When only the activity is given, lookups start from its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KlickH_Smart_Switch_Status_Activity_ViewBinding(final KlickH_Smart_Switch_Status_Activity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing or the view has the wrong
    // type.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imgDeviceStatus, "field 'deviceImg'", ImageView.class);
    target.txtSocketStatus = Utils.findRequiredViewAsType(source, R.id.txtSocketStatus, "field 'txtSocketStatus'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kclick_switch_One, "field 'kclickHSwitchOne' and method 'onSwitchOneClick'");
    target.kclickHSwitchOne = Utils.castView(view, R.id.kclick_switch_One, "field 'kclickHSwitchOne'", ToggleButton.class);
    view2131362415 = view;
    // The debouncing listener drops a repeat click that arrives before the last one has been
    // handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.kclick_switch_two, "field 'kclickHSwitchTwo' and method 'onSwitchTwoClick'");
    target.kclickHSwitchTwo = Utils.castView(view, R.id.kclick_switch_two, "field 'kclickHSwitchTwo'", ToggleButton.class);
    view2131362417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchTwoClick();
      }
    });
    target.kclickHSwitchFanControl = Utils.findRequiredViewAsType(source, R.id.kclick_switch_fanControl, "field 'kclickHSwitchFanControl'", ToggleButton.class);
    target.txtDeviceLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtDeviceLocation'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "method 'onSettingsClick'");
    view2131362348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KlickH_Smart_Switch_Status_Activity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.deviceImg = null;
    target.txtSocketStatus = null;
    target.txtEventTime = null;
    target.kclickHSwitchOne = null;
    target.kclickHSwitchTwo = null;
    target.kclickHSwitchFanControl = null;
    target.txtDeviceLocation = null;
    target.txtSubTitle = null;

    // The listeners are detached so these views no longer call into the activity.
    view2131362415.setOnClickListener(null);
    view2131362415 = null;
    view2131362417.setOnClickListener(null);
    view2131362417 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
