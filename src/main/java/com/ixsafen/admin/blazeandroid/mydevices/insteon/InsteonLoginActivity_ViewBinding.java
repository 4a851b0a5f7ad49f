/*
 * Binds the Insteon login screen's email, password, error-text and login-button views to fields of
 * InsteonLoginActivity. Both input fields get text watchers that call the activity's change
 * handlers on each edit. The login button gets a debounced click listener that calls
 * btnLoginClick. Views with listeners and the two watchers are stored so unbind can remove those
 * exact listeners, then clear every field it set on the activity.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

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

public class InsteonLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released, and a further unbind
   * throws.
   */
  private InsteonLoginActivity target;

  private View view2131363361;

  /**
   * Held so unbind passes the identical watcher object to removeTextChangedListener.
   */
  private TextWatcher view2131363361TextWatcher;

  private View view2131363452;

  private TextWatcher view2131363452TextWatcher;

  private View view2131361930;

  @UiThread
  public InsteonLoginActivity_ViewBinding(InsteonLoginActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteonLoginActivity_ViewBinding(final InsteonLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id; the description string is what the error message
    // names.
    view = Utils.findRequiredView(source, R.id.txtEmailID, "field 'txtEmailId' and method 'txtEmailTextChange'");
    target.txtEmailId = Utils.castView(view, R.id.txtEmailID, "field 'txtEmailId'", EditText.class);
    view2131363361 = view;
    // Only onTextChanged calls through, once per change, including changes made from code.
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
    view = Utils.findRequiredView(source, R.id.txtPassword, "field 'txtPassword' and method 'txtPasswordTextChange'");
    target.txtPassword = Utils.castView(view, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    view2131363452 = view;
    view2131363452TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtPasswordTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363452TextWatcher);
    // Error labels have no listeners, so they are found and cast in one call and not tracked for
    // unbind.
    target.txtEmailIdError = Utils.findRequiredViewAsType(source, R.id.txtEmailIDError, "field 'txtEmailIdError'", TextView.class);
    target.txtPasswordError = Utils.findRequiredViewAsType(source, R.id.txtPasswordError, "field 'txtPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'btnLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131361930 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps starts one
    // btnLoginClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsteonLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.txtEmailId = null;
    target.txtPassword = null;
    target.txtEmailIdError = null;
    target.txtPasswordError = null;
    target.btnLogin = null;

    ((TextView) view2131363361).removeTextChangedListener(view2131363361TextWatcher);
    view2131363361TextWatcher = null;
    view2131363361 = null;
    ((TextView) view2131363452).removeTextChangedListener(view2131363452TextWatcher);
    view2131363452TextWatcher = null;
    view2131363452 = null;
    // Clearing the click listener stops taps from reaching the activity after unbinding.
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
  }
}
