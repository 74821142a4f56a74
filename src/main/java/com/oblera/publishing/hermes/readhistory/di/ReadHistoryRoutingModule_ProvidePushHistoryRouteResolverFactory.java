/*
 * Supplies a push-history RouteResolver by calling providePushHistoryRouteResolver on a given
 * ReadHistoryRoutingModule object with a RouterConfiguration read from its provider. Unlike the
 * factories that use a static INSTANCE, this one receives the module object and stores it, so
 * every get() goes through that same object.
 */
package com.oblera.publishing.hermes.readhistory.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReadHistoryRoutingModule_ProvidePushHistoryRouteResolverFactory implements Factory<RouteResolver> {
  /**
   * Stored directly rather than behind a provider, and both create overloads require it.
   */
  private final ReadHistoryRoutingModule module;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public ReadHistoryRoutingModule_ProvidePushHistoryRouteResolverFactory(
      ReadHistoryRoutingModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    this.module = module;
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    // The configuration is resolved again on each call, while the module object stays the same.
    return providePushHistoryRouteResolver(module, routerConfigurationProvider.get());
  }

  public static ReadHistoryRoutingModule_ProvidePushHistoryRouteResolverFactory create(
      ReadHistoryRoutingModule module,
      javax.inject.Provider<RouterConfiguration> routerConfigurationProvider) {
    return new ReadHistoryRoutingModule_ProvidePushHistoryRouteResolverFactory(module, Providers.asDaggerProvider(routerConfigurationProvider));
  }

  public static ReadHistoryRoutingModule_ProvidePushHistoryRouteResolverFactory create(
      ReadHistoryRoutingModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    return new ReadHistoryRoutingModule_ProvidePushHistoryRouteResolverFactory(module, routerConfigurationProvider);
  }

  public static RouteResolver providePushHistoryRouteResolver(ReadHistoryRoutingModule module,
      RouterConfiguration routerConfiguration) {
    // A null return from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePushHistoryRouteResolver(routerConfiguration));
  }
}
