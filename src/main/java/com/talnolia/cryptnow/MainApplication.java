/*
 * Application that seeds ContextUtils and FileUtils. Before any activity starts, it installs a
 * lifecycle handler that has already built the Dagger graph.
 */
package com.talnolia.cryptnow;

import android.app.Application;

import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.utils.FileUtils;
import com.talnolia.cryptnow.utils.Z1LifecycleHandler;

public class MainApplication extends Application {
    public MainApplication() {
        // The constructor runs before onCreate, so ContextUtils first holds the application object
        // itself; onCreate replaces it with getApplicationContext().
        ContextUtils.initValues();
        ContextUtils.setActContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Z1LifecycleHandler handler = new Z1LifecycleHandler();
        // The graph is built before registration, so it exists before any activity callback
        // reaches the handler.
        handler.createDagger();
        registerActivityLifecycleCallbacks(handler);

        FileUtils.initValues();
        ContextUtils.setActContext(getApplicationContext());
    }
}
