/*
 * Checks rules that the screens rely on: the file type from extension and mime type, the display
 * path, the extension blacklist, FileList's handling of nulls, size formatting, FileUtils helpers,
 * the log file and its rotation, the alert dialog, the toast fallback of ContextUtils.showMessage,
 * and the geometry of MoveAnimation and SidesAnimation. transform() is shared with PagesTest. It
 * runs an animation on a 100 x 50 view to a fraction of its duration and returns alpha and one
 * mapped point. Native graphics mode lets the Transformation matrices map points to real values.
 */
package com.talnolia.cryptnow;

import android.app.Dialog;
import android.net.Uri;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.talnolia.cryptnow.base.MyCryptAlertDialog;
import com.talnolia.cryptnow.model.ExtensionBlackList;
import com.talnolia.cryptnow.model.FileList;
import com.talnolia.cryptnow.model.IFileTypes;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.utils.FileUtils;
import com.talnolia.cryptnow.utils.Logger;
import com.talnolia.cryptnow.views.animation.MoveAnimation;
import com.talnolia.cryptnow.views.animation.SidesAnimation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends AppTest {

    /**
     * The mime type is set only when one is given, so null leaves the file with just its
     * extension.
     */
    private static Z1File typed(String extension, String mime) {
        Z1File file = new Z1File();
        file.setExtension(extension);
        if (mime != null) {
            file.setMimeType(mime);
        }
        return file;
    }

    @Test
    public void fileTypesFollowExtensionThenMimeType() {
        // Extensions match regardless of case, e.g. "JpG" is a picture, and an unknown one gives
        // DEFAULT.
        assertEquals(IFileTypes.Type.PIC, typed("JpG", null).getFileType());
        assertEquals(IFileTypes.Type.MUSIC, typed("mp3", null).getFileType());
        assertEquals(IFileTypes.Type.MOVIE, typed("mp4", null).getFileType());
        assertEquals(IFileTypes.Type.MOVIE, typed("mkv", null).getFileType());
        assertEquals(IFileTypes.Type.DOC, typed("txt", null).getFileType());
        assertEquals(IFileTypes.Type.PDF, typed("pdf", null).getFileType());
        assertEquals(IFileTypes.Type.CERTIFICATE, typed("p12", null).getFileType());
        assertEquals(IFileTypes.Type.DEFAULT, typed("xyz", null).getFileType());
        // the mime type, set last, decides
        assertEquals(IFileTypes.Type.PIC, typed("pdf", "Image/PNG").getFileType());
        assertEquals(IFileTypes.Type.PDF, typed("", "application/pdf").getFileType());
        assertEquals(IFileTypes.Type.DEFAULT, typed("", "application/pdf; x=y").getFileType());
    }

    @Test
    public void pathForViewComesFromPathOrUri() {
        Z1File file = new Z1File();
        file.setFileName("a.pdf");
        file.setUri(Uri.parse("content://x/docs/a.pdf"));
        // With no file path, a URI whose last segment is the file name shows its folder, "/docs/".
        // Otherwise the whole URI path shows, and a file path set later overrides both.
        assertEquals("/docs/", file.getFilePathForView());
        file.setUri(Uri.parse("content://x/document/42"));
        assertEquals("/document/42", file.getFilePathForView());
        file.setFilePath("/sdcard/a.pdf");
        assertEquals("/sdcard/a.pdf", file.getFilePathForView());
        file.setFileSize(-1);
        // A negative size gives an empty string.
        assertEquals("", file.getFileSize());
    }

    @Test
    public void blacklistMatchesBareExtensionsIgnoringCase() {
        // Only bare extensions match, regardless of case. A leading dot or an empty string gives
        // no match.
        assertTrue(ExtensionBlackList.isExtensionInBlacklist("EXE"));
        assertTrue(ExtensionBlackList.isExtensionInBlacklist("vsmacros"));
        assertFalse(ExtensionBlackList.isExtensionInBlacklist(".exe"));
        assertFalse(ExtensionBlackList.isExtensionInBlacklist("pdf"));
        assertFalse(ExtensionBlackList.isExtensionInBlacklist(""));
    }

    @Test
    public void fileListIgnoresNullsAndDeletes() {
        FileList list = new FileList();
        // An empty list reports an empty name.
        assertEquals("", list.getLastFileName());
        // Adding null is ignored, so the list stays empty.
        list.add((Z1File) null);
        assertTrue(list.isEmpty());
        Z1File first = typed("txt", null);
        first.setFileName("first.txt");
        list.add(first);
        list.add(typed("pdf", null));
        // The second file has no name, and the expected last name is still "first.txt".
        assertEquals("first.txt", list.getLastFileName());
        // remove(null) changes nothing, and delete drops exactly the given file, leaving 1.
        list.remove(null);
        list.delete(first);
        assertEquals(1, list.size());
    }

    @Test
    public void fileSizesAreFormatted() {
        // A negative size reads "N/A" and small sizes stay in bytes. For 5,000,000 only the
        // leading "5.0" is checked.
        assertEquals("N/A", ContextUtils.formatFileSize(-1));
        assertEquals("26 B", ContextUtils.formatFileSize(26));
        assertTrue(ContextUtils.formatFileSize(5000000).startsWith("5.0"));
    }

    @Test
    public void fileHelpersCopyReadWriteAndDelete() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "helpers");
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.pdf");
        // getStringFromFile keeps "\r\n", while getStringFromInputStream reads line by line and
        // ends each line with "\n".
        assertTrue(FileUtils.saveStringToFile(source.getPath(), "line 1\r\nline 2"));
        assertEquals("line 1\r\nline 2", FileUtils.getStringFromFile(source.getPath()));
        assertEquals("line 1\nline 2\n", FileUtils.getStringFromInputStream(new java.io.FileInputStream(source)));
        // A missing file gives null, not an exception.
        assertNull(FileUtils.getStringFromFile(new File(folder, "missing").getPath()));
        File umlauts = new File(folder.getParentFile(), "umlauts.txt");
        java.nio.file.Files.write(umlauts.toPath(), "größer".getBytes("UTF-8"));
        // With an explicit charset, the UTF-8 umlauts come back unchanged.
        assertEquals("größer", FileUtils.getStringFromFile(umlauts.getPath(), "UTF-8"));

        assertEquals("a.pdf", FileUtils.copyFile(source.getPath(), folder.getPath()).getName());
        // Copies into a folder that already holds a.pdf get _1, then _2, before the extension, and
        // the content is copied unchanged.
        assertEquals("a_1.pdf", FileUtils.copyFileAvoidDuplicates(source.getPath(), folder.getPath()).getName());
        assertEquals("a_2.pdf", FileUtils.copyFileAvoidDuplicates(source.getPath(), folder.getPath()).getName());
        assertEquals("line 1\r\nline 2", FileUtils.getStringFromFile(new File(folder, "a_2.pdf").getPath()));
        // With no .eml file in the folder, the next name is "1.eml".
        assertEquals(folder.getPath() + File.separator + "1.eml", FileUtils.getNextFileName(folder.getPath(), ".eml"));

        // deleteDir removes the folder together with the three copies in it.
        FileUtils.deleteDir(folder);
        assertFalse(folder.exists());
    }

    @Test
    public void errorsGoToTheLogFileWhichRotates() throws Exception {
        startMain(true);
        File log = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "log/z1_mycrypt.log");
        // An Error, not only an Exception, must pass through printStackTrace without being thrown
        // on.
        Logger.printStackTrace(new AssertionError("an error, not an exception"));
        Logger.addError("first error");
        // The log is polled, since the write may land after addError returns.
        waitUntil(log, "first error");

        long maxSize = FileUtils.maxLogfileSize;
        // A 10-byte limit is exceeded by the first log, so the next error rotates it: the text
        // appears in z1_mycrypt_2.log and the original file is gone. The static limit is restored
        // in finally.
        FileUtils.maxLogfileSize = 10;
        try {
            Logger.addError("second error");
            File second = new File(log.getParentFile(), "z1_mycrypt_2.log");
            waitUntil(second, "second error");
            assertFalse(log.exists());
        } finally {
            FileUtils.maxLogfileSize = maxSize;
        }
    }

    /**
     * Polls every 20 ms for up to 10 s and fails with the file and the missing text once time runs
     * out.
     */
    private static void waitUntil(File file, String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!(file.exists() && FileUtils.getStringFromFile(file.getPath()).contains(text))) {
            assertTrue(file + " lacks " + text, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void alertDialogShowsWithItsButtons() throws Exception {
        MainActivity main = startMain(true).get();
        MyCryptAlertDialog dialog = new MyCryptAlertDialog(main);
        dialog.setMessage("message");
        dialog.showPositiveButton();
        dialog.showNegativeButton();
        // Android needs window features requested before the content is set, so the feature is
        // requested before showDialog.
        dialog.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showDialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(shown.getWindow().hasFeature(Window.FEATURE_CONTENT_TRANSITIONS));
        assertFalse(shadowOf(shown).isCancelableOnTouchOutside());
        // The positive button shows R.string.ok, and the shown dialog is a support AlertDialog.
        assertEquals(main.getString(R.string.ok),
                ((android.support.v7.app.AlertDialog) shown).getButton(Dialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void messagesWithoutAViewFallBackToAToast() throws Exception {
        startMain(true);
        // both activities collected
        ContextUtils.INSTANCE.setMainActivity(null);
        ContextUtils.setActualActivity(null);
        ContextUtils.showMessage("no view", false);
        assertEquals("no view", ShadowToast.getTextOfLatestToast());

        // no context set yet: nothing to show on, and no crash
        Field context = ContextUtils.class.getDeclaredField("actContext");
        context.setAccessible(true);
        context.set(null, null);
        ContextUtils.initValues();
        ContextUtils.showMessage("nowhere", false);
        assertEquals("no view", ShadowToast.getTextOfLatestToast());
    }

    /** Alpha and the mapped point (x, y) of a 100 x 50 view at the given point of the animation. */
    static float[] transform(Animation animation, float at, float x, float y) {
        // View and parent are both 100 x 50, and the start is 0. at times the duration gives the
        // time, so 1 reaches the end.
        animation.initialize(100, 50, 100, 50);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation((long) (at * animation.getDuration()), t);
        float[] point = {x, y};
        t.getMatrix().mapPoints(point);
        return new float[]{t.getAlpha(), point[0], point[1]};
    }

    @Test
    public void moveAnimationSlidesByTheViewSize() {
        // LEFT entering moves from +100 (the width) to 0, and LEFT leaving ends at -100. RIGHT
        // entering starts at -100. Vertical moves use the height: DOWN entering starts at -50 and
        // UP leaving ends at -50.
        assertEquals(100, transform(MoveAnimation.create(MoveAnimation.LEFT, true, 100), 0, 0, 0)[1], 0.01);
        assertEquals(0, transform(MoveAnimation.create(MoveAnimation.LEFT, true, 100), 1, 0, 0)[1], 0.01);
        assertEquals(-100, transform(MoveAnimation.create(MoveAnimation.LEFT, false, 100), 1, 0, 0)[1], 0.01);
        assertEquals(-100, transform(MoveAnimation.create(MoveAnimation.RIGHT, true, 100), 0, 0, 0)[1], 0.01);
        assertEquals(-50, transform(MoveAnimation.create(MoveAnimation.DOWN, true, 100), 0, 0, 0)[2], 0.01);
        assertEquals(-50, transform(MoveAnimation.create(MoveAnimation.UP, false, 100), 1, 0, 0)[2], 0.01);
    }

    @Test
    public void sidesAnimationTurnsAboutTheSharedEdgeAndFades() {
        // entering: invisible and turned at the start, in place at the end
        float[] start = transform(SidesAnimation.create(SidesAnimation.LEFT, true, 100), 0, 0, 25);
        assertEquals(0, start[0], 0.01);
        assertTrue(start[1] > 50);
        float[] end = transform(SidesAnimation.create(SidesAnimation.LEFT, true, 100), 1, 0, 25);
        assertEquals(1, end[0], 0.01);
        assertEquals(0, end[1], 0.01);
        // the pivot edge stays where it is
        assertEquals(100, transform(SidesAnimation.create(SidesAnimation.LEFT, true, 100), 0, 100, 25)[1], 0.01);
        // leaving upwards: gone at the end, turned about the top edge
        float[] up = transform(SidesAnimation.create(SidesAnimation.UP, false, 100), 1, 50, 50);
        assertEquals(0, up[0], 0.01);
        assertTrue(up[2] < 25);
        assertEquals(0, transform(SidesAnimation.create(SidesAnimation.UP, false, 100), 1, 50, 0)[2], 0.01);
    }
}
