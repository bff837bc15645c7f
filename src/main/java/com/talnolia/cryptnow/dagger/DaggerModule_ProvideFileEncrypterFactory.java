/*
 * Adapts DaggerModule.provideFileEncrypter to a Factory so the component can wrap it in a caching
 * provider. Each get() calls the module again and turns a null result into a NullPointerException
 * that carries the message below.
 */
package com.talnolia.cryptnow.dagger;

import com.talnolia.cryptnow.manager.FileEncryptManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideFileEncrypterFactory
    implements Factory<FileEncryptManager> {
  private final DaggerModule module;

  public DaggerModule_ProvideFileEncrypterFactory(DaggerModule module) {
    this.module = module;
  }

  @Override
  public FileEncryptManager get() {
    return Preconditions.checkNotNull(
        module.provideFileEncrypter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileEncryptManager> create(DaggerModule module) {
    return new DaggerModule_ProvideFileEncrypterFactory(module);
  }
}
