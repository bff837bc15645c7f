/*
 * Base for Mosby view-state activities. A Dagger component is built when the activity is
 * constructed, and subclasses fill the injected fields in injectDependencies. onCreate then hands
 * the activity to ContextUtils and registers it with the EventBus. Butter Knife rebinds views each
 * time content changes. The dialog-listener callbacks are empty defaults that subclasses may
 * override.
 */
package com.talnolia.cryptnow.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateActivity;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.dagger.IMycryptLiteComponents;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.presenter.StartPresenter;
import com.talnolia.cryptnow.utils.ContextUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpViewStateActivity<V, P>
        implements INoticeDialogListener {
    protected boolean initInProgress = false;
    /**
     * Built once per activity instance as a field initializer, so it is ready before onCreate
     * calls injectDependencies.
     */
    protected IMycryptLiteComponents components = DaggerIMycryptLiteComponents.builder()
            .build();

    @Inject
    protected StartPresenter startPresenter;
    @Inject
    protected SettingsManager settingsManager;
    @Inject
    protected EventBus eventBus;
    @Inject
    protected FilesManager filesManager;

    @Override
    public void onFilePickerClicked(int what, String[] filePath, Object files, boolean isEncryption) {
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
    }

    @Override
    public void onCancelClicked(DialogFragment dialog) {

    }

    /**
     * Empty here; a subclass must assign the injected fields, eventBus at least, or the register
     * call in onCreate throws a NullPointerException.
     */
    protected void injectDependencies() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInProgress = true;

        // Injection happens before super.onCreate, so the fields are set before the Mosby base
        // class does its own creation work.
        injectDependencies();

        super.onCreate(savedInstanceState);

        ContextUtils.INSTANCE.setMainActivity(this);
        // EventBus registration throws when the class has no @Subscribe method, so each concrete
        // activity needs at least one.
        eventBus.register(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged fires after setContentView, so the fields are bound to views of the
        // layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public abstract P createPresenter();

    @Override
    public abstract ViewState<V> createViewState();
}
