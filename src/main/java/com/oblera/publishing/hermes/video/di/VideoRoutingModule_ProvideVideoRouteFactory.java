/*
 * Supplies the video link resolver for the router's set: it keeps providers for the router
 * configuration and the stream configuration, and on get pulls both, in that order, and passes
 * them to the module's provider method.
 */
package com.oblera.publishing.hermes.video.di;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoRoutingModule_ProvideVideoRouteFactory implements Factory<RouteResolver> {
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  public VideoRoutingModule_ProvideVideoRouteFactory(Provider<RouterConfiguration> routerConfigurationProvider, Provider<StreamConfig> streamConfigProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public RouteResolver get() {
    // Unlike the internal route, this one takes the whole router configuration plus the stream
    // configuration, not just the schema; each call builds a new resolver.
    return provideVideoRoute(routerConfigurationProvider.get(), streamConfigProvider.get());
  }

  public static VideoRoutingModule_ProvideVideoRouteFactory create(Provider<RouterConfiguration> routerConfigurationProvider, Provider<StreamConfig> streamConfigProvider) {
    return new VideoRoutingModule_ProvideVideoRouteFactory(routerConfigurationProvider, streamConfigProvider);
  }

  public static RouteResolver provideVideoRoute(RouterConfiguration routerConfiguration, StreamConfig streamConfig) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(VideoRoutingModule.INSTANCE.provideVideoRoute(routerConfiguration, streamConfig));
  }
}
