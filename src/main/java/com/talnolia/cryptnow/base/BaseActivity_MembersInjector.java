/*
 * Dagger members injector for the generic BaseActivity. It holds four providers, and injectMembers
 * pulls one value from each and assigns it to the activity's protected fields through four static
 * setters. Those setters are public and static so that injectors for subclasses, such as
 * MainActivity's, can reuse them without an instance of this class. The type parameters only
 * mirror BaseActivity's generics and are not checked at run time.
 */
package com.talnolia.cryptnow.base;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.presenter.StartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * V and P are carried only so the injector's type matches BaseActivity<V, P>.
 */
public final class BaseActivity_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<BaseActivity<V, P>> {
  private final Provider<StartPresenter> startPresenterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FilesManager> filesManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<StartPresenter> startPresenterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FilesManager> filesManagerProvider) {
    this.startPresenterProvider = startPresenterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.filesManagerProvider = filesManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the type parameters are inferred at
   * the call site.
   */
  public static <V extends MvpView, P extends MvpPresenter<V>> MembersInjector<BaseActivity<V, P>>
      create(
          Provider<StartPresenter> startPresenterProvider,
          Provider<SettingsManager> settingsManagerProvider,
          Provider<EventBus> eventBusProvider,
          Provider<FilesManager> filesManagerProvider) {
    return new BaseActivity_MembersInjector<V, P>(
        startPresenterProvider,
        settingsManagerProvider,
        eventBusProvider,
        filesManagerProvider);
  }

  /**
   * Each call fetches new values from all four providers; a null from a provider is stored as is.
   */
  @Override
  public void injectMembers(BaseActivity<V, P> instance) {
    injectStartPresenter(instance, startPresenterProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectFilesManager(instance, filesManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check; it reaches the protected field because this class
   * shares BaseActivity's package.
   */
  public static <V extends MvpView, P extends MvpPresenter<V>> void injectStartPresenter(
      BaseActivity<V, P> instance, StartPresenter startPresenter) {
    instance.startPresenter = startPresenter;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectSettingsManager(
      BaseActivity<V, P> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectEventBus(
      BaseActivity<V, P> instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectFilesManager(
      BaseActivity<V, P> instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }
}
