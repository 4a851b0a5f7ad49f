/*
 * Fills the activity's view fields from its layout and wires two tap handlers, then undoes both in
 * unbind. The one-argument constructor passes the window's decor view to the two-argument one,
 * which looks up each required id and casts it. Views that get listeners are also kept here, so
 * unbind can detach them. unbind may run once; a second call throws.
 */
package com.ixsafen.admin.blazeandroid.energymanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SwitchAndDimmerListActivity_ViewBinding implements Unbinder {
  private SwitchAndDimmerListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View imgDoneViewRef;

  private View txtRadiusValueViewRef;

  @UiThread
  public SwitchAndDimmerListActivity_ViewBinding(SwitchAndDimmerListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchAndDimmerListActivity_ViewBinding(final SwitchAndDimmerListActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lvSwitchAndDimmer, "field 'listView'", ListView.class);
    target.switchNotifyMe = Utils.findRequiredViewAsType(source, R.id.switchNotifyMe, "field 'switchNotifyMe'", SwitchCompat.class);
    // One lookup serves both the imgDone field and the tap handler; the view comes from the id
    // imgEdit.
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgDone' and method 'onDoneClick'");
    target.imgDone = Utils.castView(view, R.id.imgEdit, "field 'imgDone'", ImageView.class);
    imgDoneViewRef = view;
    // Taps are forwarded through Butter Knife's debouncing listener to the activity's onDoneClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneClick();
      }
    });
    target.txtRadius = Utils.findRequiredViewAsType(source, R.id.txtRadius, "field 'txtRadius'", TextView.class);
    // As with imgDone, this single view carries both the field and the onRadiusClick handler.
    view = Utils.findRequiredView(source, R.id.txtRadiusValue, "field 'txtRadiusValue' and method 'onRadiusClick'");
    target.txtRadiusValue = Utils.castView(view, R.id.txtRadiusValue, "field 'txtRadiusValue'", TextView.class);
    txtRadiusValueViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadiusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAndDimmerListActivity target = this.target;
    // The cleared target marks a finished unbind, so calling it twice fails here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.switchNotifyMe = null;
    target.imgDone = null;
    target.txtRadius = null;
    target.txtRadiusValue = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the view.
    imgDoneViewRef.setOnClickListener(null);
    imgDoneViewRef = null;
    txtRadiusValueViewRef.setOnClickListener(null);
    txtRadiusValueViewRef = null;
  }
}
