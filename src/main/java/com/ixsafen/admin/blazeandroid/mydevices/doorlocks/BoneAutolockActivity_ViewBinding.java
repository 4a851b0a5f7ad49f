/*
 * Connects BoneAutolockActivity to its layout. It looks up the switch, the time label, the save
 * button and the time row by ID and stores them in the activity's fields. Taps on the label and
 * the button call setTimeClick and btSaveAutoTimeClick through debouncing listeners. The two
 * clickable views are kept so that unbind can detach their listeners. unbind clears the fields and
 * listeners and can run only once; a second call throws IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BoneAutolockActivity_ViewBinding implements Unbinder {
  private BoneAutolockActivity target;

  private View view2131362878;

  private View view2131361901;

  @UiThread
  public BoneAutolockActivity_ViewBinding(BoneAutolockActivity target) {
    // Uses the window's decor view as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoneAutolockActivity_ViewBinding(final BoneAutolockActivity target, View source) {
    this.target = target;

    View view;
    target.Switch_auto_onoroff = Utils.findRequiredViewAsType(source, R.id.Switch_auto_onoroff, "field 'Switch_auto_onoroff'", SwitchCompat.class);
    // A required lookup fails at once if the layout lacks the ID, and its message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.set_time, "field 'set_time' and method 'setTimeClick'");
    target.set_time = Utils.castView(view, R.id.set_time, "field 'set_time'", TextView.class);
    view2131362878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSaveAutoTime, "field 'btSaveAutoTime' and method 'btSaveAutoTimeClick'");
    target.btSaveAutoTime = Utils.castView(view, R.id.btSaveAutoTime, "field 'btSaveAutoTime'", Button.class);
    view2131361901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSaveAutoTimeClick();
      }
    });
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoneAutolockActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Switch_auto_onoroff = null;
    target.set_time = null;
    target.btSaveAutoTime = null;
    target.ll_time = null;

    view2131362878.setOnClickListener(null);
    view2131362878 = null;
    view2131361901.setOnClickListener(null);
    view2131361901 = null;
  }
}
