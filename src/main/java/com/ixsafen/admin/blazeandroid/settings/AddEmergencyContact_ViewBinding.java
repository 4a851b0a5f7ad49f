/*
 * Binds AddEmergencyContact's fields to views in its layout and wires their events: three text
 * fields forward each text change to a method on the screen, and the country-code and add buttons
 * forward clicks. The view and watcher references are kept so that unbind can detach exactly the
 * listeners that were added. Unbind then nulls every bound field, and a second call throws.
 */
package com.ixsafen.admin.blazeandroid.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AddEmergencyContact_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AddEmergencyContact target;

  /**
   * Each view kept here is the one a listener was attached to, so unbind can detach it.
   */
  private View view2131363380;

  /**
   * removeTextChangedListener needs the same watcher instance, so it is stored beside its view.
   */
  private TextWatcher view2131363380TextWatcher;

  private View view2131363414;

  private TextWatcher view2131363414TextWatcher;

  private View view2131363456;

  private TextWatcher view2131363456TextWatcher;

  private View view2131363338;

  private View view2131361905;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole window.
   */
  @UiThread
  public AddEmergencyContact_ViewBinding(AddEmergencyContact target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmergencyContact_ViewBinding(final AddEmergencyContact target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.txtFirstName, "field 'txtFirstName' and method 'txtFirstNameTextChange'");
    target.txtFirstName = Utils.castView(view, R.id.txtFirstName, "field 'txtFirstName'", EditText.class);
    view2131363380 = view;
    // Only onTextChanged forwards to the screen; the before and after callbacks do nothing.
    view2131363380TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.txtFirstNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363380TextWatcher);
    // The last-name watcher calls txtChange, not a name-specific handler.
    view = Utils.findRequiredView(source, R.id.txtLastName, "field 'txtLastName' and method 'txtChange'");
    target.txtLastName = Utils.castView(view, R.id.txtLastName, "field 'txtLastName'", EditText.class);
    view2131363414 = view;
    view2131363414TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.txtChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363414TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtPhoneNumber, "field 'txtPhone' and method 'txtPhoneTextChange'");
    target.txtPhone = Utils.castView(view, R.id.txtPhoneNumber, "field 'txtPhone'", EditText.class);
    view2131363456 = view;
    view2131363456TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.txtPhoneTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363456TextWatcher);
    // The error labels are bound as fields only, with no listeners, so unbind only nulls them.
    target.txtFirstNameError = Utils.findRequiredViewAsType(source, R.id.txtFirstNameError, "field 'txtFirstNameError'", TextView.class);
    target.txtLastNameError = Utils.findRequiredViewAsType(source, R.id.txtLastNameError, "field 'txtLastNameError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCountryCode, "field 'txtCountryCode' and method 'assignCountryCode'");
    target.txtCountryCode = Utils.castView(view, R.id.txtCountryCode, "field 'txtCountryCode'", TextView.class);
    view2131363338 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling
    // assignCountryCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignCountryCode();
      }
    });
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.txtPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumberError, "field 'txtPhoneNumberError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddConttact, "field 'btnAddConttact' and method 'btnAddConttactClick'");
    target.btnAddConttact = Utils.castView(view, R.id.btnAddConttact, "field 'btnAddConttact'", Button.class);
    view2131361905 = view;
    // Same debounced wiring for the add-contact button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddConttactClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmergencyContact target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The screen's fields are cleared first, then each stored listener is removed from its view.
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtPhone = null;
    target.txtFirstNameError = null;
    target.txtLastNameError = null;
    target.txtCountryCode = null;
    target.ivUserProfile = null;
    target.txtInfo = null;
    target.txtPhoneNumberError = null;
    target.btnAddConttact = null;

    ((TextView) view2131363380).removeTextChangedListener(view2131363380TextWatcher);
    // Only after removal are the watcher and view references dropped.
    view2131363380TextWatcher = null;
    view2131363380 = null;
    ((TextView) view2131363414).removeTextChangedListener(view2131363414TextWatcher);
    view2131363414TextWatcher = null;
    view2131363414 = null;
    ((TextView) view2131363456).removeTextChangedListener(view2131363456TextWatcher);
    view2131363456TextWatcher = null;
    view2131363456 = null;
    // Setting a null click listener detaches the debouncing listener.
    view2131363338.setOnClickListener(null);
    view2131363338 = null;
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
  }
}
