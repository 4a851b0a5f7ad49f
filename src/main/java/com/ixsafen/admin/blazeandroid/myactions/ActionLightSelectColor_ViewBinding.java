/*
 * Connects the activity's three view fields to the views in its layout and routes Done clicks to
 * btnDoneClick; unbind undoes both and may run only once.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionLightSelectColor_ViewBinding implements Unbinder {
  private ActionLightSelectColor target;

  private View btnDoneView;

  @UiThread
  public ActionLightSelectColor_ViewBinding(ActionLightSelectColor target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionLightSelectColor_ViewBinding(final ActionLightSelectColor target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener ignores repeat clicks until it resets on the main thread, so a fast
    // double tap calls btnDoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
    target.colorpalatte = Utils.findRequiredViewAsType(source, R.id.colorpalatte, "field 'colorpalatte'", ImageView.class);
    target.ivSelectedColor = Utils.findRequiredViewAsType(source, R.id.ivSelectedColor, "field 'ivSelectedColor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionLightSelectColor target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.colorpalatte = null;
    target.ivSelectedColor = null;

    // The kept button reference lets the click listener be detached, so the button no longer holds
    // the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
