/*
 * Connects CustomSoundBarRemoteActivity's @BindView fields to their views for ButterKnife: the
 * constructor looks up each view id under the source view and casts it to the field's type, and
 * unbind clears the same eleven fields. Treble keys are read from the channel_up and channel_down
 * ids.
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

public class CustomSoundBarRemoteActivity_ViewBinding implements Unbinder {
    private CustomSoundBarRemoteActivity target;

    /**
     * With no source view, lookups search the activity's whole window through its decor view, so
     * setContentView must already have run.
     */
    @UiThread
    public CustomSoundBarRemoteActivity_ViewBinding(CustomSoundBarRemoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomSoundBarRemoteActivity_ViewBinding(CustomSoundBarRemoteActivity target, View source) {
        this.target = target;

        target.mute = Utils.findRequiredViewAsType(source, R.id.tv_mute_button, "field 'mute'", ImageButton.class);
        target.power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'power'", ImageButton.class);
        target.base_plus = Utils.findRequiredViewAsType(source, R.id.bass_plus, "field 'base_plus'", ImageButton.class);
        target.base_minus = Utils.findRequiredViewAsType(source, R.id.bass_minus, "field 'base_minus'", ImageButton.class);
        target.volume_plus = Utils.findRequiredViewAsType(source, R.id.volume_plus, "field 'volume_plus'", ImageButton.class);
        target.volume_minus = Utils.findRequiredViewAsType(source, R.id.volume_minus, "field 'volume_minus'", ImageButton.class);
        target.treble_up = Utils.findRequiredViewAsType(source, R.id.channel_up, "field 'treble_up'", ImageButton.class);
        target.treble_down = Utils.findRequiredViewAsType(source, R.id.channel_down, "field 'treble_down'", ImageButton.class);
        target.channel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel'", TextView.class);
        target.bass = Utils.findRequiredViewAsType(source, R.id.bass, "field 'bass'", TextView.class);
        target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSoundBarRemoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mute = null;
        target.power = null;
        target.base_plus = null;
        target.base_minus = null;
        target.volume_plus = null;
        target.volume_minus = null;
        target.treble_up = null;
        target.treble_down = null;
        target.channel = null;
        target.bass = null;
        target.volume = null;
    }
}
