/*
 * Connects an AddNewUser screen's widgets to its fields and handlers through ButterKnife's
 * Unbinder contract, and later disconnects them. The constructor looks up each required view under
 * a root view, casts it to the expected widget class and stores it in the target's field. The
 * first-name, last-name, email and confirm-email inputs also get a TextWatcher that calls a method
 * on the target, and the add-user button gets a debounced click listener. The views that carry
 * listeners are kept here with their watchers so unbind can detach exactly those listeners, and
 * unbind may succeed only once per binding.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AddNewUser_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; a null value marks the binding as already
   * released.
   */
  private AddNewUser target;

  /**
   * Kept only so unbind can remove the watcher stored in the paired field below; each watched
   * input has the same view-and-watcher pair.
   */
  private View view2131363380;

  private TextWatcher view2131363380TextWatcher;

  private View view2131363414;

  private TextWatcher view2131363414TextWatcher;

  private View view2131363361;

  private TextWatcher view2131363361TextWatcher;

  private View view2131363331;

  private TextWatcher view2131363331TextWatcher;

  /**
   * Held only so unbind can clear the add-user button's click listener.
   */
  private View view2131361908;

  /**
   * Uses the activity window's decor view as the root, so every lookup searches the whole window
   * content; the layout must already be set.
   */
  @UiThread
  public AddNewUser_ViewBinding(AddNewUser target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewUser_ViewBinding(final AddNewUser target, View source) {
    this.target = target;

    View view;
    // The description names both a field and a method because this one view is stored on the
    // target and also reports text changes to it.
    view = Utils.findRequiredView(source, R.id.txtFirstName, "field 'txtFirstName' and method 'txtFirstNameTextChange'");
    target.txtFirstName = Utils.castView(view, R.id.txtFirstName, "field 'txtFirstName'", EditText.class);
    view2131363380 = view;
    // Only onTextChanged calls the target; beforeTextChanged and afterTextChanged are empty.
    // Android calls onTextChanged on every edit, including setText from code, so the handler also
    // runs when the screen fills the field itself.
    view2131363380TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtFirstNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363380TextWatcher);
    // Edits to the last-name input call txtChange, not a method named for this field.
    view = Utils.findRequiredView(source, R.id.txtLastName, "field 'txtLastName' and method 'txtChange'");
    target.txtLastName = Utils.castView(view, R.id.txtLastName, "field 'txtLastName'", EditText.class);
    view2131363414 = view;
    view2131363414TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363414TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtEmailID, "field 'txtEmailId' and method 'txtEmailTextChange'");
    target.txtEmailId = Utils.castView(view, R.id.txtEmailID, "field 'txtEmailId'", EditText.class);
    view2131363361 = view;
    view2131363361TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtEmailTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363361TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtConfirmEmail, "field 'txtConfirmEmailId' and method 'txtConfirmEmailTextChange'");
    target.txtConfirmEmailId = Utils.castView(view, R.id.txtConfirmEmail, "field 'txtConfirmEmailId'", EditText.class);
    view2131363331 = view;
    view2131363331TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtConfirmEmailTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363331TextWatcher);
    // These views only fill fields and get no listeners, so unbind just nulls them. ivUserProfile
    // is bound as a TextView.
    target.txtLastNameError = Utils.findRequiredViewAsType(source, R.id.txtLastNameError, "field 'txtLastNameError'", TextView.class);
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", TextView.class);
    target.txtFirstNameError = Utils.findRequiredViewAsType(source, R.id.txtFirstNameError, "field 'txtFirstNameError'", TextView.class);
    target.txtEmailIDError = Utils.findRequiredViewAsType(source, R.id.txtEmailIDError, "field 'txtEmailIDError'", TextView.class);
    target.txtConfirmEmailError = Utils.findRequiredViewAsType(source, R.id.txtConfirmEmailError, "field 'txtConfirmEmailError'", TextView.class);
    target.swSecurity = Utils.findRequiredViewAsType(source, R.id.swSecurity, "field 'swSecurity'", Switch.class);
    target.swActions = Utils.findRequiredViewAsType(source, R.id.swActions, "field 'swActions'", Switch.class);
    target.swAllDevices = Utils.findRequiredViewAsType(source, R.id.swAllDevices, "field 'swAllDevices'", Switch.class);
    target.swAllActions = Utils.findRequiredViewAsType(source, R.id.swAllActions, "field 'swAllActions'", Switch.class);
    target.swActionsCreate = Utils.findRequiredViewAsType(source, R.id.swActionsCreate, "field 'swActionsCreate'", Switch.class);
    target.llDevicesHead = Utils.findRequiredViewAsType(source, R.id.llDevicesHead, "field 'llDevicesHead'", LinearLayout.class);
    target.llDevices = Utils.findRequiredViewAsType(source, R.id.lldevices, "field 'llDevices'", LinearLayout.class);
    target.llActionsHead = Utils.findRequiredViewAsType(source, R.id.llActionsHead, "field 'llActionsHead'", LinearLayout.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
    target.llSecurityPer = Utils.findRequiredViewAsType(source, R.id.llSecurityPer, "field 'llSecurityPer'", LinearLayout.class);
    target.llActionsPer = Utils.findRequiredViewAsType(source, R.id.llActionsPer, "field 'llActionsPer'", LinearLayout.class);
    target.llActionsCreatePer = Utils.findRequiredViewAsType(source, R.id.llActionsCreatePer, "field 'llActionsCreatePer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddUser, "field 'btnAddUser' and method 'btnAddUserClick'");
    target.btnAddUser = Utils.castView(view, R.id.btnAddUser, "field 'btnAddUser'", Button.class);
    view2131361908 = view;
    // DebouncingOnClickListener drops a click that arrives before its pending re-enable has run on
    // the main thread, so a quick double tap calls btnAddUserClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddUserClick();
      }
    });
    target.txtRelationError = Utils.findRequiredViewAsType(source, R.id.txtRelationError, "field 'txtRelationError'", TextView.class);
    // Several field names differ from their view ids, for example txtAssignPermissions is bound to
    // textview123, so a layout id rename must be matched here by id, not by field name.
    target.txtAssignPermissions = Utils.findRequiredViewAsType(source, R.id.textview123, "field 'txtAssignPermissions'", TextView.class);
    target.txtAccessSecurity = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'txtAccessSecurity'", TextView.class);
    target.txtAccessActions = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'txtAccessActions'", TextView.class);
    target.txtCreateAction = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'txtCreateAction'", TextView.class);
    target.txtAssignAllDevices = Utils.findRequiredViewAsType(source, R.id.textview223, "field 'txtAssignAllDevices'", TextView.class);
    target.tvAssignActionsHead = Utils.findRequiredViewAsType(source, R.id.tvAssignActionsHead, "field 'tvAssignActionsHead'", TextView.class);
    target.tvPrivasipolicy = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'tvPrivasipolicy'", TextView.class);
  }

  /**
   * Reads the target into a local and nulls the field before any other work, so a second call hits
   * the guard instead of repeating the teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddNewUser target = this.target;
    // A repeated unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity stops holding view references once this binding is
    // released.
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtEmailId = null;
    target.txtConfirmEmailId = null;
    target.txtLastNameError = null;
    target.ivUserProfile = null;
    target.txtFirstNameError = null;
    target.txtEmailIDError = null;
    target.txtConfirmEmailError = null;
    target.swSecurity = null;
    target.swActions = null;
    target.swAllDevices = null;
    target.swAllActions = null;
    target.swActionsCreate = null;
    target.llDevicesHead = null;
    target.llDevices = null;
    target.llActionsHead = null;
    target.llActions = null;
    target.llSecurityPer = null;
    target.llActionsPer = null;
    target.llActionsCreatePer = null;
    target.btnAddUser = null;
    target.txtRelationError = null;
    target.txtAssignPermissions = null;
    target.txtAccessSecurity = null;
    target.txtAccessActions = null;
    target.txtCreateAction = null;
    target.txtAssignAllDevices = null;
    target.tvAssignActionsHead = null;
    target.tvPrivasipolicy = null;

    ((TextView) view2131363380).removeTextChangedListener(view2131363380TextWatcher);
    view2131363380TextWatcher = null;
    view2131363380 = null;
    ((TextView) view2131363414).removeTextChangedListener(view2131363414TextWatcher);
    view2131363414TextWatcher = null;
    view2131363414 = null;
    ((TextView) view2131363361).removeTextChangedListener(view2131363361TextWatcher);
    view2131363361TextWatcher = null;
    view2131363361 = null;
    ((TextView) view2131363331).removeTextChangedListener(view2131363331TextWatcher);
    view2131363331TextWatcher = null;
    view2131363331 = null;

    // Clearing the listener stops later clicks from reaching btnAddUserClick on a target this
    // binding has released.
    view2131361908.setOnClickListener(null);
    view2131361908 = null;
  }
}
