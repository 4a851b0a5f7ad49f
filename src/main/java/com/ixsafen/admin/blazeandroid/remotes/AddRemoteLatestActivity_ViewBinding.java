/*
 * Wires an AddRemoteLatestActivity to its form views. It fills nine activity fields, routes text
 * changes in the device-name and location-name boxes to the activity's change handlers, and routes
 * taps on the existing-location box and the done button to its click handlers. The binding keeps
 * its own references to the four listened views and both watchers. This lets unbind detach the
 * listeners after it has nulled the activity's fields. The layout must be set before binding, and
 * unbind succeeds only once.
 */
package com.ixsafen.admin.blazeandroid.remotes;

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

public class AddRemoteLatestActivity_ViewBinding implements Unbinder {
  private AddRemoteLatestActivity target;

  /**
   * Saved separately from the activity's fields, which unbind clears before listener removal, so
   * the listeners can still be found and detached.
   */
  private View txtDeviceNameView;
  /**
   * Keeps the same watcher instance so it can later be passed to removeTextChangedListener.
   */
  private TextWatcher txtDeviceNameWatcher;
  private View txtLocationNameView;
  private TextWatcher txtLocationNameWatcher;
  private View txtExistingLocationView;
  private View btnDoneView;

  @UiThread
  public AddRemoteLatestActivity_ViewBinding(AddRemoteLatestActivity target) {
    // Uses the decor view as the search root, which assumes the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemoteLatestActivity_ViewBinding(final AddRemoteLatestActivity target, View source) {
    this.target = target;

    View view;
    // The first step fails if the id is absent, and castView then fails if the view is not an
    // EditText. Both error messages name the field.
    view = Utils.findRequiredView(source, R.id.txtDeviceName, "field 'txtDeviceName' and method 'ontxtDevinceNameTextChange'");
    target.txtDeviceName = Utils.castView(view, R.id.txtDeviceName, "field 'txtDeviceName'", EditText.class);
    txtDeviceNameView = view;
    // Forwards only onTextChanged. That runs on every change, including programmatic setText, so
    // the activity's handler also fires when code fills the box.
    txtDeviceNameWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(txtDeviceNameWatcher);
    view = Utils.findRequiredView(source, R.id.txtLocationName, "field 'txtLocationName' and method 'ontxtLocationNameTextChange'");
    target.txtLocationName = Utils.castView(view, R.id.txtLocationName, "field 'txtLocationName'", EditText.class);
    txtLocationNameView = view;
    txtLocationNameWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(txtLocationNameWatcher);
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imgDevice, "field 'imgDevice'", ImageView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    // The id and field name differ here: txtSpinnerLocationError goes into txtSpinnerError.
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtExistingLocation, "field 'txtExistingLocation' and method 'txtExistingLocationClick'");
    target.txtExistingLocation = Utils.castView(view, R.id.txtExistingLocation, "field 'txtExistingLocation'", EditText.class);
    txtExistingLocationView = view;
    // Clicks that arrive before the main thread has handled the previous one are dropped, so a
    // fast double tap reaches txtExistingLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtExistingLocationClick();
      }
    });
    target.txtDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtDeviceInfo, "field 'txtDeviceInfo'", TextView.class);
    // The btnDone view is stored in the field done. The quoted text names that field in any lookup
    // error.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'done' and method 'btSaveDeviceClick'");
    target.done = Utils.castView(view, R.id.btnDone, "field 'done'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSaveDeviceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemoteLatestActivity target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDeviceName = null;
    target.txtLocationName = null;
    target.imgDevice = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;
    target.txtExistingLocation = null;
    target.txtDeviceInfo = null;
    target.done = null;

    ((TextView) txtDeviceNameView).removeTextChangedListener(txtDeviceNameWatcher);
    // With the watcher detached, edits to the view stop calling into the activity. The saved
    // references are then released.
    txtDeviceNameWatcher = null;
    txtDeviceNameView = null;
    ((TextView) txtLocationNameView).removeTextChangedListener(txtLocationNameWatcher);
    txtLocationNameWatcher = null;
    txtLocationNameView = null;
    // A null listener removes the click handler, so later taps are ignored.
    txtExistingLocationView.setOnClickListener(null);
    txtExistingLocationView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
