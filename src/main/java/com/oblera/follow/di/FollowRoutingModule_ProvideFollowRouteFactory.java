/*
 * Gives Dagger the follow RouteResolver: get() resolves the RouterConfiguration and returns the
 * FollowRoute that FollowRoutingModule builds on it and adds to the router's set.
 */
package com.oblera.follow.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the follow links' route.
 */
public final class FollowRoutingModule_ProvideFollowRouteFactory implements Factory<RouteResolver> {
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public FollowRoutingModule_ProvideFollowRouteFactory(
      Provider<RouterConfiguration> routerConfigurationProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    // Each get() yields a new FollowRoute, since the module constructs one per call and this
    // factory keeps nothing.
    return provideFollowRoute(routerConfigurationProvider.get());
  }

  public static FollowRoutingModule_ProvideFollowRouteFactory create(
      Provider<RouterConfiguration> routerConfigurationProvider) {
    return new FollowRoutingModule_ProvideFollowRouteFactory(routerConfigurationProvider);
  }

  public static RouteResolver provideFollowRoute(
      RouterConfiguration routerConfiguration) {
    // Never yields null: a null from the module would throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FollowRoutingModule.INSTANCE.provideFollowRoute(routerConfiguration));
  }
}
