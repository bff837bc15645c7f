/*
 * Dagger members injector for MainActivity. It stores four providers and, in injectMembers, takes
 * one value from each. Each value is written into the activity's fields inherited from
 * BaseActivity, using the static setters of BaseActivity_MembersInjector. The constructor and the
 * static create factory only store the providers and do no lookups. Every injectMembers call asks
 * each provider again, so injecting the same activity twice assigns whatever the providers return
 * at that moment.
 */
package com.talnolia.cryptnow;

import com.talnolia.cryptnow.base.BaseActivity_MembersInjector;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.presenter.StartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects nothing that MainActivity declares itself; all four targets are BaseActivity fields.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<StartPresenter> startPresenterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FilesManager> filesManagerProvider;

  public MainActivity_MembersInjector(
      Provider<StartPresenter> startPresenterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FilesManager> filesManagerProvider) {
    this.startPresenterProvider = startPresenterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.filesManagerProvider = filesManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<StartPresenter> startPresenterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FilesManager> filesManagerProvider) {
    return new MainActivity_MembersInjector(
        startPresenterProvider,
        settingsManagerProvider,
        eventBusProvider,
        filesManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // BaseActivity's setters are reused because the fields are protected members of the base class
    // in another package; the values are set in the order presenter, settings, event bus, files.
    BaseActivity_MembersInjector.injectStartPresenter(instance, startPresenterProvider.get());
    BaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectFilesManager(instance, filesManagerProvider.get());
  }
}
