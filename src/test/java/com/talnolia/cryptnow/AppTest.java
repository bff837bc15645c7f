package com.talnolia.cryptnow;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnolia.cryptnow.dagger.DaggerModule;
import com.talnolia.cryptnow.utils.Z1LifecycleHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone does, with Robolectric as the host. DaggerModule keeps its
 * singletons in static fields that would outlive a test's application, so each test starts
 * without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void forgetSingletons() throws Exception {
        for (String name : new String[]{"startPresenter", "filesManager", "fileEncryptManager", "settingsManager"}) {
            Field field = DaggerModule.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field hashes = Z1LifecycleHandler.class.getDeclaredField("activityHashList");
        hashes.setAccessible(true);
        Field list = hashes.getType().getDeclaredField("hashList");
        list.setAccessible(true);
        list.set(hashes.get(null), null);
        Z1LifecycleHandler.backOnAppFromExternActivity();
    }

    /** The launcher's intent, started as the launcher does. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** Starts the activity that the given one started; a finishing one then goes, as on the phone. */
    public static <T extends Activity> ActivityController<T> startNext(ActivityController<?> from, Class<T> expected) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        ActivityController<T> next = Robolectric.buildActivity(expected, intent).setup();
        if (from.get().isFinishing()) {
            from.pause().stop().destroy();
        }
        return next;
    }

    /** The main screen after the intro, with the permission request answered. */
    public static ActivityController<MainActivity> startMain(boolean grantStorage) throws Exception {
        ActivityController<? extends Activity> splash = launch();
        clickText(splash.get(), R.string.intro_exit);
        ActivityController<MainActivity> main = startNext(splash, MainActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        answerPermission(main.get(), grantStorage);
        return main;
    }

    public static void answerPermission(MainActivity main, boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // the request, if it was recorded as a started activity, is answered now
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that are shown, in screen order. */
    public static String screenText(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("[").append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The shown view that reads the given text, or null. */
    public static View findShownText(View view, CharSequence text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void clickText(Activity activity, int textId) {
        findShownText(activity.getWindow().getDecorView(), activity.getString(textId)).performClick();
        idle();
    }

    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }
}
