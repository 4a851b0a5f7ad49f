/*
 * Connects the views of the AddZigbeeDeviceDetails layout to that activity's fields and handlers.
 * It looks each view up by id and casts it. Taps on the existing-location field and the done
 * button go to their click methods, and edits to the two name fields go to the change methods.
 * unbind reverses all of this.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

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

public class AddZigbeeDeviceDetails_ViewBinding implements Unbinder {
  private AddZigbeeDeviceDetails target;

  private View txtExistingLocationView;
  private TextWatcher txtDeviceNameWatcher;
  private View txtDeviceNameView;
  private TextWatcher txtLocationNameWatcher;
  private View txtLocationNameView;
  private View btnDoneView;

  @UiThread
  public AddZigbeeDeviceDetails_ViewBinding(AddZigbeeDeviceDetails target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddZigbeeDeviceDetails_ViewBinding(final AddZigbeeDeviceDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this id, so a renamed
    // or removed view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.txtExistingLocation, "field 'txtExistingLocation' and method 'txtExistingLocationClick'");
    target.txtExistingLocation = Utils.castView(view, R.id.txtExistingLocation, "field 'txtExistingLocation'", EditText.class);
    txtExistingLocationView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the room
    // chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtExistingLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDeviceName, "field 'txtDeviceName' and method 'ontxtDevinceNameTextChange'");
    target.txtDeviceName = Utils.castView(view, R.id.txtDeviceName, "field 'txtDeviceName'", EditText.class);
    txtDeviceNameView = view;
    // Only onTextChanged forwards to the activity. It also fires for programmatic setText, so the
    // activity's setText("") calls trigger these handlers.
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
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    // The done button gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnDoneClick'");
    btnDoneView = view;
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
    AddZigbeeDeviceDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtExistingLocation = null;
    target.txtDeviceName = null;
    target.txtLocationName = null;
    target.imgDevice = null;
    target.txtDeviceNameError = null;
    target.txtSpinnerError = null;
    target.txtLocationNameError = null;

    txtExistingLocationView.setOnClickListener(null);
    txtExistingLocationView = null;
    ((TextView) txtDeviceNameView).removeTextChangedListener(txtDeviceNameWatcher);
    txtDeviceNameWatcher = null;
    txtDeviceNameView = null;
    ((TextView) txtLocationNameView).removeTextChangedListener(txtLocationNameWatcher);
    txtLocationNameWatcher = null;
    txtLocationNameView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
