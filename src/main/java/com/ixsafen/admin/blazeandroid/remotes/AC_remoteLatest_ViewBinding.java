/*
 * Looks up the thirteen views of an AC_remoteLatest screen by resource id, stores each in a field
 * of the activity, and clears those fields again on unbind. Every lookup is required, so the
 * binding must be built after the activity's layout is in place. Each binding can be unbound only
 * once.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AC_remoteLatest_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. Unbind sets this to null, which also records that
   * unbinding has already happened.
   */
  private AC_remoteLatest target;

  @UiThread
  public AC_remoteLatest_ViewBinding(AC_remoteLatest target) {
    // Searches from the window's decor view, so the whole activity layout is covered. Building the
    // binding before the content view is set would leave the ids unfound and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AC_remoteLatest_ViewBinding(AC_remoteLatest target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the given class, and
    // the quoted field name appears in that error. Field names and ids do not always match:
    // ac_mode reads tv_mute_button and ac_fan reads tv_menu. Renaming an id therefore means
    // editing the matching line here.
    target.ac_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'ac_power'", ImageButton.class);
    target.ac_mode = Utils.findRequiredViewAsType(source, R.id.tv_mute_button, "field 'ac_mode'", ImageButton.class);
    target.ac_fan = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'ac_fan'", ImageButton.class);
    target.ac_temp_plus = Utils.findRequiredViewAsType(source, R.id.temp_plus, "field 'ac_temp_plus'", ImageButton.class);
    target.ac_swing_on = Utils.findRequiredViewAsType(source, R.id.swing_on, "field 'ac_swing_on'", ImageButton.class);
    target.ac_swing_off = Utils.findRequiredViewAsType(source, R.id.swing_off, "field 'ac_swing_off'", ImageButton.class);
    target.text_swing = Utils.findRequiredViewAsType(source, R.id.swing_text, "field 'text_swing'", TextView.class);
    target.third_layout = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'third_layout'", LinearLayout.class);
    target.ac_temp_minus = Utils.findRequiredViewAsType(source, R.id.temp_minus, "field 'ac_temp_minus'", ImageButton.class);
    target.temperature_text = Utils.findRequiredViewAsType(source, R.id.temperature_text, "field 'temperature_text'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", TextView.class);
    target.text_mode = Utils.findRequiredViewAsType(source, R.id.text_mode, "field 'text_mode'", TextView.class);
    target.text_fan = Utils.findRequiredViewAsType(source, R.id.text_fan, "field 'text_fan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AC_remoteLatest target = this.target;
    // A second call throws instead of passing quietly, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referencing the activity and any later
    // unbind hits the check above.
    this.target = null;

    // Drops the activity's references to the view tree. Any use of these fields after unbind gives
    // a NullPointerException.
    target.ac_power = null;
    target.ac_mode = null;
    target.ac_fan = null;
    target.ac_temp_plus = null;
    target.ac_swing_on = null;
    target.ac_swing_off = null;
    target.text_swing = null;
    target.third_layout = null;
    target.ac_temp_minus = null;
    target.temperature_text = null;
    target.temp_value = null;
    target.text_mode = null;
    target.text_fan = null;
  }
}
