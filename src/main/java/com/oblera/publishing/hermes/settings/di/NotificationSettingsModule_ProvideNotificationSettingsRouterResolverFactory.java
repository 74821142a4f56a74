/*
 * Builds the NotificationSettingsRouterResolver for Dagger. get() reads a Router and a
 * RouterConfiguration from the two providers on every call and passes them to the static
 * provideNotificationSettingsRouterResolver. That method calls NotificationSettingsModule, so each
 * get() returns a resolver the module has just built.
 */
package com.oblera.publishing.hermes.settings.di;

import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;
import com.oblera.publishing.hermes.settings.NotificationSettingsRouterResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationSettingsModule_ProvideNotificationSettingsRouterResolverFactory implements Factory<NotificationSettingsRouterResolver> {
  private final Provider<Router> routerProvider;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public NotificationSettingsModule_ProvideNotificationSettingsRouterResolverFactory(Provider<Router> routerProvider, Provider<RouterConfiguration> routerConfigurationProvider) {
    this.routerProvider = routerProvider;
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public NotificationSettingsRouterResolver get() {
    return provideNotificationSettingsRouterResolver(routerProvider.get(), routerConfigurationProvider.get());
  }

  public static NotificationSettingsModule_ProvideNotificationSettingsRouterResolverFactory create(Provider<Router> routerProvider, Provider<RouterConfiguration> routerConfigurationProvider) {
    return new NotificationSettingsModule_ProvideNotificationSettingsRouterResolverFactory(routerProvider, routerConfigurationProvider);
  }

  public static NotificationSettingsRouterResolver provideNotificationSettingsRouterResolver(Router router, RouterConfiguration routerConfiguration) {
    // The Kotlin object is reached through its INSTANCE field. checkNotNullFromProvides throws a
    // NullPointerException if the module returns null, so a null resolver never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(NotificationSettingsModule.INSTANCE.provideNotificationSettingsRouterResolver(router, routerConfiguration));
  }
}
