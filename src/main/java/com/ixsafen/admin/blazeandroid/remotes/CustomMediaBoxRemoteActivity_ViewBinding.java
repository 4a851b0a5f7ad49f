/*
 * Assigns each bound field of a CustomMediaBoxRemoteActivity by looking up its view id under a
 * source view and checking its type, then unbind clears those same fields. The single-argument
 * constructor uses the activity window's decor view as the source, so the content view must
 * already be set.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class CustomMediaBoxRemoteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CustomMediaBoxRemoteActivity target;

  @UiThread
  public CustomMediaBoxRemoteActivity_ViewBinding(CustomMediaBoxRemoteActivity target) {
    // Uses the whole window hierarchy, so every id below must exist in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomMediaBoxRemoteActivity_ViewBinding(CustomMediaBoxRemoteActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class; the quoted text
    // names the field in that error.
    target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", ImageButton.class);
    target.mute = Utils.findRequiredViewAsType(source, R.id.au_mute, "field 'mute'", ImageButton.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'menu'", ImageButton.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.au_info, "field 'info'", ImageButton.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.au_input, "field 'input'", ImageButton.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'back'", ImageButton.class);
    target.volume_plus = Utils.findRequiredViewAsType(source, R.id.volume_plus, "field 'volume_plus'", ImageButton.class);
    target.volume_minus = Utils.findRequiredViewAsType(source, R.id.volume_minus, "field 'volume_minus'", ImageButton.class);
    target.rewind_button = Utils.findRequiredViewAsType(source, R.id.rewind_button, "field 'rewind_button'", ImageButton.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", ImageButton.class);
    target.tv_pause_button = Utils.findRequiredViewAsType(source, R.id.tv_pause_button, "field 'tv_pause_button'", ImageButton.class);
    target.tv_fast_forward = Utils.findRequiredViewAsType(source, R.id.tv_fast_forward, "field 'tv_fast_forward'", ImageButton.class);
    target.tv_prev_button = Utils.findRequiredViewAsType(source, R.id.tv_prev_button, "field 'tv_prev_button'", ImageButton.class);
    target.tv_stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tv_stop'", ImageButton.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ImageButton.class);
    target.up_arrow = Utils.findRequiredViewAsType(source, R.id.tv_up_arrow, "field 'up_arrow'", ImageButton.class);
    target.down_arrow = Utils.findRequiredViewAsType(source, R.id.tv_down_arrow, "field 'down_arrow'", ImageButton.class);
    target.left_arrow = Utils.findRequiredViewAsType(source, R.id.tv_left_arrow, "field 'left_arrow'", ImageButton.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'right_arrow'", ImageButton.class);
    // ok_button and the two labels are bound as TextView, so the layout must use a TextView or
    // subclass for these ids.
    target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", TextView.class);
    target.channel_up = Utils.findRequiredViewAsType(source, R.id.channel_up, "field 'channel_up'", ImageButton.class);
    target.channel_down = Utils.findRequiredViewAsType(source, R.id.channel_down, "field 'channel_down'", ImageButton.class);
    target.volume_txt = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume_txt'", TextView.class);
    target.channel_txt = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMediaBoxRemoteActivity target = this.target;
    // A second call throws, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer refers to these views.
    target.tv_power = null;
    target.mute = null;
    target.menu = null;
    target.info = null;
    target.input = null;
    target.back = null;
    target.volume_plus = null;
    target.volume_minus = null;
    target.rewind_button = null;
    target.tv_play = null;
    target.tv_pause_button = null;
    target.tv_fast_forward = null;
    target.tv_prev_button = null;
    target.tv_stop = null;
    target.tv_next = null;
    target.up_arrow = null;
    target.down_arrow = null;
    target.left_arrow = null;
    target.right_arrow = null;
    target.ok_button = null;
    target.channel_up = null;
    target.channel_down = null;
    target.volume_txt = null;
    target.channel_txt = null;
  }
}
