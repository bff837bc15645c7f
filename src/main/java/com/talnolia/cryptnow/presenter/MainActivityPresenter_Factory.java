/*
 * Dagger factory for MainActivityPresenter that needs no providers. create always returns one
 * shared factory instance, while each get call still constructs a new presenter.
 */
package com.talnolia.cryptnow.presenter;

import dagger.internal.Factory;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private static final MainActivityPresenter_Factory INSTANCE =
      new MainActivityPresenter_Factory();

  @Override
  public MainActivityPresenter get() {
    return new MainActivityPresenter();
  }

  public static Factory<MainActivityPresenter> create() {
    return INSTANCE;
  }
}
