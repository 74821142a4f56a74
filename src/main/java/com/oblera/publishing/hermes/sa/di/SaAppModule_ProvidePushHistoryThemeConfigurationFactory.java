/*
 * Builds the push history theme config from the base Material 3 theme colors. get fetches the
 * colors from their provider, then the module's shared INSTANCE turns them into a
 * PushHistoryThemeConfig, which must not be null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.pushhistory.ui.PushHistoryThemeConfig;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvidePushHistoryThemeConfigurationFactory implements Factory<PushHistoryThemeConfig> {
  /**
   * Queried on every get, so the factory keeps no copy of the colors between requests.
   */
  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  public SaAppModule_ProvidePushHistoryThemeConfigurationFactory(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  @Override
  public PushHistoryThemeConfig get() {
    return providePushHistoryThemeConfiguration(baseMaterialThemeColorsProvider.get());
  }

  public static SaAppModule_ProvidePushHistoryThemeConfigurationFactory create(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new SaAppModule_ProvidePushHistoryThemeConfigurationFactory(baseMaterialThemeColorsProvider);
  }

  public static PushHistoryThemeConfig providePushHistoryThemeConfiguration(BaseMaterial3ThemeColors baseMaterialThemeColors) {
    // A null result from the module throws NullPointerException before it reaches any caller.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.providePushHistoryThemeConfiguration(baseMaterialThemeColors));
  }
}
