/*
 * Drives the main screen through the file picker: a click on an add button starts a chooser,
 * PickedFiles answers it with content or file URIs, and the tests check the start page, the rows,
 * names and sizes in the file list, its total, and deleting one file or all of them. rows() lays
 * the list out before counting, because a RecyclerView has no row views until it is measured and
 * laid out. importRules calls FileImportManager.fillFiles directly on picker results built by
 * PickedFiles. It covers a single URI, a missing document, a provider without a size, a file URI,
 * several URIs in ClipData and a null context.
 */
package com.talnolia.cryptnow;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnolia.cryptnow.manager.FileImportManager;
import com.talnolia.cryptnow.model.FileList;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.utils.FileUtils;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilesTest extends AppTest {

    /**
     * Counts the rows that are visible and show a non-empty file name. The list gets an exact 480
     * x 2000 box first so that it creates its row views. Only rows that fit in that height are
     * counted, and a row with an empty name is skipped.
     */
    private static int rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.fileListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE && ((TextView) row.findViewById(R.id.fileName)).getText().length() > 0) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void pickedFilesReachStartPageAndFileList() throws Exception {
        MainActivity main = startMain(true).get();
        main.findViewById(R.id.btnAddFiles).performClick();
        // peek leaves the request queued, so the request code can be read again below and
        // PickedFiles.pick can still take it.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(FileUtils.GET_FILES_REQ_CODE, shadowOf(main).peekNextStartedActivityForResult().requestCode);

        // One file URI next to two content URIs covers both import paths in a single pick. The
        // contents are 5, 11 and 10 bytes, which the list must show and add up to 26 B.
        File onDisk = PickedFiles.create("notes.txt", "1234567890");
        PickedFiles.pick(main, PickedFiles.contentUri(PickedFiles.create("a.txt", "first")),
                PickedFiles.contentUri(PickedFiles.create("b.txt", "second file")), Uri.fromFile(onDisk));

        // Once files are imported, the start page shows the encrypt content in place of the
        // welcome message.
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_encrypt).getVisibility());
        assertFalse(main.findViewById(R.id.content_welcome_msg).isShown());

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the pager is the file list, and its rows exist only after this switch.
        idle();
        assertEquals(3, rows(main));
        String files = screenText(main);
        assertTrue(files, files.contains("[a.txt]") && files.contains("[b.txt]") && files.contains("[notes.txt]"));
        assertTrue(files, files.contains("[5 B]") && files.contains("[11 B]") && files.contains("[10 B]"));
        // The total is the sum of the three sizes: 5 + 11 + 10 = 26 bytes.
        assertEquals("26 B", ((TextView) main.findViewById(R.id.totalSizeValue)).getText().toString());

        ((RecyclerView) main.findViewById(R.id.fileListView)).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // The first row is a.txt's, so its delete button leaves 2 rows and no a.txt anywhere on
        // screen.
        idle();
        assertEquals(2, rows(main));
        assertFalse(screenText(main).contains("[a.txt]"));

        // Delete-all empties the list, and the start page falls back to the welcome message with
        // the encrypt content gone.
        main.findViewById(R.id.deleteAllTitle).performClick();
        idle();
        assertEquals(0, rows(main));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle();
        assertTrue(screenText(main).contains(main.getString(R.string.welcome)));
        assertEquals(View.GONE, main.findViewById(R.id.content_encrypt).getVisibility());
    }

    @Test
    public void deletingTheLastFileStartsOver() throws Exception {
        MainActivity main = startMain(true).get();
        // The image on the start page also starts the picker, since pick below takes that started
        // request.
        main.findViewById(R.id.mainImageView).performClick();
        PickedFiles.pick(main, PickedFiles.contentUri(PickedFiles.create("only.txt", "x")));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertEquals(1, rows(main));
        ((RecyclerView) main.findViewById(R.id.fileListView)).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(0, rows(main));
        assertEquals(View.GONE, main.findViewById(R.id.content_encrypt).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_welcome_msg).getVisibility());
    }

    @Test
    public void blacklistedPickBringsTheWarning() throws Exception {
        MainActivity main = startMain(true).get();
        main.findViewById(R.id.btnAddFiles).performClick();
        // setup.exe is blacklisted and c.txt is not. The warning appears, but the encrypt content
        // still shows, so the pick is not thrown away.
        PickedFiles.pick(main, PickedFiles.contentUri(PickedFiles.create("setup.exe", "MZ")),
                PickedFiles.contentUri(PickedFiles.create("c.txt", "c")));
        assertTrue(screenText(main).contains(main.getString(R.string.message_files_in_blacklist)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_encrypt).getVisibility());
    }

    @Test
    public void cancelledPickerChangesNothing() throws Exception {
        MainActivity main = startMain(true).get();
        main.findViewById(R.id.btnAddFiles).performClick();
        // getNext takes the request off the queue. A cancelled result with null data must leave
        // the start page without encrypt content.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.content_encrypt).getVisibility());
    }

    @Test
    public void importRules() throws Exception {
        // The screen is started only for the app's setup; the importer itself is built and called
        // directly.
        startMain(true);
        FileImportManager importer = new FileImportManager();
        File txt = PickedFiles.create("one.txt", "abc");

        // one pick in getData()
        FileList single = importer.fillFiles(PickedFiles.result(PickedFiles.contentUri(txt)), org.robolectric.RuntimeEnvironment.getApplication());
        // Every field comes from PickedFiles.query: the name, 3 bytes for "abc", text/plain, the
        // URI itself and the file's own modification time.
        assertEquals(1, single.size());
        Z1File file = single.getItems().get(0);
        assertEquals("one.txt", file.getFileName());
        assertEquals(3, file.getFileSizeInt());
        assertEquals("text/plain", file.getMimeType());
        assertEquals(PickedFiles.contentUri(txt), file.getUri());
        assertEquals(txt.lastModified(), file.getModifiedDate().getTime());
        assertFalse(importer.someFilesAreInBlacklist());

        // a document that the provider has no row for gives no file
        File missing = new File(PickedFiles.folder(), "missing.txt");
        // missing.txt is never created, so the provider's cursor has no row and the result is
        // empty.
        assertEquals(0, importer.fillFiles(PickedFiles.result(PickedFiles.contentUri(missing)), org.robolectric.RuntimeEnvironment.getApplication()).size());

        // a provider without a size: the size stays unknown
        PickedFiles.withSize = false;
        // withSize is static and read by every later query, so it is set back in finally even when
        // an assertion fails.
        try {
            Z1File noSize = importer.fillFiles(PickedFiles.result(PickedFiles.contentUri(txt)), org.robolectric.RuntimeEnvironment.getApplication()).getItems().get(0);
            assertEquals("", noSize.getFileSize());
            assertEquals(0, noSize.getFileSizeInt());
        } finally {
            PickedFiles.withSize = true;
        }

        // a URI with only a path: name, path and size come from the file
        File pdf = PickedFiles.create("paper.pdf", "%PDF");
        Z1File byPath = importer.fillFiles(PickedFiles.result(Uri.fromFile(pdf)), org.robolectric.RuntimeEnvironment.getApplication()).getItems().get(0);
        assertEquals("paper.pdf", byPath.getFileName());
        assertEquals(pdf.getAbsolutePath(), byPath.getFilePath());
        assertEquals("pdf", byPath.getExtension());
        assertEquals(4, byPath.getFileSizeInt());

        // several in ClipData; a blacklisted one sets the flag, and the files stay
        FileList several = importer.fillFiles(PickedFiles.result(PickedFiles.contentUri(txt),
                PickedFiles.contentUri(PickedFiles.create("run.BAT", "x"))), org.robolectric.RuntimeEnvironment.getApplication());
        // run.BAT is matched despite its upper case. The flag is set on this importer, and the
        // blacklisted file stays in the returned list.
        assertEquals(2, several.size());
        assertTrue(several.getItems().get(1).isBlackListed());
        assertTrue(importer.someFilesAreInBlacklist());

        // Without a context, even a readable file URI gives an empty list.
        assertEquals(0, importer.fillFiles(PickedFiles.result(Uri.fromFile(pdf)), null).size());
    }
}
