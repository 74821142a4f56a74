/*
 * Supplies the RouteResolver for onboarding. It fetches a RouterConfiguration on each get and
 * passes it to the stored OnboardingApplicationModule object. The configuration is read again per
 * call. The module's result is checked so that a null becomes a NullPointerException instead of
 * reaching the caller.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnboardingApplicationModule_ProvideOnboardingRouteResolverFactory implements Factory<RouteResolver> {
  private final OnboardingApplicationModule module;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public OnboardingApplicationModule_ProvideOnboardingRouteResolverFactory(
      OnboardingApplicationModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    this.module = module;
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    return provideOnboardingRouteResolver(module, routerConfigurationProvider.get());
  }

  public static OnboardingApplicationModule_ProvideOnboardingRouteResolverFactory create(
      OnboardingApplicationModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    return new OnboardingApplicationModule_ProvideOnboardingRouteResolverFactory(module, routerConfigurationProvider);
  }

  public static RouteResolver provideOnboardingRouteResolver(OnboardingApplicationModule instance,
      RouterConfiguration routerConfiguration) {
    // Calls the module through the instance passed in, so the same module object given to the
    // constructor or create is used for every resolver.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingRouteResolver(routerConfiguration));
  }
}
