/*
 * Controls a Sonos speaker from its player screen while at home. The hub reports the same Wi-Fi
 * name the phone is on. The screen finds the speaker by the uuid stored in the device's state and
 * reads the current track, then the volume. Each control is checked on the player itself: play,
 * volume, mute, shuffle, repeat, and skip. Skipping past the last track must disable the forward
 * button, and going back must still update the screen.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.sonos.SonosApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.SettingsPaths;
import standin.sonos.SonosPlayer;

/** At home the player screen finds its Sonos speaker on the LAN, shows the track, and plays, sets volume, mutes, shuffles and skips on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class SonosPlayTest {

    /**
     * The same id serves as model, category and subcategory when a speaker is added in
     * SonosAddTest.
     */
    static final String SONOS = "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca";

    @Test
    public void speakerIsFoundAndControlled() throws Exception {
        // Two tracks at volume 20, so one skip reaches the last track and a second skip goes past
        // it.
        SonosPlayer player = new SonosPlayer("uuid:RINCON_000E58A0B1C201400", "Den", 20,
                new String[]{"Blue Monday", "New Order", "0:07:29"}, new String[]{"Ceremony", "New Order", "0:04:24"}).start();
        AppRun.cloud().registerUserWithHub("max@example.org", "secret-7", AppRun.HUB_ID, "Home");
        SettingsPaths.seedHubReport(MyDevicesRun.cloud(), AppRun.HUB_ID, "networkSsid", "HomeNet");
        // The cloud's SSID for the hub matches the phone's Wi-Fi name, which places the app at
        // home for this test.
        SettingsRun.onWifi("HomeNet");
        Activity dashboard = MyDevicesRun.homeWith("max@example.org", SONOS, "Den speaker", MyDevicesRun.state("uuid", "RINCON_000E58A0B1C201400"));

        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView song = screen.findViewById(R.id.song_Name);
        assertTrue(MyDevicesRun.await(() -> "Blue Monday".equals(song.getText().toString()), 20000));
        // The track length "0:07:29" is shown as "07:29".
        assertEquals("07:29", ((TextView) screen.findViewById(R.id.txt_max_duration)).getText().toString());
        // The volume is asked after the track (the app's requests run one at a time): its reply comes later.
        SeekBar volume = screen.findViewById(R.id.musicSeekBar);
        // The result of waitFor is ignored; the assert below reports the failure with the actual
        // progress value.
        AppRun.waitFor(() -> volume.getProgress() == 20, 15000);
        assertEquals(20, volume.getProgress());

        screen.findViewById(R.id.playorPause).performClick();
        assertTrue(AppRun.waitFor(() -> "PLAYING".equals(player.transport()), 10000));
        ((SeekBar) screen.findViewById(R.id.musicSeekBar)).setProgress(35);
        assertTrue(AppRun.waitFor(() -> player.volume() == 35, 10000));
        screen.findViewById(R.id.volume_img).performClick();
        assertTrue(AppRun.waitFor(() -> player.mute() == 1, 10000));
        screen.findViewById(R.id.sonosShuffle).performClick();
        assertTrue(AppRun.waitFor(() -> "SHUFFLE_NOREPEAT".equals(player.playMode()), 10000));
        // Repeat has no view clicked in this test, so it is set through the screen's private
        // sonosApi field.
        ReflectionHelpers.<SonosApi>getField(screen, "sonosApi").setReapet("REPEAT_ALL");
        assertTrue(AppRun.waitFor(() -> "REPEAT_ALL".equals(player.playMode()), 10000));
        screen.findViewById(R.id.forword).performClick();
        assertTrue(AppRun.waitFor(() -> "Ceremony".equals(player.track()), 10000));
        assertTrue(MyDevicesRun.await(() -> "Ceremony".equals(song.getText().toString()), 10000));

        // Past the last track the speaker refuses Next: the button is disabled and the screen still follows the speaker.
        screen.findViewById(R.id.forword).performClick();
        // The second forward goes past "Ceremony", the last track.
        assertTrue(AppRun.waitFor(() -> !screen.findViewById(R.id.forword).isEnabled(), 10000));
        screen.findViewById(R.id.backWord).performClick();
        assertTrue(MyDevicesRun.await(() -> "Blue Monday".equals(song.getText().toString()), 10000));
        player.stop();
    }
}
