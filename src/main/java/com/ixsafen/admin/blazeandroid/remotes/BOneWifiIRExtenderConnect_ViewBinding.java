/*
 * Binds BOneWifiIRExtenderConnect's seven view fields and two click handlers to views in a root
 * view, and undoes this in unbind(). btnNext and txtInfoTwo are both fields and click targets, so
 * each is looked up once, cast into the field, and also kept here so its listener can be removed
 * later. unbind() clears the target first, so it can run only once.
 */
package com.ixsafen.admin.blazeandroid.remotes;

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

public class BOneWifiIRExtenderConnect_ViewBinding implements Unbinder {
  private BOneWifiIRExtenderConnect target;

  private View view2131361933;
  private View view2131363406;

  @UiThread
  public BOneWifiIRExtenderConnect_ViewBinding(BOneWifiIRExtenderConnect target) {
    // Searches the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOneWifiIRExtenderConnect_ViewBinding(final BOneWifiIRExtenderConnect target,
      View source) {
    this.target = target;

    View view;
    target.txtHubError = Utils.findRequiredViewAsType(source, R.id.txtHubError, "field 'txtHubError'", TextView.class);
    target.imgWiFi = Utils.findRequiredViewAsType(source, R.id.imgWifi, "field 'imgWiFi'", ImageView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextOnClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361933 = view;
    // Setting the listener also makes the button clickable; the activity may later turn that off.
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
  @CallSuper public void unbind() {
    BOneWifiIRExtenderConnect target = this.target;
    // A second unbind() fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHubError = null;
    target.imgWiFi = null;
    target.btnNext = null;
    target.txtInfo = null;
    target.txtInfoOne = null;
    target.txtInfoTwo = null;
    target.txtTitleLabel = null;

    // Removes both click listeners so the views no longer call into the screen.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131363406.setOnClickListener(null);
    view2131363406 = null;
  }
}
