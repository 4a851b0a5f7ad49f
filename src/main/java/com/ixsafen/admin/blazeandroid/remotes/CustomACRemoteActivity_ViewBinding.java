/*
 * Butterknife view binding for CustomACRemoteActivity. The constructor looks up eight
 * RelativeLayouts and eight TextViews by id under a root view and assigns them to the activity's
 * fields. unbind clears those same sixteen fields and can run only once.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class CustomACRemoteActivity_ViewBinding implements Unbinder {
  private CustomACRemoteActivity target;

  @UiThread
  public CustomACRemoteActivity_ViewBinding(CustomACRemoteActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomACRemoteActivity_ViewBinding(CustomACRemoteActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in the message, when the id is missing
    // or the view is not of the requested type. Binding therefore fails at construction rather
    // than leaving a field null.
    target.fir_lay = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'fir_lay'", RelativeLayout.class);
    target.sec_lay = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'sec_lay'", RelativeLayout.class);
    target.thrd_lay = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'thrd_lay'", RelativeLayout.class);
    target.for_lay = Utils.findRequiredViewAsType(source, R.id.fourth_layout, "field 'for_lay'", RelativeLayout.class);
    target.fiv_lay = Utils.findRequiredViewAsType(source, R.id.fiv_layout, "field 'fiv_lay'", RelativeLayout.class);
    target.six_lay = Utils.findRequiredViewAsType(source, R.id.six_layout, "field 'six_lay'", RelativeLayout.class);
    target.seven_layout = Utils.findRequiredViewAsType(source, R.id.seven_layout, "field 'seven_layout'", RelativeLayout.class);
    target.eight_layout = Utils.findRequiredViewAsType(source, R.id.eight_layout, "field 'eight_layout'", RelativeLayout.class);
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", TextView.class);
    target.second_name = Utils.findRequiredViewAsType(source, R.id.second_name, "field 'second_name'", TextView.class);
    target.third_name = Utils.findRequiredViewAsType(source, R.id.third_name, "field 'third_name'", TextView.class);
    target.four_name = Utils.findRequiredViewAsType(source, R.id.four_name, "field 'four_name'", TextView.class);
    target.five_name = Utils.findRequiredViewAsType(source, R.id.five_name, "field 'five_name'", TextView.class);
    target.six_name = Utils.findRequiredViewAsType(source, R.id.six_name, "field 'six_name'", TextView.class);
    target.seven_name = Utils.findRequiredViewAsType(source, R.id.seven_name, "field 'seven_name'", TextView.class);
    target.eight_name = Utils.findRequiredViewAsType(source, R.id.eight_name, "field 'eight_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomACRemoteActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding on to these views after unbinding, so
    // it must not touch them afterwards.
    target.fir_lay = null;
    target.sec_lay = null;
    target.thrd_lay = null;
    target.for_lay = null;
    target.fiv_lay = null;
    target.six_lay = null;
    target.seven_layout = null;
    target.eight_layout = null;
    target.first_name = null;
    target.second_name = null;
    target.third_name = null;
    target.four_name = null;
    target.five_name = null;
    target.six_name = null;
    target.seven_name = null;
    target.eight_name = null;
  }
}
