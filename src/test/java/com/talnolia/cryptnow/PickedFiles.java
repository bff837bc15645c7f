/*
 * Tests write files into a "picked" folder under the app cache with create(). contentUri() turns a
 * file into a content URI and also registers this provider under AUTHORITY. pick() answers the
 * activity's pending picker request with the Intent built by result(). The provider resolves every
 * URI by its last path segment to a file in that folder. query() returns one row of name, size,
 * mime type and modification time, or no row when the file is absent, and openFile() opens the
 * file read-only. Insert, delete and update change nothing.
 */
package com.talnolia.cryptnow;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's file picker: a documents provider over files in a temporary folder, and the result
 * that the picker hands back.
 */
public class PickedFiles extends ContentProvider {
    /**
     * The authority must match the URIs built by contentUri, since the provider is registered
     * under it.
     */
    static final String AUTHORITY = "com.android.test.documents";
    /**
     * Static and shared by all queries. When false, the SIZE column is null. A test that clears it
     * must set it back.
     */
    static boolean withSize = true;

    static File folder() {
        // mkdirs runs on every call, so create() and query() can rely on the folder existing.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        folder.mkdirs();
        return folder;
    }

    /** A file with the given content in the picker's folder. */
    static File create(String name, String content) throws IOException {
        // An existing file of the same name is overwritten. The size is the UTF-8 byte count, e.g.
        // 11 for "second file".
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    static Uri contentUri(File file) {
        // Registering on every call means each handed-out URI has the provider in place before the
        // app queries it.
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
        // The name is encoded as one path segment, and getLastPathSegment decodes it back, e.g.
        // "a.txt" for ".../document/a.txt".
        return Uri.parse("content://" + AUTHORITY + "/document/" + Uri.encode(file.getName()));
    }

    /** The picker's result for these URIs: one in getData(), several in ClipData. */
    static Intent result(Uri... uris) {
        Intent data = new Intent();
        // One URI goes into getData() and several go into ClipData, the first one as its raw-URI
        // item. At least one URI is needed, since uris[0] is read in both branches.
        if (uris.length == 1) {
            data.setData(uris[0]);
        } else {
            ClipData clip = ClipData.newRawUri("", uris[0]);
            for (int i = 1; i < uris.length; i++) {
                clip.addItem(new ClipData.Item(uris[i]));
            }
            data.setClipData(clip);
        }
        return data;
    }

    /** Hands the result back to the activity that started the picker, as the phone does. */
    static void pick(Activity activity, Uri... uris) {
        // getNext takes the request the activity started, so the activity must have opened the
        // picker before this call.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result(uris));
        AppTest.idle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored, and the cursor always has the same
        // four columns.
        File file = new File(folder(), uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
                DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_LAST_MODIFIED});
        // a document that the provider doesn't have gives no row
        if (file.exists()) {
            // The mime type is text/plain for every file whatever its extension, setup.exe
            // included.
            cursor.addRow(new Object[]{file.getName(), withSize ? file.length() : null, "text/plain", file.lastModified()});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // The mode is ignored, and every file is opened read-only.
        return ParcelFileDescriptor.open(new File(folder(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "text/plain";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
