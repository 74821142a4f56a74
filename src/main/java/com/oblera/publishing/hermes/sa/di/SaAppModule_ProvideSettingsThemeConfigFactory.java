/*
 * Builds the settings theme config from the base Material 3 theme colors. get resolves the colors
 * from their provider, and the module's shared INSTANCE turns them into a SettingsThemeConfig,
 * which is null-checked.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideSettingsThemeConfigFactory implements Factory<SettingsThemeConfig> {
  /**
   * Fetched inside get, so the colors are requested again each time the config is.
   */
  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  public SaAppModule_ProvideSettingsThemeConfigFactory(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  @Override
  public SettingsThemeConfig get() {
    return provideSettingsThemeConfig(baseMaterialThemeColorsProvider.get());
  }

  public static SaAppModule_ProvideSettingsThemeConfigFactory create(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new SaAppModule_ProvideSettingsThemeConfigFactory(baseMaterialThemeColorsProvider);
  }

  public static SettingsThemeConfig provideSettingsThemeConfig(BaseMaterial3ThemeColors baseMaterialThemeColors) {
    // Callers that already have the colors can call this directly; a null result still throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideSettingsThemeConfig(baseMaterialThemeColors));
  }
}
