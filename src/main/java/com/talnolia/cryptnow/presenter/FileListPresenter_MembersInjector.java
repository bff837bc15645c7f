/*
 * Assigns the package-visible injected fields of FileListPresenter. It can fill an existing
 * instance through injectMembers, or set one field at a time through the static inject methods
 * that FileListPresenter_Factory calls. These assignments compile only while the presenter's
 * fields are non-private and this class stays in the same package.
 */
package com.talnolia.cryptnow.presenter;

import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FileListPresenter_MembersInjector implements MembersInjector<FileListPresenter> {
  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public FileListPresenter_MembersInjector(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.filesManagerProvider = filesManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FileListPresenter> create(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new FileListPresenter_MembersInjector(
        filesManagerProvider, settingsManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FileListPresenter instance) {
    // Fields are set in declaration order, and each call takes one value from its provider.
    injectFilesManager(instance, filesManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectFilesManager(
      FileListPresenter instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectSettingsManager(
      FileListPresenter instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(FileListPresenter instance, EventBus eventBus) {
    // This only assigns the field and does not register the instance with the new bus.
    // Registration happens in the presenter's constructor, using the eventBus held at that moment.
    instance.eventBus = eventBus;
  }
}
