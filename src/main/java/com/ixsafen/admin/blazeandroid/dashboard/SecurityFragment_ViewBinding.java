/*
 * Connects SecurityFragment to its layout: it looks up each required view by id, stores fourteen
 * of them in the fragment's fields, and gives thirteen a DebouncingOnClickListener that calls a
 * fragment handler. Several views share one handler: layoutArm, txtArm and imgMySecurity call
 * onArmClick; layoutDisarm, txtDisarm and imgMyDevices call onDisarmClick; layoutInHouse,
 * txtInHouse and imgInhouse call onInHouseClick. layoutVocation alone calls onVocationClick, and
 * each settings image calls its own settings handler. unbind clears the fields and all listeners
 * once, and a second call throws IllegalStateException.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SecurityFragment target;

  /**
   * One field per view that has a click listener, kept so unbind can detach the listeners;
   * imgInhouse, imgMySecurity and imgMyDevices are held only here, with no matching fragment
   * field.
   */
  private View layoutArmClickView;
  private View layoutDisarmClickView;
  private View layoutVocationClickView;
  private View layoutInHouseClickView;
  private View imgArmSettingsClickView;
  private View imgVocationSettingsClickView;
  private View imgInHouseSettingsClickView;
  private View txtArmClickView;
  private View txtDisarmClickView;
  private View txtInHouseClickView;
  private View imgInhouseClickView;
  private View imgMySecurityClickView;
  private View imgMyDevicesClickView;

  @UiThread
  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.layoutArm, "field 'layoutArm' and method 'onArmClick'");
    target.layoutArm = Utils.castView(view, R.id.layoutArm, "field 'layoutArm'", RelativeLayout.class);
    layoutArmClickView = view;
    // The debouncing listener lets one click through and ignores further clicks on any debounced
    // view until a reset posted to the main thread has run, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDisarm, "field 'layoutDisarm' and method 'onDisarmClick'");
    target.layoutDisarm = Utils.castView(view, R.id.layoutDisarm, "field 'layoutDisarm'", RelativeLayout.class);
    layoutDisarmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisarmClick();
      }
    });
    // layoutVocation is the only view wired to onVocationClick; txtVocation below gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.layoutVocation, "field 'layoutVocation' and method 'onVocationClick'");
    target.layoutVocation = Utils.castView(view, R.id.layoutVocation, "field 'layoutVocation'", RelativeLayout.class);
    layoutVocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutInHouse, "field 'layoutInHouse' and method 'onInHouseClick'");
    target.layoutInHouse = Utils.castView(view, R.id.layoutInHouse, "field 'layoutInHouse'", RelativeLayout.class);
    layoutInHouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInHouseClick();
      }
    });
    // Each settings image calls its own handler, separate from the mode handlers above.
    view = Utils.findRequiredView(source, R.id.imgArmSettings, "field 'imgArmSettings' and method 'onImgArmSettingsClick'");
    target.imgArmSettings = Utils.castView(view, R.id.imgArmSettings, "field 'imgArmSettings'", ImageView.class);
    imgArmSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgArmSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVocationSettings, "field 'imgVocationSettings' and method 'onImgVocationSettingsClick'");
    target.imgVocationSettings = Utils.castView(view, R.id.imgVocationSettings, "field 'imgVocationSettings'", ImageView.class);
    imgVocationSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgVocationSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInHouseSettings, "field 'imgInHouseSettings' and method 'onImgInHouseSettingsClick'");
    target.imgInHouseSettings = Utils.castView(view, R.id.imgInHouseSettings, "field 'imgInHouseSettings'", ImageView.class);
    imgInHouseSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgInHouseSettingsClick();
      }
    });
    // The text labels repeat their layout's handler, so tapping the label or the layout runs the
    // same method.
    view = Utils.findRequiredView(source, R.id.txtArm, "field 'txtArm' and method 'onArmClick'");
    target.txtArm = Utils.castView(view, R.id.txtArm, "field 'txtArm'", TextView.class);
    txtArmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDisarm, "field 'txtDisarm' and method 'onDisarmClick'");
    target.txtDisarm = Utils.castView(view, R.id.txtDisarm, "field 'txtDisarm'", TextView.class);
    txtDisarmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisarmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtInHouse, "field 'txtInHouse' and method 'onInHouseClick'");
    target.txtInHouse = Utils.castView(view, R.id.txtInHouse, "field 'txtInHouse'", TextView.class);
    txtInHouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInHouseClick();
      }
    });
    // These four views are only stored for display, and none of them gets a click listener.
    target.txtVocation = Utils.findRequiredViewAsType(source, R.id.txtVocation, "field 'txtVocation'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.imgSecurityStatus = Utils.findRequiredViewAsType(source, R.id.imgSecurityStatus, "field 'imgSecurityStatus'", ImageView.class);
    target.txtSetBy = Utils.findRequiredViewAsType(source, R.id.txtSetBy, "field 'txtSetBy'", TextView.class);
    // These three images get a listener but no fragment field, so they are reachable only through
    // the click-view fields here.
    view = Utils.findRequiredView(source, R.id.imgInhouse, "method 'onInHouseClick'");
    imgInhouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInHouseClick();
      }
    });
    // imgMySecurity runs onArmClick, and imgMyDevices below runs onDisarmClick.
    view = Utils.findRequiredView(source, R.id.imgMySecurity, "method 'onArmClick'");
    imgMySecurityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMyDevices, "method 'onDisarmClick'");
    imgMyDevicesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisarmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityFragment target = this.target;
    // Copying target into a local first lets the fields be cleared after this.target has been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views being destroyed.
    target.layoutArm = null;
    target.layoutDisarm = null;
    target.layoutVocation = null;
    target.layoutInHouse = null;
    target.imgArmSettings = null;
    target.imgVocationSettings = null;
    target.imgInHouseSettings = null;
    target.txtArm = null;
    target.txtDisarm = null;
    target.txtInHouse = null;
    target.txtVocation = null;
    target.txtStatus = null;
    target.imgSecurityStatus = null;
    target.txtSetBy = null;

    // Each listener is removed before its click-view field is cleared.
    layoutArmClickView.setOnClickListener(null);
    layoutArmClickView = null;
    layoutDisarmClickView.setOnClickListener(null);
    layoutDisarmClickView = null;
    layoutVocationClickView.setOnClickListener(null);
    layoutVocationClickView = null;
    layoutInHouseClickView.setOnClickListener(null);
    layoutInHouseClickView = null;
    imgArmSettingsClickView.setOnClickListener(null);
    imgArmSettingsClickView = null;
    imgVocationSettingsClickView.setOnClickListener(null);
    imgVocationSettingsClickView = null;
    imgInHouseSettingsClickView.setOnClickListener(null);
    imgInHouseSettingsClickView = null;
    txtArmClickView.setOnClickListener(null);
    txtArmClickView = null;
    txtDisarmClickView.setOnClickListener(null);
    txtDisarmClickView = null;
    txtInHouseClickView.setOnClickListener(null);
    txtInHouseClickView = null;
    imgInhouseClickView.setOnClickListener(null);
    imgInhouseClickView = null;
    imgMySecurityClickView.setOnClickListener(null);
    imgMySecurityClickView = null;
    imgMyDevicesClickView.setOnClickListener(null);
    imgMyDevicesClickView = null;
  }
}
