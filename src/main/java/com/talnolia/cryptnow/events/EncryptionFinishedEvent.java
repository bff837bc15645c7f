/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.talnolia.cryptnow.events;

public class EncryptionFinishedEvent {

    public EncryptionFinishedEvent() {
    }
}
