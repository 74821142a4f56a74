/*
 * Provides an InventoryCodeCreator built by AdsModule.INSTANCE from the AppNexusConfig and a
 * HermesInfoProvider. Both come from providers held in fields and are resolved only inside get().
 * They are resolved in the order the module method takes them, config first and then device info.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.configuration.banner.InventoryCodeCreator;
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvideInventoryCodeCreatorFactory implements Factory<InventoryCodeCreator> {
  private final Provider<AppNexusConfig> appNexusConfigProvider;

  private final Provider<HermesInfoProvider> hermesInfoProviderProvider;

  public AdsModule_ProvideInventoryCodeCreatorFactory(Provider<AppNexusConfig> appNexusConfigProvider, Provider<HermesInfoProvider> hermesInfoProviderProvider) {
    this.appNexusConfigProvider = appNexusConfigProvider;
    this.hermesInfoProviderProvider = hermesInfoProviderProvider;
  }

  @Override
  public InventoryCodeCreator get() {
    // Calling get() twice resolves both dependencies twice and invokes the module method twice.
    // Whether the results are the same objects depends on how those providers are scoped.
    return provideInventoryCodeCreator(appNexusConfigProvider.get(), hermesInfoProviderProvider.get());
  }

  public static AdsModule_ProvideInventoryCodeCreatorFactory create(javax.inject.Provider<AppNexusConfig> appNexusConfigProvider, javax.inject.Provider<HermesInfoProvider> hermesInfoProviderProvider) {
    // Each javax.inject.Provider is wrapped into Dagger's Provider separately before the
    // constructor stores it.
    return new AdsModule_ProvideInventoryCodeCreatorFactory(Providers.asDaggerProvider(appNexusConfigProvider), Providers.asDaggerProvider(hermesInfoProviderProvider));
  }

  public static AdsModule_ProvideInventoryCodeCreatorFactory create(Provider<AppNexusConfig> appNexusConfigProvider, Provider<HermesInfoProvider> hermesInfoProviderProvider) {
    return new AdsModule_ProvideInventoryCodeCreatorFactory(appNexusConfigProvider, hermesInfoProviderProvider);
  }

  public static InventoryCodeCreator provideInventoryCodeCreator(AppNexusConfig appNexusConfig, HermesInfoProvider hermesInfoProvider) {
    // A null InventoryCodeCreator from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideInventoryCodeCreator(appNexusConfig, hermesInfoProvider));
  }
}
