/*
 * Supplies a RouteResolver for the login wall from LoginRoutingModule. Because it has no
 * dependencies, create() returns one shared factory, while get() still makes a new LoginWallRoute
 * on each call.
 */
package com.oblera.publishing.hermes.feature.loginwall.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the login wall's route.
 */
public final class LoginRoutingModule_ProvideLoginWallRouteFactory implements Factory<RouteResolver> {
  @Override
  public RouteResolver get() {
    return provideLoginWallRoute();
  }

  public static LoginRoutingModule_ProvideLoginWallRouteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteResolver provideLoginWallRoute() {
    return Preconditions.checkNotNullFromProvides(LoginRoutingModule.INSTANCE.provideLoginWallRoute());
  }

  /**
   * Holder idiom: the shared factory is built when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final LoginRoutingModule_ProvideLoginWallRouteFactory INSTANCE = new LoginRoutingModule_ProvideLoginWallRouteFactory();
  }
}
