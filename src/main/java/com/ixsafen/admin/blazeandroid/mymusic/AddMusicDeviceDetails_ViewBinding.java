/*
 * Binds the views of the AddMusicDeviceDetails screen to fields of its target and connects their
 * callbacks. These are a click on btSaveDevice, text changes in etDeviceName and etAddLoation,
 * both a click and text changes on spSelDevice, and a click on spExistingLoc. The constructor does
 * every lookup at once, so the target's layout must already be set. unbind reverses it: it clears
 * the target's fields and detaches every listener it attached. Each clicked or watched view, and
 * each watcher, is kept in a field so unbind can remove exactly those instances.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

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

public class AddMusicDeviceDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AddMusicDeviceDetails target;

  private View view7f0a006e;

  private View view7f0a018d;

  /**
   * Kept so unbind can remove this very watcher; a newly made watcher would not match the one
   * attached.
   */
  private TextWatcher view7f0a018dTextWatcher;

  private View view7f0a018a;

  private TextWatcher view7f0a018aTextWatcher;

  private View view7f0a045d;

  private TextWatcher view7f0a045dTextWatcher;

  private View view7f0a045b;

  @UiThread
  public AddMusicDeviceDetails_ViewBinding(AddMusicDeviceDetails target) {
    // Looks views up from the activity's decor view, so call this only after the layout is set, or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMusicDeviceDetails_ViewBinding(final AddMusicDeviceDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a Button, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btSaveDevice, "field 'btSaveDevice' and method 'onbtsaveDevice'");
    target.btSaveDevice = Utils.castView(view, R.id.btSaveDevice, "field 'btSaveDevice'", Button.class);
    view7f0a006e = view;
    // The debouncing listener ignores a tap that follows too quickly on another, so a double tap
    // does not run onbtsaveDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtsaveDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDeviceName, "field 'etDeviceName' and method 'onetDeviceNameTextChange'");
    target.etDeviceName = Utils.castView(view, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    view7f0a018d = view;
    view7f0a018dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards. The target is told that the text changed, not what it is,
        // and must read etDeviceName itself.
        target.onetDeviceNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a018dTextWatcher);
    view = Utils.findRequiredView(source, R.id.etAddLoation, "field 'etAddLoation' and method 'onetAddLoationTextChange'");
    target.etAddLoation = Utils.castView(view, R.id.etAddLoation, "field 'etAddLoation'", EditText.class);
    view7f0a018a = view;
    view7f0a018aTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a018aTextWatcher);
    // spSelDevice is cast to EditText and gets both a click handler and a text watcher, so a tap
    // and an edit reach different target methods.
    view = Utils.findRequiredView(source, R.id.spSelDevice, "field 'spSelDevice', method 'onbtnDoneclick', and method 'onspSelDeviceChange'");
    target.spSelDevice = Utils.castView(view, R.id.spSelDevice, "field 'spSelDevice'", EditText.class);
    view7f0a045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtnDoneclick();
      }
    });
    view7f0a045dTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a045dTextWatcher);
    view = Utils.findRequiredView(source, R.id.spExistingLoc, "field 'spExistingLoc' and method 'ontxtExistingLocationClick'");
    target.spExistingLoc = Utils.castView(view, R.id.spExistingLoc, "field 'spExistingLoc'", EditText.class);
    view7f0a045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontxtExistingLocationClick();
      }
    });
    // These views get fields only and no listeners, so unbind only sets them to null.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'deviceImg'", ImageView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    target.txtDeviceSelectError = Utils.findRequiredViewAsType(source, R.id.txtDeviceSelectError, "field 'txtDeviceSelectError'", TextView.class);
    target.txtDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtDeviceInfo, "field 'txtDeviceInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMusicDeviceDetails target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSaveDevice = null;
    target.etDeviceName = null;
    target.etAddLoation = null;
    target.spSelDevice = null;
    target.spExistingLoc = null;
    target.deviceImg = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;
    target.txtDeviceSelectError = null;
    target.txtDeviceInfo = null;

    // Listeners are detached after the target's fields are cleared; the views are still reachable
    // through this object's own fields.
    view7f0a006e.setOnClickListener(null);
    view7f0a006e = null;
    ((TextView) view7f0a018d).removeTextChangedListener(view7f0a018dTextWatcher);
    view7f0a018dTextWatcher = null;
    view7f0a018d = null;
    ((TextView) view7f0a018a).removeTextChangedListener(view7f0a018aTextWatcher);
    view7f0a018aTextWatcher = null;
    view7f0a018a = null;
    // spSelDevice needs both its click listener and its watcher removed.
    view7f0a045d.setOnClickListener(null);
    ((TextView) view7f0a045d).removeTextChangedListener(view7f0a045dTextWatcher);
    view7f0a045dTextWatcher = null;
    view7f0a045d = null;
    view7f0a045b.setOnClickListener(null);
    view7f0a045b = null;
  }
}
