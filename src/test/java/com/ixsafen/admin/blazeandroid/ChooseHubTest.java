/*
 * Seeds an account with two hubs, the second added through the cloud's login and add-hub calls,
 * then logs in through the app and works the hub picker: both hubs are listed, a search narrows
 * the list to one, and picking that row opens the main screen and saves that hub's id and name in
 * the app's preferences.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.ChooseHubActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.Cloud;

/** A user with two hubs picks one after logging in (searching by name); it becomes the current hub. */
@RunWith(RobolectricTestRunner.class)
public class ChooseHubTest {

    @Test
    public void userWithTwoHubsSearchesAndPicksTheCurrentOne() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        // The first hub comes with the account; the second needs the session that a login returns.
        cloud.registerUserWithHub("max@example.org", "max-pass-1", AppRun.HUB_ID, "Beach house");
        addHub(cloud, "max@example.org", "max-pass-1", "BONE00000002", "Cabin hub");

        Activity login = LoginTest.logIn("max@example.org", "max-pass-1");
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity choose = AppRun.follow(login, 1);
        assertEquals(ChooseHubActivity.class, choose.getClass());
        ListView hubs = choose.findViewById(R.id.hubs);
        assertEquals(2, hubs.getAdapter().getCount());

        ((EditText) choose.findViewById(R.id.search)).setText("cab");
        // Typing alone narrows the adapter, with no submit step: "cab" leaves only the cabin hub.
        assertEquals(1, hubs.getAdapter().getCount());
        // Position 0 now refers to the filtered row, so this picks the cabin hub rather than the
        // first hub registered.
        hubs.performItemClick(null, 0, 0);
        Intent next = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The picked hub becomes the current one through the stored hub id and name.
        assertEquals("BONE00000002", LoginTest.boneData().getString("bOneHubId", ""));
        assertEquals("Cabin hub", LoginTest.boneData().getString("HubName", ""));
    }

    /** Adds a further hub to the account through the stand-in cloud's login and add-hub paths. */
    private static void addHub(Cloud cloud, String email, String password, String hubId, String name) {
        JsonObject body = new JsonObject();
        body.addProperty("email_id", email);
        body.addProperty("password", password);
        // The login returns the user id and session id that the add-hub request must carry.
        JsonObject session = cloud.login(body);
        JsonObject add = new JsonObject();
        add.addProperty("user_id", session.getAsJsonObject("user").get("user_id").getAsString());
        add.addProperty("sessionId", session.get("sessionId").getAsString());
        add.addProperty("hub_id", hubId);
        JsonObject def = new JsonObject();
        def.addProperty("device_name", name);
        def.addProperty("device_desc", "Cabin");
        def.addProperty("location_name", "Cabin");
        JsonObject req = new JsonObject();
        // The hub's name, description and location go inside definitionDetails, with an empty
        // emergencyDetails list beside it.
        req.add("definitionDetails", def);
        req.add("emergencyDetails", new JsonArray());
        add.add("reqObject", req);
        // Status 1 marks a successful add; checking it here stops the test before the later count
        // of two hubs fails.
        assertEquals(1, cloud.addNewHub(add).get("status").getAsInt());
    }
}
