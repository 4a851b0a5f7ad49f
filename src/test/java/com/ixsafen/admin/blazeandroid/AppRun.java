package com.ixsafen.admin.blazeandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.hub.HubServer;

/**
 * Runs the app in its host as Android would: the stand-in cloud and hub on this machine, each
 * screen started from the intent the app sent, the main looper turned while replies come in.
 */
public final class AppRun {

    public static final String HUB_ID = "BONE00000001";
    private static CloudServer cloud;
    private static HubServer hub;

    private AppRun() {
    }

    /** The stand-ins, started once per test JVM (ports: cloud 443, hub TCP 5000, hub UDP 5011). */
    public static synchronized CloudServer cloud() throws Exception {
        if (cloud == null) {
            cloud = new CloudServer(443).start();
            hub = new HubServer(HUB_ID, 5000, Integer.getInteger("bone.hub.udp.port", 5011)).start();
        }
        return cloud;
    }

    /** The stand-in hub started with the cloud. */
    public static HubServer hub() {
        return hub;
    }

    public static Activity start(Intent intent) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(intent), intent).setup();
        idle();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final java.util.Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new java.util.HashMap<>();

    /** The user leaves the app (home button) and comes back to this screen. */
    public static void leaveAndReturn(Activity screen) {
        CONTROLLERS.get(screen).pause().stop().restart().start().resume();
        idle();
    }

    /** The user goes back from this screen: it finishes and, as Android does then, is destroyed. */
    public static void back(Activity screen) {
        screen.onBackPressed();
        CONTROLLERS.get(screen).pause().stop().destroy();
    }

    /** The user leaves the app (home button) and stays away: the screens it has started stop, and the app goes to the background. */
    public static void leave() {
        for (ActivityController<? extends Activity> controller : CONTROLLERS.values()) controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Starts the activities the app asks for, one after the other, until it asks for none. */
    public static Activity follow(Activity current, int maxScreens) {
        for (int i = 0; i < maxScreens; i++) {
            Intent next = shadowOf(application()).getNextStartedActivity();
            if (next == null) break;
            current = start(next);
        }
        return current;
    }

    /** Turns the main looper until the condition holds or the time runs out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a screen says: the texts of its shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void report(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Says:   " + texts(activity.getWindow().getDecorView()));
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
