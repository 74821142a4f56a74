/*
 * Adds the EnablePushLinkRoute to the set of RouteResolvers. The route needs no inputs, so the
 * factory holds no state.
 */
package com.oblera.publishing.hermes.settings.di;

import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsApplicationModule_ProvideEnablePushLinkRouteFactory implements Factory<RouteResolver> {
  @Override
  public RouteResolver get() {
    return provideEnablePushLinkRoute();
  }

  public static SettingsApplicationModule_ProvideEnablePushLinkRouteFactory create() {
    // Every caller gets the single instance held by InstanceHolder, and the JVM builds it only
    // when the holder is first used.
    return InstanceHolder.INSTANCE;
  }

  public static RouteResolver provideEnablePushLinkRoute() {
    return Preconditions.checkNotNullFromProvides(SettingsApplicationModule.INSTANCE.provideEnablePushLinkRoute());
  }

  private static final class InstanceHolder {
    private static final SettingsApplicationModule_ProvideEnablePushLinkRouteFactory INSTANCE = new SettingsApplicationModule_ProvideEnablePushLinkRouteFactory();
  }
}
