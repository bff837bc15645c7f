/*
 * The calls an MVP presenter makes on the encryption screen: showing the file list, empty-list and
 * empty-password errors, encryption progress and result, deleting all, starting over and storage
 * permission changes.
 */
package com.talnolia.cryptnow.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.talnolia.cryptnow.model.Z1File;

import java.util.List;

public interface IFileView extends MvpView {

    void showFileList(List<Z1File> files, String rootFolder);

    void showFileListIsEmptyError();

    void showFileSizeArea();

    void showPasswordIsEmptyError();

    void showEncryptContent();

    void showEncryptInProgress();

    void showEncryptionReady();

    void showOnDeleteAll();

    void startOver();

    void externalStoragePermissionChanged(boolean granted);
}
