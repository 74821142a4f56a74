/*
 * Supplies UiModule's PageThemes, which the module reads from UiConfiguration. get() resolves
 * UiConfiguration on each call and routes it through the static providePageThemes, which throws
 * NullPointerException if the configuration yields null themes.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.configuration.page.PageThemes;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvidePageThemesFactory implements Factory<PageThemes> {
  private final Provider<UiConfiguration> uiConfigurationProvider;

  public UiModule_ProvidePageThemesFactory(Provider<UiConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public PageThemes get() {
    // Nothing is cached here, so each call reads the themes of whatever UiConfiguration the
    // provider returns at that moment.
    return providePageThemes(uiConfigurationProvider.get());
  }

  public static UiModule_ProvidePageThemesFactory create(Provider<UiConfiguration> uiConfigurationProvider) {
    return new UiModule_ProvidePageThemesFactory(uiConfigurationProvider);
  }

  public static PageThemes providePageThemes(UiConfiguration uiConfiguration) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.providePageThemes(uiConfiguration));
  }
}
