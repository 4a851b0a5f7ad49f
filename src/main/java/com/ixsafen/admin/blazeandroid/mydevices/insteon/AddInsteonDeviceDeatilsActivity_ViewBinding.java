/*
 * Binds the views of the add-device-details screen to fields of AddInsteonDeviceDeatilsActivity
 * and routes their events to its methods. The constructor finds each required view under a source
 * view and casts it to the field's type. It stores the view on the target and attaches debounced
 * click listeners or text watchers that call the target's handlers. Views that carry listeners,
 * and their watchers, are kept in fields so unbind can detach exactly those listeners. unbind must
 * run at most once, after binding, and leaves the target's view fields null.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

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

public class AddInsteonDeviceDeatilsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AddInsteonDeviceDeatilsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the save button.
   */
  private View view2131361902;

  private View view2131362189;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  private TextWatcher view2131362189TextWatcher;

  private View view2131362186;

  private TextWatcher view2131362186TextWatcher;

  private View view2131362909;

  private TextWatcher view2131362909TextWatcher;

  private View view2131362907;

  @UiThread
  public AddInsteonDeviceDeatilsActivity_ViewBinding(AddInsteonDeviceDeatilsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInsteonDeviceDeatilsActivity_ViewBinding(final AddInsteonDeviceDeatilsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btSaveDevice, "field 'btSaveDevice' and method 'btSaveDeviceClick'");
    // castView throws if the found view is not a Button, so a change of widget type in the layout
    // surfaces here at bind time.
    target.btSaveDevice = Utils.castView(view, R.id.btSaveDevice, "field 'btSaveDevice'", Button.class);
    view2131361902 = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // calls btSaveDeviceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSaveDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDeviceName, "field 'etDeviceName' and method 'onetDeviceNameTextChange'");
    target.etDeviceName = Utils.castView(view, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    view2131362189 = view;
    // Only onTextChanged forwards; it fires on every edit, including text set from code, so
    // onetDeviceNameTextChange runs for each change.
    view2131362189TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetDeviceNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362189TextWatcher);
    view = Utils.findRequiredView(source, R.id.etAddLoation, "field 'etAddLoation' and method 'onetAddLoationTextChange'");
    target.etAddLoation = Utils.castView(view, R.id.etAddLoation, "field 'etAddLoation'", EditText.class);
    view2131362186 = view;
    view2131362186TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetAddLoationTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362186TextWatcher);
    // This view gets both a click listener and a text watcher, and unbind removes both.
    view = Utils.findRequiredView(source, R.id.spSelDevice, "field 'spSelDevice'"
        + ", method 'spSelDeviceClick', and method 'onspSelDeviceChange'");
    // The cast requires the layout widget behind this id to be an EditText or a subclass of it.
    target.spSelDevice = Utils.castView(view, R.id.spSelDevice, "field 'spSelDevice'", EditText.class);
    view2131362909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spSelDeviceClick();
      }
    });
    view2131362909TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onspSelDeviceChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362909TextWatcher);
    view = Utils.findRequiredView(source, R.id.spExistingLoc, "field 'spExistingLoc' and method 'spExistingLocClick'");
    target.spExistingLoc = Utils.castView(view, R.id.spExistingLoc, "field 'spExistingLoc'", EditText.class);
    view2131362907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spExistingLocClick();
      }
    });
    // Views with no listeners are found and cast in one step and are not kept here, so unbind only
    // nulls the target field for them.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtDeviceInfo = Utils.findRequiredViewAsType(source, R.id.txtDeviceInfo, "field 'txtDeviceInfo'", TextView.class);
    target.txtDeviceNameError = Utils.findRequiredViewAsType(source, R.id.txtDeviceNameError, "field 'txtDeviceNameError'", TextView.class);
    target.txtSpinnerError = Utils.findRequiredViewAsType(source, R.id.txtSpinnerLocationError, "field 'txtSpinnerError'", TextView.class);
    target.txtLocationNameError = Utils.findRequiredViewAsType(source, R.id.txtLocationNameError, "field 'txtLocationNameError'", TextView.class);
    target.txtDeviceSelectError = Utils.findRequiredViewAsType(source, R.id.txtDeviceSelectError, "field 'txtDeviceSelectError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInsteonDeviceDeatilsActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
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

    // Detaching listeners stops these views from calling into the activity after unbinding.
    view2131361902.setOnClickListener(null);
    view2131361902 = null;
    ((TextView) view2131362189).removeTextChangedListener(view2131362189TextWatcher);
    view2131362189TextWatcher = null;
    view2131362189 = null;
    ((TextView) view2131362186).removeTextChangedListener(view2131362186TextWatcher);
    view2131362186TextWatcher = null;
    view2131362186 = null;
    view2131362909.setOnClickListener(null);
    ((TextView) view2131362909).removeTextChangedListener(view2131362909TextWatcher);
    view2131362909TextWatcher = null;
    view2131362909 = null;
    view2131362907.setOnClickListener(null);
    view2131362907 = null;
  }
}
