/*
 * Connects the activity's list, title label and refresh image to their views by id, and sends
 * refresh taps through a debouncing listener to onRefreshClick. unbind clears those fields and the
 * listener, and calling it a second time throws.
 */
package com.ixsafen.admin.blazeandroid.hubsetup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class WiFiNetworkList2_ViewBinding implements Unbinder {
  private WiFiNetworkList2 target;

  private View imgRefreshView;

  @UiThread
  public WiFiNetworkList2_ViewBinding(WiFiNetworkList2 target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiNetworkList2_ViewBinding(final WiFiNetworkList2 target, View source) {
    this.target = target;

    View view;
    target.listViewWifiNetworks = Utils.findRequiredViewAsType(source, R.id.listWifiNetworkList, "field 'listViewWifiNetworks'", ListView.class);
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtTitleLabel, "field 'txtTitleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onRefreshClick'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    // Kept so unbind can detach the click listener.
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFiNetworkList2 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewWifiNetworks = null;
    target.txtTitleLabel = null;
    target.imgRefresh = null;

    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
  }
}
