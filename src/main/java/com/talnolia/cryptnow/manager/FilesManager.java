/*
 * Holds the current list of files to encrypt and passes it to FileEncryptManager. Files get
 * increasing ids as they are added, either as imported FileList entries or by name. startOver
 * replaces the list, but the id counter keeps counting. encryptFiles picks the passwords from
 * SettingsManager, and getPDFFileFullPath then reports where the last PDF was saved.
 */
package com.talnolia.cryptnow.manager;

import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.model.FileList;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.utils.ContextUtils;

import java.util.List;

import javax.inject.Inject;

public class FilesManager {
    @Inject
    FileEncryptManager fileEncryptManager;
    @Inject
    SettingsManager settingsManager;

    private FileList fileList;
    /**
     * Never reset, not even by startOver, so ids stay unique for the life of this manager. With
     * lastFileID at 3, adding two files gives them ids 3 and 4 and leaves 5.
     */
    private int lastFileID;

    public FilesManager() {
        fileList = new FileList();
        lastFileID = 0;
        // Injection fills fileEncryptManager and settingsManager, which are null until this runs.
        DaggerIMycryptLiteComponents.builder()
                .build()
                .inject(this);
    }

    public void addFiles(FileList filesToAdd) {
        if (filesToAdd == null || filesToAdd.isEmpty()) {
            return;
        }
        for (Z1File file : filesToAdd) {
            file.setId(lastFileID++);
            fileList.add(file);
        }
    }

    public int addFiles(String[] set) {
        for (String fileName : set) {
            fileList.add(fileName, lastFileID);
            ++lastFileID;
        }
        return fileList.size();
    }

    public List<Z1File> getFileList() {
        return fileList.getItems();
    }

    public void deleteFile(Z1File deletedElement) {
        fileList.delete(deletedElement);
    }

    public int getFilesCount() {
        if (fileList == null) {
            return 0;
        }
        return fileList.size();
    }

    public void encryptFiles(String passw) throws Throwable {
        // With no password of its own, the master password serves as both the user and the owner
        // password, so the PDF opens with the master password.
        if (passw == null || passw.isEmpty()) {
            fileEncryptManager.encryptFiles(fileList, settingsManager.getMasterPass(), settingsManager.getMasterPass());
        } else {
            fileEncryptManager.encryptFiles(fileList, passw, settingsManager.getMasterPass());
        }
    }

    public void startOver() {
        fileList = new FileList();
    }

    public String getPDFFileFullPath() {
        return fileEncryptManager.getPDFFileFullPath();
    }

    public String getTotalFileSize() {
        // The total is an int sum of each file's size, formatted by ContextUtils; an empty list
        // gives "N/A".
        if (fileList == null || fileList.size() <= 0 ) {
            return "N/A";
        }
        int size = 0;
        for (Z1File file : fileList) {
            size += file.getFileSizeInt();
        }
        return ContextUtils.formatFileSize(size);
    }
}
