/*
 * Looks up the playback screen's controls, text fields, seek bar and cover image in a
 * SonosPlayActivity's view tree and stores them in the activity's fields, then clears them again.
 * The constructors fill every field at once. unbind nulls the same fields and may be called only
 * once per binding object.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SonosPlayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private SonosPlayActivity target;

  @UiThread
  public SonosPlayActivity_ViewBinding(SonosPlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SonosPlayActivity_ViewBinding(SonosPlayActivity target, View source) {
    this.target = target;

    // Each lookup finds a view by id under source and casts it to the given class. The quoted text
    // names the field in the error raised when the view is absent or has another type.
    target.musicBack = Utils.findRequiredViewAsType(source, R.id.backWord, "field 'musicBack'", ImageView.class);
    target.musicForword = Utils.findRequiredViewAsType(source, R.id.forword, "field 'musicForword'", ImageView.class);
    target.playOrPause = Utils.findRequiredViewAsType(source, R.id.playorPause, "field 'playOrPause'", ImageView.class);
    target.txtsetLocation = Utils.findRequiredViewAsType(source, R.id.txtSensorLocation, "field 'txtsetLocation'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.txtmaxDuration = Utils.findRequiredViewAsType(source, R.id.txt_max_duration, "field 'txtmaxDuration'", TextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.song_Name, "field 'tvSongName'", TextView.class);
    target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.creator_name, "field 'tvCreatorName'", TextView.class);
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.root_lay, "field 'rootLay'", RelativeLayout.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.songCover = Utils.findRequiredViewAsType(source, R.id.song_cover, "field 'songCover'", ImageView.class);
    target.volumeMute = Utils.findRequiredViewAsType(source, R.id.volume_img, "field 'volumeMute'", ImageView.class);
    target.musicShuffle = Utils.findRequiredViewAsType(source, R.id.sonosShuffle, "field 'musicShuffle'", ImageView.class);
    target.musicRepeate = Utils.findRequiredViewAsType(source, R.id.sonorepeate, "field 'musicRepeate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonosPlayActivity target = this.target;
    // A second call throws, so unbinding cannot silently run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be reclaimed once the activity no longer holds them
    // through other paths.
    target.musicBack = null;
    target.musicForword = null;
    target.playOrPause = null;
    target.txtsetLocation = null;
    target.txtDuration = null;
    target.txtmaxDuration = null;
    target.tvSongName = null;
    target.tvCreatorName = null;
    target.rootLay = null;
    target.musicSeekBar = null;
    target.songCover = null;
    target.volumeMute = null;
    target.musicShuffle = null;
    target.musicRepeate = null;
  }
}
