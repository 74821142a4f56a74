/*
 * Supplies the route resolver by delegating to the offline module's singleton. Both get() and the
 * static provide method share that call, and it throws if the module returns null rather than
 * passing a null resolver on.
 */
package com.oblera.publishing.hermes.podcasts.offline.di;

import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The offline settings' route; it takes no dependencies, so one shared factory serves every caller.
 */
public final class PodcastOfflineModule_ProvidePodcastOfflineRouteResolverFactory implements Factory<RouteResolver> {
  @Override
  public RouteResolver get() {
    return providePodcastOfflineRouteResolver();
  }

  public static PodcastOfflineModule_ProvidePodcastOfflineRouteResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteResolver providePodcastOfflineRouteResolver() {
    return Preconditions.checkNotNullFromProvides(PodcastOfflineModule.INSTANCE.providePodcastOfflineRouteResolver());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily on the first create() call; the JVM runs the holder's initializer once, so all
     * callers share this one factory.
     */
    private static final PodcastOfflineModule_ProvidePodcastOfflineRouteResolverFactory INSTANCE = new PodcastOfflineModule_ProvidePodcastOfflineRouteResolverFactory();
  }
}
