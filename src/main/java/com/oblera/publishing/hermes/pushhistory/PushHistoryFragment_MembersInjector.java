/*
 * Sets six dependency fields on an existing PushHistoryFragment. The injector stores one provider
 * per field. injectMembers pulls a value from each provider and passes it to a static setter that
 * writes the matching field. The fields are assigned one after another in a fixed order, router
 * first and base theme colors last. If a provider fails, the fields before it are already set and
 * the ones after it stay untouched.
 */
package com.oblera.publishing.hermes.pushhistory;

import com.oblera.publishing.hermes.pushhistory.ui.PushHistoryThemeConfig;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Optional;

public final class PushHistoryFragment_MembersInjector implements MembersInjector<PushHistoryFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  private final Provider<NavigationClickListener> navigationClickListenerProvider;

  private final Provider<PushHistoryViewModelFactory> pushHistoryViewModelFactoryProvider;

  /**
   * Optional-typed binding: a missing theme config reaches the fragment as an empty Optional,
   * which the fragment has to handle itself.
   */
  private final Provider<Optional<PushHistoryThemeConfig>> pushHistoryThemeConfigProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  public PushHistoryFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<RouterConfiguration> routerConfigurationProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<PushHistoryViewModelFactory> pushHistoryViewModelFactoryProvider,
      Provider<Optional<PushHistoryThemeConfig>> pushHistoryThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.routerProvider = routerProvider;
    this.routerConfigurationProvider = routerConfigurationProvider;
    this.navigationClickListenerProvider = navigationClickListenerProvider;
    this.pushHistoryViewModelFactoryProvider = pushHistoryViewModelFactoryProvider;
    this.pushHistoryThemeConfigProvider = pushHistoryThemeConfigProvider;
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers do not depend on the concrete class.
   */
  public static MembersInjector<PushHistoryFragment> create(Provider<Router> routerProvider,
      Provider<RouterConfiguration> routerConfigurationProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<PushHistoryViewModelFactory> pushHistoryViewModelFactoryProvider,
      Provider<Optional<PushHistoryThemeConfig>> pushHistoryThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new PushHistoryFragment_MembersInjector(routerProvider, routerConfigurationProvider, navigationClickListenerProvider, pushHistoryViewModelFactoryProvider, pushHistoryThemeConfigProvider, baseMaterialThemeColorsProvider);
  }

  @Override
  public void injectMembers(PushHistoryFragment instance) {
    // Each provider is asked once per call. Calling injectMembers again fetches all six values
    // anew and overwrites the fields.
    injectRouter(instance, routerProvider.get());
    injectRouterConfiguration(instance, routerConfigurationProvider.get());
    injectNavigationClickListener(instance, navigationClickListenerProvider.get());
    injectPushHistoryViewModelFactory(instance, pushHistoryViewModelFactoryProvider.get());
    injectPushHistoryThemeConfig(instance, pushHistoryThemeConfigProvider.get());
    injectBaseMaterialThemeColors(instance, baseMaterialThemeColorsProvider.get());
  }

  /**
   * Each static inject method writes one field with no checks. It can set a single dependency
   * without any provider, and a null argument is stored as null.
   */
  public static void injectRouter(PushHistoryFragment instance, Router router) {
    // Writing the field from this class needs the fragment's fields to be non-private and in the
    // same package.
    instance.router = router;
  }

  public static void injectRouterConfiguration(PushHistoryFragment instance,
      RouterConfiguration routerConfiguration) {
    instance.routerConfiguration = routerConfiguration;
  }

  public static void injectNavigationClickListener(PushHistoryFragment instance,
      NavigationClickListener navigationClickListener) {
    instance.navigationClickListener = navigationClickListener;
  }

  public static void injectPushHistoryViewModelFactory(PushHistoryFragment instance,
      PushHistoryViewModelFactory pushHistoryViewModelFactory) {
    instance.pushHistoryViewModelFactory = pushHistoryViewModelFactory;
  }

  public static void injectPushHistoryThemeConfig(PushHistoryFragment instance,
      Optional<PushHistoryThemeConfig> pushHistoryThemeConfig) {
    // Stores the Optional itself, not its contents, so the fragment holds the same wrapper
    // reference the binding produced.
    instance.pushHistoryThemeConfig = pushHistoryThemeConfig;
  }

  public static void injectBaseMaterialThemeColors(PushHistoryFragment instance,
      BaseMaterial3ThemeColors baseMaterialThemeColors) {
    instance.baseMaterialThemeColors = baseMaterialThemeColors;
  }
}
