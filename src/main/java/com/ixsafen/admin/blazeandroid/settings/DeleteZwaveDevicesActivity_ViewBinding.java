/*
 * Binds DeleteZwaveDevicesActivity's info text, delete button and device image from its layout. It
 * routes debounced delete clicks to onDeleteButtonClick. Unbind clears those fields and detaches
 * the click listener, and can run only once.
 */
package com.ixsafen.admin.blazeandroid.settings;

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

public class DeleteZwaveDevicesActivity_ViewBinding implements Unbinder {
  private DeleteZwaveDevicesActivity target;

  /**
   * The delete button, kept so unbind can remove its click listener.
   */
  private View view2131361914;

  @UiThread
  public DeleteZwaveDevicesActivity_ViewBinding(DeleteZwaveDevicesActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteZwaveDevicesActivity_ViewBinding(final DeleteZwaveDevicesActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtSensorPairInfo = Utils.findRequiredViewAsType(source, R.id.txtSensorPairInfo, "field 'txtSensorPairInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDeleteButtonClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    view2131361914 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap starts one delete
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClick();
      }
    });
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDevice, "field 'imgDevice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteZwaveDevicesActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSensorPairInfo = null;
    target.btnDelete = null;
    target.imgDevice = null;

    // Detaches the listener before the reference is dropped.
    view2131361914.setOnClickListener(null);
    view2131361914 = null;
  }
}
