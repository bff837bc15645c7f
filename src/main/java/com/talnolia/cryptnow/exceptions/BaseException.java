/*
 * Checked exception with an optional message; getMessage returns it, or null when the no-argument
 * constructor is used.
 */
package com.talnolia.cryptnow.exceptions;

public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String M) {
        super(M);
    }

    public String getMessage() {
        return super.getMessage();
    }
}
