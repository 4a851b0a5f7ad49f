/*
 * Binds the remote-control screen's buttons and text labels to fields on CustomDTHRemoteActivity
 * and later clears them. The constructor looks up each view by resource id under a root view and
 * assigns it to the matching activity field. unbind() reverses this by setting the same fields to
 * null. The activity's fields are usable only between construction and unbind(), and unbind() may
 * run once per instance.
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

public class CustomDTHRemoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as already cleared.
   */
  private CustomDTHRemoteActivity target;

  @UiThread
  public CustomDTHRemoteActivity_ViewBinding(CustomDTHRemoteActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // call this only after the activity's content view is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDTHRemoteActivity_ViewBinding(CustomDTHRemoteActivity target, View source) {
    // Kept so unbind() can later reach and clear the same activity's fields.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. A missing
    // view or a wrong type throws, and the quoted text names the field in the error. For example,
    // mute is read from R.id.tv_mute_button and must be an ImageButton.
    target.mute = Utils.findRequiredViewAsType(source, R.id.tv_mute_button, "field 'mute'", ImageButton.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageButton.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'input'", ImageButton.class);
    target.up_arrow = Utils.findRequiredViewAsType(source, R.id.tv_up_arrow, "field 'up_arrow'", ImageButton.class);
    target.down_arrow = Utils.findRequiredViewAsType(source, R.id.tv_down_arrow, "field 'down_arrow'", ImageButton.class);
    target.left_arrow = Utils.findRequiredViewAsType(source, R.id.tv_left_arrow, "field 'left_arrow'", ImageButton.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'right_arrow'", ImageButton.class);
    // ok_button is bound as a TextView, unlike the arrow keys around it, so the layout's ok_button
    // view must be a TextView or a subclass of it.
    target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", TextView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'exit'", ImageButton.class);
    target.a_yellow = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'a_yellow'", ImageButton.class);
    target.b_blue = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'b_blue'", ImageButton.class);
    target.c_red = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'c_red'", ImageButton.class);
    target.d_green = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'd_green'", ImageButton.class);
    target.volume_plus = Utils.findRequiredViewAsType(source, R.id.volume_plus, "field 'volume_plus'", ImageButton.class);
    target.volume_minus = Utils.findRequiredViewAsType(source, R.id.volume_minus, "field 'volume_minus'", ImageButton.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageButton.class);
    target.rewind_button = Utils.findRequiredViewAsType(source, R.id.rewind_button, "field 'rewind_button'", ImageButton.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", ImageButton.class);
    target.tv_pause_button = Utils.findRequiredViewAsType(source, R.id.tv_pause_button, "field 'tv_pause_button'", ImageButton.class);
    target.tv_fast_forward = Utils.findRequiredViewAsType(source, R.id.tv_fast_forward, "field 'tv_fast_forward'", ImageButton.class);
    target.tv_prev_button = Utils.findRequiredViewAsType(source, R.id.tv_prev_button, "field 'tv_prev_button'", ImageButton.class);
    target.tv_stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tv_stop'", ImageButton.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ImageButton.class);
    target.channel_up = Utils.findRequiredViewAsType(source, R.id.channel_up, "field 'channel_up'", ImageButton.class);
    target.channel_down = Utils.findRequiredViewAsType(source, R.id.channel_down, "field 'channel_down'", ImageButton.class);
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
    // The field name and the id differ here: tv_channel_dash is read from R.id.tv_dash.
    target.tv_channel_dash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'tv_channel_dash'", ImageButton.class);
    // These two are display labels bound as TextView rather than buttons.
    target.volume_txt = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume_txt'", TextView.class);
    target.channel_txt = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the activity's fields are
    // released.
    CustomDTHRemoteActivity target = this.target;
    // A second unbind() on the same binding reaches here with a null target and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means any later unbind() call fails at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Code in the activity that
    // reads these fields after unbind() gets null.
    target.mute = null;
    target.info = null;
    target.input = null;
    target.up_arrow = null;
    target.down_arrow = null;
    target.left_arrow = null;
    target.right_arrow = null;
    target.ok_button = null;
    target.exit = null;
    target.a_yellow = null;
    target.b_blue = null;
    target.c_red = null;
    target.d_green = null;
    target.volume_plus = null;
    target.volume_minus = null;
    target.tv_back = null;
    target.rewind_button = null;
    target.tv_play = null;
    target.tv_pause_button = null;
    target.tv_fast_forward = null;
    target.tv_prev_button = null;
    target.tv_stop = null;
    target.tv_next = null;
    target.channel_up = null;
    target.channel_down = null;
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
    target.tv_channel_dash = null;
    target.volume_txt = null;
    target.channel_txt = null;
  }
}
