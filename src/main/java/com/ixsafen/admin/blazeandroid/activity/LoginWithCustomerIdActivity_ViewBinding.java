/*
 * Connects the customer-ID field, the login button and the error text of
 * LoginWithCustomerIdActivity to its fields. Every text change in the ID field is forwarded to
 * txtCustomerTextChange and each click on the button to btnLoginClick. unbind undoes all of this,
 * and it may be called only once.
 */
package com.ixsafen.admin.blazeandroid.activity;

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

public class LoginWithCustomerIdActivity_ViewBinding implements Unbinder {
  private LoginWithCustomerIdActivity target;

  private View customerIdView;
  private TextWatcher customerIdTextWatcher;
  private View loginView;

  @UiThread
  public LoginWithCustomerIdActivity_ViewBinding(LoginWithCustomerIdActivity target) {
    // Uses the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithCustomerIdActivity_ViewBinding(final LoginWithCustomerIdActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the tree; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.txtCustomerID, "field 'txtCustomerId' and method 'txtCustomerTextChange'");
    target.txtCustomerId = Utils.castView(view, R.id.txtCustomerID, "field 'txtCustomerId'", EditText.class);
    customerIdView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are left empty.
    customerIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtCustomerTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(customerIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'btnLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginView = view;
    // The debouncing listener drops rapid repeated clicks, so a fast double tap calls
    // btnLoginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginClick();
      }
    });
    target.txtCustomerIDError = Utils.findRequiredViewAsType(source, R.id.txtCustomerIDError, "field 'txtCustomerIDError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithCustomerIdActivity target = this.target;
    // A second call fails here, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first, then detaches the watcher and the click listener so
    // the views stop calling back into the released target.
    target.txtCustomerId = null;
    target.btnLogin = null;
    target.txtCustomerIDError = null;

    ((TextView) customerIdView).removeTextChangedListener(customerIdTextWatcher);
    customerIdTextWatcher = null;
    customerIdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
