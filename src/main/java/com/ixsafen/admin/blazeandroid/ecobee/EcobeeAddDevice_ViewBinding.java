/*
 * Looks up the add-device screen's views under a root view, stores them in the activity's fields,
 * and routes clicks and text edits on four of them to the activity's handler methods. The views
 * that carry listeners, and the three text watchers, are kept in fields here so unbind can detach
 * exactly those listeners later. The constructor must run after the layout is set. unbind may run
 * only once: it clears the target first, so a second call throws.
 */
package com.ixsafen.admin.blazeandroid.ecobee;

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

/** View bindings of {@link EcobeeAddDevice}, written in the form the ButterKnife processor generates. */
public class EcobeeAddDevice_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private EcobeeAddDevice target;

  /**
   * Each view kept here got a listener, and is held so unbind can remove that listener without
   * searching the layout again.
   */
  private View spSelDeviceView;
  private TextWatcher spSelDeviceTextWatcher;
  private View spExistingLocView;
  private View etDeviceNameView;
  private TextWatcher etDeviceNameTextWatcher;
  private View etAddLoationView;
  private TextWatcher etAddLoationTextWatcher;
  private View btSaveDeviceView;

  @UiThread
  public EcobeeAddDevice_ViewBinding(EcobeeAddDevice target) {
    // With only the activity given, the search root is its window's decor view, so the content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcobeeAddDevice_ViewBinding(final EcobeeAddDevice target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is absent, quoting this text so the message names the field and
    // methods of the missing binding.
    view = Utils.findRequiredView(source, R.id.spSelDevice, "field 'spSelDevice' and method 'spSelDeviceClick' and 'onspSelDeviceChange'");
    // castView fails the same way if the found view is not an EditText.
    target.spSelDevice = Utils.castView(view, R.id.spSelDevice, "field 'spSelDevice'", EditText.class);
    spSelDeviceView = view;
    // The debouncing listener ignores clicks that arrive before its posted reset, so a quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spSelDeviceClick();
      }
    });
    // Only onTextChanged calls into the activity, on every change of the field's text, including
    // text set from code; the other two callbacks stay empty.
    spSelDeviceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onspSelDeviceChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(spSelDeviceTextWatcher);
    target.txtDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtDeviceInfo, "field 'txtDeviceInfo'", TextView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    // The field name and the layout id differ here; the layout must contain the id
    // txtSpinnerLocationError.
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    target.txtDeviceSelectError = Utils.findRequiredViewAsType(source, R.id.txtDeviceSelectError, "field 'txtDeviceSelectError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spExistingLoc, "field 'spExistingLoc' and method 'spExistingLocClick'");
    target.spExistingLoc = Utils.castView(view, R.id.spExistingLoc, "field 'spExistingLoc'", EditText.class);
    spExistingLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spExistingLocClick();
      }
    });
    // This field gets a text watcher but no click listener, so unbind only removes its watcher.
    view = Utils.findRequiredView(source, R.id.etDeviceName, "field 'etDeviceName' and method 'onetDeviceNameTextChange'");
    target.etDeviceName = Utils.castView(view, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    etDeviceNameView = view;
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
    view = Utils.findRequiredView(source, R.id.btSaveDevice, "field 'btSaveDevice' and method 'btSaveDeviceClick'");
    target.btSaveDevice = Utils.castView(view, R.id.btSaveDevice, "field 'btSaveDevice'", Button.class);
    btSaveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSaveDeviceClick();
      }
    });
    // imageView carries no listener and is not kept in a field of this object.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared before anything else, so a repeated call fails at the check
    // instead of nulling fields twice.
    EcobeeAddDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spSelDevice = null;
    target.txtDeviceInfo = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;
    target.txtDeviceSelectError = null;
    target.spExistingLoc = null;
    target.etDeviceName = null;
    target.etAddLoation = null;
    target.btSaveDevice = null;
    target.imageView = null;

    // Listeners come off the kept views, and each watcher is removed using the same instance that
    // was added, since removeTextChangedListener matches by instance.
    spSelDeviceView.setOnClickListener(null);
    ((TextView) spSelDeviceView).removeTextChangedListener(spSelDeviceTextWatcher);
    spSelDeviceTextWatcher = null;
    spSelDeviceView = null;
    spExistingLocView.setOnClickListener(null);
    spExistingLocView = null;
    ((TextView) etDeviceNameView).removeTextChangedListener(etDeviceNameTextWatcher);
    etDeviceNameTextWatcher = null;
    etDeviceNameView = null;
    ((TextView) etAddLoationView).removeTextChangedListener(etAddLoationTextWatcher);
    etAddLoationTextWatcher = null;
    etAddLoationView = null;
    btSaveDeviceView.setOnClickListener(null);
    btSaveDeviceView = null;
  }
}
