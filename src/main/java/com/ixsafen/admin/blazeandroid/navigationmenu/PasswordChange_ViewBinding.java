/*
 * Connects the PasswordChange layout to the activity. The constructor looks up each required view,
 * assigns it to the matching activity field, and attaches three text watchers that call the
 * activity's text-change handlers. It also attaches a debounced click listener that calls
 * btnDoneClick. Each view with a listener is kept in a field together with its watcher, so unbind
 * can detach those same instances and null every field. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class PasswordChange_ViewBinding implements Unbinder {
  private PasswordChange target;

  /**
   * Views and watchers are stored in pairs so unbind removes exactly the listener it added.
   */
  private View view2131363452;
  private TextWatcher view2131363452TextWatcher;
  private View view2131363439;
  private TextWatcher view2131363439TextWatcher;
  private View view2131363333;
  private TextWatcher view2131363333TextWatcher;
  private View view2131361916;

  @UiThread
  public PasswordChange_ViewBinding(PasswordChange target) {
    // With no source given, the window's decor view is searched, so setContentView must have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordChange_ViewBinding(final PasswordChange target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.txtPassword, "field 'txtPassword' and method 'ontxtPasswordTextChange'");
    target.txtPassword = Utils.castView(view, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    view2131363452 = view;
    view2131363452TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtPasswordTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363452TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtNewPassword, "field 'txtNewPassword' and method 'ontxtNewPasswordChange'");
    target.txtNewPassword = Utils.castView(view, R.id.txtNewPassword, "field 'txtNewPassword'", EditText.class);
    view2131363439 = view;
    view2131363439TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtNewPasswordChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363439TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword' and method 'ontxtConfirmPasswordChange'");
    target.txtConfirmPassword = Utils.castView(view, R.id.txtConfirmPassword, "field 'txtConfirmPassword'", EditText.class);
    view2131363333 = view;
    view2131363333TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontxtConfirmPasswordChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363333TextWatcher);
    // The error labels get no listeners, so unbind only nulls them.
    target.txtPasswordError = Utils.findRequiredViewAsType(source, R.id.txtPasswordError, "field 'txtPasswordError'", TextView.class);
    target.txtNewPasswordError = Utils.findRequiredViewAsType(source, R.id.txtNewPasswordError, "field 'txtNewPasswordError'", TextView.class);
    target.txtConfirmPasswordError = Utils.findRequiredViewAsType(source, R.id.txtConfirmPasswordError, "field 'txtConfirmPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    view2131361916 = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a fast double tap runs btnDoneClick once.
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
    PasswordChange target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the null check above.
    this.target = null;

    target.txtPassword = null;
    target.txtNewPassword = null;
    target.txtConfirmPassword = null;
    target.txtPasswordError = null;
    target.txtNewPasswordError = null;
    target.txtConfirmPasswordError = null;
    target.btnDone = null;

    ((TextView) view2131363452).removeTextChangedListener(view2131363452TextWatcher);
    // Watchers are removed before the references are dropped; otherwise the fields would keep
    // firing into a released activity.
    view2131363452TextWatcher = null;
    view2131363452 = null;
    ((TextView) view2131363439).removeTextChangedListener(view2131363439TextWatcher);
    view2131363439TextWatcher = null;
    view2131363439 = null;
    ((TextView) view2131363333).removeTextChangedListener(view2131363333TextWatcher);
    view2131363333TextWatcher = null;
    view2131363333 = null;

    // Removing the click listener stops taps from reaching btnDoneClick after unbind.
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
  }
}
