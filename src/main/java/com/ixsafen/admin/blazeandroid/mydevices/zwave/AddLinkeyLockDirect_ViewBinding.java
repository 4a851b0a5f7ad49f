/*
 * Connects the lock activity's view fields and handlers to its layout. The constructor finds each
 * view by id and casts it into the matching activity field. It attaches click listeners and text
 * watchers that forward to the activity's methods, and it keeps every wired view so the listeners
 * can be removed later. unbind() clears those fields and detaches the listeners, and it may run
 * only once per binding.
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

public class AddLinkeyLockDirect_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as cleared.
   */
  private AddLinkeyLockDirect target;

  /**
   * Each view that gets a listener is kept here, along with its watcher, so unbind can remove
   * exactly that listener.
   */
  private View spSelDeviceView;
  private TextWatcher spSelDeviceTextWatcher;
  private View etDeviceNameView;
  private TextWatcher etDeviceNameTextWatcher;
  private View spExistingLocView;
  private View etAddLocationView;
  private TextWatcher etAddLocationTextWatcher;
  private View btSaveDeviceView;

  /**
   * Uses the activity's decor view as the root, so the activity's layout must already be set, or
   * the required lookups fail.
   */
  @UiThread
  public AddLinkeyLockDirect_ViewBinding(AddLinkeyLockDirect target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLinkeyLockDirect_ViewBinding(final AddLinkeyLockDirect target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtDeviceInfo, "field 'txtDeviceInfo'", TextView.class);
    // The device field gets both a click handler and a text watcher, so its lookup message names
    // the field and both methods.
    view = Utils.findRequiredView(source, R.id.spSelDevice, "field 'spSelDevice', method 'spSelDeviceClick', and method 'onspSelDeviceChange'");
    target.spSelDevice = Utils.castView(view, R.id.spSelDevice, "field 'spSelDevice'", EditText.class);
    spSelDeviceView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spSelDeviceClick();
      }
    });
    // Only onTextChanged forwards to the activity. The before and after callbacks do nothing.
    spSelDeviceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
        target.onspSelDeviceChange();
      }

      @Override
      public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(spSelDeviceTextWatcher);
    target.txtDeviceSelectError = Utils.findRequiredViewAsType(source, R.id.txtDeviceSelectError, "field 'txtDeviceSelectError'", TextView.class);
    // The device name field has only a text watcher and no click handler.
    view = Utils.findRequiredView(source, R.id.etDeviceName, "field 'etDeviceName' and method 'onetDeviceNameTextChange'");
    target.etDeviceName = Utils.castView(view, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    etDeviceNameView = view;
    etDeviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
        target.onetDeviceNameTextChange();
      }

      @Override
      public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etDeviceNameTextWatcher);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    // The existing-location field has only a click handler, which opens the room picker. Its text
    // changes are not watched.
    view = Utils.findRequiredView(source, R.id.spExistingLoc, "field 'spExistingLoc' and method 'txtExistingLocationClick'");
    target.spExistingLoc = Utils.castView(view, R.id.spExistingLoc, "field 'spExistingLoc'", EditText.class);
    spExistingLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtExistingLocationClick();
      }
    });
    target.txtSpinnerLocationError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerLocationError'", TextView.class);
    // The new-location field has only a text watcher, which forwards to the activity so the
    // location errors clear while typing.
    view = Utils.findRequiredView(source, R.id.etAddLoation, "field 'etAddLocation' and method 'onetAddLoationTextChange'");
    target.etAddLocation = Utils.castView(view, R.id.etAddLoation, "field 'etAddLocation'", EditText.class);
    etAddLocationView = view;
    etAddLocationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
        target.onetAddLoationTextChange();
      }

      @Override
      public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etAddLocationTextWatcher);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    // The save button forwards debounced clicks to btnDoneClick, which runs validation and the add
    // request.
    view = Utils.findRequiredView(source, R.id.btSaveDevice, "field 'btSaveDevice' and method 'btnDoneClick'");
    target.btSaveDevice = Utils.castView(view, R.id.btSaveDevice, "field 'btSaveDevice'", Button.class);
    btSaveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddLinkeyLockDirect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to views after unbinding.
    target.imageView = null;
    target.txtDeviceInfo = null;
    target.spSelDevice = null;
    target.txtDeviceSelectError = null;
    target.etDeviceName = null;
    target.txtDeviceNameError = null;
    target.spExistingLoc = null;
    target.txtSpinnerLocationError = null;
    target.etAddLocation = null;
    target.txtLocationNameError = null;
    target.btSaveDevice = null;

    // spSelDevice had both a click listener and a watcher, so both are removed here, while the
    // other fields lose only the one listener they were given.
    spSelDeviceView.setOnClickListener(null);
    ((TextView) spSelDeviceView).removeTextChangedListener(spSelDeviceTextWatcher);
    spSelDeviceTextWatcher = null;
    spSelDeviceView = null;
    ((TextView) etDeviceNameView).removeTextChangedListener(etDeviceNameTextWatcher);
    etDeviceNameTextWatcher = null;
    etDeviceNameView = null;
    spExistingLocView.setOnClickListener(null);
    spExistingLocView = null;
    ((TextView) etAddLocationView).removeTextChangedListener(etAddLocationTextWatcher);
    etAddLocationTextWatcher = null;
    etAddLocationView = null;
    btSaveDeviceView.setOnClickListener(null);
    btSaveDeviceView = null;
  }
}
