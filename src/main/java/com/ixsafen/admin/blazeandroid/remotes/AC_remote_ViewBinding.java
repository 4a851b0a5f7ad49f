/*
 * Finds the thirteen buttons, labels and layout of an AC_remote screen by resource id and assigns
 * them to the activity's fields, then sets those fields back to null on unbind. All lookups are
 * required, so the layout must already be set when the binding is created. Unbind works once per
 * binding.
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

public class AC_remote_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It becomes null after unbind, and that null is how a repeat
   * unbind is detected.
   */
  private AC_remote target;

  @UiThread
  public AC_remote_ViewBinding(AC_remote target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // are found. This only works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AC_remote_ViewBinding(AC_remote target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the message names the field given in
    // quotes. Note the uneven pairing: ac_mode comes from tv_mute_button and ac_fan from tv_menu.
    // Keep these lines in step with the layout ids.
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
    AC_remote target = this.target;
    // Rejects a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binding no longer holds the activity.
    this.target = null;

    // After these assignments the activity has no view references left, and touching any of these
    // fields throws a NullPointerException.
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
