package com.talnolia.cryptnow.model;

import android.net.Uri;

import com.talnolia.cryptnow.utils.ContextUtils;

import java.io.File;
import java.util.Date;

/**
 * This object represents one single file with a file type.
 * It holds the information necessary for displaying the file.
 * <p>
 * The file type is set automatically with the setter of the extension or the mime type.
 *
 */
public class Z1File {

    private Uri uri;

    private File realFile;

    private String fileName;

    /**
     * full file path
     */
    private String filePath;

    /**
     * file type
     */
    private IFileTypes.Type fileType;

    /**
     * file size formatted for display
     */
    private String fileSize;

    /**
     * file size saved in a normal way
     */
    private int fileSizeInt;

    /**
     * Stays -1 unless an id is passed to the path constructor or set through setId.
     */
    private int id = -1;

    private Date modifiedDate;

    private String mimeType;

    /**
     * file extension without the dot
     */
    private String extension;

    /**
     * Never derived here; it changes only through isBlackListed(boolean).
     */
    private boolean isBlackListed = false;

    public Z1File() {

    }

    /**
     * All data is set automatically - the only thing that will be calculated if not provided from outside is the file type.
     *
     * @param path path which is the file path
     * @param id   id of file
     */
    public Z1File(final String path, final int id) {
        this.id = id;

        realFile = new File(path);
        this.fileName = realFile.getName();
        this.filePath = realFile.getAbsolutePath();
        this.fileSize = ContextUtils.formatFileSize(realFile.length());
        this.fileSizeInt = (int) realFile.length();

        // Extension and mime type are still unset at this point, so this yields DEFAULT until
        // setExtension or setMimeType runs.
        fileType = findFileType();
    }

    /**
     * answers the question which file type it is by looking onto the file extension,
     * falling back to the mime type if no extension is set
     *
     * @return the file type
     */
    private IFileTypes.Type findFileType() {
        // if extension is provided and not empty
        if (extension != null && !extension.isEmpty()) {
            // A non-empty but unknown extension returns DEFAULT without consulting the mime type.
            if ((extension.toUpperCase().equals("BMP")) ||
                    (extension.toUpperCase().equals("CGM")) ||
                    (extension.toUpperCase().equals("GIF")) ||
                    (extension.toUpperCase().equals("JPEG")) ||
                    (extension.toUpperCase().equals("JPG")) ||
                    (extension.toUpperCase().equals("TIFF")) ||
                    (extension.toUpperCase().equals("PNG"))) {
                return IFileTypes.Type.PIC;
            }

            if ((extension.toUpperCase().equals("MP3")) ||
                    (extension.toUpperCase().equals("WAV")) ||
                    (extension.toUpperCase().equals("MPA"))) {
                return IFileTypes.Type.MUSIC;
            }

            if ((extension.toUpperCase().equals("DOC")) ||
                    (extension.toUpperCase().equals("TXT"))) {
                return IFileTypes.Type.DOC;
            }

            if ((extension.toUpperCase().equals("AVI")) ||
                    (extension.toUpperCase().equals("ASF")) ||
                    (extension.toUpperCase().equals("DIVX")) ||
                    (extension.toUpperCase().equals("FLC")) ||
                    (extension.toUpperCase().equals("MKV")) ||
                    (extension.toUpperCase().equals("MOV")) ||
                    (extension.toUpperCase().equals("MP4")) ||
                    (extension.toUpperCase().equals("MPEG")) ||
                    (extension.toUpperCase().equals("MPG")) ||
                    (extension.toUpperCase().equals("VLC")) ||
                    (extension.toUpperCase().equals("VOB")) ||
                    (extension.toUpperCase().equals("WMV"))) {
                return IFileTypes.Type.MOVIE;
            }

            if ((extension.toUpperCase().equals("PDF"))) {
                return IFileTypes.Type.PDF;
            }

            if ((extension.toUpperCase().equals("P12")) ||
                    (extension.toUpperCase().equals("P7")) ||
                    (extension.toUpperCase().equals("PFX")) ||
                    (extension.toUpperCase().equals("CER")) ||
                    (extension.toUpperCase().equals("PEM"))) {
                return IFileTypes.Type.CERTIFICATE;
            }

        } else if ((mimeType != null) && (!mimeType.isEmpty())) {
            return findFileTypeByMimeType();
        }

        // in all other cases
        return IFileTypes.Type.DEFAULT;
    }


    /**
     * A second possibility to find the file type. Uses mime type in order to find
     * the real file type.
     *
     * @return the file type as our special IFileTypes.TYPE
     */
    private IFileTypes.Type findFileTypeByMimeType() {
        if (mimeType == null) {
            return IFileTypes.Type.DEFAULT;
        }
        // Uses contains rather than startsWith, so the prefix may appear anywhere, and uppercasing
        // makes the match case-insensitive. For example, "Image/PNG" yields PIC.
        if (mimeType.toUpperCase().contains("IMAGE/")) {
            return IFileTypes.Type.PIC;
        }
        if (mimeType.toUpperCase().contains("AUDIO/")) {
            return IFileTypes.Type.MUSIC;
        }
        if (mimeType.toUpperCase().contains("TEXT/")) {
            return IFileTypes.Type.DOC;
        }
        if (mimeType.toUpperCase().contains("VIDEO/")) {
            return IFileTypes.Type.MOVIE;
        }

        // These need the whole mime string to match, ignoring case, so any trailing parameters
        // prevent a match.
        if ((mimeType.toUpperCase().equals("APPLICATION/X-PKCS12")) ||
                (mimeType.toUpperCase().equals("APPLICATION/PKCS12")) ||
                (mimeType.toUpperCase().equals("APPLICATION/PKIX-CERT"))) {
            return IFileTypes.Type.CERTIFICATE;
        }
        if ((mimeType.toUpperCase().equals("APPLICATION/PDF"))) {
            return IFileTypes.Type.PDF;
        }
        return IFileTypes.Type.DEFAULT;
    }

    public String getFileName() {
        if (fileName == null) {
            return "";
        }
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * File path that is prepared for viewing. Checks the filePath attribute and if it is not set
     * the Uri path. If the Uri path contains the fileName, the fileName is cut off the end of the path string.
     *
     * @return file path for viewing to user.
     */
    public String getFilePathForView() {
        if ((filePath != null) && (!filePath.isEmpty())) return filePath;
        if (getUri() == null) {
            return "";
        }
        if (getUri().getPath() == null) {
            return "";
        }
        // Reached only when filePath is null or empty. A null fileName here throws
        // NullPointerException.
        if (!getUri().getPath().contains(fileName)) {
            return getUri().getPath();
        }
        // Assumes fileName ends the path and cuts that many characters off the end. For example,
        // "/docs/a.pdf" with fileName "a.pdf" gives "/docs/".
        return getUri().getPath().substring(0,
                getUri().getPath().length() - fileName.length());
    }

    public String getFileSize() {
        if (fileSize == null) {
            return "";
        }
        return fileSize;
    }

    public IFileTypes.Type getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setFileName(final String name) {
        this.fileName = name;
    }

    public void setFilePath(final String path) {
        this.filePath = path;
    }

    public void setFileSize(final int size) {
        // Negative sizes are ignored and keep the previous formatted and numeric size.
        if (size < 0) return;
        this.fileSize = ContextUtils.formatFileSize(size);
        this.fileSizeInt = size;
    }

    public void setExtension(final String extension) {
        this.extension = extension;
        // A null or empty extension keeps the previous file type.
        if ((extension != null) && (!extension.isEmpty())) {
            this.fileType = findFileType();
        }
    }

    public String getExtension() {
        return extension;
    }

    public void setUri(final Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setModifiedDate(final Date date) {
        this.modifiedDate = date;
    }

    public Date getModifiedDate() {
        return this.modifiedDate;
    }

    public void setMimeType(final String mimeType) {
        this.mimeType = mimeType;
        // Always recomputes the type from the mime type alone, replacing a type derived from the
        // extension, so whichever setter runs last decides the type.
        this.fileType = findFileTypeByMimeType();
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public int getFileSizeInt() {
        return this.fileSizeInt;
    }

    public boolean isBlackListed() {
        return this.isBlackListed;
    }

    public void isBlackListed(final boolean isBlackListed) {
        this.isBlackListed = isBlackListed;
    }
}
