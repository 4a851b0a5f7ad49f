/*
 * Binds a DevicesFragment's info text, list view and add button to its fields. A debounced click
 * on the button calls onFabClick. unbind clears those fields, detaches the listener and throws if
 * it runs a second time.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  private View btnAddFabView;

  @UiThread
  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    target.txtAddDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtAddDeviceInfo, "field 'txtAddDeviceInfo'", TextView.class);
    // The button is both stored in the fragment and given a listener, so the lookup message names
    // both uses. The view is also kept in btnAddFabView for unbind.
    View view = Utils.findRequiredView(source, R.id.btnAddFab, "field 'btnAddFab' and method 'onFabClick'");
    target.btnAddFab = view;
    btnAddFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lvDevices, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesFragment target = this.target;
    // A null target means unbind already ran, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddDeviceInfo = null;
    target.btnAddFab = null;
    target.mListView = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    btnAddFabView.setOnClickListener(null);
    btnAddFabView = null;
  }
}
