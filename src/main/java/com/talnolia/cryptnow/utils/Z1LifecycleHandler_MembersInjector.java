/*
 * Fills Z1LifecycleHandler's package-visible eventBus field: injectMembers asks the provider for
 * an EventBus on each call and stores it through injectEventBus, which callers already holding an
 * EventBus can use directly.
 */
package com.talnolia.cryptnow.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class Z1LifecycleHandler_MembersInjector implements MembersInjector<Z1LifecycleHandler> {
  private final Provider<EventBus> eventBusProvider;

  public Z1LifecycleHandler_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<Z1LifecycleHandler> create(Provider<EventBus> eventBusProvider) {
    return new Z1LifecycleHandler_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(Z1LifecycleHandler instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(Z1LifecycleHandler instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
