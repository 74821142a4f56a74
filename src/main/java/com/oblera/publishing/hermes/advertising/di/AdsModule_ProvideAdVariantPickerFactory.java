/*
 * Builds an AdVariantPicker from a HermesInfoProvider via AdsModule.INSTANCE. Each get() asks the
 * provider for a HermesInfoProvider and calls the module method again, and the factory keeps only
 * the provider.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.configuration.banner.AdVariantPicker;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvideAdVariantPickerFactory implements Factory<AdVariantPicker> {
  private final Provider<HermesInfoProvider> hermesInfoProviderProvider;

  public AdsModule_ProvideAdVariantPickerFactory(Provider<HermesInfoProvider> hermesInfoProviderProvider) {
    this.hermesInfoProviderProvider = hermesInfoProviderProvider;
  }

  @Override
  public AdVariantPicker get() {
    return provideAdVariantPicker(hermesInfoProviderProvider.get());
  }

  public static AdsModule_ProvideAdVariantPickerFactory create(javax.inject.Provider<HermesInfoProvider> hermesInfoProviderProvider) {
    // Callers holding a javax.inject.Provider come here and get it wrapped. A Dagger Provider
    // matches the more specific overload instead.
    return new AdsModule_ProvideAdVariantPickerFactory(Providers.asDaggerProvider(hermesInfoProviderProvider));
  }

  public static AdsModule_ProvideAdVariantPickerFactory create(Provider<HermesInfoProvider> hermesInfoProviderProvider) {
    return new AdsModule_ProvideAdVariantPickerFactory(hermesInfoProviderProvider);
  }

  public static AdVariantPicker provideAdVariantPicker(HermesInfoProvider hermesInfoProvider) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAdVariantPicker(hermesInfoProvider));
  }
}
