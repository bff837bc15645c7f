/*
 * A static page that inflates fragment_master_pass_about and meets the IFileView contract with
 * empty callbacks. Its presenter ignores attach and detach, so nothing pushes file, permission or
 * encryption updates to it. Its view state is a plain PageViewState, and the empty callbacks store
 * nothing in it.
 */
package com.talnolia.cryptnow.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.base.BaseViewStateFragment;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.views.viewStates.PageViewState;

import java.util.List;

public class FragmentMasterPassAbout extends BaseViewStateFragment implements IFileView {


    public FragmentMasterPassAbout() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_master_pass_about;
    }

    @Override
    public MvpPresenter createPresenter() {
        // An anonymous presenter with empty attach and detach, so the base fragment gets a
        // presenter object while no logic is connected to this page.
        return new MvpPresenter() {
            @Override
            public void attachView(MvpView mvpView) {

            }

            @Override
            public void detachView(boolean b) {

            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public ViewState createViewState() {
        // A PageViewState rather than the StartPageViewState used by FragmentStart, since this
        // page has no page-state code to save or restore.
        return new PageViewState();
    }

    @Override
    public void onNewViewStateInstance() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Nothing is injected here, unlike FragmentStart, which takes its presenter from components.
     */
    @Override
    protected void injectDependencies() {

    }

    /**
     * Permission changes leave this page as it is, because it shows no file or encrypt controls.
     */
    @Override
    public void externalStoragePermissionChanged(boolean isGranted) {

    }

    @Override
    public void showEncryptContent() {

    }

    @Override
    public void showOnDeleteAll() {

    }

    @Override
    public void showEncryptInProgress() {

    }

    @Override
    public void showEncryptionReady() {

    }

    @Override
    public void showPasswordIsEmptyError() {

    }

    @Override
    public void showFileListIsEmptyError() {

    }


    @Override
    public void startOver() {

    }

    @Override
    public void showFileList(List<Z1File> files, String diskInformation) {

    }

    @Override
    public void showFileSizeArea() {

    }


}
