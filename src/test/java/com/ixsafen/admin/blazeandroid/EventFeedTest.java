/*
 * Seeds three activity-feed entries for the hub in the cloud after login, opens the feed from the
 * drawer, and checks that the single row for today lists them newest first. The assertion compares
 * every text of that row, taking the clock-dependent ones from the row itself.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.navigationmenu.EventFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.cloud.ControlPaths;

/** The activity feed (device "ACTY") shows today's entries, newest first, each with its message and title, those that repeat a title too. */
@RunWith(RobolectricTestRunner.class)
public class EventFeedTest {

    @Test
    public void feedShowsTodaysEntries() throws Exception {
        Activity main = ControlRun.home("lea@example.org");
        // The entries are seeded in this order, so "Security Mode" is the newest and must come
        // first in the feed.
        ControlPaths.seedStatus(ControlRun.cloud(), "lea@example.org", "secret-9", AppRun.HUB_ID, "ACTY",
                ControlRun.state("title", "Room", "message", "'Hall' deleted by Lea"));
        ControlPaths.seedStatus(ControlRun.cloud(), "lea@example.org", "secret-9", AppRun.HUB_ID, "ACTY",
                ControlRun.state("title", "Room", "message", "'Den' deleted by Lea"));
        ControlPaths.seedStatus(ControlRun.cloud(), "lea@example.org", "secret-9", AppRun.HUB_ID, "ACTY",
                ControlRun.state("title", "Security Mode", "message", "Security mode set to ARM by Lea"));

        main.findViewById(R.id.menullActivityFeed).performClick();
        Activity feed = AppRun.follow(main, 1);
        assertEquals(EventFeed.class, feed.getClass());
        ListView list = feed.findViewById(R.id.lvFeed);
        // All three entries fall on today, so the adapter holds one row for the day; a count of 1
        // means the fetch has arrived, not that one entry was found.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        AppRun.report(feed);
        // Inflating row 0 without a recycled view gives its texts in layout order; indexes 0, 3, 6
        // and 9 hold the day and each entry's time, so they are copied from the result rather than
        // fixed.
        List<String> day = AppRun.texts(list.getAdapter().getView(0, null, list));
        // Under the day, each entry's message, title and time.
        assertEquals(Arrays.asList(day.get(0), "Security mode set to ARM by Lea", "Security Mode", day.get(3),
                "'Den' deleted by Lea", "Room", day.get(6), "'Hall' deleted by Lea", "Room", day.get(9)), day);
    }
}
