/*
 * Connects the activity's @BindView fields to the views in its layout and later disconnects them.
 * The constructor looks up each field's view by id, checks its type and assigns it, and a missing
 * or wrongly typed view fails at once with a message naming the field. unbind works once: it drops
 * its link to the activity, then sets each bound field back to null, and a second call throws.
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

public class CustomProjectorRemoteActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private CustomProjectorRemoteActivity target;

    @UiThread
    public CustomProjectorRemoteActivity_ViewBinding(CustomProjectorRemoteActivity target) {
        // Uses the window's decor view as the search root, so the window must already have its
        // content set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomProjectorRemoteActivity_ViewBinding(CustomProjectorRemoteActivity target, View source) {
        this.target = target;

        // All 23 fields must be found in the layout, ok_button among them as a TextView, or
        // binding stops at the first one missing.
        target.menu = Utils.findRequiredViewAsType(source, R.id.proj_menu, "field 'menu'", ImageButton.class);
        target.mute = Utils.findRequiredViewAsType(source, R.id.proj_mute_button, "field 'mute'", ImageButton.class);
        target.power = Utils.findRequiredViewAsType(source, R.id.proj_power, "field 'power'", ImageButton.class);
        target.volume_plus = Utils.findRequiredViewAsType(source, R.id.volume_plus, "field 'volume_plus'", ImageButton.class);
        target.volume_minus = Utils.findRequiredViewAsType(source, R.id.volume_minus, "field 'volume_minus'", ImageButton.class);
        target.channel_up = Utils.findRequiredViewAsType(source, R.id.channel_up, "field 'channel_up'", ImageButton.class);
        target.channel_down = Utils.findRequiredViewAsType(source, R.id.channel_down, "field 'channel_down'", ImageButton.class);
        target.up_arrow = Utils.findRequiredViewAsType(source, R.id.tv_up_arrow, "field 'up_arrow'", ImageButton.class);
        target.down_arrow = Utils.findRequiredViewAsType(source, R.id.tv_down_arrow, "field 'down_arrow'", ImageButton.class);
        target.left_arrow = Utils.findRequiredViewAsType(source, R.id.tv_left_arrow, "field 'left_arrow'", ImageButton.class);
        target.right_arrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'right_arrow'", ImageButton.class);
        target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", TextView.class);
        target.proj_back = Utils.findRequiredViewAsType(source, R.id.proj_back, "field 'proj_back'", ImageButton.class);
        target.proj_exit = Utils.findRequiredViewAsType(source, R.id.proj_exit, "field 'proj_exit'", ImageButton.class);
        target.rew = Utils.findRequiredViewAsType(source, R.id.rewind_button, "field 'rew'", ImageButton.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'play'", ImageButton.class);
        target.tv_fast_forward = Utils.findRequiredViewAsType(source, R.id.tv_fast_forward, "field 'tv_fast_forward'", ImageButton.class);
        target.pause = Utils.findRequiredViewAsType(source, R.id.tv_pause_button, "field 'pause'", ImageButton.class);
        target.prev = Utils.findRequiredViewAsType(source, R.id.tv_prev_button, "field 'prev'", ImageButton.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'next'", ImageButton.class);
        target.stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'stop'", ImageButton.class);
        target.volume_txt = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume_txt'", TextView.class);
        target.channel_txt = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomProjectorRemoteActivity target = this.target;
        // Guards against a second unbind, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The link is cleared before the fields are, so the binding counts as used from this point
        // on.
        this.target = null;

        // Nulling the fields releases the views, and any later activity code that reads them gets
        // null.
        target.menu = null;
        target.mute = null;
        target.power = null;
        target.volume_plus = null;
        target.volume_minus = null;
        target.channel_up = null;
        target.channel_down = null;
        target.up_arrow = null;
        target.down_arrow = null;
        target.left_arrow = null;
        target.right_arrow = null;
        target.ok_button = null;
        target.proj_back = null;
        target.proj_exit = null;
        target.rew = null;
        target.play = null;
        target.tv_fast_forward = null;
        target.pause = null;
        target.prev = null;
        target.next = null;
        target.stop = null;
        target.volume_txt = null;
        target.channel_txt = null;
    }
}
