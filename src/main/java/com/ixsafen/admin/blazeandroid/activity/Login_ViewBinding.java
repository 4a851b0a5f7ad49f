/*
 * Wires Login to its layout: it looks up each annotated view, casts it to the declared widget type
 * and assigns it to the matching field. Edits to the email and password fields are forwarded to
 * txtEmailTextChange and txtPasswordTextChange. Clicks on the forgot-password link, the
 * create-account link and the login button are forwarded to their handlers. The views that carry
 * listeners are kept in private fields so that unbind can remove exactly those listeners. unbind
 * must run at most once, after which the activity's bound fields are null.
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

public class Login_ViewBinding implements Unbinder {
  private Login target;

  private View emailIdView;
  private TextWatcher emailIdTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View forgotPasswordView;
  private View createAccountView;
  private View loginView;

  @UiThread
  public Login_ViewBinding(Login target) {
    // Binds against the window's decor view, which holds the layout set by setContentView in
    // Login.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming txtEmailId and txtEmailTextChange if the layout lacks
    // txtEmailID.
    view = Utils.findRequiredView(source, R.id.txtEmailID, "field 'txtEmailId' and method 'txtEmailTextChange'");
    target.txtEmailId = Utils.castView(view, R.id.txtEmailID, "field 'txtEmailId'", EditText.class);
    emailIdView = view;
    // Forwards only onTextChanged, so Login's handler runs on every keystroke, including text set
    // by code.
    emailIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtEmailTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailIdTextWatcher);
    // The password field gets its own watcher instance so that unbind can remove it separately
    // from the email one.
    view = Utils.findRequiredView(source, R.id.txtPassword, "field 'txtPassword' and method 'txtPasswordTextChange'");
    target.txtPassword = Utils.castView(view, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // Each clickable view uses a debouncing listener, so a quick double tap runs the handler only
    // once.
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "field 'txtForgotPassword' and method 'txtForgotPasswordClick'");
    target.txtForgotPassword = Utils.castView(view, R.id.txtForgotPassword, "field 'txtForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCreateAccount, "field 'txtCreateAccount' and method 'txtCreateAccountClick'");
    target.txtCreateAccount = Utils.castView(view, R.id.txtCreateAccount, "field 'txtCreateAccount'", TextView.class);
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtCreateAccountClick();
      }
    });
    // The login button's clicks reach btnLoginClick, which starts the validate, registration and
    // login sequence in Login.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'btnLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginClick();
      }
    });
    // These three views have no handlers, so they are only looked up and cast, with no stored view
    // reference.
    target.btnFacebookLogin = Utils.findRequiredViewAsType(source, R.id.btnFacebookLogin, "field 'btnFacebookLogin'", Button.class);
    target.txtEmailIdError = Utils.findRequiredViewAsType(source, R.id.txtEmailIDError, "field 'txtEmailIdError'", TextView.class);
    target.txtPasswordError = Utils.findRequiredViewAsType(source, R.id.txtPasswordError, "field 'txtPasswordError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // A second call fails here, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on Login is cleared, so code in Login that touches them after unbind sees
    // null.
    target.txtEmailId = null;
    target.txtPassword = null;
    target.txtForgotPassword = null;
    target.txtCreateAccount = null;
    target.btnLogin = null;
    target.btnFacebookLogin = null;
    target.txtEmailIdError = null;
    target.txtPasswordError = null;

    ((TextView) emailIdView).removeTextChangedListener(emailIdTextWatcher);
    emailIdTextWatcher = null;
    emailIdView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Removing the click listeners keeps these views from calling handlers on the released
    // activity.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
