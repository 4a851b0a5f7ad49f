/*
 * Connects SignUp's input fields, error labels and buttons to its layout. Each watched text field
 * gets its own TextWatcher whose onTextChanged calls a SignUp method, and each clickable view gets
 * a debounced click listener; the rest are plain lookups. Views and watchers are kept in this
 * binding so unbind can remove exactly those listener instances and then null the activity's
 * fields. unbind may be called once only.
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

/** View bindings of {@link SignUp}, written in the form the ButterKnife processor generates. */
public class SignUp_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SignUp target;

  private View txtEmailIDView;
  /**
   * Watchers are held because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher txtEmailIDTextWatcher;
  private View txtPasswordView;
  private TextWatcher txtPasswordTextWatcher;
  private View txtSignInView;
  private View txtPrivacyPolicyView;
  private View btnSignUpView;
  private View txtFirstNameView;
  private TextWatcher txtFirstNameTextWatcher;
  private View txtLastNameView;
  private TextWatcher txtLastNameTextWatcher;
  private View txtPhoneNumberView;
  private TextWatcher txtPhoneNumberTextWatcher;
  private View txtCountryCodeView;
  private View txtConfirmEmailView;
  private TextWatcher txtConfirmEmailTextWatcher;
  private View txtConfirmPasswordView;
  private TextWatcher txtConfirmPasswordTextWatcher;

  @UiThread
  public SignUp_ViewBinding(SignUp target) {
    // Searches the whole window through its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root may be any view that contains all the ids listed below.
   */
  @UiThread
  public SignUp_ViewBinding(final SignUp target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming this field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.txtEmailID, "field 'txtEmailId' and method 'txtEmailTextChange'");
    target.txtEmailId = Utils.castView(view, R.id.txtEmailID, "field 'txtEmailId'", EditText.class);
    txtEmailIDView = view;
    // Only onTextChanged acts, so SignUp is called on every change to the text, including ones
    // made from code with setText.
    txtEmailIDTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The handler gets no arguments; it must read the field itself for the new text.
        target.txtEmailTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtEmailIDTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtPassword, "field 'txtPassword' and method 'txtPasswordTextChange'");
    target.txtPassword = Utils.castView(view, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    txtPasswordView = view;
    // A fresh watcher per field, so removing one in unbind leaves the others in place.
    txtPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtPasswordTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtSignIn, "field 'txtSignIn' and method 'txtSignInClick'");
    // castView checks the type, so a txtSignIn of a class other than TextView fails binding.
    target.txtSignIn = Utils.castView(view, R.id.txtSignIn, "field 'txtSignIn'", TextView.class);
    txtSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSignInClick();
      }
    });
    // The privacy-policy text is clickable too, calling txtPrivacyPolicyClick through the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy' and method 'txtPrivacyPolicyClick'");
    target.txtPrivacyPolicy = Utils.castView(view, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
    txtPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtPrivacyPolicyClick();
      }
    });
    // Taps landing before the main thread has run the re-enable post are dropped, so a quick
    // double tap calls btnSignUpClick once.
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'btnSignUpClick'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignUpClick();
      }
    });
    // First and last name each get their own watcher instance.
    view = Utils.findRequiredView(source, R.id.txtFirstName, "field 'txtFirstName' and method 'txtFirstNameTextChange'");
    target.txtFirstName = Utils.castView(view, R.id.txtFirstName, "field 'txtFirstName'", EditText.class);
    txtFirstNameView = view;
    txtFirstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtFirstNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtFirstNameTextWatcher);
    // The last-name watcher calls txtChange, not a method named after this field.
    view = Utils.findRequiredView(source, R.id.txtLastName, "field 'txtLastName' and method 'txtChange'");
    target.txtLastName = Utils.castView(view, R.id.txtLastName, "field 'txtLastName'", EditText.class);
    txtLastNameView = view;
    txtLastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtLastNameTextWatcher);
    // The view id is txtPhoneNumber while the activity field is txtPhone.
    view = Utils.findRequiredView(source, R.id.txtPhoneNumber, "field 'txtPhone' and method 'txtPhoneTextChange'");
    target.txtPhone = Utils.castView(view, R.id.txtPhoneNumber, "field 'txtPhone'", EditText.class);
    txtPhoneNumberView = view;
    txtPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtPhoneTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtPhoneNumberTextWatcher);
    // The country code is a clickable TextView, not an edit field, so it gets a click listener
    // instead of a watcher.
    view = Utils.findRequiredView(source, R.id.txtCountryCode, "field 'txtCountryCode' and method 'assignCountryCode'");
    target.txtCountryCode = Utils.castView(view, R.id.txtCountryCode, "field 'txtCountryCode'", TextView.class);
    txtCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignCountryCode();
      }
    });
    // Error labels and the Facebook button are field lookups only; no listener is attached here.
    target.txtEmailError = Utils.findRequiredViewAsType(source, R.id.txtEmailIDError, "field 'txtEmailError'", TextView.class);
    target.txtFirstNameError = Utils.findRequiredViewAsType(source, R.id.txtFirstNameError, "field 'txtFirstNameError'", TextView.class);
    target.txtLastNameError = Utils.findRequiredViewAsType(source, R.id.txtLastNameError, "field 'txtLastNameError'", TextView.class);
    target.txtPasswordError = Utils.findRequiredViewAsType(source, R.id.txtPasswordError, "field 'txtPasswordError'", TextView.class);
    target.txtPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumberError, "field 'txtPhoneNumberError'", TextView.class);
    target.btnFacebookSignUp = Utils.findRequiredViewAsType(source, R.id.btnFacebookSignUp, "field 'btnFacebookSignUp'", Button.class);
    // The confirm fields are bound after the error labels, with their own watchers.
    view = Utils.findRequiredView(source, R.id.txtConfirmEmail, "field 'txtConfirmEmailId' and method 'txtConfirmEmailTextChange'");
    target.txtConfirmEmailId = Utils.castView(view, R.id.txtConfirmEmail, "field 'txtConfirmEmailId'", EditText.class);
    txtConfirmEmailView = view;
    txtConfirmEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtConfirmEmailTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtConfirmEmailTextWatcher);
    // Confirm password follows the same pattern: one lookup feeds the field, the saved view and
    // the watcher.
    view = Utils.findRequiredView(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword' and method 'txtConfirmPasswordTextChange'");
    target.txtConfirmPassword = Utils.castView(view, R.id.txtConfirmPassword, "field 'txtConfirmPassword'", EditText.class);
    txtConfirmPasswordView = view;
    txtConfirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtConfirmPasswordTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtConfirmPasswordTextWatcher);
    // Confirm-field error labels finish the lookups; a missing one would fail binding after the
    // watchers above were already attached.
    target.txtConfirmEmailError = Utils.findRequiredViewAsType(source, R.id.txtConfirmEmailError, "field 'txtConfirmEmailError'", TextView.class);
    target.txtConfirmPasswordError = Utils.findRequiredViewAsType(source, R.id.txtConfirmPasswordError, "field 'txtConfirmPasswordError'", TextView.class);
  }

  /**
   * CallSuper: an override must call this so the watchers and listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUp target = this.target;
    // A second call throws here instead of reaching the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any SignUp code reading these fields after unbind sees null.
    target.txtEmailId = null;
    target.txtPassword = null;
    target.txtSignIn = null;
    target.txtPrivacyPolicy = null;
    target.btnSignUp = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtPhone = null;
    target.txtCountryCode = null;
    target.txtEmailError = null;
    target.txtFirstNameError = null;
    target.txtLastNameError = null;
    target.txtPasswordError = null;
    target.txtPhoneNumberError = null;
    // btnFacebookSignUp is nulled like the rest even though no listener was set on it here.
    target.btnFacebookSignUp = null;
    target.txtConfirmEmailId = null;
    target.txtConfirmPassword = null;
    target.txtConfirmEmailError = null;
    target.txtConfirmPasswordError = null;

    ((TextView) txtEmailIDView).removeTextChangedListener(txtEmailIDTextWatcher);
    // Each watcher is removed from its view first, then both references are dropped; the same
    // order holds for every watched field below.
    txtEmailIDTextWatcher = null;
    txtEmailIDView = null;
    ((TextView) txtPasswordView).removeTextChangedListener(txtPasswordTextWatcher);
    txtPasswordTextWatcher = null;
    txtPasswordView = null;
    // Click-only views just have their listener set to null.
    txtSignInView.setOnClickListener(null);
    txtSignInView = null;
    txtPrivacyPolicyView.setOnClickListener(null);
    txtPrivacyPolicyView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    ((TextView) txtFirstNameView).removeTextChangedListener(txtFirstNameTextWatcher);
    txtFirstNameTextWatcher = null;
    txtFirstNameView = null;
    ((TextView) txtLastNameView).removeTextChangedListener(txtLastNameTextWatcher);
    txtLastNameTextWatcher = null;
    txtLastNameView = null;
    ((TextView) txtPhoneNumberView).removeTextChangedListener(txtPhoneNumberTextWatcher);
    txtPhoneNumberTextWatcher = null;
    txtPhoneNumberView = null;
    // The country code view had a click listener, not a watcher, so it is cleared the same way.
    txtCountryCodeView.setOnClickListener(null);
    txtCountryCodeView = null;
    ((TextView) txtConfirmEmailView).removeTextChangedListener(txtConfirmEmailTextWatcher);
    txtConfirmEmailTextWatcher = null;
    txtConfirmEmailView = null;
    ((TextView) txtConfirmPasswordView).removeTextChangedListener(txtConfirmPasswordTextWatcher);
    txtConfirmPasswordTextWatcher = null;
    // With this the binding holds no views, listeners or target.
    txtConfirmPasswordView = null;
  }
}
