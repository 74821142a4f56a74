/*
 * Builds the mini player's route resolver for Dagger from the router configuration and the stream
 * configuration. get() resolves both providers, router configuration first, and passes them to the
 * routing module's provideMiniPlayerRoute through the static method of the same name, which
 * rejects a null result. Nothing is cached, and the module calls the route's constructor on each
 * call, so each get() yields a new resolver.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniPlayerRoutingModule_ProvideMiniPlayerRouteFactory implements Factory<RouteResolver> {
  /**
   * Both providers are held unresolved; neither is asked for a value until get().
   */
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  public MiniPlayerRoutingModule_ProvideMiniPlayerRouteFactory(Provider<RouterConfiguration> routerConfigurationProvider, Provider<StreamConfig> streamConfigProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public RouteResolver get() {
    return provideMiniPlayerRoute(routerConfigurationProvider.get(), streamConfigProvider.get());
  }

  public static MiniPlayerRoutingModule_ProvideMiniPlayerRouteFactory create(Provider<RouterConfiguration> routerConfigurationProvider, Provider<StreamConfig> streamConfigProvider) {
    return new MiniPlayerRoutingModule_ProvideMiniPlayerRouteFactory(routerConfigurationProvider, streamConfigProvider);
  }

  public static RouteResolver provideMiniPlayerRoute(RouterConfiguration routerConfiguration, StreamConfig streamConfig) {
    // Dagger's null check sits here, though a route that comes from a constructor call is never
    // null.
    return Preconditions.checkNotNullFromProvides(MiniPlayerRoutingModule.INSTANCE.provideMiniPlayerRoute(routerConfiguration, streamConfig));
  }
}
