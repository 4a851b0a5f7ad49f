/*
 * Connects the login screen's two buttons and its image to views under a source view and routes
 * each button's click to its handler. The one-argument constructor uses the activity's decor view,
 * and each lookup is required and cast to the field's type. unbind can be called once; it clears
 * the fields and both click listeners.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class WemoAppLoginActivity_ViewBinding implements Unbinder {
  private WemoAppLoginActivity target;

  /**
   * Both button views are kept so that unbind can remove their listeners.
   */
  private View viewBtnHvAcc;

  private View viewBtnGetWemoApp;

  @UiThread
  public WemoAppLoginActivity_ViewBinding(WemoAppLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WemoAppLoginActivity_ViewBinding(final WemoAppLoginActivity target, View source) {
    this.target = target;

    View view;
    // The same found view serves both the field and the click binding, so the view with this id
    // must be a Button.
    view = Utils.findRequiredView(source, R.id.btnHvAcc, "field 'btnHvAcc' and method 'btnHvAccClick'");
    target.btnHvAcc = Utils.castView(view, R.id.btnHvAcc, "field 'btnHvAcc'", Button.class);
    viewBtnHvAcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnHvAccClick();
      }
    });
    // The get-app button calls btngetNestAppClick, which opens the store listing.
    view = Utils.findRequiredView(source, R.id.btnGetWemoApp, "field 'btnGetWemoApp' and method 'btngetNestAppClick'");
    target.btnGetWemoApp = Utils.castView(view, R.id.btnGetWemoApp, "field 'btnGetWemoApp'", Button.class);
    viewBtnGetWemoApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btngetNestAppClick();
      }
    });
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'deviceImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WemoAppLoginActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHvAcc = null;
    target.btnGetWemoApp = null;
    target.deviceImg = null;

    viewBtnHvAcc.setOnClickListener(null);
    viewBtnHvAcc = null;
    viewBtnGetWemoApp.setOnClickListener(null);
    viewBtnGetWemoApp = null;
  }
}
