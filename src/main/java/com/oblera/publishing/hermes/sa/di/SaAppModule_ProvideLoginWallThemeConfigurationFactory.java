/*
 * Builds the login wall theme config from the base Material 3 theme colors. get resolves the
 * colors from their provider, and the module's shared INSTANCE maps them to a LoginWallThemeConfig
 * that must not be null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.feature.loginwall.LoginWallThemeConfig;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideLoginWallThemeConfigurationFactory implements Factory<LoginWallThemeConfig> {
  /**
   * Read inside get, not at construction, so the colors are requested each time the config is.
   */
  private final Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider;

  public SaAppModule_ProvideLoginWallThemeConfigurationFactory(Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider) {
    this.baseMaterial3ThemeColorsProvider = baseMaterial3ThemeColorsProvider;
  }

  @Override
  public LoginWallThemeConfig get() {
    return provideLoginWallThemeConfiguration(baseMaterial3ThemeColorsProvider.get());
  }

  public static SaAppModule_ProvideLoginWallThemeConfigurationFactory create(Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider) {
    return new SaAppModule_ProvideLoginWallThemeConfigurationFactory(baseMaterial3ThemeColorsProvider);
  }

  public static LoginWallThemeConfig provideLoginWallThemeConfiguration(BaseMaterial3ThemeColors baseMaterial3ThemeColors) {
    // Lets callers that already have the colors skip the provider; a null module result still
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideLoginWallThemeConfiguration(baseMaterial3ThemeColors));
  }
}
