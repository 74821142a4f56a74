/*
 * Lets Dagger build the search RouteResolver. get() takes a RouterConfiguration from the stored
 * provider and calls the module's method. Each call builds a new resolver.
 */
package com.oblera.publishing.hermes.search.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchApplicationModule_ProvideSearchRouteResolverFactory implements Factory<RouteResolver> {
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public SearchApplicationModule_ProvideSearchRouteResolverFactory(Provider<RouterConfiguration> routerConfigurationProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    return provideSearchRouteResolver(routerConfigurationProvider.get());
  }

  public static SearchApplicationModule_ProvideSearchRouteResolverFactory create(Provider<RouterConfiguration> routerConfigurationProvider) {
    return new SearchApplicationModule_ProvideSearchRouteResolverFactory(routerConfigurationProvider);
  }

  /**
   * The returned resolver keeps the configuration it is given; a null result from the module
   * throws instead of entering the set of resolvers.
   */
  public static RouteResolver provideSearchRouteResolver(RouterConfiguration routerConfiguration) {
    return Preconditions.checkNotNullFromProvides(SearchApplicationModule.INSTANCE.provideSearchRouteResolver(routerConfiguration));
  }
}
