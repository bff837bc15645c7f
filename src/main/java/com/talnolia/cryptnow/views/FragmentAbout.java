/*
 * Shows a bundled HTML about page in a WebView. It meets the IFileView and view-state contract of
 * its base class with a presenter whose attach and detach do nothing and with empty view
 * callbacks, so no presenter drives this screen. A PageViewState is still created for the base
 * class.
 */
package com.talnolia.cryptnow.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.base.BaseViewStateFragment;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.views.viewStates.PageViewState;

import java.util.List;

public class FragmentAbout extends BaseViewStateFragment implements IFileView {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webview.loadUrl("file:///android_res/raw/about.html");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    public MvpPresenter createPresenter() {
        // A presenter with empty attach and detach keeps the base class's presenter calls
        // harmless.
        return new MvpPresenter() {
            @Override
            public void attachView(MvpView view) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }

    @Override
    public ViewState createViewState() {
        return new PageViewState();
    }

    @Override
    public void onNewViewStateInstance() {

    }

    @Override
    public void showEncryptContent() {

    }

    @Override
    public void showEncryptInProgress() {

    }

    @Override
    public void showFileList(List<Z1File> list, String str) {

    }

    @Override
    public void showPasswordIsEmptyError() {

    }

    @Override
    public void showFileSizeArea() {

    }

    @Override
    public void startOver() {

    }

    @Override
    public void showOnDeleteAll() {

    }

    @Override
    public void showFileListIsEmptyError() {

    }

    @Override
    public void showEncryptionReady() {

    }

    @Override
    public void externalStoragePermissionChanged(boolean granted) {

    }
}
