/*
 * Runs a repeating hub-connection check on its own background HandlerThread every five seconds,
 * and clients can bind to get the service instance. Each tick only acts while the app is in the
 * foreground and the user is logged in. It reports the home or hub connection state to the current
 * screen. It then either keeps the shared TCP client connected or counts failed ticks. After
 * enough failures it starts a UDP search thread that looks up the hub's IP, stores it and
 * reconnects. The static volatile fields udpIsRunning and tcpFailCount are shared between the
 * ticks and that search thread, and onCreate resets them.
 */
package com.ixsafen.admin.blazeandroid.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneUDPClient;

public class MyTCPService extends Service {
  private static final String TAG = "TCP";
  /**
   * Delay in milliseconds between ticks; each tick reposts itself with this delay.
   */
  private static final long PING_TME = 5000;
  /**
   * True while a UDP search thread is active, which stops a tick from starting a second one;
   * volatile because the search thread writes it and the handler thread reads it.
   */
  public static volatile boolean udpIsRunning = false;
  private final IBinder mBinder = new LocalBinder();
  private BOneUDPClient bOneUDPClient;
  /**
   * Counts consecutive unhealthy ticks; reaching 2 switches from TCP reconnects to the UDP search,
   * and a found IP or a healthy tick resets it to 0.
   */
  public static volatile int tcpFailCount = 0;
  private SharedPreferences tcpPref;

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  private Handler mServiceHandler;
  /**
   * One Runnable instance is reused so that removeCallbacks in onDestroy cancels the pending tick.
   */
  private Runnable run = this::ping;

  @Override
  public void onCreate() {
    super.onCreate();
    // Read in ping for the timestamp stored under "ping", compared against the current time.
    tcpPref = getSharedPreferences("tcp", MODE_PRIVATE);
    udpIsRunning = false;
    tcpFailCount = 0;
    bOneUDPClient = new BOneUDPClient();

    // Start up the thread running the service.  Note that we create a
    // separate thread because the service normally runs in the process's
    // main thread, which we don't want to block.
    if (Looper.myLooper() == null) Looper.prepare();
    HandlerThread thread = new HandlerThread(TAG);
    thread.start();

    mServiceHandler = new Handler(thread.getLooper());
    // The first tick runs at once; after that ping keeps the loop going by reposting itself.
    mServiceHandler.post(run);
    Loggers.error(TAG, "post");

  }

  @Override
  public boolean onUnbind(Intent intent) {
    // All clients have unbound with unbindService()
    return super.onUnbind(intent);
  }

  @Override
  public void onRebind(Intent intent) {
    // A client is binding to the service with bindService(),
    // after onUnbind() has already been called
    super.onRebind(intent);
  }

  @Override
  public void onDestroy() {
    mServiceHandler.removeCallbacks(run);
    // Quitting the looper ends the HandlerThread so the loop stops with the service.
    mServiceHandler.getLooper().quit();
    super.onDestroy();
  }

  public class LocalBinder extends Binder {
    public MyTCPService getService() {
      // Return this instance so clients can call public methods
      return MyTCPService.this;
    }
  }

  private void ping() {
    // Rescheduled before any checks, so the early returns below never stop the loop.
    mServiceHandler.postDelayed(run, PING_TME);
    if (BOneApplication.isAppIsInForeground() && MyAccount.isLoggedIn()) {
      String ID = Hub.getSelectedHubId(null);
      if (ID == null) {
        Hub.setConnected(false);
        return;
      }
      boolean isConnectedToHub = BOneCore.isConnectedToHomeORHub();
      checkHubState(isConnectedToHub);
      if (isConnectedToHub) {
        // A missing key reads as 0, which makes diff huge and sends the tick to the failure
        // branch.
        long lastPingTime = tcpPref.getLong("ping", 0);
        long diff = System.currentTimeMillis() - lastPingTime;
        boolean isTcpConnected = BOneTCPClient.getInstance().isConnected();
        BOneTCPClient.getInstance().getIP();

        FontActivity.PAGES pages = FontActivity.PAGES.NORMAL;
        Activity currentActivity = BOneApplication.getInstance().getCurrentActivity();
        if (currentActivity != null && currentActivity instanceof FontActivity) {
          pages = ((FontActivity) currentActivity).current;
        }

        // Healthy branch, for example with a last ping at 7000 ms ago and a connected client,
        // since 7000 < 10000; a hub-or-mini connection or the NO_LOGIN page also lands here
        // whatever the ping age.
        if ((diff < 10 * 1000 && isTcpConnected) || BOneCore.isHuborMini() || pages == FontActivity.PAGES.NO_LOGIN) {
          udpIsRunning = false;
          tcpFailCount = 0;
          // The hub-or-mini and NO_LOGIN cases only log; the other case asks the TCP client to
          // connect.
          if (!BOneCore.isHuborMini() && pages != FontActivity.PAGES.NO_LOGIN) {
            BOneTCPClient.getInstance().connect(null, false);
          } else {
            Loggers.error(TAG, "CONNECTED TO HUB SO SKIPPING");
          }
        } else {
          Loggers.error(TAG, "connection lost " + tcpFailCount);
          String ipAddressFromDB;
          ipAddressFromDB = BOneApplication.get().getDbHelper().getDeviceIP(Hub.getSelectedHubId());
          // With no stored IP the count is forced to 2, so the increment below makes it 3 and the
          // tick goes straight to the UDP search without a TCP reconnect.
          if (ipAddressFromDB == null) {
            tcpFailCount = 2;
          }
          // Example with a stored IP: the first bad tick gives 1 and reconnects to that IP, and
          // the second gives 2 and starts UDP.
          tcpFailCount++;
          if (!udpIsRunning) {
            if ((!BOneTCPClient.getInstance().isConnected() && tcpFailCount < 2) || BOneCore.isHuborMini())
              BOneTCPClient.getInstance().reconnect(ipAddressFromDB);


            if (tcpFailCount >= 2 && !BOneCore.isHuborMini()) {
              Hub.setConnected(false);
              udpIsRunning = true;
              Loggers.error(TAG, "udp started ");
              Thread thread1 = new Thread(() -> {
                try {
                  // Up to five lookups; the loop stops at the first non-null IP.
                  for (int i = 0; i < 5; i++) {
                    String ipGot = bOneUDPClient.getBOneIp1(ID);
                    if (ipGot != null) {
                      udpIsRunning = false;
                      tcpFailCount = 0;
                      Loggers.error(TAG, ID + " udp got IP " + ipGot);
                      BOneApplication.get().getDbHelper().updateDeviceIP(ID, ipGot);
                      // The found IP is stored for hub ID either way, but it is applied to the
                      // live client only if that hub is still the selected one.
                      if (Utils.compare(Hub.getSelectedHubId(), ID)) {
                        Hub.setIP(ipGot);
                        BOneTCPClient.getInstance().reconnect(ipGot);
                      }
                      break;
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                } finally {
                  // Clearing the flag here also covers five failed lookups or an exception, so a
                  // later tick, with tcpFailCount still at 2 or more, can start another search.
                  udpIsRunning = false;
                }
              });
              thread1.start();
            }
          }

        }
      } else Hub.setConnected(false);
    }
  }

  /**
   * Throws ClassCastException for a current activity that is not a FontActivity; the catch below
   * prints and ignores it.
   */
  private void checkHubState(boolean isTcpConnected) {
    try {
      Activity currentActivity = BOneApplication.getInstance().getCurrentActivity();
      if (currentActivity != null) {
        ((FontActivity) currentActivity).showAlert(isTcpConnected);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
