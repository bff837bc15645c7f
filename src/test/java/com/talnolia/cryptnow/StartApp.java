package com.talnolia.cryptnow;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the phone's launcher does and prints what each screen shows. Robolectric
 * plays the phone: it starts the activities and answers the storage permission request.
 * Run it with the README's start command.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        ActivityController<? extends Activity> splash = launch();
        System.out.println("Launcher opens " + splash.get().getLocalClassName() + ": " + screenText(splash.get()));

        clickText(splash.get(), R.string.intro_exit);
        ActivityController<MainActivity> main = startNext(splash, MainActivity.class);
        answerPermission(main.get(), true);
        System.out.println("Exit opens " + main.get().getLocalClassName() + ", storage granted: " + screenText(main.get()));

        System.out.println("Second launch opens " + startNext(launch(), MainActivity.class).get().getLocalClassName());
    }
}
