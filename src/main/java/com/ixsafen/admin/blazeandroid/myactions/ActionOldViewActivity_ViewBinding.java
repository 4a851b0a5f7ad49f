/*
 * Binds ActionOldViewActivity's annotated fields to views found under a root view: switches, text
 * views, layouts, an edit icon and two buttons. The edit icon, the save button and the add-another
 * button each get a debouncing click listener that calls ivEditInputDeviceClick, btnSaveClick or
 * btnAddAnotherClick on the activity. The one-argument constructor uses the window's decor view as
 * root. unbind clears every bound field and the three click listeners, and may be called only
 * once.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionOldViewActivity_ViewBinding implements Unbinder {
  private ActionOldViewActivity target;

  /**
   * Only the three clickable views are kept, because they carry listeners that unbind must remove;
   * the other views are stored only in the activity's fields.
   */
  private View ivEditInputDeviceView;
  private View btnSaveView;
  private View btnAddAnotherView;

  @UiThread
  public ActionOldViewActivity_ViewBinding(ActionOldViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionOldViewActivity_ViewBinding(final ActionOldViewActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so the layout must contain each of these ids with the matching
    // type or binding throws before the screen is usable.
    target.swActionEnable = Utils.findRequiredViewAsType(source, R.id.swActionEnable, "field 'swActionEnable'", Switch.class);
    target.swNotifications = Utils.findRequiredViewAsType(source, R.id.swNotifications, "field 'swNotifications'", Switch.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.tvHeadActionType = Utils.findRequiredViewAsType(source, R.id.tvHeadActionType, "field 'tvHeadActionType'", TextView.class);
    target.tvHeadActionType1 = Utils.findRequiredViewAsType(source, R.id.tvHeadActionType1, "field 'tvHeadActionType1'", TextView.class);
    target.tvInputTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvInputTypeTitle, "field 'tvInputTypeTitle'", TextView.class);
    target.llInputTypeTitle1 = Utils.findRequiredViewAsType(source, R.id.llInputTypeTitle1, "field 'llInputTypeTitle1'", LinearLayout.class);
    target.tvInputTypeTitle1 = Utils.findRequiredViewAsType(source, R.id.tvInputTypeTitle1, "field 'tvInputTypeTitle1'", TextView.class);
    target.tvInputTypeTitle1Value1 = Utils.findRequiredViewAsType(source, R.id.tvInputTypeTitle1Value1, "field 'tvInputTypeTitle1Value1'", TextView.class);
    target.llInputTypeTitle2 = Utils.findRequiredViewAsType(source, R.id.llInputTypeTitle2, "field 'llInputTypeTitle2'", LinearLayout.class);
    target.tvInputTypeTitle2 = Utils.findRequiredViewAsType(source, R.id.tvInputTypeTitle2, "field 'tvInputTypeTitle2'", TextView.class);
    target.tvInputTypeTitle1Value2 = Utils.findRequiredViewAsType(source, R.id.tvInputTypeTitle1Value2, "field 'tvInputTypeTitle1Value2'", TextView.class);
    target.lvActivities = Utils.findRequiredViewAsType(source, R.id.lvActivities, "field 'lvActivities'", LinearLayout.class);
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.llNotification, "field 'llNotification'", LinearLayout.class);
    target.llActionEnable = Utils.findRequiredViewAsType(source, R.id.llActionEnable, "field 'llActionEnable'", LinearLayout.class);
    // Clickable views are found first as plain View objects so the same reference can be cast into
    // the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ivEditInputDevice, "field 'ivEditInputDevice' and method 'ivEditInputDeviceClick'");
    target.ivEditInputDevice = Utils.castView(view, R.id.ivEditInputDevice, "field 'ivEditInputDevice'", ImageView.class);
    ivEditInputDeviceView = view;
    // The debouncing listener drops a click that comes while an earlier one is still pending, so a
    // double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivEditInputDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'btnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Debounced in the same way, so a double tap on Save calls btnSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddAnother, "field 'btnAddAnother' and method 'btnAddAnotherClick'");
    target.btnAddAnother = Utils.castView(view, R.id.btnAddAnother, "field 'btnAddAnother'", Button.class);
    btnAddAnotherView = view;
    // Debounced like the other two buttons; each listener captures the final target, which keeps
    // the activity reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddAnotherClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionOldViewActivity target = this.target;
    // Throws on a second call; target is set to null just after, and that null marks the bindings
    // as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout; any later use of them in the
    // activity fails with a NullPointerException.
    target.swActionEnable = null;
    target.swNotifications = null;
    target.textView11 = null;
    target.textView12 = null;
    target.tvHeadActionType = null;
    target.tvHeadActionType1 = null;
    target.tvInputTypeTitle = null;
    target.llInputTypeTitle1 = null;
    target.tvInputTypeTitle1 = null;
    target.tvInputTypeTitle1Value1 = null;
    target.llInputTypeTitle2 = null;
    target.tvInputTypeTitle2 = null;
    target.tvInputTypeTitle1Value2 = null;
    target.lvActivities = null;
    target.llNotification = null;
    target.llActionEnable = null;
    target.ivEditInputDevice = null;
    target.btnSave = null;
    target.btnAddAnother = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and nulling the
    // kept views releases the last references held by this class.
    ivEditInputDeviceView.setOnClickListener(null);
    ivEditInputDeviceView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnAddAnotherView.setOnClickListener(null);
    btnAddAnotherView = null;
  }
}
