/*
 * Connects DeleteZwaveDeviceActivity to its layout. The constructor finds the info text, the
 * delete button and the device image and assigns them to the activity's fields. A debounced click
 * listener on the delete button calls onDeleteClick. unbind clears those fields and the listener
 * and may be called only once.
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

public class DeleteZwaveDeviceActivity_ViewBinding implements Unbinder {
  private DeleteZwaveDeviceActivity target;

  private View view2131361914;

  @UiThread
  public DeleteZwaveDeviceActivity_ViewBinding(DeleteZwaveDeviceActivity target) {
    // Views are looked up under the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteZwaveDeviceActivity_ViewBinding(final DeleteZwaveDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtSensorInfo = Utils.findRequiredViewAsType(source, R.id.txtSensorPairInfo, "field 'txtSensorInfo'", TextView.class);
    // The button is kept in a field of its own so that unbind can detach its listener; a missing
    // or wrongly typed view makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    view2131361914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDevice, "field 'imgDevice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteZwaveDeviceActivity target = this.target;
    // Calling unbind again after it has cleared target throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSensorInfo = null;
    target.btnDelete = null;
    target.imgDevice = null;

    view2131361914.setOnClickListener(null);
    view2131361914 = null;
  }
}
