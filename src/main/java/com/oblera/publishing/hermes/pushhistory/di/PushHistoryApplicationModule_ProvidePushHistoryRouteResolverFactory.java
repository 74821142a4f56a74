/*
 * Exposes to Dagger a RouteResolver built by a PushHistoryApplicationModule instance. get() takes
 * the current RouterConfiguration from its provider and passes it, along with the stored module,
 * to the static method. That method calls the module and rejects a null resolver.
 */
package com.oblera.publishing.hermes.pushhistory.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PushHistoryApplicationModule_ProvidePushHistoryRouteResolverFactory implements Factory<RouteResolver> {
  /**
   * This factory keeps the module object it was given and calls an instance method on it, rather
   * than using a module singleton, so the module must be non-null when get() runs.
   */
  private final PushHistoryApplicationModule module;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public PushHistoryApplicationModule_ProvidePushHistoryRouteResolverFactory(
      PushHistoryApplicationModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    this.module = module;
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    return providePushHistoryRouteResolver(module, routerConfigurationProvider.get());
  }

  public static PushHistoryApplicationModule_ProvidePushHistoryRouteResolverFactory create(
      PushHistoryApplicationModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    return new PushHistoryApplicationModule_ProvidePushHistoryRouteResolverFactory(module, routerConfigurationProvider);
  }

  public static RouteResolver providePushHistoryRouteResolver(
      PushHistoryApplicationModule instance, RouterConfiguration routerConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providePushHistoryRouteResolver(routerConfiguration));
  }
}
