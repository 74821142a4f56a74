/*
 * Dagger factory for the module's provideRegionRepository, which takes no dependencies. get() and
 * the static method both call the module's object instance and reject a null result. Unlike the
 * skip-routes factory, create() builds a new factory each time rather than sharing one.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.core.region.repository.RegionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the region repository, which knows no selected region.
 */
public final class PushNotificationsModule_ProvideRegionRepositoryFactory implements Factory<RegionRepository> {
  public PushNotificationsModule_ProvideRegionRepositoryFactory() {
  }

  @Override
  public RegionRepository get() {
    return provideRegionRepository();
  }

  public static PushNotificationsModule_ProvideRegionRepositoryFactory create() {
    return new PushNotificationsModule_ProvideRegionRepositoryFactory();
  }

  public static RegionRepository provideRegionRepository() {
    return Preconditions.checkNotNullFromProvides(PushNotificationsModule.INSTANCE.provideRegionRepository());
  }
}
