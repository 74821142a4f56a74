/*
 * Produces the read-history RouteResolver from a RouterConfiguration by calling the provide method
 * on a ReadHistoryRoutingModule object held by this factory.
 */
package com.oblera.publishing.hermes.readhistory.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReadHistoryRoutingModule_ProvideReadHistoryRouteResolverFactory implements Factory<RouteResolver> {
  /**
   * Unlike the factories that reach a module through a static INSTANCE, this one keeps the module
   * object given at construction. Every call to get uses that same object.
   */
  private final ReadHistoryRoutingModule module;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public ReadHistoryRoutingModule_ProvideReadHistoryRouteResolverFactory(
      ReadHistoryRoutingModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    this.module = module;
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    return provideReadHistoryRouteResolver(module, routerConfigurationProvider.get());
  }

  public static ReadHistoryRoutingModule_ProvideReadHistoryRouteResolverFactory create(
      ReadHistoryRoutingModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    return new ReadHistoryRoutingModule_ProvideReadHistoryRouteResolverFactory(module, routerConfigurationProvider);
  }

  /**
   * Takes the module as a parameter because its provide method is an instance method; a null
   * resolver from it is turned into a NullPointerException.
   */
  public static RouteResolver provideReadHistoryRouteResolver(ReadHistoryRoutingModule instance,
      RouterConfiguration routerConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideReadHistoryRouteResolver(routerConfiguration));
  }
}
