/*
 * Builds a password-protected PDF that carries the chosen files as attachments. encryptFiles loads
 * a template PDF from the app's raw resources and has writeFileList draw the names and sizes onto
 * its first page. It then sets an AES protection policy from the user and master passwords, embeds
 * each file's bytes in the document's name tree, and saves the result under a timestamped name in
 * the folder that setup prepares. The path of the latest save is kept, and getPDFFileFullPath can
 * only report it after encryptFiles has reached that point.
 */
package com.talnolia.cryptnow.manager;

import android.graphics.Bitmap;
import android.os.Environment;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentNameDictionary;
import com.tom_roush.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import com.tom_roush.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.model.FileList;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class FileEncryptManager {

    /**
     * Name and full path of the PDF from the latest encryptFiles run; both stay null until a run
     * reaches the naming step.
     */
    private String lastFileName;
    private String lastFileFullPath;
    private File root;
    /**
     * Target folder for saved PDFs. It ends with a slash because encryptFiles joins the file name
     * to it by plain string concatenation.
     */
    private String folderForEncryptedFiles;
    private String pathEncrypted;
    /**
     * Key length in bits; together with setPreferAES(true) on the policy this gives AES-128
     * encryption of the saved PDF.
     */
    private int keyLength = 128;

    private Bitmap pageImage;
    static {
        // Register the Spongy Castle provider as the first security provider
        Security.insertProviderAt(new org.spongycastle.jce.provider.BouncyCastleProvider(), 1);
    }

    public FileEncryptManager() {
        setup();
    }

    private void setup() {
        // Add BouncyCastle to the security providers
        Security.addProvider(new BouncyCastleProvider());
        // PDFBox on Android needs its resource loader set up with a context before documents and
        // fonts are loaded, so this runs in the constructor before any encryptFiles call.
        PDFBoxResourceLoader.init(ContextUtils.getActContext());
        root = Environment.getExternalStorageDirectory();
        folderForEncryptedFiles = root.getAbsolutePath() + "/Download/Z1 CryptNow PDFs/";
        pathEncrypted = root.getAbsolutePath() + "/Download/cryptlight/myLite_encr.pdf";
        // create folder if not exists
        FileUtils.INSTANCE.create(folderForEncryptedFiles);
    }

    /**
     * The caller's FileList is walked twice: once in writeFileList for the drawn list and once
     * below for the attachments. An IOException from reading a source file or from saving
     * propagates to the caller.
     */
    public void encryptFiles(FileList files, String userPW, String masterPW) throws Throwable {
        ContextUtils.INSTANCE.delay(1000);
        AccessPermission accessPermission = new AccessPermission();
        // The master password becomes the owner password and userPW the user password. The default
        // AccessPermission grants every permission to a holder of the user password.
        StandardProtectionPolicy spp = new StandardProtectionPolicy(masterPW, userPW, accessPermission);
        spp.setEncryptionKeyLength(keyLength);
        spp.setPreferAES(true);

        // writeFileList draws onto the first page of this template, and the attachments are added
        // to its catalog.
        PDDocument pdfDoc = PDDocument.load(ContextUtils.getActContext().getResources().openRawResource(R.raw.traegerdokument));
        // The list is drawn before protect. protect only records the policy and the encryption is
        // applied during save, so both the drawn text and the attachments added later end up
        // encrypted.
        writeFileList(pdfDoc, files);
        pdfDoc.protect(spp);

        PDEmbeddedFilesNameTreeNode efTree = new PDEmbeddedFilesNameTreeNode();
        // Keyed by file name. A name that is taken already gets a number, such as "a.txt (1)", so
        // files of the same name are all attached.
        Map<String, PDComplexFileSpecification> embeddedFiles = new HashMap();

        InputStream fi;
        int fileSize;
        for (Z1File file : files) {
            // A file with a stored path is read from disk and sized with File.length. Otherwise it
            // is opened through the content resolver by its URI and sized by the value recorded at
            // import.
            if (file.getFilePath() != null && !file.getFilePath().isEmpty()) {
                File sourceFile = new File(file.getFilePath());
                fi = new FileInputStream(sourceFile);
                fileSize = (int) sourceFile.length();
            } else {
                fi = ContextUtils.INSTANCE.getMainActivity().getContentResolver().openInputStream(file.getUri());
                fileSize = file.getFileSizeInt();
            }

            PDEmbeddedFile ef = new PDEmbeddedFile(pdfDoc, fi);
            // The size stored in the attachment's parameters comes from the branch above, not from
            // counting the bytes read from the stream.
            ef.setSize(fileSize);
            PDComplexFileSpecification fs = new PDComplexFileSpecification();
            // The spec keeps the real file name, so a numbered key below renames only the
            // name-tree entry, not the attached file.
            fs.setFile(file.getFileName());
            fs.setEmbeddedFile(ef);
            String key = file.getFileName();
            // Each pass rebuilds the key from the plain name. A third "a.txt" therefore tries
            // "a.txt (1)", finds it taken, and ends with "a.txt (2)".
            for (int count = 1; embeddedFiles.containsKey(key); count++)
                key = file.getFileName() + " (" + count + ")";
            embeddedFiles.put(key, fs);
        }
        efTree.setNames(embeddedFiles);

        // Attaching the embedded file(s) to the document
        PDDocumentNameDictionary names = new PDDocumentNameDictionary(pdfDoc.getDocumentCatalog());
        names.setEmbeddedFiles(efTree);
        pdfDoc.getDocumentCatalog().setNames(names);

        // The name has minute resolution (yyyy-MM-dd_HHmm), so a second run in the same minute gets
        // a numbered name, such as 2020-01-31_1200.cryptnow_1.pdf.
        lastFileName = getFileName();
        // Creating the folder again covers its removal since setup ran, before a free name is
        // looked for in it.
        FileUtils.INSTANCE.create(folderForEncryptedFiles);
        lastFileName = FileUtils.findNewFileName(new File(folderForEncryptedFiles, lastFileName)).getName();
        // This is the value that getPDFFileFullPath hands back to FilesManager.
        lastFileFullPath = folderForEncryptedFiles + lastFileName;
        pdfDoc.save(lastFileFullPath);     // save as file

        pdfDoc.close();
    }

    /**
     * SimpleDateFormat without arguments uses the device's default time zone and locale, so the
     * name follows local time.
     */
    private String getFileName() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HHmm");
        Date now = new Date();
        return df.format(now) + ".cryptnow.pdf";
    }

    /**
     * Draws one row per file: the name at the left margin, the size right-aligned in grey, and a
     * light grey rule under it. At most 10 rows appear. With more files the list stops after the
     * 10th row and a bold line reports how many are left. An IOException is only printed, so
     * encryptFiles still saves whatever was drawn.
     */
    private void writeFileList(PDDocument pdfDoc, FileList files) {
        PDPage page = pdfDoc.getPage(0);
        PDPageContentStream content = null;

        // Core data
        float marginLeft = 57, marginRight = 40;
        // The first baseline is 200 points below the top of the crop box. Each row moves down 4
        // points to its rule and 17 more to the next baseline, 21 in all, so 10 rows use 210
        // points.
        float yLine = page.getCropBox().getUpperRightY() - 200;
        int maxRowCount = 10, rowCount = 0;
        boolean showFullList = true;
        float xLine = page.getCropBox().getLowerLeftX() + marginLeft;
        float xLineRight = page.getCropBox().getUpperRightX() - marginRight;
        float yLineSpace = 17;          // spacing between rows
        float lineThickness = 4f;
        int fileSizeRightAdjust = 2;        // shift file size this number of points to the left
        String fileName = "";
        try {
            // Append mode keeps the template's existing page content and draws on top of it; the
            // second true compresses the new stream.
            content = new PDPageContentStream(pdfDoc, page, true, true);
            // Both fonts are read from the app's assets and embedded in the PDF. The bold one is
            // used only for the overflow line.
            PDType0Font font = PDType0Font.load(pdfDoc, ContextUtils.getActContext().getAssets().open("OpenSans-Light.ttf"));
            PDType0Font fontBold = PDType0Font.load(pdfDoc, ContextUtils.getActContext().getAssets().open("OpenSans-Bold.ttf"));

            content.setFont(font, 12);
            content.setStrokingColor(220, 220, 220);

            for (Z1File file : files) {
                // file name
                content.setNonStrokingColor(0, 0, 0);
                content.beginText();
                fileName = file.getFileName();
                content.newLineAtOffset(xLine, yLine);
                try {
                    content.showText(fileName);
                } catch (IllegalArgumentException e) {
                    // The font has no glyph for some char of the name, and writes nothing then.
                    // The name is shown with "?" for each char beyond printable ASCII.
                    content.showText(fileName.replaceAll("[^\\x20-\\x7E]", "?"));
                }
                content.endText();

                // file size
                content.setNonStrokingColor(180, 180, 180);
                content.beginText();
                // getStringWidth returns the width in thousandths of the font size, so it is
                // divided by 1000 and scaled by 12 to give points. A width of 2500 units gives 30
                // points, so the size starts 32 points left of xLineRight, 2 of them from
                // fileSizeRightAdjust.
                content.newLineAtOffset(xLineRight - fileSizeRightAdjust - (font.getStringWidth(file.getFileSize()) / 1000 * 12), yLine);
                content.showText(file.getFileSize());
                content.endText();

                yLine -= lineThickness;
                content.moveTo(xLine, yLine);
                content.lineTo(xLineRight, yLine);
                content.stroke();
                yLine -= yLineSpace;

                // The list stops only when the 10th row is drawn and there are more than 10 files.
                // With exactly 10 files the loop ends on its own and no overflow line is added;
                // with 13 the rows stop at 10.
                if (++rowCount >= maxRowCount && files.size() > maxRowCount) {
                    showFullList = false;
                    break;
                }
            }
            if (!showFullList) {
                // For 13 files this is "3", passed as the argument of the string resource. The
                // line sits 4 points below the baseline that follows the last rule.
                String moreFilesExistString = files.size() - maxRowCount + "";
                content.setNonStrokingColor(0, 0, 0);
                content.setFont(fontBold, 12);
                content.beginText();
                content.newLineAtOffset(xLine, yLine - 4);
                content.showText(ContextUtils.getActContext().getResources().getString(R.string.message_additional_files_exist, moreFilesExistString));
                content.endText();
            }
            content.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void pdfTest(PDDocument pdfDoc, FileList files) {
        PDPage page = pdfDoc.getPage(0);
        PDType1Font font = PDType1Font.HELVETICA;

        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        Date now = new Date();

        PDPageContentStream content = null;
        float yLine = page.getCropBox().getUpperRightY() - 230;
        float lineThicknessBold = 14f;
        float xLine = page.getCropBox().getLowerLeftX() + 30;
        float xLineRight = page.getCropBox().getUpperRightX() - 30;
        try {
            PDType0Font font1 = PDType0Font.load(pdfDoc, ContextUtils.getActContext().getAssets().open("OpenSans-Light.ttf"));
            content = new PDPageContentStream(pdfDoc, page, true, true);
            content.setFont(font1, 14);
            content.setNonStrokingColor(0, 0, 0);

            content.setStrokingColor(200, 16, 46);
            float yStart = 170;
            float xStart = 57;

            float xLine2 = page.getCropBox().getLowerLeftX() + xStart;
            float xLineRight2 = page.getCropBox().getUpperRightX() - 40;
            float yStart1 = page.getCropBox().getUpperRightY() - yStart;

            // 'name a'
            content.beginText();
            content.newLineAtOffset(xLine2, yStart1);
            content.showText("Name: " + "XXXXX");
            content.endText();
            yStart1 -= 2;
            content.moveTo(xLine2, yStart1);
            content.lineTo(xLineRight2, yStart1);
            content.stroke();
            yStart1 -= 19;

            // 'name b'
            content.beginText();
            content.newLineAtOffset(xLine2, yStart1);
            content.showText("Name: " + "YYYYYY");
            content.endText();
            yStart1 -= 2;
            content.moveTo(xLine2, yStart1);
            content.lineTo(xLineRight2, yStart1);
            content.stroke();
            yStart1 -= 19;

            content.moveTo(xLine2, yStart1);
            content.lineTo(xLineRight2, yStart1);
            content.stroke();
            yStart1 -= 2;
            content.moveTo(xLine2, yStart1);
            content.lineTo(xLineRight2, yStart1);
            content.stroke();
            yStart1 -= 2;
            content.moveTo(xLine2, yStart1);
            content.lineTo(xLineRight2, yStart1);
            content.stroke();

            // Entry Table heading
            content.beginText();
            content.newLineAtOffset(xLine, yLine);
            content.showText("Entry - Form Header");

            content.newLineAtOffset(0, -20);
            content.showText("Date Generated: " + df.format(now));
            yLine -= lineThicknessBold + 20 + 14;
            content.endText();
            content.moveTo(xLine, yLine);
            content.lineTo(xLineRight, yLine);
            content.stroke();
            content.beginText();
            content.newLineAtOffset(xLine, yLine - 20);
            content.showText("Name: " + "XXXXX");
            content.endText();

            content.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void writeNewLine(PDPageContentStream contentStream) throws IOException {
        contentStream.newLine();
        contentStream.newLine();
        contentStream.newLine();
        contentStream.newLine();
        contentStream.newLine();
        contentStream.newLine();
    }

    /**
     * Package-private, read by FilesManager. It returns the path set by the latest encryptFiles
     * call, or null before any call has reached that step.
     */
    String getPDFFileFullPath() {
        return lastFileFullPath;
    }

    private void addAttachment() throws IOException {
        AccessPermission ap = new AccessPermission();
        ap.setCanPrint(false);
        StandardProtectionPolicy spp = new StandardProtectionPolicy("111", "12345", ap);
        // Set the length of the encryption key
        spp.setEncryptionKeyLength(keyLength);
        spp.setPreferAES(true);
        // Set the permissions
        spp.setPermissions(ap);

        ByteArrayOutputStream outdi = new ByteArrayOutputStream();
        PDDocument pdfDoc = PDDocument.load((InputStream) null);
        PDEmbeddedFile ef = new PDEmbeddedFile(pdfDoc, null);
        ef.setSubtype("application/pdf");
        PDComplexFileSpecification fs = new PDComplexFileSpecification();
        fs.setFile("artificial text.pdf");
        fs.setEmbeddedFile(ef);
        Map<String, PDComplexFileSpecification> files = new HashMap();
        files.put("artificial text.pdf", fs);
        PDEmbeddedFilesNameTreeNode efTree = new PDEmbeddedFilesNameTreeNode();
        efTree.setNames(files);

        // Attaching the embedded file(s) to the document
        PDDocumentNameDictionary names = new PDDocumentNameDictionary(pdfDoc.getDocumentCatalog());
        names.setEmbeddedFiles(efTree);
        pdfDoc.getDocumentCatalog().setNames(names);

        pdfDoc.protect(spp);

        pdfDoc.save(outdi);

        // Cleanup

        pdfDoc.close();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        outdi.writeTo(new FileOutputStream(folderForEncryptedFiles));
    }
}
