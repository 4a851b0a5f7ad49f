/*
 * Binds the instruction TextView and the search Button of AddPhilpsBridge to its fields and sets
 * them back to null in unbind. No listeners are attached here, because the activity sets the
 * button's click listener itself in onCreate.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddPhilpsBridge_ViewBinding implements Unbinder {
  private AddPhilpsBridge target;

  @UiThread
  public AddPhilpsBridge_ViewBinding(AddPhilpsBridge target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPhilpsBridge_ViewBinding(AddPhilpsBridge target, View source) {
    this.target = target;

    target.bridge_adding_instruction = Utils.findRequiredViewAsType(source, R.id.bridge_adding_instruction, "field 'bridge_adding_instruction'", TextView.class);
    target.serchBridge = Utils.findRequiredViewAsType(source, R.id.serchbridgebtn, "field 'serchBridge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhilpsBridge target = this.target;
    // A second unbind throws here because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bridge_adding_instruction = null;
    target.serchBridge = null;
  }
}
