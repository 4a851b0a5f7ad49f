package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.navigationmenu.AccountDetails;
import com.ixsafen.admin.blazeandroid.navigationmenu.AccountDetailsEdit;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import standin.cloud.Cloud;
import standin.cloud.SettingsPaths;

/** The account screen shows the master's profile; editing the name and phone saves it to the hub's contact in the cloud, and the screen shows it though storage was refused; a photo taken with the camera, then one picked from the gallery, becomes its picture once storage is allowed; a save the cloud refuses or can't take, or the hub's link is down for, ends on an alert, not behind the spinner. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void masterEditsNameAndPhoneAndTakesPhoto() throws Exception {
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.CAMERA);
        Activity dashboard = LoginTest.dashboardOf("gus@example.org", "gus-pass", "BONE00000007", "Barn");
        dashboard.findViewById(R.id.menullMyAccount).performClick();
        Activity account = AppRun.follow(dashboard, 1);
        assertEquals(AccountDetails.class, account.getClass());
        AppRun.report(account);
        assertEquals("gus@example.org", text(account, R.id.txtEmailID));
        assertEquals("Test", text(account, R.id.txtFirstName));
        assertEquals("5550100", text(account, R.id.txtPhoneNumber));
        // Storage refused: Allow on the screen's ask opens the app's settings page, and the user comes back without granting it.
        shadowOf(account).receiveResult(allowStorage(), Activity.RESULT_CANCELED, null);

        account.findViewById(R.id.imgEdit).performClick();
        Activity edit = AppRun.follow(account, 1);
        assertEquals(AccountDetailsEdit.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.txtFirstName)).setText("Gus");
        ((EditText) edit.findViewById(R.id.txtPhoneNumber)).setText("5550177");
        AppRun.idle();
        takePhoto(edit);
        pickPhoto(edit);
        // Away from the hub's Wi-Fi, Done saves through the cloud only once HubStatusWorker has stored the hub online.
        assertTrue(AppRun.waitFor(() -> "1".equals(BOneApplication.get().getDbHelper().getHubOnlineStatus("BONE00000007")[0]), 15000));
        edit.findViewById(R.id.btnDone).performClick();
        assertTrue(AppRun.waitFor(edit::isFinishing, 20000));
        // The gallery's picture, picked after the photo, is the one saved.
        assertEquals(5, BitmapFactory.decodeFile(((File) ReflectionHelpers.getField(edit, "finalFileName")).getPath()).getWidth());
        assertEquals("Gus,User", LoginTest.boneData().getString("userName", ""));
        Cloud cloud = AppRun.cloud().cloud();
        assertEquals("[Gus,User/+1-5550177/gus@example.org]", SettingsPaths.contacts(cloud, "BONE00000007").toString());
        assertEquals("5550177:::::::", SettingsPaths.status(cloud, "BONE00000007", "0000", "emergency_contacts"));
        assertEquals("Gus,User,,", SettingsPaths.status(cloud, "BONE00000007", "0000", "gus@example_org"));

        // Back on the account screen, it shows the saved profile again.
        shadowOf(account).receiveResult(new Intent(account, AccountDetailsEdit.class), Activity.RESULT_OK, null);
        assertEquals("Gus", text(account, R.id.txtFirstName));
        assertEquals("5550177", text(account, R.id.txtPhoneNumber));

        // The screen asks again; storage granted on the settings page, the saved photo shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent settings = allowStorage();
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(account).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The screen loads the saved photo at its own size; the placeholder is a shape.
        assertTrue(AppRun.waitFor(() -> ((ImageView) account.findViewById(R.id.ivUserProfile)).getDrawable() instanceof BitmapDrawable, 10000));

        // Done on a new name while the cloud answers the numbers with an error, then takes them but can't be
        // reached for the name, then at the hub's Wi-Fi with its link down: each time the spinner goes and an alert says why.
        account.findViewById(R.id.imgEdit).performClick();
        Activity again = AppRun.follow(account, 1);
        ((EditText) again.findViewById(R.id.txtFirstName)).setText("Gil");
        String host = URI.create(Constants.BASE_URL).getHost();
        HttpHandler refusing = exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        };
        HttpHandler takesOnlyNumbers = exchange -> { // any other request's connection drops
            if (exchange.getRequestURI().getPath().endsWith("sendEvent")) {
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write("{\"status\":\"1\"}".getBytes());
            }
            exchange.close();
        };
        HttpHandler[] clouds = {refusing, takesOnlyNumbers, null};
        int[] says = {R.string.please_try_again, R.string.no_internet_alert, R.string.hub_offline};
        for (int i = 0; i < says.length; i++) {
            AppRun.cloud().serve(host, clouds[i]);
            if (clouds[i] == null) {
                BOneApplication.get().getDbHelper().updateSSIDDetails("BONE00000007", "Barn-AP", "barn-pass");
                SettingsRun.onWifi("Barn-AP");
            }
            again.findViewById(R.id.btnDone).performClick();
            assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtAlertMessage) != null && ShadowDialog.getLatestDialog().isShowing(), 15000));
            assertEquals(again.getString(says[i]), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtAlertMessage)).getText().toString());
            assertFalse(((MessageProgressDialog) ReflectionHelpers.getField(again, "messageProgressDialog")).isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        }
    }

    /** Allow on the account screen's storage ask: the app's settings page is asked for. */
    private static Intent allowStorage() {
        RemotesRun.inDialog(R.id.btnOk);
        Intent settings = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        return settings;
    }

    private static final int PHOTO_SIDE = 9;

    private static boolean showsPhoto(Activity screen) {
        android.graphics.drawable.Drawable picture = ((ImageView) screen.findViewById(R.id.ivUserProfile)).getDrawable();
        return picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap().getWidth() == PHOTO_SIDE;
    }

    /** Gallery from the picture's source choice, after the camera; the gallery hands back a picture whose file the edit screen looks up. */
    private static void pickPhoto(Activity edit) throws Exception {
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        Uri uri = Uri.parse("content://gallery/picture/7");
        shadowOf(edit.getContentResolver()).registerInputStream(uri, new FileInputStream(picked));
        shadowOf(edit.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return picked.getPath(); }
            public void close() { }
        });
        edit.findViewById(R.id.ivUserProfile).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppRun.idle();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Camera from the picture's source choice; the camera hands back its picture, and the edit screen shows it. */
    private static void takePhoto(Activity edit) throws Exception {
        edit.findViewById(R.id.ivUserProfile).performClick();
        ListView source = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(edit.getString(R.string.camera), String.valueOf(source.getAdapter().getItem(0)));
        source.performItemClick(null, 0, 0);
        AppRun.idle();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(PHOTO_SIDE, PHOTO_SIDE, Bitmap.Config.ARGB_8888)));
        assertTrue(showsPhoto(edit));
    }
}
