/*
 * Mosby base presenter whose one added action opens the native file picker for a given activity
 * through FileUtils.
 */
package com.talnolia.cryptnow.base;

import android.support.v4.app.FragmentActivity;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.talnolia.cryptnow.utils.FileUtils;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter {

    public void onAddFilesClicked(FragmentActivity mActivity) {
        FileUtils.showFileDialogNative(mActivity);
    }
}
