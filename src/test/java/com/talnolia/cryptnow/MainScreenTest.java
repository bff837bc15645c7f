/*
 * Checks the main screen. It covers the two tabs and the version text, and the welcome or
 * permission-error state chosen by whether storage permission is granted. It checks the app-state
 * events posted on the default EventBus, and where the start page's ScrollView ends after a
 * scroll. StateEvents records every background flag it receives, so a test can assert that none
 * was posted. scrollTo imitates drawing: it steps the main looper in 16 ms frames and fires
 * scroll-changed dispatches, so scroll listeners and running scrolls act as they would on a
 * device.
 */
package com.talnolia.cryptnow;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnolia.cryptnow.events.AppStateChangedEvent;
import com.talnolia.cryptnow.utils.Z1LifecycleHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void mainShowsBothTabsAndTheVersion() throws Exception {
        MainActivity main = startMain(true).get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.tab_start), tabs.getTabAt(0).getText());
        assertEquals(main.getString(R.string.tab_files), tabs.getTabAt(1).getText());
        assertEquals("1.0", ((TextView) main.findViewById(R.id.versionsID)).getText().toString());
    }

    @Test
    public void grantedPermissionShowsWelcomeAndAddButton() throws Exception {
        MainActivity main = startMain(true).get();
        assertTrue(screenText(main).contains(main.getString(R.string.welcome)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAddFiles).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.content_error_msg).getVisibility());
    }

    @Test
    public void refusedPermissionShowsErrorAndHidesAddButtonsUntilGrantedInTheBackground() throws Exception {
        // false starts the screen with the storage permission refused, so the error shows instead
        // of the welcome.
        ActivityController<MainActivity> controller = startMain(false);
        MainActivity main = controller.get();
        assertTrue(screenText(main).contains(main.getString(R.string.error_permission)));
        assertFalse(screenText(main).contains(main.getString(R.string.welcome)));
        assertEquals(View.GONE, main.findViewById(R.id.btnAddFiles).getVisibility());
        // isShown is false when the button or any of its parents is hidden.
        assertFalse(main.findViewById(R.id.btnAddFilesFileList).isShown());

        // granted in the system settings while the app is in the background
        controller.pause().stop();
        // The permission is granted only while the activity is stopped, so the screen has to check
        // it again on its way back and not only at creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.restart().start().resume();
        idle();
        assertTrue(screenText(main).contains(main.getString(R.string.welcome)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAddFiles).getVisibility());
    }

    public static class StateEvents {
        /**
         * The appIsInBackground values in the order received; an empty list means no event was
         * posted.
         */
        final List<Boolean> inBackground = new ArrayList<>();

        @Subscribe
        public void onEvent(AppStateChangedEvent event) {
            inBackground.add(event.appIsInBackground());
        }
    }

    @Test
    public void recreatingMainOrOpeningASecondOneIsNoTripToTheBackground() throws Exception {
        ActivityController<MainActivity> first = startMain(true);
        StateEvents events = new StateEvents();
        // Registered after the first screen is up, so only events from the recreation and the
        // second screen are recorded.
        EventBus.getDefault().register(events);
        first.recreate();
        // a second main screen opens over the first
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class);
        // This order follows a real handoff: the first screen pauses, the second is created,
        // started and resumed, and only then does the first stop. At no point are all screens
        // stopped, so no background event may be posted.
        first.pause();
        second.setup();
        first.stop();
        EventBus.getDefault().unregister(events);
        assertEquals(new ArrayList<Boolean>(), events.inBackground);
        // Besides posting no event, the lifecycle handler's static flag must still say foreground.
        assertFalse(Z1LifecycleHandler.isApplicationInBackground());
    }

    /** Frames as the phone draws them: a running scroll goes on, and a scroll tells the listeners. */
    private static void scrollTo(ScrollView view, int y) {
        // The scroll offset is set first, then the tree observer is told once, as a draw pass
        // after a user scroll would.
        view.scrollTo(0, y);
        // dispatchOnScrollChanged is not public API, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        // 40 frames of 16 ms give about 640 ms for a started scroll to finish. computeScroll
        // advances it each frame, and only a frame that moved dispatches again.
        for (int frame = 0; frame < 40; frame++) {
            int before = view.getScrollY();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
            if (view.getScrollY() != before) {
                ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
            }
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void startPageScrollsOnOnceAndBackUp() throws Exception {
        ScrollView page = startMain(true).get().findViewById(R.id.majorBorder);
        // From the top, a scroll to 15 must carry on to 65 by itself. The next scroll, back up to
        // 30, must then stay at 30.
        scrollTo(page, 15);
        assertEquals(65, page.getScrollY());
        scrollTo(page, 30);
        assertEquals(30, page.getScrollY());
    }
}
