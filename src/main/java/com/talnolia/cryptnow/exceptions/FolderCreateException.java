/*
 * Unchecked exception that carries the folder name in a public field instead of a message.
 */
package com.talnolia.cryptnow.exceptions;

public class FolderCreateException extends RuntimeException {
    public String folderName;

    public FolderCreateException(String folderName) {
        this.folderName = folderName;
    }
}
