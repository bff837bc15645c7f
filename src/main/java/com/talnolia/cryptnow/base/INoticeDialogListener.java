/*
 * Callbacks a dialog reports to its host: a positive click, a cancel, and a file-picker result
 * with paths, files and a mode flag.
 */
package com.talnolia.cryptnow.base;

import android.support.v4.app.DialogFragment;

public interface INoticeDialogListener {
    void onDialogPositiveClick(DialogFragment dialog);

    void onCancelClicked(DialogFragment dialog);

    void onFilePickerClicked(int what, String[] filePath, Object files, boolean isEncryption);
}
