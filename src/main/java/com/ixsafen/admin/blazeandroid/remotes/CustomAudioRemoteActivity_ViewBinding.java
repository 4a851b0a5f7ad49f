/*
 * Binds the remote-control screen's views to fields of CustomAudioRemoteActivity using
 * ButterKnife's lookup helpers, then releases them again. The constructor resolves each view by
 * resource ID under a root view and stores it straight into the activity's fields. The unbind
 * method nulls those same fields and clears the stored target, so the object supports one bind
 * followed by one unbind. Every field assigned in the constructor is cleared in unbind, and both
 * lists must be edited together when a view is added or removed.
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

public class CustomAudioRemoteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that bindings were
     * already cleared.
     */
    private CustomAudioRemoteActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set on the window or the required lookups below fail.
     */
    @UiThread
    public CustomAudioRemoteActivity_ViewBinding(CustomAudioRemoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomAudioRemoteActivity_ViewBinding(CustomAudioRemoteActivity target, View source) {
        // Stored before the lookups so unbind can later reach the same activity.
        this.target = target;

        // Each lookup searches the source subtree for the ID and casts the view to the given
        // class; a missing view or wrong type raises an exception whose message uses the quoted
        // field description, which is otherwise unused.
        target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", ImageButton.class);
        // Field names and ID names differ in places (mute is read from au_mute), so a renamed
        // field needs its description string updated, not its ID.
        target.mute = Utils.findRequiredViewAsType(source, R.id.au_mute, "field 'mute'", ImageButton.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'menu'", ImageButton.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.au_info, "field 'info'", ImageButton.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.au_input, "field 'input'", ImageButton.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'back'", ImageButton.class);
        target.one = Utils.findRequiredViewAsType(source, R.id.tv_channel_one, "field 'one'", ImageButton.class);
        target.two = Utils.findRequiredViewAsType(source, R.id.tv_channel_two, "field 'two'", ImageButton.class);
        target.three = Utils.findRequiredViewAsType(source, R.id.tv_channel_three, "field 'three'", ImageButton.class);
        target.four = Utils.findRequiredViewAsType(source, R.id.tv_channel_four, "field 'four'", ImageButton.class);
        target.five = Utils.findRequiredViewAsType(source, R.id.tv_channel_five, "field 'five'", ImageButton.class);
        target.six = Utils.findRequiredViewAsType(source, R.id.tv_channel_six, "field 'six'", ImageButton.class);
        target.seven = Utils.findRequiredViewAsType(source, R.id.tv_channel_seven, "field 'seven'", ImageButton.class);
        target.eight = Utils.findRequiredViewAsType(source, R.id.tv_channel_eight, "field 'eight'", ImageButton.class);
        target.nine = Utils.findRequiredViewAsType(source, R.id.tv_channel_nine, "field 'nine'", ImageButton.class);
        target.dash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'dash'", ImageButton.class);
        target.zero = Utils.findRequiredViewAsType(source, R.id.tv_channel_zero, "field 'zero'", ImageButton.class);
        target.up_arrow = Utils.findRequiredViewAsType(source, R.id.tv_up_arrow, "field 'up_arrow'", ImageButton.class);
        target.down_arrow = Utils.findRequiredViewAsType(source, R.id.tv_down_arrow, "field 'down_arrow'", ImageButton.class);
        target.left_arrow = Utils.findRequiredViewAsType(source, R.id.tv_left_arrow, "field 'left_arrow'", ImageButton.class);
        target.right_arrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'right_arrow'", ImageButton.class);
        // Looked up as TextView rather than ImageButton, so the layout view with this ID must be a
        // TextView or a subclass of it.
        target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", TextView.class);
        target.volume_plus = Utils.findRequiredViewAsType(source, R.id.volume_plus, "field 'volume_plus'", ImageButton.class);
        target.volume_minus = Utils.findRequiredViewAsType(source, R.id.volume_minus, "field 'volume_minus'", ImageButton.class);
        target.channel_up = Utils.findRequiredViewAsType(source, R.id.channel_up, "field 'channel_up'", ImageButton.class);
        target.channel_down = Utils.findRequiredViewAsType(source, R.id.channel_down, "field 'channel_down'", ImageButton.class);
        target.rewind_button = Utils.findRequiredViewAsType(source, R.id.rewind_button, "field 'rewind_button'", ImageButton.class);
        target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", ImageButton.class);
        target.tv_pause_button = Utils.findRequiredViewAsType(source, R.id.tv_pause_button, "field 'tv_pause_button'", ImageButton.class);
        target.tv_fast_forward = Utils.findRequiredViewAsType(source, R.id.tv_fast_forward, "field 'tv_fast_forward'", ImageButton.class);
        target.tv_prev_button = Utils.findRequiredViewAsType(source, R.id.tv_prev_button, "field 'tv_prev_button'", ImageButton.class);
        target.tv_stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tv_stop'", ImageButton.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", ImageButton.class);
        // The plain volume and channel IDs feed the *_txt fields as TextViews, unlike the button
        // IDs above.
        target.volume_txt = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume_txt'", TextView.class);
        target.channel_txt = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and clear the field before nulling views, so a second call finds null
        // and fails at the check below.
        CustomAudioRemoteActivity target = this.target;
        // Unbinding twice is treated as an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so any handler still using them
        // after unbind would hit a NullPointerException.
        target.tv_power = null;
        target.mute = null;
        target.menu = null;
        target.info = null;
        target.input = null;
        target.back = null;
        target.one = null;
        target.two = null;
        target.three = null;
        target.four = null;
        target.five = null;
        target.six = null;
        target.seven = null;
        target.eight = null;
        target.nine = null;
        target.dash = null;
        target.zero = null;
        target.up_arrow = null;
        target.down_arrow = null;
        target.left_arrow = null;
        target.right_arrow = null;
        target.ok_button = null;
        target.volume_plus = null;
        target.volume_minus = null;
        target.channel_up = null;
        target.channel_down = null;
        target.rewind_button = null;
        target.tv_play = null;
        target.tv_pause_button = null;
        target.tv_fast_forward = null;
        target.tv_prev_button = null;
        target.tv_stop = null;
        target.tv_next = null;
        target.volume_txt = null;
        target.channel_txt = null;
    }
}
