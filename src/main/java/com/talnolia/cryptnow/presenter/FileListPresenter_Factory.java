/*
 * Builds FileListPresenter instances for Dagger. get creates the presenter with its no-argument
 * constructor and then sets its three fields from the held providers through
 * FileListPresenter_MembersInjector.
 */
package com.talnolia.cryptnow.presenter;

import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FileListPresenter_Factory implements Factory<FileListPresenter> {
  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public FileListPresenter_Factory(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.filesManagerProvider = filesManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FileListPresenter get() {
    // The constructor already runs its own component injection and registers with whatever
    // eventBus that injection supplied. The assignments below then replace all three fields with
    // values from this factory's providers.
    FileListPresenter instance = new FileListPresenter();
    // Each get call takes one value from each provider. Whether repeated calls share objects
    // depends on how the providers are scoped.
    FileListPresenter_MembersInjector.injectFilesManager(instance, filesManagerProvider.get());
    FileListPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    FileListPresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  public static Factory<FileListPresenter> create(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new FileListPresenter_Factory(
        filesManagerProvider, settingsManagerProvider, eventBusProvider);
  }

  /**
   * Returns a presenter that has only the constructor's own injection applied, with no provider
   * values assigned.
   */
  public static FileListPresenter newFileListPresenter() {
    return new FileListPresenter();
  }
}
