/*
 * Connects the views of AddLifxLightGroup's layout to its fields and forwards clicks on the group
 * picker, room picker and save button, and text changes in the new-location field, to the
 * activity's handlers. The constructor does every lookup and listener setup at once; unbind
 * reverses them by nulling the fields and detaching the listeners, and may run only once.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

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

public class AddLifxLightGroup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddLifxLightGroup target;

  /**
   * The listened-to views and the watcher are kept so unbind can detach exactly what was attached.
   */
  private View spinLightView;
  private View spinExtLocationView;
  private TextWatcher etNewLocationWatcher;
  private View etNewLocationView;
  private View doneView;

  @UiThread
  public AddLifxLightGroup_ViewBinding(AddLifxLightGroup target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLifxLightGroup_ViewBinding(final AddLifxLightGroup target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
    // if the id is missing, so the layout must contain every bound view.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.spSelDevice, "field 'spinLight' and method 'selectingLight'");
    target.spinLight = Utils.castView(view, R.id.spSelDevice, "field 'spinLight'", EditText.class);
    spinLightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not open the group picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectingLight();
      }
    });
    target.lightName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'lightName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spExistingLoc, "field 'spinExtLocation' and method 'txtExistingLocationClick'");
    target.spinExtLocation = Utils.castView(view, R.id.spExistingLoc, "field 'spinExtLocation'", EditText.class);
    spinExtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtExistingLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etAddLoation, "field 'etNewLocation' and method 'ontxtLocationNameTextChange'");
    target.etNewLocation = Utils.castView(view, R.id.etAddLoation, "field 'etNewLocation'", EditText.class);
    etNewLocationView = view;
    // Only onTextChanged is forwarded; it fires for every change, including setText calls, so
    // clearing etNewLocation in code also clears the existing-room field.
    etNewLocationWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtLocationNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNewLocationWatcher);
    view = Utils.findRequiredView(source, R.id.btSaveDevice, "field 'Done' and method 'saveDetails'");
    target.Done = Utils.castView(view, R.id.btSaveDevice, "field 'Done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDetails();
      }
    });
    target.errLightName = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'errLightName'", TextView.class);
    target.errNewLocation = Utils.findRequiredViewAsType(source, R.id.txtnewlocationError, "field 'errNewLocation'", TextView.class);
    target.errlocationselect = Utils.findRequiredViewAsType(source, R.id.txtLocationSelectError, "field 'errlocationselect'", TextView.class);
    target.errsleectlight = Utils.findRequiredViewAsType(source, R.id.txtDeviceSelectError, "field 'errsleectlight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLifxLightGroup target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.spinLight = null;
    target.lightName = null;
    target.spinExtLocation = null;
    target.etNewLocation = null;
    target.Done = null;
    target.errLightName = null;
    target.errNewLocation = null;
    target.errlocationselect = null;
    target.errsleectlight = null;

    // Detaching the listeners stops handlers from running on an activity whose fields are now
    // null.
    spinLightView.setOnClickListener(null);
    spinLightView = null;
    spinExtLocationView.setOnClickListener(null);
    spinExtLocationView = null;
    ((TextView) etNewLocationView).removeTextChangedListener(etNewLocationWatcher);
    etNewLocationWatcher = null;
    etNewLocationView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
