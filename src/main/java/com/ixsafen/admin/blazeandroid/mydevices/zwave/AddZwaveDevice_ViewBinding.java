/*
 * Binds the AddZwaveDevice screen's image view, done button and sensor-info text to its fields,
 * and routes done-button clicks to btnDoneClick through a debouncing listener. The button view is
 * kept here so unbind can remove its listener after clearing the target's fields.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddZwaveDevice_ViewBinding implements Unbinder {
  private AddZwaveDevice target;

  private View doneView;

  @UiThread
  public AddZwaveDevice_ViewBinding(AddZwaveDevice target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddZwaveDevice_ViewBinding(final AddZwaveDevice target, View source) {
    this.target = target;

    View view;
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDevice, "field 'imgDevice'", ImageView.class);
    // Throws with this description if the button id is missing. The button is cast and stored on
    // the target, and also kept in doneView for unbind.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
    // Looked up after the button; it carries no listener, so unbind only nulls the field.
    target.txtSensorInfo = Utils.findRequiredViewAsType(source, R.id.txtSensorPairInfo, "field 'txtSensorInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZwaveDevice target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.btnDone = null;
    target.txtSensorInfo = null;

    // The listener is detached through the saved view, since the target's btnDone field was
    // already nulled above.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
