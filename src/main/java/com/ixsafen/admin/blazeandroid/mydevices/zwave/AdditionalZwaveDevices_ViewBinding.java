/*
 * Binds the AdditionalZwaveDevices screen's instruction text, pairing-info text and done button to
 * its fields, and routes done-button clicks through a debouncing listener to btnDoneClick, which
 * starts the hub add command. The button view is kept here so unbind can detach its listener after
 * nulling the target's fields.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AdditionalZwaveDevices_ViewBinding implements Unbinder {
  private AdditionalZwaveDevices target;

  private View doneView;

  @UiThread
  public AdditionalZwaveDevices_ViewBinding(AdditionalZwaveDevices target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionalZwaveDevices_ViewBinding(final AdditionalZwaveDevices target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its description if the id is missing, so the layout must contain all
    // three views.
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txtInstruction, "field 'txtInstruction'", TextView.class);
    target.txtSensorPairInfo = Utils.findRequiredViewAsType(source, R.id.txtSensorPairInfo, "field 'txtSensorPairInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    doneView = view;
    // Rapid repeated taps reach btnDoneClick only once per burst, which limits duplicate add
    // commands to the hub.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalZwaveDevices target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInstruction = null;
    target.txtSensorPairInfo = null;
    target.btnDone = null;

    // The listener is removed through the saved view, since target.btnDone was already nulled.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
