/*
 * Marker event with no data; SettingsManager posts it whenever the storage-permission flag is set.
 */
package com.talnolia.cryptnow.events;

public class AppPermissionsChangedEvent {

    public AppPermissionsChangedEvent() {
    }

}
