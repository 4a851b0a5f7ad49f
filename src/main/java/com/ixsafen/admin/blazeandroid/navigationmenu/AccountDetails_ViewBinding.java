/*
 * Binds AccountDetails' views with Butter Knife. Seven fields are plain lookups in the given root,
 * and only the logout button gets a click handler, which calls btnLogoutClick. The button view is
 * kept so unbind can clear its listener. unbind also nulls the activity's fields and throws if
 * called twice.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AccountDetails_ViewBinding implements Unbinder {
  private AccountDetails target;

  private View view2131361931;

  @UiThread
  public AccountDetails_ViewBinding(AccountDetails target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetails_ViewBinding(final AccountDetails target, View source) {
    this.target = target;

    View view;
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", EditText.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", EditText.class);
    // Some layout ids and field names differ: txtEmailID goes to txtEmailId and txtPhoneNumber to
    // txtPhone. The lookup uses the id, and the message string names the field.
    target.txtEmailId = Utils.findRequiredViewAsType(source, R.id.txtEmailID, "field 'txtEmailId'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhone'", EditText.class);
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", ImageView.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txtCountryCode, "field 'txtCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'btnLogoutClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    view2131361931 = view;
    // The debounced handler forwards to btnLogoutClick, which checks the network before logging
    // out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetails target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtEmailId = null;
    target.txtPassword = null;
    target.txtPhone = null;
    target.ivUserProfile = null;
    target.txtCountryCode = null;
    target.btnLogout = null;

    // Removing the listener releases the anonymous handler's hold on the activity.
    view2131361931.setOnClickListener(null);
    view2131361931 = null;
  }
}
