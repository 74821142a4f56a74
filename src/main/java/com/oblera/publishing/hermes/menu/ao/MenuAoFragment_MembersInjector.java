/*
 * Fills five fields of a MenuAoFragment: its Configuration, Router, MenuComposer, UiConfiguration
 * and Material 3 theme colours. create stores the five providers. injectMembers reads each one
 * once and passes the value to a static setter that assigns the fragment field directly. Each
 * setter can also be used alone to set a single field.
 */
package com.oblera.publishing.hermes.menu.ao;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MenuAoFragment_MembersInjector implements MembersInjector<MenuAoFragment> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Router> routerProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  /**
   * The providers are only stored here. None is read until injectMembers runs, so building the
   * injector has no effect on any fragment.
   */
  public MenuAoFragment_MembersInjector(Provider<Configuration> configurationProvider,
      Provider<Router> routerProvider, Provider<MenuComposer> menuComposerProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.configurationProvider = configurationProvider;
    this.routerProvider = routerProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  public static MembersInjector<MenuAoFragment> create(
      Provider<Configuration> configurationProvider, Provider<Router> routerProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new MenuAoFragment_MembersInjector(configurationProvider, routerProvider, menuComposerProvider, uiConfigurationProvider, baseMaterialThemeColorsProvider);
  }

  /**
   * The order is fixed: configuration, router, menu composer, UI configuration, theme colours. A
   * provider that throws stops injection, leaving the later fields unset while the earlier ones
   * keep their new values.
   */
  @Override
  public void injectMembers(MenuAoFragment instance) {
    injectConfiguration(instance, configurationProvider.get());
    injectRouter(instance, routerProvider.get());
    injectMenuComposer(instance, menuComposerProvider.get());
    injectUiConfiguration(instance, uiConfigurationProvider.get());
    injectBaseMaterialThemeColors(instance, baseMaterialThemeColorsProvider.get());
  }

  /**
   * Assigns without a null check, so a null value replaces any earlier field value; the other four
   * setters behave the same way.
   */
  public static void injectConfiguration(MenuAoFragment instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectRouter(MenuAoFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectMenuComposer(MenuAoFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  public static void injectUiConfiguration(MenuAoFragment instance,
      UiConfiguration uiConfiguration) {
    instance.uiConfiguration = uiConfiguration;
  }

  public static void injectBaseMaterialThemeColors(MenuAoFragment instance,
      BaseMaterial3ThemeColors baseMaterialThemeColors) {
    instance.baseMaterialThemeColors = baseMaterialThemeColors;
  }
}
