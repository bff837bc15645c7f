/*
 * Dagger members injector that fills the two @Inject fields of FilesManager. injectMembers takes
 * one object from each provider, first the FileEncryptManager and then the SettingsManager, and
 * assigns them straight to the package-private fields, which works because it sits in the same
 * package. Each static inject method sets a single field, and create only wraps the two providers.
 */
package com.talnolia.cryptnow.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesManager_MembersInjector implements MembersInjector<FilesManager> {
  private final Provider<FileEncryptManager> fileEncryptManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public FilesManager_MembersInjector(
      Provider<FileEncryptManager> fileEncryptManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.fileEncryptManagerProvider = fileEncryptManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<FilesManager> create(
      Provider<FileEncryptManager> fileEncryptManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new FilesManager_MembersInjector(fileEncryptManagerProvider, settingsManagerProvider);}

  @Override
  public void injectMembers(FilesManager instance) {
    injectFileEncryptManager(instance, fileEncryptManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectFileEncryptManager(FilesManager instance,
      FileEncryptManager fileEncryptManager) {
    instance.fileEncryptManager = fileEncryptManager;
  }

  public static void injectSettingsManager(FilesManager instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
