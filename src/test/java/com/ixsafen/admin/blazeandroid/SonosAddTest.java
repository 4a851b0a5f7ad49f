/*
 * Adds a Sonos speaker found on the LAN. A player is started on the network, the dashboard is
 * logged in, and the maker's app is registered as installed. The test walks the add screens until
 * the device picker lists the speaker. The new-room request is then made to fail three ways, each
 * with its own handler: an error status with no body, a dropped connection, and a refusal. After
 * that the handler is cleared, a device added by another phone is seeded, and the speaker must
 * land under the next free id.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mymusic.AddMusicDeviceActivity;
import com.ixsafen.admin.blazeandroid.mymusic.AddMusicDeviceDetails;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.ControlPaths;
import standin.sonos.SonosPlayer;

/** With the Sonos app on the phone, a speaker found on the LAN is named after its room, placed in a new room and registered; a new room the cloud fails or refuses closes the spinner. */
@RunWith(RobolectricTestRunner.class)
public class SonosAddTest {

    @Test
    public void speakerOnLanIsAdded() throws Exception {
        // The player's room name, "Kids room", is what fills in the device name once the speaker
        // is picked.
        SonosPlayer player = new SonosPlayer("uuid:RINCON_000E58A0B1C301400", "Kids room", 10, new String[]{"Song", "Band", "0:03:00"}).start();
        LoginTest.dashboardOf("ned@example.org", "secret-4", AppRun.HUB_ID, "Home");
        // The user has the speaker maker's app installed.
        ComponentName sonosApp = new ComponentName("com.sonos.acr", "com.sonos.acr.Main");
        // The activity plus a MAIN/LAUNCHER filter make the package manager report the maker's app
        // as installed and launchable.
        shadowOf(AppRun.application().getPackageManager()).addActivityIfNotPresent(sonosApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppRun.application().getPackageManager()).addIntentFilterForActivity(sonosApp, launcher);

        Activity intro = AppRun.start(new Intent(AppRun.application(), AddMusicDeviceActivity.class).putExtra("model", SonosPlayTest.SONOS)
                .putExtra("category", SonosPlayTest.SONOS).putExtra("subcat", SonosPlayTest.SONOS));
        intro.findViewById(R.id.btnNext).performClick();
        Activity search = AppRun.follow(intro, 1);
        search.findViewById(R.id.btnHvAcc).performClick();
        // The next screen only opens after the search step, so the wait allows for discovery time.
        assertTrue(MyDevicesRun.await(LoginTest::nextScreenAsked, 20000));
        Activity add = AppRun.follow(search, 1);
        assertEquals(AddMusicDeviceDetails.class, add.getClass());

        // Discovery takes time, so the spinner is clicked on each poll until its dialog lists at
        // least one speaker.
        assertTrue(MyDevicesRun.await(() -> {
            add.findViewById(R.id.spSelDevice).performClick();
            AppRun.idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && latest.getListView() != null && latest.getListView().getCount() > 0;
        }, 15000));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Each entry is the model followed by the player's uuid without its "uuid:" prefix.
        assertEquals("Sonos PLAY:1 (RINCON_000E58A0B1C301400)", picker.getListView().getAdapter().getItem(0).toString());
        shadowOf(picker).clickOnItem(0);
        assertEquals("Kids room", ((EditText) add.findViewById(R.id.etDeviceName)).getText().toString());
        ((EditText) add.findViewById(R.id.etAddLoation)).setText("Upstairs");
        AppRun.idle();
        // The cloud fails the new room: an error status with no body, a dropped request, a refusal. Each time the spinner closes; the refusal is shown.
        AtomicInteger asked = new AtomicInteger();
        byte[] refusal = "{\"status\":0,\"message\":\"Your session has expired, please login again\"}".getBytes();
        // A 500 status with length -1 sends headers and no body; asked counts the requests that
        // reached the handler.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> { asked.incrementAndGet(); exchange.sendResponseHeaders(500, -1); exchange.close(); });
        add.findViewById(R.id.btSaveDevice).performClick();
        // The request must have arrived and the screen must be idle again, with no progress left
        // open.
        assertTrue(AppRun.waitFor(() -> asked.get() > 0 && InsteonRun.idle(), 10000));
        // This handler closes without answering, and sets asked to -1 so the wait can tell this
        // request apart from the earlier ones.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> { asked.set(-1); exchange.close(); });
        add.findViewById(R.id.btSaveDevice).performClick();
        assertTrue(AppRun.waitFor(() -> asked.get() < 0 && InsteonRun.idle(), 10000));
        // A 200 status whose body holds status 0 and a message; the message text is what must
        // appear in the latest dialog.
        AppRun.cloud().serve("prod.hub-service.example", exchange -> { exchange.sendResponseHeaders(200, refusal.length); exchange.getResponseBody().write(refusal); exchange.close(); });
        add.findViewById(R.id.btSaveDevice).performClick();
        assertTrue(AppRun.waitFor(() -> InsteonRun.idle() && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your session has expired, please login again"), 10000));
        AppRun.cloud().serve("prod.hub-service.example", null);
        // Another phone adds a device (0001) after the screen counted none: the speaker is added under the next id.
        ControlPaths.seedDevice(MyDevicesRun.cloud(), AppRun.HUB_ID, ControlPaths.seedRoom(MyDevicesRun.cloud(), AppRun.HUB_ID, "Porch"), "0001", "3", "Porch light", new JsonObject());
        // The cloud now already holds device 0001, added after the screen last counted the
        // devices, so this save has to use 0002.
        add.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> "RINCON_000E58A0B1C301400".equals(MyDevicesRun.cloudStatus("0002", "uuid")), 20000));
        // Index 1 follows the seeded porch light at index 0.
        assertEquals("Kids room", MyDevicesRun.cloudDevices().get(1).getAsJsonObject().get("device_name").getAsString());
        player.stop();
    }
}
