/*
 * Binds the views of a DashBoardFragment layout to the fragment's fields. Clicks on four section
 * layouts go to the fragment's handlers, and a long press on the logo goes to its onLongClick. The
 * constructor looks up every view in the source hierarchy and attaches the listeners. unbind later
 * clears those fields and detaches the listeners, and it may run only once after construction.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/**
 * Keeps the bound fragment and each view that received a listener, so unbind can detach the
 * listeners without searching the hierarchy again.
 */
public class DashBoardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the bindings as already cleared.
   */
  private DashBoardFragment target;

  private View layoutMySecurityView;

  private View layoutMyDevicesView;

  private View layoutMyRoomsView;

  private View layoutMyRoutinesView;

  private View imgLogoView;

  @UiThread
  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type. A layout mismatch therefore fails at bind time instead of showing up later
    // as a null field.
    target.txtMySecurity = Utils.findRequiredViewAsType(source, R.id.txtMySecurity, "field 'txtMySecurity'", TextView.class);
    target.txtMySecurityStatus = Utils.findRequiredViewAsType(source, R.id.txtMySecurityStatus, "field 'txtMySecurityStatus'", TextView.class);
    target.txtMyDevices = Utils.findRequiredViewAsType(source, R.id.txtMyDevices, "field 'txtMyDevices'", TextView.class);
    target.txtMyDevicesStatus = Utils.findRequiredViewAsType(source, R.id.txtMyDevicesStatus, "field 'txtMyDevicesStatus'", TextView.class);
    target.txtMyRooms = Utils.findRequiredViewAsType(source, R.id.txtMyRooms, "field 'txtMyRooms'", TextView.class);
    target.txtMyRoomsStatus = Utils.findRequiredViewAsType(source, R.id.txtMyRoomsStatus, "field 'txtMyRoomsStatus'", TextView.class);
    target.txtMyRoutines = Utils.findRequiredViewAsType(source, R.id.txtMyRoutines, "field 'txtMyRoutines'", TextView.class);
    target.txtMyRoutinesStatus = Utils.findRequiredViewAsType(source, R.id.txtMyRoutinesStatus, "field 'txtMyRoutinesStatus'", TextView.class);
    // fabAlexa is bound as a plain View and gets no listener here.
    target.fabAlexa = Utils.findRequiredView(source, R.id.fabAlexa, "field 'fabAlexa'");
    view = Utils.findRequiredView(source, R.id.layoutMySecurity, "method 'mySecurityOnclick'");
    layoutMySecurityView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls
    // mySecurityOnclick once; the same applies to the three section layouts below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mySecurityOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMyDevices, "method 'myDevicesOnclick'");
    layoutMyDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDevicesOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMyRooms, "method 'myRoomsOnclick'");
    layoutMyRoomsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRoomsOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMyRoutines, "method 'myRoutinesOnclick'");
    layoutMyRoutinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRoutinesOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLogo, "method 'onLongClick'");
    imgLogoView = view;
    // This long-click listener is not debounced. The fragment's boolean result is returned as is,
    // and it tells the framework whether the press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardFragment target = this.target;
    // A second unbind call throws here rather than clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are reset so it no longer holds views from this layout after
    // unbinding.
    target.txtMySecurity = null;
    target.txtMySecurityStatus = null;
    target.txtMyDevices = null;
    target.txtMyDevicesStatus = null;
    target.txtMyRooms = null;
    target.txtMyRoomsStatus = null;
    target.txtMyRoutines = null;
    target.txtMyRoutinesStatus = null;
    target.fabAlexa = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so these
    // views no longer keep it reachable.
    layoutMySecurityView.setOnClickListener(null);
    layoutMySecurityView = null;
    layoutMyDevicesView.setOnClickListener(null);
    layoutMyDevicesView = null;
    layoutMyRoomsView.setOnClickListener(null);
    layoutMyRoomsView = null;
    layoutMyRoutinesView.setOnClickListener(null);
    layoutMyRoutinesView = null;
    imgLogoView.setOnLongClickListener(null);
    imgLogoView = null;
  }
}
