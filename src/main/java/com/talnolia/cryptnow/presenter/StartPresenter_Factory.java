/*
 * Builds StartPresenter instances for Dagger. get calls the no-argument constructor and then sets
 * filesManager, settingsManager and eventBus from the held providers through
 * StartPresenter_MembersInjector.
 */
package com.talnolia.cryptnow.presenter;

import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public StartPresenter_Factory(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.filesManagerProvider = filesManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public StartPresenter get() {
    // The constructor has already injected its fields and registered with the eventBus it
    // received. The calls below replace the fields but leave that registration unchanged.
    StartPresenter instance = new StartPresenter();
    // Each get call takes one fresh value from each provider. Whether the values are shared
    // between presenters depends on the providers' scope.
    StartPresenter_MembersInjector.injectFilesManager(instance, filesManagerProvider.get());
    StartPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    StartPresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  public static Factory<StartPresenter> create(
      Provider<FilesManager> filesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new StartPresenter_Factory(filesManagerProvider, settingsManagerProvider, eventBusProvider);
  }

  /**
   * Returns a presenter with only the constructor's own injection and registration applied. No
   * provider values are assigned.
   */
  public static StartPresenter newStartPresenter() {
    return new StartPresenter();
  }
}
