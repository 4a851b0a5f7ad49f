/*
 * Base activity for screens with a navigation drawer. Each drawer entry's click handler closes the
 * drawer if it is open, then opens its screen. Notifications, Activity Feed and Manage Users open
 * only when Hub.isMaster() is true; otherwise a no-access alert is shown. Clicking the hub name
 * row shows or hides the hub list and flips the arrow. The handlers and view fields are wired by
 * BaseMenuActivity_ViewBinding.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.energymanagement.SwitchAndDimmerListActivity;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.navigationmenu.AccountDetails;
import com.ixsafen.admin.blazeandroid.navigationmenu.EventFeed;
import com.ixsafen.admin.blazeandroid.navigationmenu.HelpActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.ManageUsersList;
import com.ixsafen.admin.blazeandroid.navigationmenu.NotificationsActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.ShopActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.SupportActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.SyncsWithActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.TandCActivity;

public class BaseMenuActivity extends FontActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Opened in onCreate on the private "BoneData" preferences file.
     */
    private SharedPreferences sharedPreferences;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.tvHubName)
    TextView tvHubName;
    @BindView(R.id.ivIndicatorArrow)
    ImageView ivIndicatorArrow;
    @BindView(R.id.llHubs)
    LinearLayout llHubs;
    /**
     * Created once in onCreate and reused for every no-access message, so the click handlers rely
     * on onCreate having run.
     */
    private MessageAlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        sharedPreferences.getString("HubName", "");

        alertDialog = new MessageAlertDialog(this);
    }

    @OnClick(R.id.menullDevicesStatus)
    public void onEnergyClick() {
        // The drawer is looked up again by id in each handler. It is closed only when open, so it
        // is already shut if the user comes back to this screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        // Unlike the other entries, this one uses startActivity with no request code.
        Intent intent = new Intent(this, SwitchAndDimmerListActivity.class);
        startActivity(intent);
    }

    /**
     * Method for MyAccount Menu item click
     */
    @OnClick(R.id.menullMyAccount)
    public void menullMyAccountOnClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, AccountDetails.class);
        // Each drawer screen gets its own request code so a result can be told apart: My Account
        // 0, Notifications 1, Activity Feed 2, Manage Users 3, Support 4, Shop 5, Terms 6, Help 7,
        // Syncs With 8.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.menullNotifications)
    public void menullNotificationsClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);

        // Only a master hub may open this screen. Otherwise an alert titled with the app name
        // shows the no-access text, and the user stays here with the drawer closed.
        if (Hub.isMaster()) {
            Intent intent = new Intent(this, NotificationsActivity.class);
            startActivityForResult(intent, 1);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    @OnClick(R.id.menullActivityFeed)
    public void menullActivityFeedClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);

        // Same master-only gate as Notifications, with request code 2.
        if (Hub.isMaster()) {
            Intent intent = new Intent(this, EventFeed.class);
            startActivityForResult(intent, 2);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    @OnClick(R.id.menullManageUsers)
    public void menullManageUsersClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);

        // Same master-only gate, with request code 3.
        if (Hub.isMaster()) {
            Intent intent = new Intent(this, ManageUsersList.class);
            startActivityForResult(intent, 3);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    @OnClick(R.id.menullShop)
    public void menullShopClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, ShopActivity.class);
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.menullSupport)
    public void menullSupportClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, SupportActivity.class);
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.menuTermsAndConditions)
    public void menuTeamAndConditionsClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, TandCActivity.class);
        startActivityForResult(intent, 6);
    }

    @OnClick(R.id.menuSyncsWith)
    public void menuSyncsWithClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, SyncsWithActivity.class);
        startActivityForResult(intent, 8);
    }

    @OnClick(R.id.menuHelp)
    public void menuHelpClick() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, HelpActivity.class);
        startActivityForResult(intent, 7);
    }

    @OnClick(R.id.llHubName)
    public void llHubNameClick() {
        // Only GONE counts as hidden, so a list that is INVISIBLE takes the else branch and
        // becomes GONE. For example, the first click on a GONE list shows it with the up arrow,
        // and the next click hides it with the down arrow.
        if (llHubs.getVisibility() == View.GONE) {
            llHubs.setVisibility(View.VISIBLE);
            ivIndicatorArrow.setImageResource(R.drawable.tv_up_arrow);
        } else {
            llHubs.setVisibility(View.GONE);
            ivIndicatorArrow.setImageResource(R.drawable.tv_down_arrow);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false tells NavigationView not to mark the item as selected. Drawer clicks
        // reach this class through the @OnClick handlers instead.
        return false;
    }
}
