/*
 * Hosts the main screen of the hub app: a bottom bar that swaps five page fragments into one
 * container, a side drawer with hub status, profile and menu links, and the start-up checks for
 * the selected hub. onCreate builds the drawer in setMenuControls, which calls loadHub; loadHub
 * loads the hub into the static Hub state, starts the status workers, handles the "from" extra and
 * then shows the page in page_current. checkHub and udpConnection then decide whether to switch
 * current to PAGES.NORMAL or to show an alert. TCP responses reach the visible fragment through
 * the static tcpListener, which fragments set via onFragmentVisible.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.AccountManager;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.androidx.work.DownloadImageWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.GetLatestStatusHubWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.GetResponseFroHubWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.HubStatusWorker;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.core.RoundedImageView;
import com.ixsafen.admin.blazeandroid.dashboard.ActionsFragment;
import com.ixsafen.admin.blazeandroid.dashboard.DashBoardFragment;
import com.ixsafen.admin.blazeandroid.dashboard.DevicesFragment;
import com.ixsafen.admin.blazeandroid.dashboard.HubOfflineFix;
import com.ixsafen.admin.blazeandroid.dashboard.RoomsFragment;
import com.ixsafen.admin.blazeandroid.dashboard.SecurityFragment;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.energymanagement.SwitchAndDimmerListActivity;
import com.ixsafen.admin.blazeandroid.hems.HemsActivity;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.OnCompletionListener;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.database.BoneHubM;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.AccountDetails;
import com.ixsafen.admin.blazeandroid.navigationmenu.AmazonAlexaLoginActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.EventFeed;
import com.ixsafen.admin.blazeandroid.navigationmenu.HelpActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.ManageUsersList;
import com.ixsafen.admin.blazeandroid.navigationmenu.NotificationsActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.ShopActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.SupportActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.SyncsWithActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.TandCActivity;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.settings.MainSettingsActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneUDPClient;
import com.ixsafen.admin.blazeandroid.utils.MyGlide;
import com.ixsafen.admin.blazeandroid.utils.Utils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the TCP client's connection listener only between onResume and onPause, so
 * hub responses reach it only while it is in the foreground.
 */
public class MainActivity extends FontActivity implements SuperFragment.OnEditControlChangeListener, DashBoardFragment.OnControlClickedListener, BOneTCPClient.ConnectionListener, NavigationView.OnNavigationItemSelectedListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static so fragments can register through the static onFragmentVisible without a reference to
     * the activity; onResponse forwards every TCP response to it.
     */
    private static SuperFragment tcpListener;
    public static final String TAG = "dashboard";

    private FragmentManager fragmentManager;
    /**
     * The fragment most recently shown by onControlClicked; activity results and refresh calls go
     * to it.
     */
    private SuperFragment fragRef;
    /**
     * Holds one of the PAGE_ constants (1 to 5), and page_current - 1 is used as an index into
     * controlsViews and the icon arrays. It is static, so its value outlives a single instance.
     */
    private static int page_current;
    /**
     * The PAGE_ values must stay in the same order as the ids in controlsViews: PAGE_ROOMS = 4
     * selects controlsViews.get(3), which is mainRoomsbtn.
     */
    public static final int PAGE_DASH_BOARD = 1;
    public static final int PAGE_SECURITY = 2;
    public static final int PAGE_DEVICES = 3;
    public static final int PAGE_ROOMS = 4;
    public static final int PAGE_RULES = 5;

    /**
     * Taken from the "from" extra; loadHub uses it to pick the start-up flow, and checkHub clears
     * it once the hub check succeeds.
     */
    private String fromWhere = "";
    protected MessageAlertDialog alertDialog;
    protected MessageProgressDialog messageProgressDialog;
    protected DrawerLayout drawer;
    protected ImageView imgSettings;
    protected String userId;
    private Handler handler;
    @BindView(R.id.txtFullName)
    TextView txtFullName;
    @BindView(R.id.txtAppversion)
    TextView txtAppversion;
    @BindView(R.id.imgProfile)
    RoundedImageView imgProfile;
    @BindView(R.id.txtCustomerID)
    TextView txtCustomerID;
    @BindView(R.id.tvHubStatus)
    TextView tvHubStatus;
    @BindView(R.id.tvHubName)
    TextView tvHubName;
    /**
     * Bound in the same order as the PAGE_ constants, so index page_current - 1 is the button of
     * the current page.
     */
    @BindViews({R.id.mainDashboardbtn, R.id.mainsecuritybtn, R.id.mainDevicesbtn, R.id.mainRoomsbtn, R.id.mainAssignbtn})
    List<AppCompatButton> controlsViews;
    @BindView(R.id.imgHubConnection)
    ImageView imgHubConnection;
    @BindView(R.id.ivIndicatorArrow)
    ImageView ivIndicatorArrow;
    @BindView(R.id.llHubStatus)
    LinearLayout llHubStatus;
    @BindView(R.id.imgHubConnectionCloud)
    ImageView imgHubConnectionCloud;
    @BindView(R.id.controls)
    View controlslay;

    @BindView(R.id.menullNotifications)
    LinearLayout menullNotifications;

    @BindView(R.id.llHubs)
    LinearLayout llHubs;

    @BindView(R.id.tvHubNameHeader)
    TextView tvHubNameHeader;

    private static int currentPosition;
    /**
     * Icons for the selected state, indexed like controlsViews; index 0 is never read by the icon
     * loop in onControlClicked.
     */
    private static int controls_clicked[] = {
            R.drawable.dashboard_action_icon, R.drawable.icon_security_dark, R.drawable.devices_selected_action_icon, R.drawable.icon_rooms_dark, R.drawable.icon_actions_dark};

    /**
     * Icons for the unselected state, indexed like controlsViews; its length sets how many buttons
     * the icon loop updates.
     */
    private static int controls[] = {
            R.drawable.dashboard_action_icon, R.drawable.security_action_icon, R.drawable.icon_device_light,
            R.drawable.rooms_action_icon, R.drawable.routines_action_icon};

    /**
     * These single bindings point at the same buttons as controlsViews; loadHub passes them to
     * onControlClicked by page.
     */
    @BindView(R.id.mainDashboardbtn)
    View dashboard;
    @BindView(R.id.mainsecuritybtn)
    View security;
    @BindView(R.id.mainDevicesbtn)
    View devices;
    @BindView(R.id.mainRoomsbtn)
    View rooms;
    @BindView(R.id.mainAssignbtn)
    View rules;

    /**
     * Sets up the toolbar, the drawer toggle and the drawer header (profile photo, customer id,
     * name and app version), then calls loadHub. It relies on ButterKnife having bound the views
     * and on userId being read first, which onCreate does before calling it.
     */
    public void setMenuControls() {

        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        tvToolbarTitle.setText(getResources().getString(R.string.app_name));
        tvToolbarTitle.setTypeface(typeface, Typeface.BOLD);
        imgSettings = toolbar.findViewById(R.id.imgSettings);
        // Request code 12345 makes onActivityResult refresh the hub name and user name when
        // settings returns.
        imgSettings.setOnClickListener(v -> {
            startActivityForResult(new Intent(MainActivity.this, MainSettingsActivity.class), 12345);
        });

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        drawer = findViewById(R.id.drawer_layout);

        // The toggle's drawer callbacks keep the hub section of the drawer in step with the static
        // Hub state each time the drawer opens or closes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // If the hub list was left expanded, closing the drawer collapses it and rewrites
                // the hub name with an " (Online)" or " (Offline)" suffix taken from
                // Hub.getHubStatus.
                if (llHubs.getVisibility() == View.VISIBLE) {
                    String hubStaus;
                    if (Hub.getHubStatus()) {
                        hubStaus = " (Online)";
                    } else {
                        hubStaus = " (Offline)";
                    }
                    tvHubName.setText(Hub.getHubName() + hubStaus);
                    llHubs.setVisibility(View.GONE);
                    ivIndicatorArrow.setImageResource(R.drawable.tv_down_arrow);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Only own hubs get the switchable hub list; loadHub hides it for other hubs.
                if (Hub.isOwn()) {
                    updateHubs();
                }

                // Without any network, the wifi icon is hidden and the hub is shown offline
                // whatever Hub.getHubStatus says.
                if (com.ixsafen.admin.blazeandroid.database.Utils.isNetworkAvailable()) {
                    // On the home network both icons are shown: the wifi icon follows
                    // Hub.isConnected and the cloud icon follows Hub.getHubStatus. For example,
                    // online but not connected gives the disconnected wifi icon with the connected
                    // cloud icon.
                    if (BOneCore.isConnectedToHome()) {
                        imgHubConnection.setVisibility(View.VISIBLE);
                        imgHubConnectionCloud.setVisibility(View.VISIBLE);
                        if (Hub.getHubStatus()) {
                            tvHubStatus.setText("(" + getResources().getString(R.string.online) + Hub.getHubStatusTime() + ")");
                            if (Hub.isConnected()) {
                                imgHubConnection.setImageResource(R.drawable.icon_connected_with_wifi);
                                imgHubConnectionCloud.setImageResource(R.drawable.icon_connected_with_cloud);
                            } else {
                                imgHubConnection.setImageResource(R.drawable.icon_disconnected_with_wifi);
                                imgHubConnectionCloud.setImageResource(R.drawable.icon_connected_with_cloud);
                            }
                        } else {
                            tvHubStatus.setText("(" + getResources().getString(R.string.offline) + Hub.getHubStatusTime() + ")");
                            if (Hub.isConnected()) {
                                imgHubConnection.setImageResource(R.drawable.icon_connected_with_wifi);
                                imgHubConnectionCloud.setImageResource(R.drawable.icon_disconnected_with_cloud);
                            } else {
                                imgHubConnection.setImageResource(R.drawable.icon_disconnected_with_wifi);
                                imgHubConnectionCloud.setImageResource(R.drawable.icon_disconnected_with_cloud);
                            }
                        }

                    } else {
                        // Away from home the local link is not shown, so only the cloud icon and
                        // status text are set.
                        imgHubConnection.setVisibility(View.GONE);
                        imgHubConnectionCloud.setVisibility(View.VISIBLE);
                        if (Hub.getHubStatus()) {
                            tvHubStatus.setText("(" + getResources().getString(R.string.online) + Hub.getHubStatusTime() + ")");
                            imgHubConnectionCloud.setImageResource(R.drawable.icon_connected_with_cloud);
                        } else {
                            tvHubStatus.setText("(" + getResources().getString(R.string.offline) + Hub.getHubStatusTime() + ")");
                            imgHubConnectionCloud.setImageResource(R.drawable.icon_disconnected_with_cloud);
                        }
                    }
                } else {
                    imgHubConnection.setVisibility(View.GONE);
                    imgHubConnectionCloud.setVisibility(View.VISIBLE);
                    tvHubStatus.setText("(" + getResources().getString(R.string.offline) + Hub.getHubStatusTime() + ")");
                    imgHubConnectionCloud.setImageResource(R.drawable.icon_disconnected_with_cloud);
                }

                // On opening, the name is shown without a status suffix, because the status text
                // is already in tvHubStatus.
                tvHubName.setText(Hub.getHubName());
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The photo is looked up under the user's id in a fixed folder on external storage; when
        // no file exists the view keeps its default image.
        String imgPath = Environment.getExternalStorageDirectory().toString() + File.separator + "B.One" + File.separator
                + "/" + userId + ".jpg";

        // From Android M the storage permission is checked at run time, so the photo is read only
        // when it is granted; older versions grant it at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File imagePath = new File(imgPath);
                if (imagePath.exists()) {
                    MyGlide.load(imagePath.getAbsolutePath(), imgProfile);
                }
            }
        } else {
            File imagePath = new File(imgPath);
            if (imagePath.exists()) {
                MyGlide.load(imagePath.getAbsolutePath(), imgProfile);
            }
        }
        ivIndicatorArrow.setImageResource(R.drawable.tv_down_arrow);

        // Concatenating with "" turns whatever the helper returns into text, so a null shows as
        // "null" instead of throwing.
        txtCustomerID.setText("" + bOneDBHelper.getMasterCustomerPin(userId));
        // Stored names separate parts with commas, so "A,B" is shown as "A B".
        String userName = MyAccount.getUserName().replace(",", " ");
        txtFullName.setText(userName);

        txtAppversion.setText(com.ixsafen.admin.blazeandroid.database.Utils.getAppVersion());

        // Must run last, because loadHub relies on the drawer views and the dialogs being ready
        // and may open the drawer's hub list.
        loadHub();
    }


    /**
     * Sets up the helpers and dialogs, reads the start-up extras, builds the drawer (which also
     * loads the hub) and shows the requested page, then queues the image download when storage
     * access is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);

        // Lets onSharedPreferenceChanged close the progress dialog once the hub reports a
        // connection; onDestroy unregisters it.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        current = PAGES.DASHBOARD;

        // An empty string when no user id is stored, which leads to a photo path named ".jpg".
        userId = sharedPreferences.getString("UserID", "");

        messageProgressDialog = new MessageProgressDialog(this);
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);

        hubOfflineFix = new HubOfflineFix(this);
        fragmentManager = getSupportFragmentManager();

        // Dashboard is the default; the "page" extra written by the goto helpers overrides it and
        // must lie in 1 to 5, since it is used as a list index.
        page_current = PAGE_DASH_BOARD;

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            fromWhere = bundle.getString("from", "");
            page_current = bundle.getInt("page", PAGE_DASH_BOARD);
        }

        handler = new Handler();

        bOneTCPClient = BOneTCPClient.getInstance();

        // setMenuControls runs loadHub, which already shows the page for page_current; the next
        // line selects it again through controlsViews.
        setMenuControls();

        onControlClicked(controlsViews.get(page_current - 1));

        // Without storage permission on M or later, onCreate returns here and no image download is
        // queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The network constraint makes WorkManager hold the download until a connection is
        // available.
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(DownloadImageWorker.class).setConstraints(ConstraintUtils.getNetworkConstraints()).build();
        String name = "download";
        // ExistingWorkPolicy.KEEP means a "download" job that is still pending or running is kept
        // and this new request is dropped, so repeated launches do not queue duplicates.
        WorkManager.getInstance().beginUniqueWork(name, ExistingWorkPolicy.KEEP, myWorkRequest).enqueue();
    }

    /**
     * Shows the page fragment for the tapped bottom-bar button, reusing the fragment already
     * registered under its tag, then updates button icons, text colours and bar visibility. Any
     * exception is caught and printed, leaving the previous page on screen.
     */
    @OnClick({R.id.mainDashboardbtn, R.id.mainsecuritybtn, R.id.mainDevicesbtn, R.id.mainRoomsbtn, R.id.mainAssignbtn
    })
    public void onControlClicked(View v) {

        try {

            // One transaction per click; if the id matches no case it commits with no changes and
            // page_current keeps its old value.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            switch (v.getId()) {

                case R.id.mainDashboardbtn:

                    try {
                        // Looking the fragment up by its tag reuses the existing instance so its
                        // state survives switching pages; a failed cast or lookup falls back to a
                        // new fragment.
                        fragRef = (SuperFragment) fragmentManager.findFragmentByTag(DashBoardFragment.TAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragRef = null;
                    }
                    if (fragRef == null) {
                        fragRef = new DashBoardFragment();
                    }

                    fragmentTransaction.replace(R.id.fragment_container, fragRef, DashBoardFragment.TAG);

                    page_current = PAGE_DASH_BOARD;
                    break;

                case R.id.mainsecuritybtn:
                    try {
                        fragRef = (SuperFragment) fragmentManager.findFragmentByTag(SecurityFragment.TAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragRef = null;
                    }
                    if (fragRef == null) {
                        fragRef = new SecurityFragment();
                    }
                    fragmentTransaction.replace(R.id.fragment_container, fragRef, SecurityFragment.TAG);

                    page_current = PAGE_SECURITY;
                    break;

                case R.id.mainDevicesbtn:
                    try {
                        fragRef = (SuperFragment) fragmentManager.findFragmentByTag(DevicesFragment.TAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragRef = null;
                    }
                    if (fragRef == null) {
                        fragRef = new DevicesFragment();
                    }
                    fragmentTransaction.replace(R.id.fragment_container, fragRef, DevicesFragment.TAG);

                    page_current = PAGE_DEVICES;
                    break;

                case R.id.mainRoomsbtn:

                    try {
                        fragRef = (SuperFragment) fragmentManager.findFragmentByTag(RoomsFragment.TAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragRef = null;
                    }

                    if (fragRef == null) {
                        fragRef = new RoomsFragment();
                    }

                    fragmentTransaction.replace(R.id.fragment_container, fragRef, RoomsFragment.TAG);
                    page_current = PAGE_ROOMS;
                    break;

                case R.id.mainAssignbtn:

                    try {
                        fragRef = (SuperFragment) fragmentManager.findFragmentByTag(ActionsFragment.TAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragRef = null;
                    }
                    if (fragRef == null) {
                        fragRef = new ActionsFragment();
                    }
                    fragmentTransaction.replace(R.id.fragment_container, fragRef, ActionsFragment.TAG);
                    page_current = PAGE_RULES;
                    break;

            }

            // commit() queues the replacement to run later, so the new fragment is not attached
            // when this method returns.
            fragmentTransaction.commit();

            // The dashboard button (index 0) keeps its icon; the bottom bar is hidden on the dashboard
            for (int i = 1; i < controls.length; i++) {
                // Only the button at index page_current - 1 gets its selected icon and colour. For
                // example, with page_current = 3 (devices), index 2 gets controls_clicked[2] and
                // indexes 1, 3 and 4 get their plain icons.
                Drawable drawable = getResources().getDrawable(page_current - 1 == i ? controls_clicked[i] : controls[i], null);

                controlsViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                controlsViews.get(i).setTextColor(page_current - 1 == i ? getResources().getColor(R.color.description_text_color) :
                        getResources().getColor(R.color.app_text_color));

            }
            // The bottom bar is hidden on the dashboard, so the dashboard reaches other pages
            // through onControlClickFromDashBoard.
            if (page_current == PAGE_DASH_BOARD) {
                controlslay.setVisibility(View.GONE);
            } else {
                controlslay.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first closes an open drawer, then returns from any other page to the dashboard, and
     * only leaves the activity from the dashboard.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            if (page_current != PAGE_DASH_BOARD) {
                onControlClicked(controlsViews.get(0));
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Pairs with onStart, so the offline helper runs only while the activity is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hubOfflineFix.stop();
    }

    /**
     * Copies the stored record for hubId into the static Hub state, resets its online and
     * connected flags to false and asks the hub for fresh data. With no matching record the method
     * returns and Hub keeps its previous values.
     */
    public void loadHubData(String hubId) {

        ArrayList<BoneHubM> alHubs = ((mDataManager.getDbHelper())).getAllHubs1(hubId);

        // An empty result leaves Hub unchanged, and no request is sent to the hub.
        if (alHubs.size() == 0) {
            return;
        }
        BoneHubM boneHub = alHubs.get(0);

        {
            Hub.setHubId(boneHub.getHub_id());
            Hub.setName(boneHub.getHub_name());

            String firmware = boneHub.getHubFirmware();

            // A null or empty firmware value keeps whatever firmware Hub already holds.
            if (firmware != null && firmware.length() > 0) {
                Hub.setFirmWareVersion(firmware);
            }

            Hub.setIP(boneHub.getDevice_ip());
            Hub.setSSID(boneHub.getSsid());
            Hub.setPassword(boneHub.getSsid_password());
            Hub.setType(boneHub.getHubType());
            // A selected id starting with "XX" marks a hub that is not owned; the id needs at
            // least two characters, or substring throws.
            boolean isOwn = !Hub.getSelectedHubId().substring(0, 2).equals("XX");
            Hub.setOwn(isOwn);
            Hub.setMaster(boneHub.getHub_serve_type());
            // Both flags start false and are set later by the status workers and the TCP link, so
            // the drawer shows the hub offline until then.
            Hub.setHubStatus(false);
            Hub.setConnected(false);

            // Cached temperature and light readings are removed so values from the previously
            // loaded hub are not shown for this one.
            sharedPreferences.edit()
                    .remove("temp_value")
                    .remove("lux_value")
                    .remove("maximum_lux")
                    .remove("minimum_lux")
                    .apply();

            // Requests the hub's data by the selected id, which can differ from the id passed in
            // when the caller gave one.
            GetResponseFroHubWorker.send(Hub.getSelectedHubId());
        }
    }

    /**
     * Created in onCreate, started in onStart, stopped in onStop and whenever a dialog ends the
     * session; it also receives every TCP response.
     */
    private HubOfflineFix hubOfflineFix;
    /**
     * Shared TCP client from getInstance; this activity only attaches and detaches itself as its
     * listener.
     */
    private BOneTCPClient bOneTCPClient;

    @Override
    protected void onStart() {
        super.onStart();
        if (hubOfflineFix != null) {
            hubOfflineFix.start();
        }
    }

    /**
     * Loads the selected hub and starts its status work, sets up the drawer for own or other hubs,
     * runs the flow chosen by fromWhere and then shows the page in page_current. updateHubs calls
     * it again after switching hubs.
     */
    private void loadHub() {

        // A progress dialog for at most 60000 ms (one minute) appears only after login, signup or
        // a notification; checkHub or a connection change dismisses it earlier.
        if (!fromWhere.isEmpty()) {
            messageProgressDialog.showProgress(getString(R.string.please_wait), 60000);
        }

        // Resets the stored ping time under the "tcp" preferences to 0 before the hub is loaded.
        getSharedPreferences("tcp", MODE_PRIVATE).edit().putLong("ping", 0).apply();
        loadHubData(Hub.getSelectedHubId(null));
        try {
            // A failure to queue the status work is only printed, so start-up continues without
            // it.
            HubStatusWorker.send();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For hubs that are not owned, the hub switcher, the status row and the notifications
        // entry are hidden and the header reads "Location:".
        if (Hub.isOwn()) {
            updateHubs();
        } else {
            llHubs.setVisibility(View.GONE);
            llHubStatus.setVisibility(View.GONE);
            menullNotifications.setVisibility(View.GONE);
            tvHubNameHeader.setText(getString(R.string.location) + ":");
        }

        // An empty fromWhere (a normal launch) matches no case and skips straight to showing the
        // page.
        switch (fromWhere) {
            case "notification":
                parseNotificationIntent(getIntent());
                break;

            case "loggedin": {
                // getWifiSSID returns "noNetwork" when there is no connection, in which case only
                // an alert is shown and the hub is not checked.
                if (com.ixsafen.admin.blazeandroid.database.Utils.getWifiSSID(MainActivity.this).equalsIgnoreCase("noNetwork")) {
                    alertDialog.showAlert(R.string.no_internet_alert);
                } else {
                    bOneDBHelper.updateAddHubStatusBoneHubMaster(Hub.getSelectedHubId(), true);
                    checkHub();
                }
            }
            break;

            case "login":
            case "signup": {
                // After login or signup the TCP fail counter is set to 3 and the user is marked
                // logged in, with Celsius as the thermostat unit, before the same hub check as
                // "loggedin".
                MyTCPService.tcpFailCount = 3;

                MyAccount.setLoggedIn(true);

                sharedPreferences.edit().putBoolean("BoneIsLogin", true).
                        putString("thermostattemp", "C").
                        apply();


                if (com.ixsafen.admin.blazeandroid.database.Utils.getWifiSSID(MainActivity.this).equalsIgnoreCase("noNetwork")) {
                    alertDialog.showAlert(R.string.no_internet_alert);
                } else {
                    bOneDBHelper.updateAddHubStatusBoneHubMaster(Hub.getSelectedHubId(), true);
                    checkHub();
                }
            }
            break;

        }

        // Any value outside the PAGE_ constants falls back to the dashboard.
        switch (page_current) {

            case PAGE_DASH_BOARD:
                onControlClicked(dashboard);
                break;

            case PAGE_SECURITY:
                onControlClicked(security);
                break;

            case PAGE_DEVICES:
                onControlClicked(devices);
                break;

            case PAGE_ROOMS:
                onControlClicked(rooms);
                break;

            case PAGE_RULES:
                onControlClicked(rules);
                break;

            default:
                onControlClicked(dashboard);
                break;
        }
    }

    /**
     * Rebuilds the drawer's hub list with one row for every stored hub except the selected one;
     * tapping a row switches the app to that hub.
     */
    public void updateHubs() {

        // Rows from an earlier call are removed first, so opening the drawer again does not add
        // duplicates.
        llHubs.removeAllViews();

        ArrayList<BoneHubM> alHubs = bOneDBHelper.getAllHubs1(null);

        for (BoneHubM h : alHubs) {

            Loggers.error("_RA hubs " + h.getHub_name() + " " + Hub.getHubName());

            // The selected hub is left out, so with a single stored hub the list stays empty.
            if (com.ixsafen.admin.blazeandroid.database.Utils.compare(h.getHub_id(), Hub.getSelectedHubId())) {
                continue;
            }
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.list_item_hub_name, null);

            TextView name = view.findViewById(R.id.hubName);
            name.setTextColor(Color.WHITE);
            name.setText(h.getHub_name());

            // The lambda captures h and alHubs from this call, so a row always switches to the hub
            // it was built for.
            view.setOnClickListener(view1 -> {

                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                // The new hub id, name and app version are written with hubChanged = true before
                // anything else, so the rest of the app reads the new hub.
                sharedPreferences.edit().putString("bOneHubId", h.getHub_id()).putString("HubName", h.getHub_name()).
                        putString("hub_app_version", h.getHubAppVersion()).
                        putBoolean("hubChanged", true).
                        apply();

                llHubs.setVisibility(View.GONE);
                ivIndicatorArrow.setImageResource(R.drawable.tv_down_arrow);
                drawer.closeDrawer(GravityCompat.START);

                // Nothing more happens when fewer than two hubs are stored or the tapped hub
                // already counts as selected; the preferences written above stay.
                if (alHubs.size() < 2 || com.ixsafen.admin.blazeandroid.database.Utils.compare(h.getHub_id(), Hub.getSelectedHubId())) {
                    return;
                }

                // Closes other screens of the app before the hub is reloaded, via the database
                // Utils helper.
                com.ixsafen.admin.blazeandroid.database.Utils.closeApp(MainActivity.this);

                // Runs the page-change callback 300 ms later; in this class
                // onEditControlStateChange has an empty body.
                handler.postDelayed(() -> onEditControlStateChange(page_current), 300);

                sharedPreferences.edit().putString("homeAlert", null).apply();

                // Sets the TCP fail count to 3 when the new hub has no stored IP and to 0 when one
                // is known.
                if (Hub.getIP(null) == null || Hub.getIP().length() == 0) {
                    MyTCPService.tcpFailCount = 3;
                } else {
                    MyTCPService.tcpFailCount = 0;
                }

                current = PAGES.DASHBOARD;

                if (fragRef != null) {
                    fragRef.refresh();
                }
                // Reloading through loadHub loads the new hub, restarts the status work and shows
                // the page in page_current again.
                loadHub();
            });

            // invalidate only asks the list to redraw; the row is already part of it once added.
            llHubs.addView(view);

            llHubs.invalidate();
        }

    }


    //region Components

    @OnClick(R.id.menullEnergyMgmt)
    public void onEnergyClick() {
        // Every drawer entry closes the drawer before starting its screen, so the drawer is closed
        // when the user comes back.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivity(new Intent(this, SwitchAndDimmerListActivity.class));
    }


    /**
     * Request code 0 makes onActivityResult reload the profile photo and name when account details
     * return.
     */
    @OnClick(R.id.menullMyAccount)
    public void menullMyAccountOnClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivityForResult(new Intent(this, AccountDetails.class), 0);

    }

    /**
     * Notifications, activity feed and user management open only for a master hub; other users get
     * a no-access alert.
     */
    @OnClick(R.id.menullNotifications)
    public void menullNotificationsClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        if (Hub.isMaster()) {
            startActivityForResult(new Intent(this, NotificationsActivity.class), 1);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    @OnClick(R.id.menullActivityFeed)
    public void menullActivityFeedClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        if (Hub.isMaster()) {
            startActivityForResult(new Intent(this, EventFeed.class), 2);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    @OnClick(R.id.menullManageUsers)
    public void menullManageUsersClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        if (Hub.isMaster()) {
            startActivityForResult(new Intent(this, ManageUsersList.class), 3);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    @OnClick(R.id.menullHEMS)
    public void menullHEMSClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // Opens the HEMS screen only when a device with this fixed id exists on the selected hub;
        // otherwise an OK-only alert is shown.
        if (bOneDBHelper.isDeviceExists("78ef41eb-dea8-4210-b6b0-dd2e81a42831", Hub.getSelectedHubId())) {

            startActivityForResult(new Intent(this, HemsActivity.class), 121);
        } else {
            // The cancel button is hidden and a null listener is given for OK.
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.setOkButtonListener(getString(R.string.ok), null);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_watt_watcher_device_dialog));
        }
    }

    @OnClick(R.id.menullShop)
    public void menullShopClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivityForResult(new Intent(this, ShopActivity.class), 5);
    }

    @OnClick(R.id.menullSupport)
    public void menullSupportClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivityForResult(new Intent(this, SupportActivity.class), 4);
    }

    @OnClick(R.id.menullvoiceAct)
    public void menullvoiceActClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivity(new Intent(this, AmazonAlexaLoginActivity.class));
    }

    @OnClick(R.id.menuTeamAndConditions)
    public void menuTeamAndConditionsClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivityForResult(new Intent(this, TandCActivity.class), 6);
    }

    @OnClick(R.id.menuSyncsWith)
    public void menuSyncsWithClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivityForResult(new Intent(this, SyncsWithActivity.class), 8);
    }

    @OnClick(R.id.menuHelp)
    public void menuHelpClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        startActivityForResult(new Intent(this, HelpActivity.class), 7);
    }

    //endregion

    @OnClick(R.id.llHubName)
    public void llHubNameClick() {

        // Toggles the hub list below the hub name and flips the arrow to match; onDrawerClosed
        // collapses it again.
        Loggers.error("_RA hub size " + llHubs.getChildCount());

        if (llHubs.getVisibility() == View.GONE) {
            llHubs.setVisibility(View.VISIBLE);
            ivIndicatorArrow.setImageResource(R.drawable.tv_up_arrow);

        } else {
            llHubs.setVisibility(View.GONE);
            ivIndicatorArrow.setImageResource(R.drawable.tv_down_arrow);

        }

    }

    /**
     * Handles the three request codes started here (0 account, 12345 settings, 111 settings from
     * the connection alert) and passes every other code to the current page fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Loggers.error("onactivityresult ");

        // The photo is read from a folder named by the app_name string, which differs from the
        // fixed folder name used in setMenuControls.
        if (requestCode == 0) {
            String imgPath = Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name) + File.separator;
            File imagePath = new File(imgPath);
            File file = new File(imagePath, userId + ".jpg");
            if (file.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                imgProfile.setImageBitmap(myBitmap);
            }
            String username = bOneDBHelper.getMasterUserName(userId);
            // Split with limit -1 keeps trailing empty parts, so "A," gives ["A", ""] and name[1]
            // exists; names without a comma leave the text unchanged.
            if (username != null && username.contains(",")) {
                String name[] = username.split(",", -1);
                txtFullName.setText(name[0] + " " + name[1]);
            }
        } else if (requestCode == 12345) {
            // After settings the hub name is shown with an " (Online)" or " (Offline)" suffix,
            // matching the collapsed drawer.
            String hubStaus;
            if (Hub.getHubStatus()) {
                hubStaus = " (Online)";
            } else {
                hubStaus = " (Offline)";
            }
            tvHubName.setText(Hub.getHubName() + hubStaus);

            String username = bOneDBHelper.getMasterUserName(userId);
            if (username != null && username.contains(",")) {
                String name[] = username.split(",", -1);
                txtFullName.setText(name[0] + " " + name[1]);
            }
        } else if (requestCode == 111) {
            // After the user returns from Wi-Fi settings, hub discovery is tried again after 1.5
            // s; the progress dialog lasts at most 30 s.
            messageProgressDialog.showProgress(getString(R.string.searching_for_hub), 30000);
            new Handler().postDelayed(this::udpConnection, 1500);
        } else if (fragRef != null) {
            // Fragments started activities through this activity, so their results arrive here and
            // are passed on.
            fragRef.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks the selected hub's status with the server through a worker and reacts to the result:
     * no-hub dialog, forced logout, or normal use with a local connection where possible.
     */
    private void checkHub() {

        ArrayList<BoneHubM> alHubs = bOneDBHelper.getAllHubs1(null);

        // With no stored hubs the no-hub dialog is shown and no status work is queued.
        if (alHubs == null || alHubs.size() <= 0) {
            showingNoHubsDialog();
            return;
        }

        // The observer is tied to this activity's lifecycle and receives every state change of the
        // work.
        GetLatestStatusHubWorker.send(Hub.getSelectedHubId()).observe(this, hubStatusWork -> {
            // Only a finished work result is acted on; null and running states are ignored.
            if (hubStatusWork == null || !hubStatusWork.getState().isFinished()) {
                return;
            }
            messageProgressDialog.dismissProgress();

            // The worker puts the status code and message into its output data; either may be
            // null.
            String status = hubStatusWork.getOutputData().getString("status", null);
            String error = hubStatusWork.getOutputData().getString("message", null);

            Loggers.error("_RA hub status " + status + " " + fromWhere + " " + error);

            // Status "0" or "2", or a message saying the account was deactivated in this hub, all
            // lead to the no-hub dialog.
            if (com.ixsafen.admin.blazeandroid.database.Utils.compare(status, "0")
                    || com.ixsafen.admin.blazeandroid.database.Utils.compare(status, "2")
                    || (error != null && error.contains("Your account has been de-activated in this hub"))) {
                showingNoHubsDialog();
            } else if (com.ixsafen.admin.blazeandroid.database.Utils.compare(status, "3")) {
                // Status "3" shows the server message with logout as the only button, which needs
                // a network.
                if (hubOfflineFix != null) {
                    hubOfflineFix.stop();
                }
                alertDialog.showAlertMessage(getString(R.string.app_name), error);
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.setOkButtonListener(getString(R.string.logout), view -> {
                    if (!com.ixsafen.admin.blazeandroid.database.Utils.isNetworkAvailable(MainActivity.this)) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    } else {
                        logout();
                    }
                });

            } else {

                // Any other status counts as success: the page refreshes and the app switches to
                // normal mode, after finding the hub on the local network first when needed.
                if (fragRef != null) {
                    fragRef.refresh();
                }

                // Discovery is tried only after login, signup or a notification while on the home
                // network, and only when no IP is stored or the hub is offline.
                if (fromWhere != null && !fromWhere.isEmpty()) {
                    if (BOneCore.isConnectedToHome(Hub.getSelectedHubId())) {

                        if (bOneDBHelper.getDeviceIP(Hub.getSelectedHubId()) != null && Hub.getHubStatus()) {
                            current = PAGES.NORMAL;
                        } else {
                            udpConnection();
                        }

                    } else {
                        current = PAGES.NORMAL;
                    }
                } else {
                    current = PAGES.NORMAL;
                }


                // Cleared so a later checkHub or loadHub does not repeat the start-up flow.
                fromWhere = "";
            }
        });

    }

    /**
     * Stops hub work, closes other screens and shows an alert with two ways on: continue to add a
     * location, or log out.
     */
    private void showingNoHubsDialog() {
        if (hubOfflineFix != null) {
            hubOfflineFix.stop();
        }

        // Closes other screens of the app via the Utils helper before the dialog is shown.
        Utils.closeApp(MainActivity.this);

        messageProgressDialog.dismissProgress();

        alertDialog.showAlert(R.string.dont_have_hub_message);

        // Finishes this activity and opens AddLocation with "where" = "settings".
        alertDialog.setOkButtonListener(getString(R.string.str_continue), view -> {

            finish();

            Intent intent = new Intent(MainActivity.this, AddLocation.class);
            intent.putExtra("where", "settings");
            startActivityForResult(intent, 12345);
        });

        // The cancel button becomes the logout action and needs a network; without one an alert is
        // shown instead.
        alertDialog.setCancelButtonListener(getString(R.string.logout), view -> {

            if (!com.ixsafen.admin.blazeandroid.database.Utils.isNetworkAvailable(MainActivity.this)) {
                alertDialog.showAlert(R.string.no_internet_alert);
            } else {
                logout();
            }
        });
    }

    /**
     * Opens the device named by a notification; does nothing unless the intent carries a non-null
     * "message" extra.
     */
    private void parseNotificationIntent(Intent intent) {

        // The "message" extra is read from the intent passed in, while the device ids come from
        // getIntent(), which loadHub passes here.
        if (intent.getExtras() != null) {
            String feedBack = intent.getExtras().getString("message");

            if (feedBack != null) {
                Loggers.error("Notification intent" + feedBack);
                try {

                    Bundle bundle = getIntent().getExtras();

                    if (bundle != null) {

                        String boneId = bundle.getString("bone_id");
                        String hubId = bundle.getString("hub_id");

                        ConnectedDeviceModel connectedDevice = bOneDBHelper.getConnectedDeviceInfo(boneId, hubId);

                        // The device is looked up by the bone_id and hub_id extras; any exception,
                        // for example from missing data, is caught and printed.
                        new OpenDeviceActivity().openActivity(this,connectedDevice, BOneCore.isConnectedToHome(Hub.getSelectedHubId()), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs out through AccountManager while a progress dialog shows for at most one minute;
     * success finishes the activity, failure shows an alert and keeps it open.
     */
    private void logout() {

        messageProgressDialog.showProgress(getString(R.string.please_wait), 60000);
        AccountManager.getInstance(MainActivity.this).logout(new OnCompletionListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                messageProgressDialog.dismissProgress();
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getString(R.string.app_name), "Failed to logout, Please try after sometime");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Returns true when the phone's current Wi-Fi SSID equals the first stored SSID for the
     * selected hub. On a match it also detaches this activity from the TCP client, so TCP
     * responses stop reaching it until onResume sets the listener again.
     */
    private boolean getSelectedWifiNetworkStatus() {
        String[] ssiD_Details = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());

        if (ssiD_Details != null) {
            String ssid = com.ixsafen.admin.blazeandroid.database.Utils.getWifiSSID(MainActivity.this);
            // Without stored details the method returns false; ssiD_Details must have at least one
            // element when not null.
            if (ssiD_Details[0].equals(ssid)) {

                if (bOneTCPClient != null) {
                    bOneTCPClient.setConnectionListener(null);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCommandSent(ByteBuffer data, String payload) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Forwards each TCP response first to the fragment registered through onFragmentVisible, then
     * to the offline helper; both may be null.
     */
    @Override
    public void onResponse(String response[]) {

        Loggers.error(TAG, "Listener " + tcpListener);
        if (tcpListener != null) {
            tcpListener.onResponse(response);
        }
        if (hubOfflineFix != null) {
            hubOfflineFix.onResponse(response);
        }
    }


    /**
     * Shows that the hub cannot be reached, offering Settings (request code 111, which retries
     * discovery on return) or Ignore.
     */
    private void showConnectionFailureAlert() {

        // The current SSID is stored under "homeAlert"; switching hubs in updateHubs clears it
        // again.
        sharedPreferences.edit().putString("homeAlert", com.ixsafen.admin.blazeandroid.database.Utils.getWifiSSID()).apply();

        alertDialog.showAlertMessage(getResources().getString(R.string.unable_to_reach) + "\n"
                + getResources().getString(R.string.main_alert1) + Hub.getSelectedHubId() + getResources().getString(R.string.main_alert2));

        alertDialog.setOkButtonListener("Settings", view -> {
            alertDialog.dismissAlert();
            startActivityForResult(new Intent(MainActivity.this, MainSettingsActivity.class).putExtra("requestCode", 111), 111);
        });

        alertDialog.setCancelButtonListener("Ignore", view -> alertDialog.dismissAlert());
    }

    /**
     * Searches the local network for the selected hub by UDP on a background thread and stores the
     * found IP; it is used only when the phone is on the hub's stored Wi-Fi and a hub is selected.
     */
    private void udpConnection() {

        // getSelectedWifiNetworkStatus also detaches the TCP listener when it returns true.
        if (!getSelectedWifiNetworkStatus()) {
            return;
        }

        if ((Hub.getSelectedHubId(null)) == null) {
            return;
        }

        messageProgressDialog.showProgress(getString(R.string.searching_for_hub), 30000);

        // The UDP search blocks, so it runs on its own thread instead of the main thread.
        new Thread(() -> {

            String ip = new BOneUDPClient().getBOneIp(Hub.getSelectedHubId());

            // When the hub answers, its IP is saved in the database and in Hub and the app
            // switches to normal mode.
            if (ip != null) {

                bOneDBHelper.updateDeviceIP(Hub.getSelectedHubId(), ip);

                messageProgressDialog.dismissProgress();

                Hub.setIP(ip);

                current = PAGES.NORMAL;

                return;
            }

            // On failure the dialogs are changed on the main thread.
            runOnUiThread(() -> {
                messageProgressDialog.dismissProgress();

                // Only a master user gets the alert with the Settings option; others get a plain
                // message.
                if (Hub.isMaster()) {
                    showConnectionFailureAlert();
                } else {
                    alertDialog.showAlertMessage(getString(R.string.unable_to_connect_hub));
                }
            });
        }).start();
    }

    @Override
    public void onEditControlStateChange(final int fragmentPage) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Fragments call this when they become visible so TCP responses are forwarded to them; a later
     * call replaces the earlier fragment.
     */
    public static void onFragmentVisible(SuperFragment fragment, Context context) {
        MainActivity.tcpListener = fragment;
        Loggers.error(TAG, "tcp listener " + fragment + " " + context);
    }

    /**
     * position is a bottom-bar index (PAGE_ value minus 1), for example 2 for devices.
     */
    @Override
    public void onControlClickFromDashBoard(int position) {

        onControlClicked(controlsViews.get(position));
    }

    /**
     * Each goto helper restarts this activity on the given page through the "page" extra, with the
     * history cleared through Utils.setIntentClearHistory.
     */
    public static void gotoDevices(Activity activity) {
        gotoDevices(activity, false);
    }

    /**
     * With from = true the calling activities stay open; otherwise finishAffinity closes them.
     */
    public static void gotoDevices(Activity activity, boolean from) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("page", PAGE_DEVICES);
        Utils.setIntentClearHistory(intent);
        activity.startActivity(intent);

        if (!from)
            activity.finishAffinity();
    }

    public static void gotoRooms(Activity activity) {
        gotoRooms(activity, null);
    }

    /**
     * The room is put into the intent only when not null, so gotoRooms(activity) opens the rooms
     * page with no room extra.
     */
    public static void gotoRooms(Activity activity, Room room) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("page", PAGE_ROOMS);
        if (room != null) {
            intent.putExtra("room", room);
        }

        Utils.setIntentClearHistory(intent);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    public static void gotoSecurity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("page", PAGE_SECURITY);
        Utils.setIntentClearHistory(intent);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    /**
     * Unlike the other helpers, this one finishes only the calling activity and not its whole task
     * affinity.
     */
    public static void gotoActions(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        Utils.setIntentClearHistory(intent);
        intent.putExtra("page", PAGE_RULES);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Attaches this activity to the shared TCP client so responses reach onResponse while it is in
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (bOneTCPClient != null) {
            bOneTCPClient.setConnectionListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onResume sets the listener again.
        if (bOneTCPClient != null) {
            bOneTCPClient.setConnectionListener(null);
        }
    }

    /**
     * Clears the static listener only when its fragment belongs to this activity, so a newer
     * instance's fragment is not removed.
     */
    @Override
    protected void onDestroy() {
        if (tcpListener != null && tcpListener.getActivity() == this) {
            tcpListener = null;
        }
        super.onDestroy();

        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Only the "isHubConnected" key is handled: once Hub reports a connection, any open progress
     * dialog is closed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        {
            if (com.ixsafen.admin.blazeandroid.database.Utils.compare(key, "isHubConnected")) {
                if (messageProgressDialog != null && Hub.isConnected()) {
                    messageProgressDialog.dismissProgress();
                }
            }
        }
    }


}
