/*
 * Checks that each drawer item opens a web page screen on its address. page() taps the item,
 * follows the activity it starts, and reads the last URL the shadow WebView loaded.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's information pages (terms, syncs-with, help, shop) each open the page they name. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * The caller passes the drawer item and the WebView id of the screen that item opens; each
     * call starts again from the same dashboard.
     */
    static String page(Activity from, int item, int webView) {
        from.findViewById(item).performClick();
        Activity screen = AppRun.follow(from, 1);
        AppRun.report(screen);
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void drawerPagesLoadTheirPages() throws Exception {
        Activity dashboard = LoginTest.dashboardOf("ivy@example.org", "ivy-pass", "BONE00000009", "Attic");
        assertEquals("https://vendor.example/terms.html", page(dashboard, R.id.menuTeamAndConditions, R.id.wvtandc));
        assertEquals("https://vendor.example/syncswith.html", page(dashboard, R.id.menuSyncsWith, R.id.wvSyncswith));
        // Help and shop both load the same address.
        assertEquals("https://shop.example/", page(dashboard, R.id.menuHelp, R.id.wvhelp));
        assertEquals("https://shop.example/", page(dashboard, R.id.menullShop, R.id.wvshop));
    }
}
