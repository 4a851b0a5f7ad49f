/*
 * Binds BaseMenuActivity's four view fields and wires eleven clickable views to its drawer
 * handlers. Each view is looked up under a source view and fails loudly if absent. Every clickable
 * view is kept in its own field so unbind can remove the listener later. unbind clears the
 * activity's fields and the stored views; calling it twice throws.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class BaseMenuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BaseMenuActivity target;

  /**
   * Each of these eleven fields keeps one clicked view (view2131362647 holds menullDevicesStatus,
   * view2131362538 holds llHubName, and so on in constructor order) so unbind can detach its
   * listener.
   */
  private View view2131362647;

  private View view2131362650;

  private View view2131362651;

  private View view2131362646;

  private View view2131362649;

  private View view2131362652;

  private View view2131362653;

  private View view2131362643;

  private View view2131362642;

  private View view2131362636;

  private View view2131362538;

  @UiThread
  public BaseMenuActivity_ViewBinding(BaseMenuActivity target) {
    // Uses the decor view, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMenuActivity_ViewBinding(final BaseMenuActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it to the given type in one step, failing with an error that names
    // the field if the view is missing or of the wrong type.
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tvHubName, "field 'tvHubName'", TextView.class);
    target.llHubs = Utils.findRequiredViewAsType(source, R.id.llHubs, "field 'llHubs'", LinearLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.ivIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.ivIndicatorArrow, "field 'ivIndicatorArrow'", ImageView.class);
    // Click-only views are found but not stored on the activity. Their description names only the
    // method, because there is no field.
    view = Utils.findRequiredView(source, R.id.menullDevicesStatus, "method 'onEnergyClick'");
    view2131362647 = view;
    // Debouncing drops a second click that arrives before the first is handled, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnergyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullMyAccount, "method 'menullMyAccountOnClick'");
    view2131362650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullMyAccountOnClick();
      }
    });
    // The listener is attached unconditionally; the master-only check happens inside the handler
    // it calls.
    view = Utils.findRequiredView(source, R.id.menullNotifications, "method 'menullNotificationsClick'");
    view2131362651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullActivityFeed, "method 'menullActivityFeedClick'");
    view2131362646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullActivityFeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullManageUsers, "method 'menullManageUsersClick'");
    view2131362649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullManageUsersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullShop, "method 'menullShopClick'");
    view2131362652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullSupport, "method 'menullSupportClick'");
    view2131362653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuTermsAndConditions, "method 'menuTeamAndConditionsClick'");
    view2131362643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTeamAndConditionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuSyncsWith, "method 'menuSyncsWithClick'");
    view2131362642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuSyncsWithClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuHelp, "method 'menuHelpClick'");
    view2131362636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuHelpClick();
      }
    });
    // The hub name row calls the toggle handler, which changes visibility rather than starting an
    // activity.
    view = Utils.findRequiredView(source, R.id.llHubName, "method 'llHubNameClick'");
    view2131362538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llHubNameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing views twice.
    this.target = null;

    target.tvHubName = null;
    target.llHubs = null;
    target.drawer = null;
    target.ivIndicatorArrow = null;

    // Each anonymous listener captures the activity. Removing the listener and then dropping the
    // view reference stops the views from holding the activity after unbind.
    view2131362647.setOnClickListener(null);
    view2131362647 = null;
    view2131362650.setOnClickListener(null);
    view2131362650 = null;
    view2131362651.setOnClickListener(null);
    view2131362651 = null;
    view2131362646.setOnClickListener(null);
    view2131362646 = null;
    view2131362649.setOnClickListener(null);
    view2131362649 = null;
    view2131362652.setOnClickListener(null);
    view2131362652 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362643.setOnClickListener(null);
    view2131362643 = null;
    view2131362642.setOnClickListener(null);
    view2131362642 = null;
    view2131362636.setOnClickListener(null);
    view2131362636 = null;
    view2131362538.setOnClickListener(null);
    view2131362538 = null;
  }
}
