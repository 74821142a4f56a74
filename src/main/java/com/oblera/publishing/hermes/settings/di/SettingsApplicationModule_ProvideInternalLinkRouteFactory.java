/*
 * Builds the InternalLinkRoute resolver that SettingsApplicationModule adds to the set of
 * RouteResolvers. Each get() reads an application Context, the RouterConfiguration and the
 * PushTopicRepository from their providers, in that order. It passes them to the static
 * provideInternalLinkRoute, where the module wraps the repository in a PushSettingsCampaignTracker
 * before building the route.
 */
package com.oblera.publishing.hermes.settings.di;

import android.content.Context;
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository;
import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsApplicationModule_ProvideInternalLinkRouteFactory implements Factory<RouteResolver> {
  private final Provider<Context> contextProvider;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  private final Provider<PushTopicRepository> pushTopicRepositoryProvider;

  public SettingsApplicationModule_ProvideInternalLinkRouteFactory(Provider<Context> contextProvider,
      Provider<RouterConfiguration> routerConfigurationProvider,
      Provider<PushTopicRepository> pushTopicRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.routerConfigurationProvider = routerConfigurationProvider;
    this.pushTopicRepositoryProvider = pushTopicRepositoryProvider;
  }

  @Override
  public RouteResolver get() {
    // The providers are read on every call, and the module constructs a new route and tracker each
    // time. Whether the context, configuration and repository are shared depends only on what the
    // providers return.
    return provideInternalLinkRoute(contextProvider.get(), routerConfigurationProvider.get(), pushTopicRepositoryProvider.get());
  }

  public static SettingsApplicationModule_ProvideInternalLinkRouteFactory create(Provider<Context> contextProvider,
      Provider<RouterConfiguration> routerConfigurationProvider,
      Provider<PushTopicRepository> pushTopicRepositoryProvider) {
    return new SettingsApplicationModule_ProvideInternalLinkRouteFactory(contextProvider, routerConfigurationProvider, pushTopicRepositoryProvider);
  }

  public static RouteResolver provideInternalLinkRoute(Context context,
      RouterConfiguration routerConfiguration, PushTopicRepository pushTopicRepository) {
    // A null from the module stops here with a NullPointerException rather than entering the
    // resolver set.
    return Preconditions.checkNotNullFromProvides(SettingsApplicationModule.INSTANCE.provideInternalLinkRoute(context, routerConfiguration, pushTopicRepository));
  }
}
