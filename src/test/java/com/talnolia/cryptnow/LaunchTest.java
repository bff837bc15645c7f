/*
 * Launches the app twice in one test. The first launch must land on SplashScreen with a four-page
 * intro that shows the first intro_pages entry. Its exit button must start MainActivity and finish
 * the splash. The second launch must finish at once and start MainActivity directly.
 */
package com.talnolia.cryptnow;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.talnolia.cryptnow.onboarding.SplashScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsIntroAndItsExitOpensMainSecondLaunchGoesStraightToMain() throws Exception {
        Activity splash = launch().get();
        assertTrue(splash instanceof SplashScreen);
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(screenText(splash).contains(splash.getResources().getStringArray(R.array.intro_pages)[0]));

        clickText(splash, R.string.intro_exit);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The app is launched again within the same test, so whatever the first exit stored is
        // still there.
        Activity second = launch().get();
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
