package com.oblera.publishing.hermes.settings.di

import android.content.Context
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.new_ui.routing.routes.InternalLinkRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.settings.EnablePushLinkRoute
import com.oblera.publishing.hermes.settings.SettingsRoute
import com.oblera.publishing.hermes.tracking.PushSettingsCampaignTracker
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The settings' links: `<schema>://settings[/push]` and `push:enable`. */
@Module
object SettingsApplicationModule {
    @Provides
    @IntoSet
    fun provideSettingsRoute(routerConfiguration: RouterConfiguration): RouteResolver = SettingsRoute(routerConfiguration)

    @Provides
    @IntoSet
    fun provideEnablePushLinkRoute(): RouteResolver = EnablePushLinkRoute()

    /** From API 26 on, `push:enable` opens the system's notification settings of the app. */
    @Provides
    @IntoSet
    fun provideNotificationSettingsEnablePushLinkRoute(@ApplicationContext context: Context): RouteResolver =
        com.oblera.publishing.hermes.new_ui.routing.routes.EnablePushLinkRoute(context)

    /**
     * The app's internal links in their fuller form: `<schema>://settings/push` opens the system's notification
     * settings from API 26 on (and tracks the link's `utm_campaign`), where `SettingsRoute` has no directions.
     */
    @Provides
    @IntoSet
    fun provideInternalLinkRoute(
        @ApplicationContext context: Context,
        routerConfiguration: RouterConfiguration,
        pushTopicRepository: PushTopicRepository,
    ): RouteResolver = InternalLinkRoute(context, routerConfiguration, PushSettingsCampaignTracker(pushTopicRepository))
}
