/*
 * Derives a BookmarksConfig by passing the SaConfiguration to the module's shared INSTANCE. The
 * configuration is pulled from its provider each time get runs, and the result is checked for
 * null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.bookmarks.config.BookmarksConfig;
import com.oblera.publishing.hermes.sa.config.SaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideBookmarksConfigFactory implements Factory<BookmarksConfig> {
  /**
   * Held unresolved until get, so building this factory does not build the SaConfiguration.
   */
  private final Provider<SaConfiguration> uiConfigurationProvider;

  public SaAppModule_ProvideBookmarksConfigFactory(Provider<SaConfiguration> uiConfigurationProvider) {
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public BookmarksConfig get() {
    return provideBookmarksConfig(uiConfigurationProvider.get());
  }

  public static SaAppModule_ProvideBookmarksConfigFactory create(Provider<SaConfiguration> uiConfigurationProvider) {
    return new SaAppModule_ProvideBookmarksConfigFactory(uiConfigurationProvider);
  }

  public static BookmarksConfig provideBookmarksConfig(SaConfiguration uiConfiguration) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideBookmarksConfig(uiConfiguration));
  }
}
