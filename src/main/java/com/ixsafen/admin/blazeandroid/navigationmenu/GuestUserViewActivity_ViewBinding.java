/*
 * Connects GuestUserViewActivity's annotated fields to views in its layout, wires the delete
 * button to btnDeleteClick, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as the root for every lookup.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class GuestUserViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private GuestUserViewActivity target;

  /**
   * Keeps the delete button so unbind can remove its click listener.
   */
  private View view7f0a007a;

  @UiThread
  public GuestUserViewActivity_ViewBinding(GuestUserViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestUserViewActivity_ViewBinding(final GuestUserViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the stated type under source, or an error naming the quoted
    // field is thrown. Ids and field names differ in places, for example R.id.textView11 feeds
    // tvAccessSecurity.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvGuesttype = Utils.findRequiredViewAsType(source, R.id.tvGuesttype, "field 'tvGuesttype'", TextView.class);
    target.tvassignedPermHead = Utils.findRequiredViewAsType(source, R.id.tvassignedPermHead, "field 'tvassignedPermHead'", TextView.class);
    target.tvAssignedActionsHead = Utils.findRequiredViewAsType(source, R.id.tAssignedActionsHead, "field 'tvAssignedActionsHead'", TextView.class);
    target.tvassignedDeviceHead = Utils.findRequiredViewAsType(source, R.id.tvassignedDeviceHead, "field 'tvassignedDeviceHead'", TextView.class);
    target.tvAccessSecurity = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'tvAccessSecurity'", TextView.class);
    target.tvAccessActions = Utils.findRequiredViewAsType(source, R.id.tvAccessActions, "field 'tvAccessActions'", TextView.class);
    target.tvCreateNewAction = Utils.findRequiredViewAsType(source, R.id.textView1111, "field 'tvCreateNewAction'", TextView.class);
    target.llSecurityPer = Utils.findRequiredViewAsType(source, R.id.llSecurityPer, "field 'llSecurityPer'", LinearLayout.class);
    target.llActionsPer = Utils.findRequiredViewAsType(source, R.id.llActionsPer, "field 'llActionsPer'", LinearLayout.class);
    target.llActionsCreatePer = Utils.findRequiredViewAsType(source, R.id.llActionsCreatePer, "field 'llActionsCreatePer'", LinearLayout.class);
    target.lvAssignedDevices = Utils.findRequiredViewAsType(source, R.id.lvAssignedDevices, "field 'lvAssignedDevices'", LinearLayout.class);
    target.lvAssignedActions = Utils.findRequiredViewAsType(source, R.id.lvAssignedActions, "field 'lvAssignedActions'", LinearLayout.class);
    // The delete button is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'btnDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    view7f0a007a = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just accepted,
    // so a quick double tap calls btnDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteClick();
      }
    });
  }

  /**
   * Can run only once; a second call throws IllegalStateException. It clears every bound field and
   * detaches the button listener so the views no longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuestUserViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEmail = null;
    target.tvGuesttype = null;
    target.tvassignedPermHead = null;
    target.tvAssignedActionsHead = null;
    target.tvassignedDeviceHead = null;
    target.tvAccessSecurity = null;
    target.tvAccessActions = null;
    target.tvCreateNewAction = null;
    target.llSecurityPer = null;
    target.llActionsPer = null;
    target.llActionsCreatePer = null;
    target.lvAssignedDevices = null;
    target.lvAssignedActions = null;
    target.btnDelete = null;

    view7f0a007a.setOnClickListener(null);
    view7f0a007a = null;
  }
}
