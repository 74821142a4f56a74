/*
 * Builds the read history theme config from the base Material 3 theme colors. get resolves the
 * colors from their provider, and the module's shared INSTANCE maps them to a
 * ReadHistoryThemeConfig that must not be null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryThemeConfig;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideReadHistoryThemeConfigurationFactory implements Factory<ReadHistoryThemeConfig> {
  /**
   * Resolved inside get rather than stored as a value, so each request fetches the colors again.
   */
  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  public SaAppModule_ProvideReadHistoryThemeConfigurationFactory(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  @Override
  public ReadHistoryThemeConfig get() {
    return provideReadHistoryThemeConfiguration(baseMaterialThemeColorsProvider.get());
  }

  public static SaAppModule_ProvideReadHistoryThemeConfigurationFactory create(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new SaAppModule_ProvideReadHistoryThemeConfigurationFactory(baseMaterialThemeColorsProvider);
  }

  public static ReadHistoryThemeConfig provideReadHistoryThemeConfiguration(BaseMaterial3ThemeColors baseMaterialThemeColors) {
    // Usable directly when the colors are already at hand; a null module result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideReadHistoryThemeConfiguration(baseMaterialThemeColors));
  }
}
