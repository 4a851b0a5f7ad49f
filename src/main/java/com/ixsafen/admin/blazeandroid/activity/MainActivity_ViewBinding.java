/*
 * Connects MainActivity to its layout: the constructor looks up each required id, stores typed
 * views in the activity's fields and gives the clickable ones debounced listeners that call the
 * activity's handler methods. References to the clickable views are also held here so unbind can
 * take their listeners off later. It must be built once the layout is in the window, since every
 * lookup is required. unbind may run only once per binding, after which the activity's bound
 * fields are null.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.core.RoundedImageView;
import java.util.List;
import com.ixsafen.admin.blazeandroid.R;

/** View bindings of {@link MainActivity}, written in the form the ButterKnife processor generates. */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove each click listener; twelve of these views have no field in the
   * activity, so this is the only reference to them.
   */
  private View menullNotificationsView;
  private View mainDashboardbtnView;
  private View mainsecuritybtnView;
  private View mainDevicesbtnView;
  private View mainRoomsbtnView;
  private View mainAssignbtnView;
  private View menullEnergyMgmtView;
  private View menullMyAccountView;
  private View menullActivityFeedView;
  private View menullManageUsersView;
  private View menullHEMSView;
  private View menullShopView;
  private View menullSupportView;
  private View menullvoiceActView;
  private View menuTeamAndConditionsView;
  private View menuSyncsWithView;
  private View menuHelpView;
  private View llHubNameView;

  /**
   * UiThread marks that binding touches views and belongs on the main thread.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the decor view covers everything in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets a caller pick the root to search from; the activity form above
   * passes the decor view.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is absent, so a layout
    // missing any of these views stops binding at that lookup.
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", TextView.class);
    target.txtAppversion = Utils.findRequiredViewAsType(source, R.id.txtAppversion, "field 'txtAppversion'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", RoundedImageView.class);
    target.txtCustomerID = Utils.findRequiredViewAsType(source, R.id.txtCustomerID, "field 'txtCustomerID'", TextView.class);
    // Hub status views are only looked up here; none of them gets a listener.
    target.tvHubStatus = Utils.findRequiredViewAsType(source, R.id.tvHubStatus, "field 'tvHubStatus'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tvHubName, "field 'tvHubName'", TextView.class);
    target.imgHubConnection = Utils.findRequiredViewAsType(source, R.id.imgHubConnection, "field 'imgHubConnection'", ImageView.class);
    target.ivIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.ivIndicatorArrow, "field 'ivIndicatorArrow'", ImageView.class);
    target.llHubStatus = Utils.findRequiredViewAsType(source, R.id.llHubStatus, "field 'llHubStatus'", LinearLayout.class);
    target.imgHubConnectionCloud = Utils.findRequiredViewAsType(source, R.id.imgHubConnectionCloud, "field 'imgHubConnectionCloud'", ImageView.class);
    // Kept as a plain View with no cast, so the element under controls may be of any view type.
    target.controlslay = Utils.findRequiredView(source, R.id.controls, "field 'controlslay'");
    // One lookup serves both the field and the click handler; castView checks the type before the
    // field is set.
    view = Utils.findRequiredView(source, R.id.menullNotifications, "field 'menullNotifications' and method 'menullNotificationsClick'");
    // Cast to LinearLayout; a row of another type would fail here.
    target.menullNotifications = Utils.castView(view, R.id.menullNotifications, "field 'menullNotifications'", LinearLayout.class);
    menullNotificationsView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one, on any
    // debounced view, is still waiting for the main thread to re-enable clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullNotificationsClick();
      }
    });
    // llHubs is only a field; the clickable hub row is llHubName, bound further down.
    target.llHubs = Utils.findRequiredViewAsType(source, R.id.llHubs, "field 'llHubs'", LinearLayout.class);
    target.tvHubNameHeader = Utils.findRequiredViewAsType(source, R.id.tvHubNameHeader, "field 'tvHubNameHeader'", TextView.class);
    // The five control buttons are stored as plain Views and all route to onControlClicked.
    view = Utils.findRequiredView(source, R.id.mainDashboardbtn, "field 'dashboard' and method 'onControlClicked'");
    target.dashboard = view;
    mainDashboardbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onControlClicked can tell which of the five buttons was used.
        target.onControlClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainsecuritybtn, "field 'security' and method 'onControlClicked'");
    target.security = view;
    mainsecuritybtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainDevicesbtn, "field 'devices' and method 'onControlClicked'");
    target.devices = view;
    mainDevicesbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainRoomsbtn, "field 'rooms' and method 'onControlClicked'");
    target.rooms = view;
    mainRoomsbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainAssignbtn, "field 'rules' and method 'onControlClicked'");
    target.rules = view;
    mainAssignbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlClicked(p0);
      }
    });
    // From here on, menu rows have only a handler: no activity field is set and the view is kept
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.menullEnergyMgmt, "method 'onEnergyClick'");
    menullEnergyMgmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers for menu rows take no view, so each one maps to exactly one row.
        target.onEnergyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullMyAccount, "method 'menullMyAccountOnClick'");
    menullMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullMyAccountOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullActivityFeed, "method 'menullActivityFeedClick'");
    menullActivityFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullActivityFeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullManageUsers, "method 'menullManageUsersClick'");
    menullManageUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullManageUsersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullHEMS, "method 'menullHEMSClick'");
    menullHEMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullHEMSClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullShop, "method 'menullShopClick'");
    menullShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullSupport, "method 'menullSupportClick'");
    menullSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menullvoiceAct, "method 'menullvoiceActClick'");
    menullvoiceActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menullvoiceActClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuTeamAndConditions, "method 'menuTeamAndConditionsClick'");
    menuTeamAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTeamAndConditionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuSyncsWith, "method 'menuSyncsWithClick'");
    menuSyncsWithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuSyncsWithClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuHelp, "method 'menuHelpClick'");
    menuHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuHelpClick();
      }
    });
    // The hub name row is the last click binding; its handler takes no arguments, like the menu
    // rows.
    view = Utils.findRequiredView(source, R.id.llHubName, "method 'llHubNameClick'");
    llHubNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llHubNameClick();
      }
    });
    // The same five control ids are looked up again, this time as AppCompatButton, so each must be
    // that type; the list keeps the order dashboard, security, devices, rooms, assign.
    target.controlsViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mainDashboardbtn, "field 'controlsViews'", AppCompatButton.class),
        Utils.findRequiredViewAsType(source, R.id.mainsecuritybtn, "field 'controlsViews'", AppCompatButton.class),
        Utils.findRequiredViewAsType(source, R.id.mainDevicesbtn, "field 'controlsViews'", AppCompatButton.class),
        Utils.findRequiredViewAsType(source, R.id.mainRoomsbtn, "field 'controlsViews'", AppCompatButton.class),
        Utils.findRequiredViewAsType(source, R.id.mainAssignbtn, "field 'controlsViews'", AppCompatButton.class));
  }

  /**
   * Callers that override this must call through to it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so even a failure later in this method leaves the binding marked
    // as used.
    this.target = null;

    // Nulling the activity fields drops its references to the views; any use after unbind sees
    // null.
    target.txtFullName = null;
    target.txtAppversion = null;
    target.imgProfile = null;
    target.txtCustomerID = null;
    target.tvHubStatus = null;
    target.tvHubName = null;
    target.imgHubConnection = null;
    target.ivIndicatorArrow = null;
    target.llHubStatus = null;
    target.imgHubConnectionCloud = null;
    target.controlslay = null;
    target.menullNotifications = null;
    target.llHubs = null;
    target.tvHubNameHeader = null;
    target.dashboard = null;
    target.security = null;
    target.devices = null;
    target.rooms = null;
    target.rules = null;
    // Only the list is cleared; the buttons themselves stay in the layout.
    target.controlsViews = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // listener's captured target.
    menullNotificationsView.setOnClickListener(null);
    menullNotificationsView = null;
    // Order here matches the constructor; each view has its listener set to null before its
    // reference is dropped.
    mainDashboardbtnView.setOnClickListener(null);
    mainDashboardbtnView = null;
    mainsecuritybtnView.setOnClickListener(null);
    mainsecuritybtnView = null;
    mainDevicesbtnView.setOnClickListener(null);
    mainDevicesbtnView = null;
    mainRoomsbtnView.setOnClickListener(null);
    mainRoomsbtnView = null;
    mainAssignbtnView.setOnClickListener(null);
    mainAssignbtnView = null;
    menullEnergyMgmtView.setOnClickListener(null);
    menullEnergyMgmtView = null;
    menullMyAccountView.setOnClickListener(null);
    menullMyAccountView = null;
    menullActivityFeedView.setOnClickListener(null);
    menullActivityFeedView = null;
    menullManageUsersView.setOnClickListener(null);
    menullManageUsersView = null;
    menullHEMSView.setOnClickListener(null);
    menullHEMSView = null;
    menullShopView.setOnClickListener(null);
    menullShopView = null;
    menullSupportView.setOnClickListener(null);
    menullSupportView = null;
    menullvoiceActView.setOnClickListener(null);
    menullvoiceActView = null;
    menuTeamAndConditionsView.setOnClickListener(null);
    menuTeamAndConditionsView = null;
    menuSyncsWithView.setOnClickListener(null);
    menuSyncsWithView = null;
    menuHelpView.setOnClickListener(null);
    menuHelpView = null;
    llHubNameView.setOnClickListener(null);
    llHubNameView = null;
  }
}
