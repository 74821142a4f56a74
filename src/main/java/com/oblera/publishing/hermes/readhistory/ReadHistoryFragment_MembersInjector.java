/*
 * Fills the five dependency fields of a ReadHistoryFragment from providers handed in at
 * construction. A component builds the injector through create or the constructor, then calls
 * injectMembers on an existing fragment. Each provider is asked for one value per call, and that
 * value is written through the matching static inject method. The static methods can also be
 * called on their own to set a single field.
 */
package com.oblera.publishing.hermes.readhistory;

import com.oblera.publishing.hermes.loginwall.LoginWallHandler;
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryThemeConfig;
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Optional;

/**
 * Holds only providers, not values, so one injector can be applied to many fragments, and each
 * call stores whatever the providers return at that moment.
 */
public final class ReadHistoryFragment_MembersInjector implements MembersInjector<ReadHistoryFragment> {
  private final Provider<ReadHistoryViewModelFactory> readHistoryViewModelFactoryProvider;

  private final Provider<LoginWallHandler> loginWallHandlerProvider;

  private final Provider<NavigationClickListener> navigationClickListenerProvider;

  /**
   * The theme config arrives wrapped in Optional, so the fragment can receive an empty value; the
   * injector passes it through and never unwraps it.
   */
  private final Provider<Optional<ReadHistoryThemeConfig>> readHistoryThemeConfigProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  public ReadHistoryFragment_MembersInjector(
      Provider<ReadHistoryViewModelFactory> readHistoryViewModelFactoryProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<Optional<ReadHistoryThemeConfig>> readHistoryThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.readHistoryViewModelFactoryProvider = readHistoryViewModelFactoryProvider;
    this.loginWallHandlerProvider = loginWallHandlerProvider;
    this.navigationClickListenerProvider = navigationClickListenerProvider;
    this.readHistoryThemeConfigProvider = readHistoryThemeConfigProvider;
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  public static MembersInjector<ReadHistoryFragment> create(
      Provider<ReadHistoryViewModelFactory> readHistoryViewModelFactoryProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<Optional<ReadHistoryThemeConfig>> readHistoryThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new ReadHistoryFragment_MembersInjector(readHistoryViewModelFactoryProvider, loginWallHandlerProvider, navigationClickListenerProvider, readHistoryThemeConfigProvider, baseMaterialThemeColorsProvider);
  }

  /**
   * Fields are set in a fixed order: factory, login wall handler, navigation listener, theme
   * config, colors. If a provider's get throws, the fields before it are already assigned and the
   * later ones keep their old values. A null instance fails with NullPointerException on the first
   * assignment, after the first provider has already been called.
   */
  @Override
  public void injectMembers(ReadHistoryFragment instance) {
    injectReadHistoryViewModelFactory(instance, readHistoryViewModelFactoryProvider.get());
    injectLoginWallHandler(instance, loginWallHandlerProvider.get());
    injectNavigationClickListener(instance, navigationClickListenerProvider.get());
    injectReadHistoryThemeConfig(instance, readHistoryThemeConfigProvider.get());
    injectBaseMaterialThemeColors(instance, baseMaterialThemeColorsProvider.get());
  }

  /**
   * Writes straight into the field, so that field in ReadHistoryFragment cannot be private; there
   * is no null check, so a null argument is stored as is.
   */
  public static void injectReadHistoryViewModelFactory(ReadHistoryFragment instance,
      ReadHistoryViewModelFactory readHistoryViewModelFactory) {
    instance.readHistoryViewModelFactory = readHistoryViewModelFactory;
  }

  public static void injectLoginWallHandler(ReadHistoryFragment instance,
      LoginWallHandler loginWallHandler) {
    instance.loginWallHandler = loginWallHandler;
  }

  public static void injectNavigationClickListener(ReadHistoryFragment instance,
      NavigationClickListener navigationClickListener) {
    instance.navigationClickListener = navigationClickListener;
  }

  public static void injectReadHistoryThemeConfig(ReadHistoryFragment instance,
      Optional<ReadHistoryThemeConfig> readHistoryThemeConfig) {
    instance.readHistoryThemeConfig = readHistoryThemeConfig;
  }

  public static void injectBaseMaterialThemeColors(ReadHistoryFragment instance,
      BaseMaterial3ThemeColors baseMaterialThemeColors) {
    instance.baseMaterialThemeColors = baseMaterialThemeColors;
  }
}
