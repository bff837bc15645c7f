/*
 * Turns a result Intent into a FileList of Z1File entries. fillFiles takes the Intent's single URI
 * or each URI in its ClipData. fillDetailsFromURI reads name, size, MIME type and date from the
 * content provider, or builds the file from the URI path when there is no cursor.
 * isFileInBlacklist flags files whose extension is on ExtensionBlackList. Flagged files are still
 * added to the list: the flag is kept on each file and summed up in someFilesAreInBlacklist.
 */
package com.talnolia.cryptnow.manager;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.talnolia.cryptnow.model.ExtensionBlackList;
import com.talnolia.cryptnow.model.FileList;
import com.talnolia.cryptnow.model.Z1File;

import java.util.Date;

public class FileImportManager {
    /**
     * Becomes true once any imported file is flagged and is never reset, so it covers every
     * fillFiles call made on this instance.
     */
    private boolean someFilesAreInBlacklist;

    public FileImportManager() {
        someFilesAreInBlacklist = false;
    }

    public FileList fillFiles(Intent data, Context context) {
        FileList result = new FileList();
        ClipData clipData = data.getClipData();
        // A null context gives an empty list without reading any URI.
        if (context == null) {
            return result;
        }
        // Several selected items arrive as ClipData; without ClipData the single URI is taken from
        // getData.
        if (clipData == null) {
            fillFileList(result, data.getData(), context);
        } else {
            for (int i = 0; i < clipData.getItemCount(); ++i) {
                // The blacklist result each call returns is not used here; the field set in
                // isFileInBlacklist records it instead.
                fillFileList(result, clipData.getItemAt(i).getUri(), context);
            }
        }
        return result;
    }

    /**
     * Fill File List
     *
     * @param uri     a URI to a file
     * @param context the context
     * @return true if the imported file is in the black list
     */
    private boolean fillFileList(FileList list, Uri uri, Context context) {
        final Z1File file = fillDetailsFromURI(uri, context);
        // a provider that has no row for the URI gives no file
        if (file == null) {
            return false;
        }
        // The check runs before the add, but a flagged file is added to the list all the same.
        boolean inBlackList = isFileInBlacklist(file, context);
        list.add(file);
        return inBlackList;
    }

    private Z1File fillDetailsFromURI(Uri uri, Context context) {
        Cursor cursor = null;
        try {
            // A failing query is only printed and leaves cursor null, which sends the URI to the
            // path fallback below.
            cursor = context.getContentResolver().query(uri, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Z1File file = null;
        // With no cursor the file is built from the URI path alone. A URI without a path falls
        // through and gives null, which fillFileList skips.
        if (cursor == null && uri.getPath() != null && !uri.getPath().isEmpty()) {
            Z1File pathFile = new Z1File(uri.getPath(), -1);
            if(pathFile.getExtension() == null || pathFile.getExtension().isEmpty()){
                // fall back to the extension taken from the URI path
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
                pathFile.setExtension(extension);
            }
            return pathFile;
        }
        try {
            // An empty cursor skips this block, so null is returned and the URI is skipped.
            if (cursor != null && cursor.moveToFirst()) {
                final String displayName;      //file name
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                final int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                String size = null;
                // Stays -1 when the provider reports no size.
                int length = -1;
                if (!cursor.isNull(sizeIndex)) {
                    size = cursor.getString(sizeIndex);
                    length = cursor.getInt(sizeIndex);
                }
                file = new Z1File();
                file.setFileName(displayName);
                file.setFileSize(length);
                file.setUri(uri);

                // The extension comes from the URI path, not from the display name.
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
                file.setExtension(extension);
                final int mimeIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE);
                // getColumnIndex returns -1 for a column the provider lacks, so the MIME type and
                // modified date are optional and left unset in that case.
                if (mimeIndex >= 0) {
                    String mime = cursor.getString(mimeIndex);
                    file.setMimeType(mime);
                }
                final int dateIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
                if (dateIndex >= 0) {
                    long millisSinceEpoch = cursor.getLong(dateIndex);
                    Date date = new Date(millisSinceEpoch);
                    file.setModifiedDate(date);
                }
            }
        } finally {
            // The finally block closes the cursor even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * Check if extension of file is in black list
     *
     * @param file the file to check
     * @param context the context
     * @return true if the fileName is black listed
     */
    private boolean isFileInBlacklist(Z1File file, Context context) {
        // A file with no extension is never flagged, and its own flag is left as it was.
        if (file.getExtension() == null || file.getExtension().isEmpty()) {
            return false;
        }
        boolean isDisallowed = ExtensionBlackList.isExtensionInBlacklist(file.getExtension());
        // Called with an argument, isBlackListed stores the flag on the file; the no-argument form
        // below reads it back.
        file.isBlackListed(isDisallowed);
        if(file.isBlackListed()){
            someFilesAreInBlacklist = true;
        }
        return isDisallowed;
    }

    public boolean someFilesAreInBlacklist() {
        return someFilesAreInBlacklist;
    }
}
