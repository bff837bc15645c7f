package com.talnolia.cryptnow.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class DaggerModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final DaggerModule module;

  public DaggerModule_ProvideEventBusFactory(DaggerModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(DaggerModule module) {
    return new DaggerModule_ProvideEventBusFactory(module);
  }
}
