/*
 * Supplies the web route to the dependency graph. get reads the router configuration from its
 * provider on each call and passes it to WebRoutingModule.provideWebRoute, so each call builds a
 * new WebRoute.
 */
package com.oblera.publishing.hermes.web.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebRoutingModule_ProvideWebRouteFactory implements Factory<RouteResolver> {
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public WebRoutingModule_ProvideWebRouteFactory(Provider<RouterConfiguration> routerConfigurationProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    return provideWebRoute(routerConfigurationProvider.get());
  }

  public static WebRoutingModule_ProvideWebRouteFactory create(Provider<RouterConfiguration> routerConfigurationProvider) {
    return new WebRoutingModule_ProvideWebRouteFactory(routerConfigurationProvider);
  }

  public static RouteResolver provideWebRoute(RouterConfiguration routerConfiguration) {
    // A null from the module fails here rather than reaching the set of route resolvers.
    return Preconditions.checkNotNullFromProvides(WebRoutingModule.INSTANCE.provideWebRoute(routerConfiguration));
  }
}
