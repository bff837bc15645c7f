/*
 * Adapts DaggerModule.provideFilesManager to a Factory. get() asks the module each time, and
 * because the module caches statically, repeated calls return one FilesManager; a null result
 * throws NullPointerException.
 */
package com.talnolia.cryptnow.dagger;

import com.talnolia.cryptnow.manager.FilesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideFilesManagerFactory implements Factory<FilesManager> {
  private final DaggerModule module;

  public DaggerModule_ProvideFilesManagerFactory(DaggerModule module) {
    this.module = module;
  }

  @Override
  public FilesManager get() {
    return Preconditions.checkNotNull(
        module.provideFilesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilesManager> create(DaggerModule module) {
    return new DaggerModule_ProvideFilesManagerFactory(module);
  }
}
