/*
 * Checks the image fetch after login. A test image store serves two files for the mdpi density,
 * and the phone already holds one of them in the app's image folder on external storage. After
 * login the test waits for the missing file to be written with the store's bytes and for the store
 * to have seen at least 158 requests. It then checks that the held file keeps its own bytes and
 * that an image the store lacks was not created.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.cloud.ImageStore;

/**
 * After login the app fetches the device images of its list that the phone lacks, for the
 * phone's screen density, from the image store; an image it already holds is kept as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTest {

    @Test
    public void missingImagesAreFetchedAndHeldOnesKept() throws Exception {
        byte[] lamp = "lamp-image".getBytes(StandardCharsets.UTF_8);
        byte[] held = "held-image".getBytes(StandardCharsets.UTF_8);
        ImageStore store = ImageStore.serve(AppRun.cloud(), "images.example")
                .put("/and-img/mdpi/009f84e9-d051-4341-b461-0f94080391ed_mdpi.png", lamp)
                .put("/and-img/mdpi/0c66ae21-f630-4373-ae95-223cd955a6a0mdpi.png", "newer".getBytes(StandardCharsets.UTF_8));
        File dir = new File(Environment.getExternalStorageDirectory(), "B.One/.images");
        dir.mkdirs();
        File kept = new File(dir, "0c66ae21-f630-4373-ae95-223cd955a6a0mdpi.png");
        // The held file's bytes differ from what the store serves under the same name, so an
        // overwrite would show in the last comparison.
        Files.write(kept.toPath(), held);
        // Writing to external storage needs this permission granted before login starts the fetch.
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LoginTest.dashboardOf("pix@example.org", "secret-p", AppRun.HUB_ID, "Home");

        File fetched = new File(dir, "009f84e9-d051-4341-b461-0f94080391ed_mdpi.png");
        assertTrue(AppRun.waitFor(() -> fetched.exists() && fetched.length() == lamp.length, 30000));
        assertArrayEquals(lamp, Files.readAllBytes(fetched.toPath()));
        // Waiting on the request count lets the fetch run finish, so the later checks on the held
        // file and the absent file can't pass early.
        assertTrue(AppRun.waitFor(() -> store.requests() >= 158, 30000));
        assertArrayEquals(held, Files.readAllBytes(kept.toPath()));
        assertFalse(new File(dir, "01592953-5fd4-4836-af6a-6c615f1dff9f_front_mdpi.png").exists());
    }
}
