/*
 * ButterKnife binder that connects the activity's annotated fields and handler methods to views in
 * its layout. The constructor looks up each required view and assigns the field. For handled views
 * it also attaches a debounced click listener or a TextWatcher that calls the matching activity
 * method, and keeps the view and watcher so unbind can detach them. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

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

public class TTlockregistration_ViewBinding implements Unbinder {
  private TTlockregistration target;

  private View btSaveDeviceView;
  private TextWatcher etDeviceNameTextWatcher;
  private View etDeviceNameView;
  private TextWatcher etAddLoationTextWatcher;
  private View etAddLoationView;
  private View spExistingLocView;

  @UiThread
  public TTlockregistration_ViewBinding(TTlockregistration target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTlockregistration_ViewBinding(final TTlockregistration target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.btSaveDevice, "field 'btSaveDevice' and method 'onSaveBtnclick'");
    target.btSaveDevice = Utils.castView(view, R.id.btSaveDevice, "field 'btSaveDevice'", Button.class);
    btSaveDeviceView = view;
    // DebouncingOnClickListener drops taps that follow too closely, so a quick double tap does not
    // run the save handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDeviceName, "field 'etDeviceName' and method 'onetDeviceNameTextChange'");
    target.etDeviceName = Utils.castView(view, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    etDeviceNameView = view;
    // Only onTextChanged forwards to the activity. It fires for setText calls as well as typing,
    // which is how clearing a field in code still reaches the activity's handler.
    etDeviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetDeviceNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etDeviceNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etAddLoation, "field 'etAddLoation' and method 'onetAddLoationTextChange'");
    target.etAddLoation = Utils.castView(view, R.id.etAddLoation, "field 'etAddLoation'", EditText.class);
    etAddLoationView = view;
    etAddLoationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetAddLoationTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAddLoationTextWatcher);
    view = Utils.findRequiredView(source, R.id.spExistingLoc, "field 'spExistingLoc' and method 'onExistingLocClick'");
    target.spExistingLoc = Utils.castView(view, R.id.spExistingLoc, "field 'spExistingLoc'", EditText.class);
    spExistingLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExistingLocClick();
      }
    });
    // These views have no handlers, so only the field is set and nothing needs detaching later.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'deviceImg'", ImageView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTlockregistration target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity drops its view references. Listeners are then removed
    // through the views the constructor kept.
    target.btSaveDevice = null;
    target.etDeviceName = null;
    target.etAddLoation = null;
    target.spExistingLoc = null;
    target.deviceImg = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;

    btSaveDeviceView.setOnClickListener(null);
    btSaveDeviceView = null;
    ((TextView) etDeviceNameView).removeTextChangedListener(etDeviceNameTextWatcher);
    etDeviceNameTextWatcher = null;
    etDeviceNameView = null;
    ((TextView) etAddLoationView).removeTextChangedListener(etAddLoationTextWatcher);
    etAddLoationTextWatcher = null;
    etAddLoationView = null;
    spExistingLocView.setOnClickListener(null);
    spExistingLocView = null;
  }
}
