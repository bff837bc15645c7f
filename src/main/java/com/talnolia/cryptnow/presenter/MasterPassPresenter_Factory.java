/*
 * Creates MasterPassPresenter for Dagger. get constructs it with the no-argument constructor and
 * then assigns settingsManager from the held provider through MasterPassPresenter_MembersInjector.
 * That replaces whatever the constructor's own injection had set.
 */
package com.talnolia.cryptnow.presenter;

import com.talnolia.cryptnow.manager.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterPassPresenter_Factory implements Factory<MasterPassPresenter> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public MasterPassPresenter_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public MasterPassPresenter get() {
    MasterPassPresenter instance = new MasterPassPresenter();
    MasterPassPresenter_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    return instance;
  }

  public static Factory<MasterPassPresenter> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new MasterPassPresenter_Factory(settingsManagerProvider);
  }

  /**
   * Returns a presenter that has only the constructor's own injection applied. No provider value
   * is assigned.
   */
  public static MasterPassPresenter newMasterPassPresenter() {
    return new MasterPassPresenter();
  }
}
