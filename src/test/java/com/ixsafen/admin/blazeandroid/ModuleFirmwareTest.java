package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import standin.cloud.SettingsPaths;
import standin.ftp.FtpServer;

/**
 * At home, the master asks for the IR module's firmware; the app finds a newer image on the
 * maker's FTP server, fetches it and sends it to the hub in chunks; the hub installs it and the
 * new version is kept on the phone and in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleFirmwareTest {

    @Test
    public void newerIrFirmwareIsFetchedAndInstalledOnTheHub() throws Exception {
        StringBuilder image = new StringBuilder("@8000\n");
        for (int i = 0; i < 60; i++) image.append("31 40 00 44 B0 13 5C 80 0C 43 B0 13 00 80 ").append(i % 10).append("F\n");
        image.append("q\n");
        FtpServer ftp = new FtpServer(21).account("ftp-user@ftp-host.example", "FTP_PASSWORD")
                .put("/BOne_Prod/BSL_UART_001.txt", "old".getBytes(StandardCharsets.UTF_8))
                .put("/BOne_Prod/BSL_UART_002.txt", image.toString().getBytes(StandardCharsets.UTF_8))
                .put("/BOne_Prod/BSL_I2C_009.txt", "other".getBytes(StandardCharsets.UTF_8));
        Activity settings = SettingsRun.settingsAtHome("ir-fw@example.org", AppRun.HUB_ID, "Home");

        settings.findViewById(R.id.tvUpdateIR).performClick();
        SettingsRun.confirmPassword();
        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.firmware_update), 15000));
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();

        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.firmware_completed_restart), 20000));
        assertEquals("[/BOne_Prod/BSL_UART_002.txt]", ftp.fetched().toString());
        assertEquals(image.toString().replaceAll("\\s", ""), AppRun.hub().maintenance().installed("0").replaceAll("\\s", ""));
        assertEquals("002", LoginTest.boneData().getString("uartCuurVersion", ""));
        standin.cloud.Cloud cloud = AppRun.cloud().cloud();
        assertTrue(AppRun.waitFor(() -> "002".equals(SettingsPaths.status(cloud, AppRun.HUB_ID, "0000", "uart_version")), 10000));
    }
}
