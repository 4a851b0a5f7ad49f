package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.AirplaneMode;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.model.SetHubDefinitionRequest;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.Cloud;

/**
 * The hub lists the Wi-Fi networks it sees; the user picks the home network and types its
 * password, the hub joins it, and once the phone is back on that network the hub is registered in
 * the cloud (named, with the firmware version the hub reported, disarmed) and stored on the phone, and setup ends on the airplane-mode screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HubHomeWifiTest {

    @Test
    public void hubJoinsPickedHomeNetworkAndIsRegisteredInTheCloud() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        AppRun.hub().made("03/14/2019", "2.4");
        OnboardRun.giveHubHomeWifi("ray@example.org", "Garage hub");
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 60000));
        assertEquals(AirplaneMode.class.getName(),
                shadowOf(AppRun.application()).getNextStartedActivity().getComponent().getClassName());
        JsonObject ask = new JsonObject();
        ask.addProperty("user_id", LoginTest.boneData().getString("UserID", ""));
        ask.addProperty("sessionId", LoginTest.boneData().getString("SessionID", ""));
        JsonObject hub = cloud.getHubs(ask).getAsJsonObject("resObject").getAsJsonArray("hubs").get(0).getAsJsonObject();
        assertEquals(AppRun.HUB_ID, hub.get("hub_id").getAsString());
        assertEquals("Garage hub", hub.getAsJsonObject("definitionDetails").get("device_name").getAsString());
        // The firmware version and manufacturing date the hub reported when the app identified it.
        assertEquals("2.4", hub.getAsJsonObject("hubDetails").get("software_version").getAsString());
        assertEquals("03/14/2019", hub.getAsJsonObject("hubDetails").get("date_of_mfg").getAsString());
        ask.addProperty("hub_id", AppRun.HUB_ID);
        ask.addProperty("device_b_one_id", "0000");
        assertEquals("DISARM", cloud.getLatestStatus(ask).getAsJsonObject("data").get("security_mode").getAsString());
        assertEquals("Home-5G", BOneDBHelper.getInstance().getSSIDDetails(AppRun.HUB_ID)[0]);
        assertNotNull(RetrofitBuilder.getBoneServiceApiInstance().addHubDefinition(new SetHubDefinitionRequest()));
    }
}
