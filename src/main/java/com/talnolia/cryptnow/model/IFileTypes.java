package com.talnolia.cryptnow.model;

/**
 * provides file type enum
 * used like C-enum
 *     if (fileType == IFileTypes.Type.PIC) {
 *         // do stuff
 *     }
 *
 */
public interface IFileTypes {
    /**
     * Z1File falls back to DEFAULT when neither the extension nor the mime type matches a group.
     */
    enum Type {
            // standard type
            DEFAULT,

            // movie types
            MOVIE,

            // music types
            MUSIC,

            // text types
            DOC,

            // image types
            PIC,

            // pdf
            PDF,

            // certificates
            CERTIFICATE,
    }
}
