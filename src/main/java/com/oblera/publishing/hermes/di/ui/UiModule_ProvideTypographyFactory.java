/*
 * Supplies a Typography that UiModule.INSTANCE derives from the UiConfiguration taken from a
 * provider.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.configuration.UiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvideTypographyFactory implements Factory<Typography> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  public UiModule_ProvideTypographyFactory(Provider<UiConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public Typography get() {
    // Reads the UiConfiguration again on every call, so each Typography reflects whatever
    // configuration the provider returns at that moment, and nothing is cached here.
    return provideTypography(uiConfigurationProvider.get());
  }

  public static UiModule_ProvideTypographyFactory create(
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new UiModule_ProvideTypographyFactory(uiConfigurationProvider);
  }

  public static Typography provideTypography(UiConfiguration uiConfiguration) {
    // A null Typography from the module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideTypography(uiConfiguration));
  }
}
