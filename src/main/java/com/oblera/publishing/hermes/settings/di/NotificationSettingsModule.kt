package com.oblera.publishing.hermes.settings.di

import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.settings.NotificationSettingsRouterResolver
import dagger.Module
import dagger.Provides

/** Opens the follow and podcast-offline settings from the notification settings through the router. */
@Module
object NotificationSettingsModule {
    @Provides
    fun provideNotificationSettingsRouterResolver(
        router: Router,
        routerConfiguration: RouterConfiguration,
    ): NotificationSettingsRouterResolver = NotificationSettingsRouterResolver(router, routerConfiguration)
}
