/*
 * Adds SettingsRoute, which the module builds from the RouterConfiguration, to the set of
 * RouteResolvers. get() reads the configuration provider once per call and passes it to the static
 * provideSettingsRoute.
 */
package com.oblera.publishing.hermes.settings.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsApplicationModule_ProvideSettingsRouteFactory implements Factory<RouteResolver> {
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public SettingsApplicationModule_ProvideSettingsRouteFactory(Provider<RouterConfiguration> routerConfigurationProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    return provideSettingsRoute(routerConfigurationProvider.get());
  }

  public static SettingsApplicationModule_ProvideSettingsRouteFactory create(Provider<RouterConfiguration> routerConfigurationProvider) {
    return new SettingsApplicationModule_ProvideSettingsRouteFactory(routerConfigurationProvider);
  }

  /**
   * This static form can be called without a factory instance. It passes the module's result
   * through checkNotNullFromProvides, so a null ends in a NullPointerException.
   */
  public static RouteResolver provideSettingsRoute(RouterConfiguration routerConfiguration) {
    return Preconditions.checkNotNullFromProvides(SettingsApplicationModule.INSTANCE.provideSettingsRoute(routerConfiguration));
  }
}
