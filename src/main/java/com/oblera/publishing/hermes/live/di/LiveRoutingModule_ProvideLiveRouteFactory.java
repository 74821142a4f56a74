/*
 * Provides the RouteResolver that LiveRoutingModule's provideLiveRoute returns, after a null
 * check.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the send-message dialog's route.
 */
public final class LiveRoutingModule_ProvideLiveRouteFactory implements Factory<RouteResolver> {
  /**
   * Holding no state, a single instance is returned by every create().
   */
  private static final LiveRoutingModule_ProvideLiveRouteFactory INSTANCE = new LiveRoutingModule_ProvideLiveRouteFactory();

  @Override
  public RouteResolver get() {
    return provideLiveRoute();
  }

  public static LiveRoutingModule_ProvideLiveRouteFactory create() {
    return INSTANCE;
  }

  /**
   * A null route from the module raises a NullPointerException.
   */
  public static RouteResolver provideLiveRoute() {
    return Preconditions.checkNotNullFromProvides(LiveRoutingModule.INSTANCE.provideLiveRoute());
  }
}
