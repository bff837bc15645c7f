package com.talnolia.cryptnow;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EncryptTest extends AppTest {

    static MainActivity mainWithFiles(int count) throws Exception {
        MainActivity main = startMain(true).get();
        main.findViewById(R.id.btnAddFiles).performClick();
        Uri[] uris = new Uri[count];
        for (int i = 0; i < count; i++) {
            uris[i] = PickedFiles.contentUri(PickedFiles.create("file" + i + ".txt", "content of file " + i));
        }
        PickedFiles.pick(main, uris);
        return main;
    }

    static void encrypt(MainActivity main, String password) throws Exception {
        ((EditText) main.findViewById(R.id.passwordField)).setText(password);
        main.findViewById(R.id.btnEncrypt).performClick();
        long end = System.currentTimeMillis() + 60000;
        while (main.findViewById(R.id.content_wait_msg).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
    }

    static File[] pdfs() {
        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "Download/Z1 CryptNow PDFs/").listFiles();
        return pdfs == null ? new File[0] : pdfs;
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void strengthBarsFollowThePassword() throws Exception {
        MainActivity main = mainWithFiles(1);
        EditText password = main.findViewById(R.id.passwordField);
        int[] bars = {R.id.strengthView0, R.id.strengthView1, R.id.strengthView2, R.id.strengthView3, R.id.strengthView4};
        int empty = ContextCompat.getColor(main, R.color.password_strength_empty);

        password.setText("abc");
        assertEquals(ContextCompat.getColor(main, R.color.password_strength_weak), color(main, bars[0]));
        assertEquals(empty, color(main, bars[1]));

        password.setText("Passw0rd!");
        for (int i = 0; i < 4; i++) {
            assertEquals(ContextCompat.getColor(main, R.color.password_strength_strong), color(main, bars[i]));
        }
        assertEquals(empty, color(main, bars[4]));

        password.setText("LongPassw0rd!");
        assertEquals(ContextCompat.getColor(main, R.color.password_strength_very_strong), color(main, bars[4]));

        password.setText("");
        assertEquals(empty, color(main, bars[0]));
    }

    private static int color(MainActivity main, int id) {
        return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void encryptBuildsProtectedPdfWithListAndAttachmentsThenSharesAndStartsOver() throws Exception {
        MainActivity main = mainWithFiles(2);
        encrypt(main, "secret");

        assertEquals(View.VISIBLE, main.findViewById(R.id.content_ready_msg).getVisibility());
        assertEquals(1, pdfs().length);
        File pdf = pdfs()[0];
        assertTrue(pdf.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d{4}\\.cryptnow\\.pdf"));
        PDDocument document = PDDocument.load(pdf, "secret");
        assertTrue(document.isEncrypted());
        assertEquals(128, document.getEncryption().getLength());
        Map<String, PDComplexFileSpecification> attached = document.getDocumentCatalog().getNames().getEmbeddedFiles().getNames();
        assertEquals(2, attached.size());
        assertArrayEquals("content of file 1".getBytes("UTF-8"), attached.get("file1.txt").getEmbeddedFile().toByteArray());
        String page1 = new PDFTextStripper().getText(document);
        assertTrue(page1, page1.contains("file0.txt") && page1.contains("file1.txt"));
        document.close();
        assertEquals(0, listedFiles());

        // share
        main.findViewById(R.id.btnShare).performClick();
        idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.talnolia.cryptnow.provider", stream.getAuthority());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), read(main.getContentResolver().openInputStream(stream)));

        // start over
        main.findViewById(R.id.btnStartOver).performClick();
        idle();
        assertTrue(screenText(main).contains(main.getString(R.string.welcome)));
        assertEquals(View.GONE, main.findViewById(R.id.content_ready_msg).getVisibility());
    }

    private static int listedFiles() {
        return DaggerIMycryptLiteComponents.create().startPresenter().getFileList().size();
    }

    @Test
    public void twelveFilesGiveTenRowsAndTheMoreFilesLine() throws Exception {
        MainActivity main = mainWithFiles(12);
        encrypt(main, "secret");
        PDDocument document = PDDocument.load(pdfs()[0], "secret");
        String page1 = new PDFTextStripper().getText(document);
        assertEquals(12, document.getDocumentCatalog().getNames().getEmbeddedFiles().getNames().size());
        document.close();
        assertTrue(page1, page1.contains("file9.txt"));
        assertFalse(page1, page1.contains("file10.txt"));
        assertTrue(page1, page1.contains(main.getString(R.string.message_additional_files_exist, "2")));
    }

    @Test
    public void encryptErrors() throws Exception {
        // empty list
        MainActivity main = startMain(true).get();
        main.findViewById(R.id.btnEncrypt).performClick();
        idle();
        assertTrue(screenText(main).contains(main.getString(R.string.error_message_empty_file_list)));

        // empty password, no master password
        main.findViewById(R.id.btnAddFiles).performClick();
        PickedFiles.pick(main, PickedFiles.contentUri(PickedFiles.create("a.txt", "a")));
        encrypt(main, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screenText(main).contains(main.getString(R.string.error_message_empty_password)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_encrypt).getVisibility());
        assertEquals(0, pdfs().length);
    }

    @Test
    public void unreadableFileShowsErrorDialogWhoseButtonStartsOver() throws Exception {
        MainActivity main = startMain(true).get();
        main.findViewById(R.id.btnAddFiles).performClick();
        File gone = PickedFiles.create("gone.txt", "soon gone");
        PickedFiles.pick(main, Uri.fromFile(gone));
        assertTrue(gone.delete());

        encrypt(main, "secret");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, listedFiles());
        assertTrue(screenText(main).contains(main.getString(R.string.welcome)));
    }

    @Test
    public void sameNamesAndNamesBeyondTheFontAreAllKeptAndASecondRunInTheMinuteGetsItsOwnPdf() throws Exception {
        MainActivity main = startMain(true).get();
        main.findViewById(R.id.btnAddFiles).performClick();
        File other = new File(PickedFiles.folder(), "other");
        other.mkdirs();
        File same = new File(other, "same.txt");
        Files.write(same.toPath(), "the other".getBytes("UTF-8"));
        PickedFiles.pick(main, PickedFiles.contentUri(PickedFiles.create("same.txt", "the first")), Uri.fromFile(same),
                PickedFiles.contentUri(PickedFiles.create("文件.txt", "chinese name")));
        encrypt(main, "secret");
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_ready_msg).getVisibility());
        PDDocument document = PDDocument.load(pdfs()[0], "secret");
        Map<String, PDComplexFileSpecification> attached = document.getDocumentCatalog().getNames().getEmbeddedFiles().getNames();
        assertEquals(3, attached.size());
        assertArrayEquals("chinese name".getBytes("UTF-8"), attached.get("文件.txt").getEmbeddedFile().toByteArray());
        String page1 = new PDFTextStripper().getText(document);
        document.close();
        assertTrue(page1, page1.contains("??.txt"));

        main.findViewById(R.id.btnStartOver).performClick();
        idle();
        main.findViewById(R.id.btnAddFiles).performClick();
        PickedFiles.pick(main, PickedFiles.contentUri(PickedFiles.create("a.txt", "a")));
        encrypt(main, "secret");
        assertEquals(2, pdfs().length);
    }
}
