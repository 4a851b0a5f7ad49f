/*
 * Fills the three view fields of AmazonAlexaLoginActivity by looking up their IDs under a source
 * view. By default the source is the window's decor view. unbind nulls the fields again.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class AmazonAlexaLoginActivity_ViewBinding implements Unbinder {
  private AmazonAlexaLoginActivity target;

  @UiThread
  public AmazonAlexaLoginActivity_ViewBinding(AmazonAlexaLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmazonAlexaLoginActivity_ViewBinding(AmazonAlexaLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or is
    // not of the given type.
    target.switchAlexaBtn = Utils.findRequiredViewAsType(source, R.id.switchAlexaBtn, "field 'switchAlexaBtn'", SwitchCompat.class);
    target.loginWithAmazon = Utils.findRequiredViewAsType(source, R.id.loginWithAmazon, "field 'loginWithAmazon'", Button.class);
    target.logoutFromAmazon = Utils.findRequiredViewAsType(source, R.id.logoutFromAmazon, "field 'logoutFromAmazon'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmazonAlexaLoginActivity target = this.target;
    // A second unbind is an error, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAlexaBtn = null;
    target.loginWithAmazon = null;
    target.logoutFromAmazon = null;
  }
}
