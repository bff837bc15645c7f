package com.talnolia.cryptnow;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        ActivityController<MainActivity> controller = startMain(false);
        MainActivity main = controller.get();
        assertTrue(screenText(main).contains(main.getString(R.string.error_permission)));
        assertFalse(screenText(main).contains(main.getString(R.string.welcome)));
        assertEquals(View.GONE, main.findViewById(R.id.btnAddFiles).getVisibility());
        assertFalse(main.findViewById(R.id.btnAddFilesFileList).isShown());

        // granted in the system settings while the app is in the background
        controller.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.restart().start().resume();
        idle();
        assertTrue(screenText(main).contains(main.getString(R.string.welcome)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAddFiles).getVisibility());
    }
}
