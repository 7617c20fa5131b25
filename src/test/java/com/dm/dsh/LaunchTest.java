/*
 * Drives StartActivity under Robolectric on AppDriver's clock. On the first launch it waits out
 * the splash, then taps through the three welcome pages and checks that MainActivity opens on its
 * home tab with HomeFragmentEx shown. A second StartActivity is then built in the same test; it
 * keeps the pager hidden and finishes by itself.
 */
package com.dm.dsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dm.dsh.surface.activity.MainActivity;
import com.dm.dsh.surface.activity.StartActivity;
import com.dm.dsh.surface.fragment.HomeFragmentEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B9: the start path, splash → welcome pages → MainActivity's home tab; later launches skip the pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsTheWelcomePagesThenHomeAndLaterLaunchesGoStraightHome() {
        AppDriver.start();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.vp_start_welcome);
        // During the splash the welcome pager stays hidden; 3500 ms of simulated time is how long
        // this test lets pass before the pager must show.
        assertEquals(View.GONE, pager.getVisibility());
        AppDriver.advance(3500);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            // A tap on the page now showing must turn to the next page, and the tap on the third
            // must finish StartActivity. The 600 ms step lets the page change settle before the
            // next index check.
            AppDriver.currentPage(pager).performClick();
            AppDriver.advance(600);
        }
        assertTrue(start.isFinishing());
        MainActivity main = AppDriver.next(MainActivity.class);
        // Gives MainActivity 100 ms to attach its first fragment to fl_content before the
        // container is read.
        AppDriver.advance(100);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(home instanceof HomeFragmentEx);
        assertTrue(home.isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mHorizontalLineStyle).getVisibility());
        main.finish();

        // Built after the first run in the same process, so whatever the first run saved about the
        // pages already being seen is still there. The 3500 ms and 400 ms steps cover the splash
        // and then the jump to MainActivity.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppDriver.advance(3500);
        assertEquals(View.GONE, ((View) again.findViewById(R.id.vp_start_welcome)).getVisibility());
        AppDriver.advance(400);
        assertTrue(again.isFinishing());
        AppDriver.next(MainActivity.class);
    }
}
