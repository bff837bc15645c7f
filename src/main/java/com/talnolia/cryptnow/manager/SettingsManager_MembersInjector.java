/*
 * Dagger members injector that sets the EventBus field of SettingsManager. injectMembers takes one
 * EventBus from the provider per call and assigns it directly to the package-private field.
 */
package com.talnolia.cryptnow.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsManager_MembersInjector implements MembersInjector<SettingsManager> {
  private final Provider<EventBus> eventBusProvider;

  public SettingsManager_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SettingsManager> create(Provider<EventBus> eventBusProvider) {
    return new SettingsManager_MembersInjector(eventBusProvider);}

  @Override
  public void injectMembers(SettingsManager instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(SettingsManager instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
