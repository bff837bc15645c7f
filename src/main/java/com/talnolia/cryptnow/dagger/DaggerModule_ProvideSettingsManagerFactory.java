/*
 * Adapts DaggerModule.provideSettingsManager to a Factory for the component's providers. get()
 * delegates on every call and fails with a NullPointerException if the module ever returns null,
 * since the binding is not marked nullable.
 */
package com.talnolia.cryptnow.dagger;

import com.talnolia.cryptnow.manager.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideSettingsManagerFactory
    implements Factory<SettingsManager> {
  private final DaggerModule module;

  public DaggerModule_ProvideSettingsManagerFactory(DaggerModule module) {
    this.module = module;
  }

  @Override
  public SettingsManager get() {
    return Preconditions.checkNotNull(
        module.provideSettingsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsManager> create(DaggerModule module) {
    return new DaggerModule_ProvideSettingsManagerFactory(module);
  }
}
