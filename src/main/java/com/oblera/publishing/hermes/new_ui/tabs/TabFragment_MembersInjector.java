/*
 * Fills four fields of an existing TabFragment: the tab-bar controller, the router, the
 * configuration and an optional provider of custom navigation items. injectMembers fetches one
 * value from each provider and hands it to the matching static setter. Each setter writes straight
 * into the fragment's field, so those fields must be visible from this package. The setters can
 * also be called one at a time with values already in hand.
 */
package com.oblera.publishing.hermes.new_ui.tabs;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.routing.CustomNavigationItemsProvider;
import com.oblera.publishing.hermes.routing.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragment_MembersInjector implements MembersInjector<TabFragment> {
  private final Provider<TabBarController> tabBarControllerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * The Optional is stored as given, whether or not it is empty.
   */
  private final Provider<Optional<CustomNavigationItemsProvider>> customNavigationItemsProvider;

  public TabFragment_MembersInjector(Provider<TabBarController> tabBarControllerProvider,
      Provider<Router> routerProvider, Provider<Configuration> configurationProvider,
      Provider<Optional<CustomNavigationItemsProvider>> customNavigationItemsProvider) {
    this.tabBarControllerProvider = tabBarControllerProvider;
    this.routerProvider = routerProvider;
    this.configurationProvider = configurationProvider;
    this.customNavigationItemsProvider = customNavigationItemsProvider;
  }

  public static MembersInjector<TabFragment> create(
      Provider<TabBarController> tabBarControllerProvider, Provider<Router> routerProvider,
      Provider<Configuration> configurationProvider,
      Provider<Optional<CustomNavigationItemsProvider>> customNavigationItemsProvider) {
    return new TabFragment_MembersInjector(tabBarControllerProvider, routerProvider, configurationProvider, customNavigationItemsProvider);
  }

  @Override
  public void injectMembers(TabFragment instance) {
    injectTabBarController(instance, tabBarControllerProvider.get());
    injectRouter(instance, routerProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectCustomNavigationItemsProvider(instance, customNavigationItemsProvider.get());
  }

  public static void injectTabBarController(TabFragment instance,
      TabBarController tabBarController) {
    // This is a direct field write: any earlier value is replaced, and a null is stored without a
    // check.
    instance.tabBarController = tabBarController;
  }

  public static void injectRouter(TabFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectConfiguration(TabFragment instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectCustomNavigationItemsProvider(TabFragment instance,
      Optional<CustomNavigationItemsProvider> customNavigationItemsProvider) {
    instance.customNavigationItemsProvider = customNavigationItemsProvider;
  }
}
