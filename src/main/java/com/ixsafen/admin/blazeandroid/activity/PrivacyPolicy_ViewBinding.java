/*
 * Binds PrivacyPolicy's four text views by id with ButterKnife and wires taps on the support text
 * to onSupportClick. unbind releases those references and can run only once.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class PrivacyPolicy_ViewBinding implements Unbinder {
  private PrivacyPolicy target;

  private View txtSupportView;

  @UiThread
  public PrivacyPolicy_ViewBinding(PrivacyPolicy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicy_ViewBinding(final PrivacyPolicy target, View source) {
    this.target = target;

    View view;
    // Missing ids or views of the wrong type throw at once, naming the field in the message.
    target.txtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    // Only txtSupport keeps its raw view, since unbind needs it to remove the click listener.
    view = Utils.findRequiredView(source, R.id.txtSupport, "field 'txtSupport' and method 'onSupportClick'");
    target.txtSupport = Utils.castView(view, R.id.txtSupport, "field 'txtSupport'", TextView.class);
    txtSupportView = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks opens the email screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicy target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrivacyPolicy = null;
    target.txtDate = null;
    target.txtDesc = null;
    target.txtSupport = null;

    txtSupportView.setOnClickListener(null);
    txtSupportView = null;
  }
}
