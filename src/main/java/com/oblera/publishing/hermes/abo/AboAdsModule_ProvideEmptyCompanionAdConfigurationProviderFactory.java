/*
 * Provides AboAdsModule's companion ad configuration provider to Dagger. The factory has no
 * dependencies, so create always returns the single shared instance from InstanceHolder. Both get
 * and the static method ask the module each time, and the precondition throws if the module
 * returns null.
 */
package com.oblera.publishing.hermes.abo;

import com.oblera.publishing.hermes.advertising.configuration.provider.CompanionAdConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboAdsModule_ProvideEmptyCompanionAdConfigurationProviderFactory implements Factory<CompanionAdConfigurationProvider> {
  @Override
  public CompanionAdConfigurationProvider get() {
    return provideEmptyCompanionAdConfigurationProvider();
  }

  public static AboAdsModule_ProvideEmptyCompanionAdConfigurationProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanionAdConfigurationProvider provideEmptyCompanionAdConfigurationProvider() {
    return Preconditions.checkNotNullFromProvides(AboAdsModule.INSTANCE.provideEmptyCompanionAdConfigurationProvider());
  }

  /**
   * The shared factory is created only when create first loads this holder.
   */
  private static final class InstanceHolder {
    static final AboAdsModule_ProvideEmptyCompanionAdConfigurationProviderFactory INSTANCE = new AboAdsModule_ProvideEmptyCompanionAdConfigurationProviderFactory();
  }
}
