/*
 * Supplies the podcast front's RouteResolver for the router's set. Because this factory holds no
 * providers, create() returns a single instance kept in a holder class. Each get() still calls the
 * module, so every request receives a new PodcastsRouteResolver.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The podcast front's route; it takes no dependencies, so one shared factory serves every caller.
 */
public final class PodcastsRoutingModule_ProvidePodcastsRouteResolverFactory implements Factory<RouteResolver> {
  @Override
  public RouteResolver get() {
    return providePodcastsRouteResolver();
  }

  public static PodcastsRoutingModule_ProvidePodcastsRouteResolverFactory create() {
    // The JVM initializes InstanceHolder only when it is first used, so the shared factory is
    // created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static RouteResolver providePodcastsRouteResolver() {
    // If the module returns null, this throws NullPointerException before the null reaches the
    // route set.
    return Preconditions.checkNotNullFromProvides(PodcastsRoutingModule.INSTANCE.providePodcastsRouteResolver());
  }

  private static final class InstanceHolder {
    private static final PodcastsRoutingModule_ProvidePodcastsRouteResolverFactory INSTANCE = new PodcastsRoutingModule_ProvidePodcastsRouteResolverFactory();
  }
}
