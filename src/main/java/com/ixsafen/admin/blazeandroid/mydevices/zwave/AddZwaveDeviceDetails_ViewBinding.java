/*
 * Binds the AddZwaveDeviceDetails screen's views to its fields and handlers. The constructor looks
 * up each required view in the source hierarchy, casts it to its widget type and stores it on the
 * target. It attaches click listeners to the existing-location field and the done button, and text
 * watchers to the device-name and location-name fields. The views that get listeners, and the two
 * watchers, are also kept here so that unbind can detach exactly those listeners later. unbind may
 * run once: it nulls the target's fields and removes every listener this object added.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddZwaveDeviceDetails_ViewBinding implements Unbinder {
  /**
   * Holds the screen until unbind. A null value marks the bindings as cleared, so a second unbind
   * throws instead of touching views that are already released.
   */
  private AddZwaveDeviceDetails target;

  private View existingLocationView;

  private TextWatcher deviceNameWatcher;
  private View deviceNameView;

  private TextWatcher locationNameWatcher;
  private View locationNameView;

  private View doneView;

  @UiThread
  public AddZwaveDeviceDetails_ViewBinding(AddZwaveDeviceDetails target) {
    // Uses the activity window's decor view as the search root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddZwaveDeviceDetails_ViewBinding(final AddZwaveDeviceDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the hierarchy and uses this description
    // in its message. The view is then cast to EditText and kept in existingLocationView so unbind
    // can remove its click listener.
    view = Utils.findRequiredView(source, R.id.txtExistingLocation, "field 'txtExistingLocation' and method 'txtExistingLocationClick'");
    target.txtExistingLocation = Utils.castView(view, R.id.txtExistingLocation, "field 'txtExistingLocation'", EditText.class);
    existingLocationView = view;
    // The debouncing listener lets rapid repeated taps reach txtExistingLocationClick only once
    // per burst rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtExistingLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDeviceName, "field 'txtDeviceName' and method 'ontxtDevinceNameTextChange'");
    target.txtDeviceName = Utils.castView(view, R.id.txtDeviceName, "field 'txtDeviceName'", EditText.class);
    deviceNameView = view;
    // Only onTextChanged forwards to the screen, so the handler runs on every edit to the field,
    // including text set from code. The other two callbacks do nothing.
    deviceNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtDevinceNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(deviceNameWatcher);
    view = Utils.findRequiredView(source, R.id.txtLocationName, "field 'txtLocationName' and method 'ontxtLocationNameTextChange'");
    target.txtLocationName = Utils.castView(view, R.id.txtLocationName, "field 'txtLocationName'", EditText.class);
    locationNameView = view;
    locationNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtLocationNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(locationNameWatcher);
    // These views get no listener, so they are found and cast in one step and there is nothing to
    // detach for them in unbind.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDevice, "field 'imgDevice'", ImageView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZwaveDeviceDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so a repeated call fails at the check above.
    this.target = null;

    target.txtExistingLocation = null;
    target.txtDeviceName = null;
    target.txtLocationName = null;
    target.imgDevice = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;
    target.btnDone = null;

    // Listeners are removed through this object's own view references, which stay valid after the
    // target's fields are nulled.
    existingLocationView.setOnClickListener(null);
    existingLocationView = null;
    ((TextView) deviceNameView).removeTextChangedListener(deviceNameWatcher);
    deviceNameWatcher = null;
    deviceNameView = null;
    ((TextView) locationNameView).removeTextChangedListener(locationNameWatcher);
    locationNameWatcher = null;
    locationNameView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
