/*
 * Sets the single injected field of MasterPassPresenter. It does so either on an existing instance
 * through injectMembers, or directly through the static injectSettingsManager that
 * MasterPassPresenter_Factory uses.
 */
package com.talnolia.cryptnow.presenter;

import com.talnolia.cryptnow.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterPassPresenter_MembersInjector
    implements MembersInjector<MasterPassPresenter> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public MasterPassPresenter_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<MasterPassPresenter> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new MasterPassPresenter_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(MasterPassPresenter instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(
      MasterPassPresenter instance, SettingsManager settingsManager) {
    // This is a direct field write, so settingsManager must stay non-private and this class must
    // stay in the same package.
    instance.settingsManager = settingsManager;
  }
}
