/*
 * Links the BOneHubConnect activity's views to its fields and sends taps on the next button and on
 * txtInfoTwo to btnNextOnClick and txtInfoTwoClick. The constructor finds each view under the
 * given root and keeps both clickable views, so unbind can later detach their listeners and clear
 * the activity's fields.
 */
package com.ixsafen.admin.blazeandroid.activity;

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

public class BOneHubConnect_ViewBinding implements Unbinder {
  private BOneHubConnect target;

  private View view2131361933;

  private View view2131363406;

  @UiThread
  public BOneHubConnect_ViewBinding(BOneHubConnect target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // BOneHubConnect.onCreate calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOneHubConnect_ViewBinding(final BOneHubConnect target, View source) {
    this.target = target;

    View view;
    target.txtHubError = Utils.findRequiredViewAsType(source, R.id.txtHubError, "field 'txtHubError'", TextView.class);
    target.imgWiFi = Utils.findRequiredViewAsType(source, R.id.imgWifi, "field 'imgWiFi'", ImageView.class);
    // btnNext is first found as a plain View so one reference can be cast into the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextOnClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361933 = view;
    // The debouncing listener ignores a repeat click that comes before the first is handled, so a
    // double tap does not start two connect attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextOnClick();
      }
    });
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.txtInfoOne = Utils.findRequiredViewAsType(source, R.id.txtInfoOne, "field 'txtInfoOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtInfoTwo, "field 'txtInfoTwo' and method 'txtInfoTwoClick'");
    target.txtInfoTwo = Utils.castView(view, R.id.txtInfoTwo, "field 'txtInfoTwo'", TextView.class);
    view2131363406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtInfoTwoClick();
      }
    });
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BOneHubConnect target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHubError = null;
    target.imgWiFi = null;
    target.btnNext = null;
    target.txtInfo = null;
    target.txtInfoOne = null;
    target.txtInfoTwo = null;
    target.txtTitleLabel = null;

    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131363406.setOnClickListener(null);
    view2131363406 = null;
  }
}
