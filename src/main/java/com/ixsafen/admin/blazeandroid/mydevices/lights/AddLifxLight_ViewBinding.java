/*
 * Binds the views of an AddLifxLight screen to its fields, wires their click and text-change
 * callbacks, and undoes all of it in unbind. The two-argument constructor looks up each view by
 * resource id under a root view, checks it has the field's declared type, and attaches listeners
 * that forward to methods on the target. The one-argument constructor uses the activity window's
 * decor view as that root. Views that carry a listener are also kept in fields here so unbind can
 * detach those listeners; unbind may run only once.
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

public class AddLifxLight_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so it also marks whether the bindings are still live.
   */
  private AddLifxLight target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View spinLightView;
  private View spinExtLocationView;
  private View etNewLocationView;
  /**
   * The same watcher instance has to be passed to removeTextChangedListener, so it is stored here
   * rather than created inline.
   */
  private TextWatcher etNewLocationWatcher;
  private View doneView;

  @UiThread
  public AddLifxLight_ViewBinding(AddLifxLight target) {
    // The activity's content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLifxLight_ViewBinding(final AddLifxLight target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this field description when the id is missing or the view
    // has another type, so the field is never left null.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgDevice'", ImageView.class);
    // The view behind spSelDevice is cast to EditText and used as a tap target; castView throws if
    // it is any other type.
    view = Utils.findRequiredView(source, R.id.spSelDevice, "field 'spinLight' and method 'selectingLight'");
    target.spinLight = Utils.castView(view, R.id.spSelDevice, "field 'spinLight'", EditText.class);
    spinLightView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so taps on any
    // debounced view in the same frame call the handler only once.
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
    // Only onTextChanged forwards, and ontxtLocationNameTextChange takes no arguments, so the
    // target must read etNewLocation itself to see the new text.
    etNewLocationWatcher = new TextWatcher() {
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
    // These error labels are bound with no listeners.
    target.errLightName = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'errLightName'", TextView.class);
    target.errNewLocation = Utils.findRequiredViewAsType(source, R.id.txtnewlocationError, "field 'errNewLocation'", TextView.class);
    target.errlocationselect = Utils.findRequiredViewAsType(source, R.id.txtLocationSelectError, "field 'errlocationselect'", TextView.class);
    target.errsleectlight = Utils.findRequiredViewAsType(source, R.id.txtDeviceSelectError, "field 'errsleectlight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLifxLight target = this.target;
    // A second call to unbind throws here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to views it no longer owns after unbind.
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

    // Listeners are removed before each stored view is dropped, since the view is still needed to
    // reach its listener.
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
