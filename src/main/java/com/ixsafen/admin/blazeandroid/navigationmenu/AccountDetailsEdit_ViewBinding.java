/*
 * Binds AccountDetailsEdit's views with Butter Knife. The first-name, last-name and phone fields
 * get text watchers that call into the activity on every change. The password field, profile image
 * and done button get click handlers. Email, country code and three error labels are plain
 * lookups. Each watched or clicked view and each watcher is kept in a field so unbind can detach
 * them; unbind also nulls the activity's fields and may run only once.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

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

public class AccountDetailsEdit_ViewBinding implements Unbinder {
  private AccountDetailsEdit target;

  private View view2131363380;

  private TextWatcher view2131363380TextWatcher;

  private View view2131363414;

  private TextWatcher view2131363414TextWatcher;

  private View view2131363452;

  private View view2131363456;

  private TextWatcher view2131363456TextWatcher;

  private View view2131362403;

  private View view2131361916;

  @UiThread
  public AccountDetailsEdit_ViewBinding(AccountDetailsEdit target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailsEdit_ViewBinding(final AccountDetailsEdit target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtFirstName, "field 'txtFirstName' and method 'txtFirstNameTextChange'");
    target.txtFirstName = Utils.castView(view, R.id.txtFirstName, "field 'txtFirstName'", EditText.class);
    view2131363380 = view;
    // Only onTextChanged forwards, and the other two callbacks are empty. txtFirstNameTextChange
    // therefore runs on every change, including text set from code with setText.
    view2131363380TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.txtFirstNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363380TextWatcher);
    // The last-name field reports to txtChange rather than to a method named for it.
    view = Utils.findRequiredView(source, R.id.txtLastName, "field 'txtLastName' and method 'txtChange'");
    target.txtLastName = Utils.castView(view, R.id.txtLastName, "field 'txtLastName'", EditText.class);
    view2131363414 = view;
    view2131363414TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.txtChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363414TextWatcher);
    // Email is looked up without any listener attached.
    target.txtEmailId = Utils.findRequiredViewAsType(source, R.id.txtEmailID, "field 'txtEmailId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtPassword, "field 'txtPassword' and method 'txtPasswordClick'");
    target.txtPassword = Utils.castView(view, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    view2131363452 = view;
    // The password field calls txtPasswordClick on tap and has no text watcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPhoneNumber, "field 'txtPhone' and method 'txtPhoneTextChange'");
    target.txtPhone = Utils.castView(view, R.id.txtPhoneNumber, "field 'txtPhone'", EditText.class);
    view2131363456 = view;
    view2131363456TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.txtPhoneTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363456TextWatcher);
    // Country code and the three error labels are bound with no listener.
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txtCountryCode, "field 'txtCountryCode'", TextView.class);
    target.txtLastNameError = Utils.findRequiredViewAsType(source, R.id.txtLastNameError, "field 'txtLastNameError'", TextView.class);
    target.txtFirstNameError = Utils.findRequiredViewAsType(source, R.id.txtFirstNameError, "field 'txtFirstNameError'", TextView.class);
    target.txtPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumberError, "field 'txtPhoneNumberError'", TextView.class);
    // The profile image view is kept as well as cast so unbind can clear its click handler.
    view = Utils.findRequiredView(source, R.id.ivUserProfile, "field 'ivUserProfile' and method 'ivUserProfileClick'");
    target.ivUserProfile = Utils.castView(view, R.id.ivUserProfile, "field 'ivUserProfile'", ImageView.class);
    view2131362403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivUserProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsEdit target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtEmailId = null;
    target.txtPassword = null;
    target.txtPhone = null;
    target.txtCountryCode = null;
    target.txtLastNameError = null;
    target.txtFirstNameError = null;
    target.txtPhoneNumberError = null;
    target.ivUserProfile = null;
    target.btnDone = null;

    ((TextView) view2131363380).removeTextChangedListener(view2131363380TextWatcher);
    // Each watcher field is nulled only after removeTextChangedListener has used it to detach that
    // exact instance.
    view2131363380TextWatcher = null;
    view2131363380 = null;
    ((TextView) view2131363414).removeTextChangedListener(view2131363414TextWatcher);
    view2131363414TextWatcher = null;
    view2131363414 = null;
    // A view holds a single click listener, so setting null clears it. Text watchers form a list
    // and need the same instance to be removed.
    view2131363452.setOnClickListener(null);
    view2131363452 = null;
    ((TextView) view2131363456).removeTextChangedListener(view2131363456TextWatcher);
    view2131363456TextWatcher = null;
    view2131363456 = null;
    view2131362403.setOnClickListener(null);
    view2131362403 = null;
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
  }
}
