/*
 * Event with one flag, fixed at construction, saying whether the app is in the background.
 */
package com.talnolia.cryptnow.events;

public class AppStateChangedEvent {
    private boolean appIsInBackground;

    public AppStateChangedEvent(boolean appIsInBackground) {
        this.appIsInBackground = appIsInBackground;
    }

    public boolean appIsInBackground() {
        return appIsInBackground;
    }
}
