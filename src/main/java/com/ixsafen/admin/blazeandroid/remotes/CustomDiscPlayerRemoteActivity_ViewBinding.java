/*
 * Connects the disc player remote activity's buttons and text views to its fields, looking each
 * one up by resource id in a source view, and later clears those fields again. The one-argument
 * constructor uses the activity window's decor view as the source and hands off to the
 * two-argument constructor, which sets every field in turn. unbind nulls the same fields and drops
 * the stored activity. A binding must be constructed before unbind is called, and unbind works
 * only once per binding.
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

public class CustomDiscPlayerRemoteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards, which is how a repeated unbind call is
   * detected.
   */
  private CustomDiscPlayerRemoteActivity target;

  /**
   * Searches the whole window's view tree. The activity's content must already be set, or the
   * required lookups below will fail.
   */
  @UiThread
  public CustomDiscPlayerRemoteActivity_ViewBinding(CustomDiscPlayerRemoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDiscPlayerRemoteActivity_ViewBinding(CustomDiscPlayerRemoteActivity target,
      View source) {
    // Stored before any lookup, so unbind can later reach the activity through this field.
    this.target = target;

    // Each required lookup throws if the id is absent from the source view or the view has the
    // wrong type. The quoted text names the field in that error. One failure stops the
    // constructor, leaving only the earlier fields assigned.
    target.volume_plus = Utils.findRequiredViewAsType(source, R.id.volume_plus, "field 'volume_plus'", ImageButton.class);
    target.volume_minus = Utils.findRequiredViewAsType(source, R.id.volume_minus, "field 'volume_minus'", ImageButton.class);
    target.channel_up = Utils.findRequiredViewAsType(source, R.id.channel_up, "field 'channel_up'", ImageButton.class);
    target.channel_down = Utils.findRequiredViewAsType(source, R.id.channel_down, "field 'channel_down'", ImageButton.class);
    target.disc_info = Utils.findRequiredViewAsType(source, R.id.disc_info, "field 'disc_info'", ImageButton.class);
    target.disc_menu = Utils.findRequiredViewAsType(source, R.id.disc_menu, "field 'disc_menu'", ImageButton.class);
    // The ids do not always match the field names: up_arrow is found under tv_up_arrow. Any change
    // to the layout ids must be made here too.
    target.up_arrow = Utils.findRequiredViewAsType(source, R.id.tv_up_arrow, "field 'up_arrow'", ImageButton.class);
    target.down_arrow = Utils.findRequiredViewAsType(source, R.id.tv_down_arrow, "field 'down_arrow'", ImageButton.class);
    target.left_arrow = Utils.findRequiredViewAsType(source, R.id.tv_left_arrow, "field 'left_arrow'", ImageButton.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'right_arrow'", ImageButton.class);
    // ok_button is bound as a TextView, unlike the image buttons around it. The layout view must
    // therefore be a TextView or a subclass of it.
    target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", TextView.class);
    target.rewind_button = Utils.findRequiredViewAsType(source, R.id.rewind_button, "field 'rewind_button'", ImageButton.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'play'", ImageButton.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.tv_pause_button, "field 'pause'", ImageButton.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'next'", ImageButton.class);
    target.fast_fwd = Utils.findRequiredViewAsType(source, R.id.tv_fast_forward, "field 'fast_fwd'", ImageButton.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'stop'", ImageButton.class);
    target.prev = Utils.findRequiredViewAsType(source, R.id.tv_prev_button, "field 'prev'", ImageButton.class);
    target.disc_return = Utils.findRequiredViewAsType(source, R.id.disc_return, "field 'disc_return'", ImageButton.class);
    target.tv_channel_one = Utils.findRequiredViewAsType(source, R.id.tv_channel_one, "field 'tv_channel_one'", ImageButton.class);
    target.tv_channel_two = Utils.findRequiredViewAsType(source, R.id.tv_channel_two, "field 'tv_channel_two'", ImageButton.class);
    target.tv_channel_three = Utils.findRequiredViewAsType(source, R.id.tv_channel_three, "field 'tv_channel_three'", ImageButton.class);
    target.tv_channel_four = Utils.findRequiredViewAsType(source, R.id.tv_channel_four, "field 'tv_channel_four'", ImageButton.class);
    target.tv_channel_five = Utils.findRequiredViewAsType(source, R.id.tv_channel_five, "field 'tv_channel_five'", ImageButton.class);
    target.tv_channel_six = Utils.findRequiredViewAsType(source, R.id.tv_channel_six, "field 'tv_channel_six'", ImageButton.class);
    target.tv_channel_seven = Utils.findRequiredViewAsType(source, R.id.tv_channel_seven, "field 'tv_channel_seven'", ImageButton.class);
    target.tv_channel_eight = Utils.findRequiredViewAsType(source, R.id.tv_channel_eight, "field 'tv_channel_eight'", ImageButton.class);
    target.tv_channel_nine = Utils.findRequiredViewAsType(source, R.id.tv_channel_nine, "field 'tv_channel_nine'", ImageButton.class);
    target.tv_channel_zero = Utils.findRequiredViewAsType(source, R.id.tv_channel_zero, "field 'tv_channel_zero'", ImageButton.class);
    // The two text fields use the ids volume and channel, not their field names.
    target.volume_txt = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume_txt'", TextView.class);
    target.channel_txt = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the stored reference is nulled.
    CustomDiscPlayerRemoteActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a later call always reaches the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer refers to these
    // views. Any field added to the constructor needs a matching line here.
    target.volume_plus = null;
    target.volume_minus = null;
    target.channel_up = null;
    target.channel_down = null;
    target.disc_info = null;
    target.disc_menu = null;
    target.up_arrow = null;
    target.down_arrow = null;
    target.left_arrow = null;
    target.right_arrow = null;
    target.ok_button = null;
    target.rewind_button = null;
    target.play = null;
    target.pause = null;
    target.next = null;
    target.fast_fwd = null;
    target.stop = null;
    target.prev = null;
    target.disc_return = null;
    target.tv_channel_one = null;
    target.tv_channel_two = null;
    target.tv_channel_three = null;
    target.tv_channel_four = null;
    target.tv_channel_five = null;
    target.tv_channel_six = null;
    target.tv_channel_seven = null;
    target.tv_channel_eight = null;
    target.tv_channel_nine = null;
    target.tv_channel_zero = null;
    target.volume_txt = null;
    target.channel_txt = null;
  }
}
