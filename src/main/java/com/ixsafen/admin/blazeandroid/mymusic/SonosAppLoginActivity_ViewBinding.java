/*
 * Wires SonosAppLoginActivity's views and click handlers for ButterKnife. The constructor looks up
 * each required view by id, stores it in the activity's fields and hooks the two buttons to
 * btnHvAccClick and btngetNestAppClick. It keeps those two buttons so unbind can detach their
 * listeners. unbind reverses every assignment and may run only once.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SonosAppLoginActivity_ViewBinding implements Unbinder {
  private SonosAppLoginActivity target;

  /**
   * Held only so unbind can remove the click listeners it set.
   */
  private View btnHvAccClickView;
  private View btnGetWemoAppClickView;

  @UiThread
  public SonosAppLoginActivity_ViewBinding(SonosAppLoginActivity target) {
    // Without an explicit root view, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SonosAppLoginActivity_ViewBinding(final SonosAppLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the click method in
    // its message.
    view = Utils.findRequiredView(source, R.id.btnHvAcc, "field 'btnHvAcc' and method 'btnHvAccClick'");
    target.btnHvAcc = Utils.castView(view, R.id.btnHvAcc, "field 'btnHvAcc'", Button.class);
    btnHvAccClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one just handled, so a
    // quick double tap starts one scan rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHvAccClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetWemoApp, "field 'btnGetWemoApp' and method 'btngetNestAppClick'");
    target.btnGetWemoApp = Utils.castView(view, R.id.btnGetWemoApp, "field 'btnGetWemoApp'", Button.class);
    btnGetWemoAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btngetNestAppClick();
      }
    });
    target.txtsetup = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'txtsetup'", TextView.class);
    target.txtString = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'txtString'", TextView.class);
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'deviceImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonosAppLoginActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHvAcc = null;
    target.btnGetWemoApp = null;
    target.txtsetup = null;
    target.txtString = null;
    target.deviceImg = null;

    btnHvAccClickView.setOnClickListener(null);
    btnHvAccClickView = null;
    btnGetWemoAppClickView.setOnClickListener(null);
    btnGetWemoAppClickView = null;
  }
}
