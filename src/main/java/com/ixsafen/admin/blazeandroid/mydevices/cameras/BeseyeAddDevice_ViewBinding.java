/*
 * Binds the add-device screen's widgets and event callbacks onto a BeseyeAddDevice instance, then
 * detaches them again. The constructor looks up each required view in the given root, stores typed
 * references in the target's fields, and attaches click listeners or text watchers that call back
 * into the target. The listener-bearing views and watchers are kept in this object's own fields so
 * that unbind() can remove exactly the listeners it added. unbind() may be called once per
 * binding; the nulled target field is what rejects a second call.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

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

/**
 * Keeps the bound activity plus, for each view that got a listener, the view and its watcher,
 * because removing a TextWatcher later needs the same instance that was added.
 */
public class BeseyeAddDevice_ViewBinding implements Unbinder {
  private BeseyeAddDevice target;

  private View btSaveDeviceView;
  private TextWatcher etDeviceNameTextWatcher;
  private View etDeviceNameView;
  private TextWatcher etAddLoationTextWatcher;
  private View etAddLoationView;
  private TextWatcher spSelDeviceTextWatcher;
  private View spSelDeviceView;
  private View spExistingLocView;

  @UiThread
  public BeseyeAddDevice_ViewBinding(BeseyeAddDevice target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeseyeAddDevice_ViewBinding(final BeseyeAddDevice target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btSaveDevice, "field 'btSaveDevice' and method 'btSaveDeviceClick'");
    target.btSaveDevice = Utils.castView(view, R.id.btSaveDevice, "field 'btSaveDevice'", Button.class);
    btSaveDeviceView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on save reaches
    // btSaveDeviceClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btSaveDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDeviceName, "field 'etDeviceName' and method 'onetDeviceNameTextChange'");
    target.etDeviceName = Utils.castView(view, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    etDeviceNameView = view;
    // Only onTextChanged forwards to the target. It fires on every edit, including programmatic
    // setText calls, so onetDeviceNameTextChange also runs when code fills the field.
    etDeviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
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
      public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    // This EditText gets both a debounced click handler and a text watcher: tapping it calls
    // spSelDeviceClick, and any later text change, for example one made by that click handler,
    // calls onspSelDeviceChange.
    view = Utils.findRequiredView(source, R.id.spSelDevice, "field 'spSelDevice', method 'spSelDeviceClick', and method 'onspSelDeviceChange'");
    target.spSelDevice = Utils.castView(view, R.id.spSelDevice, "field 'spSelDevice'", EditText.class);
    spSelDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spSelDeviceClick();
      }
    });
    spSelDeviceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    // spExistingLoc gets a click handler but no watcher, so its text changes raise no callback.
    view = Utils.findRequiredView(source, R.id.spExistingLoc, "field 'spExistingLoc' and method 'spExistingLocClick'");
    target.spExistingLoc = Utils.castView(view, R.id.spExistingLoc, "field 'spExistingLoc'", EditText.class);
    spExistingLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spExistingLocClick();
      }
    });
    // These views get no listeners, so they are looked up and cast in one step and are not kept
    // for unbind.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtDeviceInfo, "field 'txtDeviceInfo'", TextView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    // The field name and the layout ID differ here: txtSpinnerError is bound to
    // R.id.txtSpinnerLocationError.
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    target.txtDeviceSelectError = Utils.findRequiredViewAsType(source, R.id.txtDeviceSelectError, "field 'txtDeviceSelectError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeseyeAddDevice target = this.target;
    // A null target means unbind already ran; the stored views were nulled then too, so continuing
    // would dereference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so that any second call is rejected by the check
    // above.
    this.target = null;

    target.btSaveDevice = null;
    target.etDeviceName = null;
    target.etAddLoation = null;
    target.spSelDevice = null;
    target.spExistingLoc = null;
    target.imageView = null;
    target.txtDeviceInfo = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;
    target.txtDeviceSelectError = null;

    // Listeners are removed from the views themselves, not just dropped from this object, because
    // a view that outlives the activity would otherwise still invoke it.
    btSaveDeviceView.setOnClickListener(null);
    btSaveDeviceView = null;
    ((TextView) etDeviceNameView).removeTextChangedListener(etDeviceNameTextWatcher);
    etDeviceNameTextWatcher = null;
    etDeviceNameView = null;
    ((TextView) etAddLoationView).removeTextChangedListener(etAddLoationTextWatcher);
    etAddLoationTextWatcher = null;
    etAddLoationView = null;
    // spSelDevice had two listeners attached, so both the click listener and its watcher are
    // removed.
    spSelDeviceView.setOnClickListener(null);
    ((TextView) spSelDeviceView).removeTextChangedListener(spSelDeviceTextWatcher);
    spSelDeviceTextWatcher = null;
    spSelDeviceView = null;
    spExistingLocView.setOnClickListener(null);
    spExistingLocView = null;
  }
}
