/*
 * Binds the AddZigbeeDevice layout to that activity. It sets the device image, the done button and
 * the sensor pairing text view, and sends debounced done-button taps to btnDoneClick. unbind
 * throws if called twice, otherwise nulls those fields and detaches the click listener.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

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

public class AddZigbeeDevice_ViewBinding implements Unbinder {
  private AddZigbeeDevice target;

  private View btnDoneView;

  @UiThread
  public AddZigbeeDevice_ViewBinding(AddZigbeeDevice target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddZigbeeDevice_ViewBinding(final AddZigbeeDevice target, View source) {
    this.target = target;

    View view;
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDevice, "field 'imgDevice'", ImageView.class);
    // Missing any of these ids throws at bind time with the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
    target.txtSensorInfo = Utils.findRequiredViewAsType(source, R.id.txtSensorPairInfo, "field 'txtSensorInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZigbeeDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.btnDone = null;
    target.txtSensorInfo = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
