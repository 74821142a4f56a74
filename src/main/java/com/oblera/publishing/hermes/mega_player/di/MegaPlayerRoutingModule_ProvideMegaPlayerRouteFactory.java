/*
 * A Dagger factory for the mega player's route resolver. Each get() reads the router configuration
 * from its provider and passes it to the module's provider method, so each call builds a new
 * route.
 */
package com.oblera.publishing.hermes.mega_player.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope and no qualifier are recorded, matching the unscoped, unqualified provider method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MegaPlayerRoutingModule_ProvideMegaPlayerRouteFactory implements Factory<RouteResolver> {
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public MegaPlayerRoutingModule_ProvideMegaPlayerRouteFactory(Provider<RouterConfiguration> routerConfigurationProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    return provideMegaPlayerRoute(routerConfigurationProvider.get());
  }

  public static MegaPlayerRoutingModule_ProvideMegaPlayerRouteFactory create(Provider<RouterConfiguration> routerConfigurationProvider) {
    return new MegaPlayerRoutingModule_ProvideMegaPlayerRouteFactory(routerConfigurationProvider);
  }

  /**
   * The module is a Kotlin object, so its method is reached through INSTANCE; a null result throws
   * NullPointerException.
   */
  public static RouteResolver provideMegaPlayerRoute(RouterConfiguration routerConfiguration) {
    return Preconditions.checkNotNullFromProvides(MegaPlayerRoutingModule.INSTANCE.provideMegaPlayerRoute(routerConfiguration));
  }
}
