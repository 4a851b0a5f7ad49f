/*
 * Fills the auto on/off screen's three switches and three layout views from the activity's layout
 * and wires the save button's tap. The one-argument constructor searches the whole window through
 * its decor view. unbind clears the fields, detaches the listener and may run only once.
 */
package com.ixsafen.admin.blazeandroid.hems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class HemsAutoOnOfActivity_ViewBinding implements Unbinder {
  private HemsAutoOnOfActivity target;

  /**
   * Kept only so unbind can remove the save button's listener.
   */
  private View btnSaveViewRef;

  @UiThread
  public HemsAutoOnOfActivity_ViewBinding(HemsAutoOnOfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HemsAutoOnOfActivity_ViewBinding(final HemsAutoOnOfActivity target, View source) {
    this.target = target;

    View view;
    target.autoOffOnSwitch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'autoOffOnSwitch1'", SwitchCompat.class);
    target.autoOffOnSwitch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'autoOffOnSwitch2'", SwitchCompat.class);
    target.autoOffOnSwitch3 = Utils.findRequiredViewAsType(source, R.id.switch3, "field 'autoOffOnSwitch3'", SwitchCompat.class);
    target.switchLayout1 = Utils.findRequiredView(source, R.id.switchLayout1, "field 'switchLayout1'");
    target.switchLayout2 = Utils.findRequiredView(source, R.id.switchLayout2, "field 'switchLayout2'");
    target.switchLayout3 = Utils.findRequiredView(source, R.id.switchLayout3, "field 'switchLayout3'");
    // The save button has no field; the lookup exists only to attach the tap handler.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveBtnClicked'");
    btnSaveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HemsAutoOnOfActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoOffOnSwitch1 = null;
    target.autoOffOnSwitch2 = null;
    target.autoOffOnSwitch3 = null;
    target.switchLayout1 = null;
    target.switchLayout2 = null;
    target.switchLayout3 = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the button.
    btnSaveViewRef.setOnClickListener(null);
    btnSaveViewRef = null;
  }
}
