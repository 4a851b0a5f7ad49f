package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sound-bar remote shows a key with a stored code at full opacity with its picture; keys without one stay dimmed. */
@RunWith(RobolectricTestRunner.class)
public class CustomSoundBarRemoteTest {

    @Test
    public void keyWithStoredCodeShowsFully() throws Exception {
        Activity remote = RemotesRun.open("sol@example.org", "b48b63b9-806b-480e-84d4-32d42996c6e1", "Sound Bar", RemotesRun.remote(RemotesRun.CUSTOM,
                "[{\"key_number\":\"5\",\"key_name\":\"VOL UP\",\"key_irdata\":\"0000 006D 0001 0055\"}]"));
        ImageButton volumeUp = remote.findViewById(R.id.volume_plus);
        assertEquals(1f, volumeUp.getAlpha(), 0f);
        assertEquals(255, volumeUp.getImageAlpha());
        assertEquals(0.2f, remote.findViewById(R.id.volume_minus).getAlpha(), 0f);
    }
}
