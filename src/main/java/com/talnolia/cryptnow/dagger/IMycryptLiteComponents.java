/*
 * Declares what the dependency graph offers: inject methods that fill the fields of objects the
 * caller already owns, and getters that return built presenters. The component is scoped as a
 * singleton and backed by DaggerModule, so its scoped bindings live as long as one component
 * instance.
 */
package com.talnolia.cryptnow.dagger;

import com.talnolia.cryptnow.MainActivity;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.presenter.FileListPresenter;
import com.talnolia.cryptnow.presenter.MainActivityPresenter;
import com.talnolia.cryptnow.presenter.MasterPassPresenter;
import com.talnolia.cryptnow.presenter.StartPresenter;
import com.talnolia.cryptnow.utils.Z1LifecycleHandler;
import com.talnolia.cryptnow.views.FragmentFileList;
import com.talnolia.cryptnow.views.FragmentMasterPass;
import com.talnolia.cryptnow.views.FragmentStart;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = DaggerModule.class)
public interface IMycryptLiteComponents {

    // classes that can be injected by this Component
    void inject(MainActivity activity);
    void inject(StartPresenter param);
    void inject(FilesManager param);
    void inject(SettingsManager param);
    void inject(FragmentStart startFragment);
    void inject(FragmentMasterPass masterPasswordFragment);
    void inject(MainActivityPresenter activityPresenter);
    void inject(MasterPassPresenter param);
    void inject(FragmentFileList param);
    void inject(FileListPresenter param);
    void inject(Z1LifecycleHandler handler);

    /**
     * Getters differ from the inject methods: the caller receives an object rather than supplying
     * one, and whether it is new or shared depends on its binding.
     */
    StartPresenter startPresenter();
    MasterPassPresenter masterPassPresenter();
    FileListPresenter fileListPresenter();
    MainActivityPresenter mainActivityPresenter();
}
