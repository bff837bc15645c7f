/*
 * Checked exception built on BaseException, with no message or fields of its own.
 */
package com.talnolia.cryptnow.exceptions;

public class NotAuthenticatedException extends BaseException {
}
