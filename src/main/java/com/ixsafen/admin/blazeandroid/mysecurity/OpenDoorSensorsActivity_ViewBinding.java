/*
 * Connects OpenDoorSensorsActivity to its layout with Butter Knife. The constructor looks up the
 * list and two buttons in the given root view and stores them in the activity's fields. It routes
 * button clicks to the activity's continue and cancel handlers. unbind reverses all of this and
 * may be called only once.
 */
package com.ixsafen.admin.blazeandroid.mysecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class OpenDoorSensorsActivity_ViewBinding implements Unbinder {
  private OpenDoorSensorsActivity target;

  private View view2131361912;

  private View view2131361910;

  @UiThread
  public OpenDoorSensorsActivity_ViewBinding(OpenDoorSensorsActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorSensorsActivity_ViewBinding(final OpenDoorSensorsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView lookups fail with an exception naming the field if the id is absent from
    // the given root.
    target.lvOpenDoorSensors = Utils.findRequiredViewAsType(source, R.id.lvOpenDoorSensors, "field 'lvOpenDoorSensors'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onBtnContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // The button view is kept so unbind can remove its listener after the activity's field is
    // nulled.
    view2131361912 = view;
    // The debouncing listener lets several taps in quick succession trigger onBtnContinueClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onBtnCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131361910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorSensorsActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOpenDoorSensors = null;
    target.btnContinue = null;
    target.btnCancel = null;

    // Clearing the listeners drops the anonymous handlers' hold on the activity.
    view2131361912.setOnClickListener(null);
    view2131361912 = null;
    view2131361910.setOnClickListener(null);
    view2131361910 = null;
  }
}
