/*
 * Wires the settings activity to its layout: it looks up the mode button, percent label, seek bar
 * and settings icon in the given root view, casts them to their types and stores them in the
 * activity's fields. Mode button clicks go to onModeClicked through a debouncing listener. unbind
 * clears the fields and the click listener, and works once; a second call throws.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class MicroBotDeviceSettingsActivity_ViewBinding implements Unbinder {
  private MicroBotDeviceSettingsActivity target;

  private View modeBtnView;

  @UiThread
  public MicroBotDeviceSettingsActivity_ViewBinding(MicroBotDeviceSettingsActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroBotDeviceSettingsActivity_ViewBinding(final MicroBotDeviceSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout; the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.modeBtn, "field 'modeBtn' and method 'onModeClicked'");
    target.modeBtn = Utils.castView(view, R.id.modeBtn, "field 'modeBtn'", Button.class);
    // Kept so unbind can remove the click listener later.
    modeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onModeClicked();
      }
    });
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.percentTv, "field 'percentTv'", TextView.class);
    target.depthSB = Utils.findRequiredViewAsType(source, R.id.depthSB, "field 'depthSB'", SeekBar.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroBotDeviceSettingsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeBtn = null;
    target.percentTv = null;
    target.depthSB = null;
    target.imgSettings = null;

    modeBtnView.setOnClickListener(null);
    modeBtnView = null;
  }
}
