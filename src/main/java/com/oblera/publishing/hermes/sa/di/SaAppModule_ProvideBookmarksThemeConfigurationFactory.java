/*
 * Builds the bookmarks theme config from the base Material 3 theme colors. get resolves the colors
 * from their provider, and the module's shared INSTANCE then turns them into a
 * BookmarksThemeConfig that must not be null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.bookmarks.ui.BookmarksThemeConfig;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideBookmarksThemeConfigurationFactory implements Factory<BookmarksThemeConfig> {
  /**
   * Resolved inside get rather than in the constructor, so the colors are fetched every time the
   * theme config is requested.
   */
  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  public SaAppModule_ProvideBookmarksThemeConfigurationFactory(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  @Override
  public BookmarksThemeConfig get() {
    return provideBookmarksThemeConfiguration(baseMaterialThemeColorsProvider.get());
  }

  public static SaAppModule_ProvideBookmarksThemeConfigurationFactory create(Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new SaAppModule_ProvideBookmarksThemeConfigurationFactory(baseMaterialThemeColorsProvider);
  }

  public static BookmarksThemeConfig provideBookmarksThemeConfiguration(BaseMaterial3ThemeColors baseMaterialThemeColors) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideBookmarksThemeConfiguration(baseMaterialThemeColors));
  }
}
