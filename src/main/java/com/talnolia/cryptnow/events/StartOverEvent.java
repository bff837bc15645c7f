/*
 * Marker event with no fields or state; only its type carries meaning.
 */
package com.talnolia.cryptnow.events;

public class StartOverEvent {

    public StartOverEvent() {
    }
}
