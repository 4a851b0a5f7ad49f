/*
 * Connects the AddWiFiIrDetails screen's views to its fields and handler methods, and later undoes
 * those links. The constructor looks up each view by id in the source view, stores it in the
 * matching field of the target, and attaches click listeners or text watchers that call methods on
 * the target. It also keeps its own reference to each view that received a listener. unbind() uses
 * those references to detach every listener and clears the target's fields, and it can run only
 * once.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/**
 * Keeps its own references to the views that carry listeners, so unbind() can still reach them
 * after it has cleared the target's fields.
 */
public class AddWiFiIrDetails_ViewBinding implements Unbinder {
  private AddWiFiIrDetails target;

  private View view2131363379;
  private View view2131363352;
  private TextWatcher view2131363352TextWatcher;
  private View view2131363421;
  private TextWatcher view2131363421TextWatcher;
  private View view2131361916;

  @UiThread
  public AddWiFiIrDetails_ViewBinding(AddWiFiIrDetails target) {
    // The single-argument form searches the activity's decor view, so setContentView must have run
    // before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWiFiIrDetails_ViewBinding(final AddWiFiIrDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.txtExistingLocation, "field 'txtExistingLocation' and method 'txtExistingLocationClick'");
    target.txtExistingLocation = Utils.castView(view, R.id.txtExistingLocation, "field 'txtExistingLocation'", EditText.class);
    view2131363379 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls txtExistingLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtExistingLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDeviceName, "field 'txtDeviceName' and method 'ontxtDevinceNameTextChange'");
    target.txtDeviceName = Utils.castView(view, R.id.txtDeviceName, "field 'txtDeviceName'", EditText.class);
    view2131363352 = view;
    // Only onTextChanged forwards; the target receives no text or positions, just a signal on
    // every edit, and must read the field itself.
    view2131363352TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtDevinceNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363352TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtLocationName, "field 'txtLocationName' and method 'ontxtLocationNameTextChange'");
    target.txtLocationName = Utils.castView(view, R.id.txtLocationName, "field 'txtLocationName'", EditText.class);
    // The watcher is kept in a field because removeTextChangedListener needs the same instance
    // that was added.
    view2131363421 = view;
    view2131363421TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtLocationNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363421TextWatcher);
    // Views with no handler need no saved reference; only the target's field is set.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDevice, "field 'imgDevice'", ImageView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    // btnDone has a click handler but no field on the target, so the view is kept only here.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnDoneClick'");
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    AddWiFiIrDetails target = this.target;
    // The target is cleared before anything else, so a second call to unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtExistingLocation = null;
    target.txtDeviceName = null;
    target.txtLocationName = null;
    target.imgDevice = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;

    // Detaching listeners stops the views from calling back into a screen whose fields are now
    // null.
    view2131363379.setOnClickListener(null);
    view2131363379 = null;
    ((TextView) view2131363352).removeTextChangedListener(view2131363352TextWatcher);
    view2131363352TextWatcher = null;
    view2131363352 = null;
    ((TextView) view2131363421).removeTextChangedListener(view2131363421TextWatcher);
    view2131363421TextWatcher = null;
    view2131363421 = null;
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
  }
}
