/*
 * Supplies the internal video route for the router's set of resolvers: on get it pulls the router
 * configuration and passes it to the module, which builds the route from the configuration's
 * schema alone.
 */
package com.oblera.publishing.hermes.video.di;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoRoutingModule_ProvideInternalVideoRouteFactory implements Factory<RouteResolver> {
  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public VideoRoutingModule_ProvideInternalVideoRouteFactory(Provider<RouterConfiguration> routerConfigurationProvider) {
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    // A new resolver is built on every get, from whatever configuration the provider returns at
    // that moment.
    return provideInternalVideoRoute(routerConfigurationProvider.get());
  }

  public static VideoRoutingModule_ProvideInternalVideoRouteFactory create(Provider<RouterConfiguration> routerConfigurationProvider) {
    return new VideoRoutingModule_ProvideInternalVideoRouteFactory(routerConfigurationProvider);
  }

  public static RouteResolver provideInternalVideoRoute(RouterConfiguration routerConfiguration) {
    // A null from the module stops here with NullPointerException instead of reaching the set.
    return Preconditions.checkNotNullFromProvides(VideoRoutingModule.INSTANCE.provideInternalVideoRoute(routerConfiguration));
  }
}
