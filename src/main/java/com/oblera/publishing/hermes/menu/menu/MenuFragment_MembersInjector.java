/*
 * Fills the five dependency fields of a MenuFragment that already exists, following Dagger's
 * members-injection contract. The five providers are captured once at construction. Each
 * injectMembers call then asks every provider for a value and writes it straight into the matching
 * fragment field. The static per-field inject methods do the writing, so code holding ready values
 * can set a single field without any providers. The fragment's fields are assigned directly from
 * this class, so they cannot be private.
 */
package com.oblera.publishing.hermes.menu.menu;

import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionRequest;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no fragment state, so one injector can be applied to any number of MenuFragment instances.
 * Each instance receives whatever the providers return at the moment it is injected.
 */
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<LocationPermissionRequest> locationPermissionRequestProvider;

  private final Provider<Router> routerProvider;

  private final Provider<MenuViewModelFactory> menuViewModelFactoryProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs.
   */
  public MenuFragment_MembersInjector(
      Provider<LocationPermissionRequest> locationPermissionRequestProvider,
      Provider<Router> routerProvider,
      Provider<MenuViewModelFactory> menuViewModelFactoryProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.locationPermissionRequestProvider = locationPermissionRequestProvider;
    this.routerProvider = routerProvider;
    this.menuViewModelFactoryProvider = menuViewModelFactoryProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  /**
   * Static equivalent of the constructor with the same argument order. Every parameter is a
   * Provider with a different type argument, so passing them out of order is a type error.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<LocationPermissionRequest> locationPermissionRequestProvider,
      Provider<Router> routerProvider,
      Provider<MenuViewModelFactory> menuViewModelFactoryProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new MenuFragment_MembersInjector(locationPermissionRequestProvider, routerProvider, menuViewModelFactoryProvider, menuComposerProvider, baseMaterialThemeColorsProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    injectLocationPermissionRequest(instance, locationPermissionRequestProvider.get());
    injectRouter(instance, routerProvider.get());
    injectMenuViewModelFactory(instance, menuViewModelFactoryProvider.get());
    injectMenuComposer(instance, menuComposerProvider.get());
    injectBaseMaterialThemeColors(instance, baseMaterialThemeColorsProvider.get());
  }

  public static void injectLocationPermissionRequest(MenuFragment instance,
      LocationPermissionRequest locationPermissionRequest) {
    instance.locationPermissionRequest = locationPermissionRequest;
  }

  public static void injectRouter(MenuFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectMenuViewModelFactory(MenuFragment instance,
      MenuViewModelFactory menuViewModelFactory) {
    instance.menuViewModelFactory = menuViewModelFactory;
  }

  public static void injectMenuComposer(MenuFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  public static void injectBaseMaterialThemeColors(MenuFragment instance,
      BaseMaterial3ThemeColors baseMaterialThemeColors) {
    instance.baseMaterialThemeColors = baseMaterialThemeColors;
  }
}
