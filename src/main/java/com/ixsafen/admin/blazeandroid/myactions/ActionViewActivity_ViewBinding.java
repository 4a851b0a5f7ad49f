/*
 * Binds the views of an ActionViewActivity layout to that activity's fields and wires five of them
 * to its click methods, then undoes all of it in unbind. The constructor looks each id up under
 * one root view, casts it to the field's widget type and assigns it straight into the activity.
 * For the five clickable views it also keeps its own reference so that unbind can later remove
 * their listeners. It is meant to be built once on the UI thread and unbound once; a second unbind
 * throws.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ActionViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ActionViewActivity target;

  /**
   * Each of these five fields holds one view that got a click listener, kept only so unbind can
   * clear that listener.
   */
  private View view2131362761;

  private View view2131362766;

  private View view2131362759;

  private View view2131362525;

  private View view2131361942;

  @UiThread
  public ActionViewActivity_ViewBinding(ActionViewActivity target) {
    // The window's decor view is the root of the whole activity window, so every id in the
    // activity layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionViewActivity_ViewBinding(final ActionViewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, stored for unbind, then
    // given its listener.
    View view;
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.rlActionNameHead = Utils.findRequiredViewAsType(source, R.id.rlActionNameHead, "field 'rlActionNameHead'", RelativeLayout.class);
    // The description names both the field and the method, so an error message points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.rlActionNameValue, "field 'rlActionNameValue' and method 'rlActionNameValueClick'");
    target.rlActionNameValue = Utils.castView(view, R.id.rlActionNameValue, "field 'rlActionNameValue'", RelativeLayout.class);
    view2131362761 = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls rlActionNameValueClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlActionNameValueClick();
      }
    });
    target.rlActionTypeHead = Utils.findRequiredViewAsType(source, R.id.rlActionTypeHead, "field 'rlActionTypeHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlActionTypeValue, "field 'rlActionTypeValue' and method 'rlActionTypeValueClick'");
    target.rlActionTypeValue = Utils.castView(view, R.id.rlActionTypeValue, "field 'rlActionTypeValue'", RelativeLayout.class);
    view2131362766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlActionTypeValueClick();
      }
    });
    target.rlActionDurationHead = Utils.findRequiredViewAsType(source, R.id.rlActionDurationHead, "field 'rlActionDurationHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlActionDurationValue, "field 'rlActionDurationValue' and method 'rlActionDurationValueClick'");
    target.rlActionDurationValue = Utils.castView(view, R.id.rlActionDurationValue, "field 'rlActionDurationValue'", RelativeLayout.class);
    view2131362759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlActionDurationValueClick();
      }
    });
    // The perform, constraints, input-details and output-devices containers are bound without any
    // click handling.
    target.rlActionPerformHead = Utils.findRequiredViewAsType(source, R.id.rlActionPerformHead, "field 'rlActionPerformHead'", RelativeLayout.class);
    target.rlActionPerformValue = Utils.findRequiredViewAsType(source, R.id.rlActionPerformValue, "field 'rlActionPerformValue'", RelativeLayout.class);
    target.rlActionConstraints = Utils.findRequiredViewAsType(source, R.id.rlActionConstraints, "field 'rlActionConstraints'", RelativeLayout.class);
    target.rlInpurDeviceDetails = Utils.findRequiredViewAsType(source, R.id.rlInpurDeviceDetails, "field 'rlInpurDeviceDetails'", RelativeLayout.class);
    target.llActionOutputDevices = Utils.findRequiredViewAsType(source, R.id.llActionOutputDevices, "field 'llActionOutputDevices'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llAddMore, "field 'llAddMore' and method 'llAddMoreClick'");
    target.llAddMore = Utils.castView(view, R.id.llAddMore, "field 'llAddMore'", LinearLayout.class);
    view2131362525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAddMoreClick();
      }
    });
    // Save is the last clickable view; after this only plain fields are filled.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'btnSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
    target.ivActionName = Utils.findRequiredViewAsType(source, R.id.ivActionName, "field 'ivActionName'", ImageView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tvActionName, "field 'tvActionName'", TextView.class);
    target.ivActionType = Utils.findRequiredViewAsType(source, R.id.ivActionType, "field 'ivActionType'", ImageView.class);
    target.tvInputType = Utils.findRequiredViewAsType(source, R.id.tvInputType, "field 'tvInputType'", TextView.class);
    target.ivInputType = Utils.findRequiredViewAsType(source, R.id.ivInputType, "field 'ivInputType'", ImageView.class);
    target.tvInputTypeDeviceName = Utils.findRequiredViewAsType(source, R.id.tvInputTypeDeviceName, "field 'tvInputTypeDeviceName'", TextView.class);
    target.tvInputTypeRoomName = Utils.findRequiredViewAsType(source, R.id.tvInputTypeRoomName, "field 'tvInputTypeRoomName'", TextView.class);
    target.tvInputTypeDetails = Utils.findRequiredViewAsType(source, R.id.tvInputTypeDetails, "field 'tvInputTypeDetails'", TextView.class);
    target.ivActionDuration = Utils.findRequiredViewAsType(source, R.id.ivActionDuration, "field 'ivActionDuration'", ImageView.class);
    target.tvActionDuration = Utils.findRequiredViewAsType(source, R.id.tvActionDuration, "field 'tvActionDuration'", TextView.class);
    target.ivActionPerform = Utils.findRequiredViewAsType(source, R.id.ivActionPerform, "field 'ivActionPerform'", ImageView.class);
    target.swNotifications = Utils.findRequiredViewAsType(source, R.id.swNotifications, "field 'swNotifications'", Switch.class);
    target.swActionEnable = Utils.findRequiredViewAsType(source, R.id.swActionEnable, "field 'swActionEnable'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared before the activity's fields are, which
    // makes any later call fail the check below.
    ActionViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views once unbind has run.
    target.mainScroll = null;
    target.rlActionNameHead = null;
    target.rlActionNameValue = null;
    target.rlActionTypeHead = null;
    target.rlActionTypeValue = null;
    target.rlActionDurationHead = null;
    target.rlActionDurationValue = null;
    target.rlActionPerformHead = null;
    target.rlActionPerformValue = null;
    target.rlActionConstraints = null;
    target.rlInpurDeviceDetails = null;
    target.llActionOutputDevices = null;
    target.llAddMore = null;
    target.btnSave = null;
    target.ivActionName = null;
    target.tvActionName = null;
    target.ivActionType = null;
    target.tvInputType = null;
    target.ivInputType = null;
    target.tvInputTypeDeviceName = null;
    target.tvInputTypeRoomName = null;
    target.tvInputTypeDetails = null;
    target.ivActionDuration = null;
    target.tvActionDuration = null;
    target.ivActionPerform = null;
    target.swNotifications = null;
    target.swActionEnable = null;

    // Removing each listener drops the anonymous listener, which still refers to the activity
    // through the captured target.
    view2131362761.setOnClickListener(null);
    view2131362761 = null;
    view2131362766.setOnClickListener(null);
    view2131362766 = null;
    view2131362759.setOnClickListener(null);
    view2131362759 = null;
    view2131362525.setOnClickListener(null);
    view2131362525 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
  }
}
