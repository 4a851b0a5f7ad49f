/*
 * Connects an AddRemoteActivity to its form and stores nine views in the activity's fields. Text
 * edits in the device-name and location-name boxes go to the activity's change handlers, and taps
 * on the existing-location box and the done button go to its click handlers. The constructor
 * attaches these four listeners and keeps its own references to the views and watchers. Unbind
 * clears the activity's fields and then uses those saved references to detach the listeners. Bind
 * once, after the layout is set, and unbind once.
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

public class AddRemoteActivity_ViewBinding implements Unbinder {
  private AddRemoteActivity target;

  /**
   * Views that carry a listener are also kept here. Unbind nulls the activity's fields before
   * removing listeners, so it needs these separate references.
   */
  private View txtDeviceNameView;
  /**
   * Holds the exact watcher object, because removeTextChangedListener needs that same instance to
   * remove it.
   */
  private TextWatcher txtDeviceNameWatcher;
  private View txtLocationNameView;
  private TextWatcher txtLocationNameWatcher;
  private View txtExistingLocationView;
  private View btnDoneView;

  @UiThread
  public AddRemoteActivity_ViewBinding(AddRemoteActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemoteActivity_ViewBinding(final AddRemoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the id exists. castView then checks the type, so a missing
    // view and a mistyped view are reported separately.
    view = Utils.findRequiredView(source, R.id.txtDeviceName, "field 'txtDeviceName' and method 'ontxtDevinceNameTextChange'");
    target.txtDeviceName = Utils.castView(view, R.id.txtDeviceName, "field 'txtDeviceName'", EditText.class);
    txtDeviceNameView = view;
    // Only onTextChanged forwards to the activity. It fires on every change, including text set
    // from code with setText, so the handler also runs when the activity fills the box itself.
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
    // This field's name differs from its id: txtSpinnerError reads txtSpinnerLocationError.
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtExistingLocation, "field 'txtExistingLocation' and method 'txtExistingLocationClick'");
    target.txtExistingLocation = Utils.castView(view, R.id.txtExistingLocation, "field 'txtExistingLocation'", EditText.class);
    txtExistingLocationView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtExistingLocationClick();
      }
    });
    target.txtDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtDeviceInfo, "field 'txtDeviceInfo'", TextView.class);
    // The field is named done while the id is btnDone. Error messages use the field name.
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
    AddRemoteActivity target = this.target;
    // A repeat unbind throws, because the first one left target null.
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
    // Once the watcher is removed, further edits to the view no longer reach the activity. Nulling
    // both references lets the binding release the view and the watcher.
    txtDeviceNameWatcher = null;
    txtDeviceNameView = null;
    ((TextView) txtLocationNameView).removeTextChangedListener(txtLocationNameWatcher);
    txtLocationNameWatcher = null;
    txtLocationNameView = null;
    // Setting a null listener detaches the click handler, so taps after unbind do nothing.
    txtExistingLocationView.setOnClickListener(null);
    txtExistingLocationView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
