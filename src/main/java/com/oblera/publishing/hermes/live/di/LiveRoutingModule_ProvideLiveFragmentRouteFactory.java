/*
 * Provides the live feed's RouteResolver by calling LiveRoutingModule's provideLiveFragmentRoute
 * and checking the result for null.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the live feed's route.
 */
public final class LiveRoutingModule_ProvideLiveFragmentRouteFactory implements Factory<RouteResolver> {
  /**
   * With no dependencies to hold, one shared instance serves every create() call.
   */
  private static final LiveRoutingModule_ProvideLiveFragmentRouteFactory INSTANCE = new LiveRoutingModule_ProvideLiveFragmentRouteFactory();

  @Override
  public RouteResolver get() {
    return provideLiveFragmentRoute();
  }

  public static LiveRoutingModule_ProvideLiveFragmentRouteFactory create() {
    return INSTANCE;
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static RouteResolver provideLiveFragmentRoute() {
    return Preconditions.checkNotNullFromProvides(LiveRoutingModule.INSTANCE.provideLiveFragmentRoute());
  }
}
