/*
 * Supplies the objects the component hands out. The first StartPresenter, FilesManager,
 * FileEncryptManager and SettingsManager are kept in static fields, so every module instance, and
 * so every component built from one, returns the same objects. The event bus is the library's
 * process-wide default.
 */
package com.talnolia.cryptnow.dagger;

import com.talnolia.cryptnow.manager.FileEncryptManager;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.presenter.StartPresenter;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class DaggerModule {

    /**
     * These are static rather than per instance, so a second DaggerModule passed to a Builder
     * still returns these cached objects.
     */
    private static StartPresenter startPresenter;
    private static FilesManager filesManager;
    private static FileEncryptManager fileEncryptManager;
    private static SettingsManager settingsManager;

    @Provides
    @Singleton
    public StartPresenter provideMainPresenter() {
        if (startPresenter == null) startPresenter = new StartPresenter();
        return startPresenter;
    }

    @Provides
    @Singleton
    public FilesManager provideFilesManager() {
        if (filesManager == null) filesManager = new FilesManager();
        return filesManager;
    }

    @Provides
    @Singleton
    public FileEncryptManager provideFileEncrypter() {
        if (fileEncryptManager == null) fileEncryptManager = new FileEncryptManager();
        return fileEncryptManager;
    }

    @Provides
    @Singleton
    public SettingsManager provideSettingsManager() {
        if (settingsManager == null) settingsManager = new SettingsManager();
        return settingsManager;
    }

    @Provides
    @Singleton
    public EventBus provideEventBus() {
        // getDefault returns one shared EventBus for the whole process, so no cache field is
        // needed here.
        return EventBus.getDefault();
    }
}
