/*
 * Shows the app's legal text in a WebView loaded from a bundled raw HTML resource. It uses the
 * same fragment base and IFileView contract as the other screens but has no behaviour of its own.
 * Its presenter ignores attach and detach, and every IFileView callback is empty, so calls made on
 * it through that interface change nothing.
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

public class FragmentTerms extends BaseViewStateFragment implements IFileView {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The android_res URL scheme reads raw/crypt_now_legal.html from the app's resources.
        // webview is dereferenced here, so it must already be bound when this method runs.
        webview.loadUrl("file:///android_res/raw/crypt_now_legal.html");
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    public MvpPresenter createPresenter() {
        // This presenter keeps no view reference and does nothing on attach or detach.
        return new MvpPresenter<MvpView>() {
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
        // A PageViewState is returned to meet the view-state base, but onNewViewStateInstance does
        // nothing with it.
        return new PageViewState();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_terms;
    }

    @Override
    public void onNewViewStateInstance() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showFileList(List<Z1File> files, String s) {
    }

    @Override
    public void showFileListIsEmptyError() {
    }

    @Override
    public void showFileSizeArea() {
    }

    @Override
    public void showPasswordIsEmptyError() {
    }

    @Override
    public void showEncryptContent() {
    }

    @Override
    public void showEncryptInProgress() {
    }

    @Override
    public void showEncryptionReady() {
    }

    @Override
    public void showOnDeleteAll() {
    }

    @Override
    public void startOver() {
    }

    @Override
    public void externalStoragePermissionChanged(boolean granted) {
    }
}
