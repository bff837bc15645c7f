package com.talnolia.cryptnow.dagger;

import com.talnolia.cryptnow.presenter.StartPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerModule_ProvideMainPresenterFactory implements Factory<StartPresenter> {
  private final DaggerModule module;

  public DaggerModule_ProvideMainPresenterFactory(DaggerModule module) {
    this.module = module;
  }

  @Override
  public StartPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartPresenter> create(DaggerModule module) {
    return new DaggerModule_ProvideMainPresenterFactory(module);
  }
}
