/*
 * Connects GuidePage's annotated fields and handlers to views in its layout, then detaches them in
 * unbind. The constructor finds each required view by id, casts it, and stores it on the target.
 * It registers click or text listeners that call the target's methods. It keeps its own references
 * to those views and watchers because unbind nulls the target's fields before removing the
 * listeners. unbind works once; a second call throws.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class GuidePage_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private GuidePage target;

  private View btnDoneView;
  private TextWatcher deviceNameTextWatcher;
  private View deviceNameView;
  private TextWatcher reSerialNumberTextWatcher;
  private View reSerialNumberView;
  private TextWatcher serialNumberTextWatcher;
  private View serialNumberView;
  private View barCodeView;

  @UiThread
  public GuidePage_ViewBinding(GuidePage target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePage_ViewBinding(final GuidePage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming both the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener collapses rapid repeated clicks into one call of btnDone, so one tap
    // cannot start two backend checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_name, "field 'device_name' and method 'onDeviceNameChanged'");
    target.device_name = Utils.castView(view, R.id.device_name, "field 'device_name'", EditText.class);
    deviceNameView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty.
    deviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDeviceNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(deviceNameTextWatcher);
    // Same pattern as the name field: the watcher calls onReSerialNumberChanged on every edit to
    // hide its error label.
    view = Utils.findRequiredView(source, R.id.re_enter_serial_number, "field 're_enter_serial_number' and method 'onReSerialNumberChanged'");
    target.re_enter_serial_number = Utils.castView(view, R.id.re_enter_serial_number, "field 're_enter_serial_number'", EditText.class);
    reSerialNumberView = view;
    reSerialNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onReSerialNumberChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(reSerialNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.serial_number, "field 'serial_number' and method 'onSerialNumberChanged'");
    target.serial_number = Utils.castView(view, R.id.serial_number, "field 'serial_number'", EditText.class);
    serialNumberView = view;
    serialNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSerialNumberChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(serialNumberTextWatcher);
    // The scanner icon also uses a debouncing listener, so a double tap launches the scanner once.
    view = Utils.findRequiredView(source, R.id.barCodeImg, "field 'barCodeImg' and method 'onBarCodeClicked'");
    target.barCodeImg = Utils.castView(view, R.id.barCodeImg, "field 'barCodeImg'", AppCompatImageView.class);
    barCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarCodeClicked();
      }
    });
    // The error labels need only a typed lookup; they get no listener, so no extra view reference
    // is kept for them.
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", AppCompatTextView.class);
    target.txtSerialNoError = Utils.findRequiredViewAsType(source, R.id.txtSerialNoError, "field 'txtSerialNoError'", AppCompatTextView.class);
    target.txtReSerialNoError = Utils.findRequiredViewAsType(source, R.id.txtReSerialNoError, "field 'txtReSerialNoError'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePage target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views.
    target.btnDone = null;
    target.device_name = null;
    target.re_enter_serial_number = null;
    target.serial_number = null;
    target.barCodeImg = null;
    target.txtDeviceNameError = null;
    target.txtSerialNoError = null;
    target.txtReSerialNoError = null;

    // Listeners are removed through the stored views, because the target's fields were already set
    // to null above.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ((TextView) deviceNameView).removeTextChangedListener(deviceNameTextWatcher);
    deviceNameTextWatcher = null;
    deviceNameView = null;
    ((TextView) reSerialNumberView).removeTextChangedListener(reSerialNumberTextWatcher);
    reSerialNumberTextWatcher = null;
    reSerialNumberView = null;
    ((TextView) serialNumberView).removeTextChangedListener(serialNumberTextWatcher);
    serialNumberTextWatcher = null;
    serialNumberView = null;
    barCodeView.setOnClickListener(null);
    barCodeView = null;
  }
}
