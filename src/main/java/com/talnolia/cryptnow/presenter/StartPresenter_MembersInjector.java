/*
 * Assigns the package-visible injected fields of StartPresenter. It can fill an existing instance
 * through injectMembers, or set single fields through the static inject methods that
 * StartPresenter_Factory calls. The presenter's fields must stay non-private, and this class must
 * stay in the same package, for these direct writes to compile.
 */
package com.talnolia.cryptnow.presenter;

import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StartPresenter_MembersInjector implements MembersInjector<StartPresenter> {
  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public StartPresenter_MembersInjector(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.filesManagerProvider = filesManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<StartPresenter> create(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new StartPresenter_MembersInjector(
        filesManagerProvider, settingsManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(StartPresenter instance) {
    // Fields are filled in declaration order, and each call takes one value from its provider.
    injectFilesManager(instance, filesManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectFilesManager(
      StartPresenter instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectSettingsManager(
      StartPresenter instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(StartPresenter instance, EventBus eventBus) {
    // This only replaces the field. The instance stays registered with whichever bus its
    // constructor used, and any later post calls go to the newly assigned bus.
    instance.eventBus = eventBus;
  }
}
