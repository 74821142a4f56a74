package com.oblera.publishing.hermes.settings

import android.content.Context
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class NotificationSettingsRouterResolver(
    private val router: Router,
    private val routerConfiguration: RouterConfiguration
) {
    fun navigateToFollowSettingsList(context: Context) {
        router.navigateTo(
            context,
            NavigationData("${routerConfiguration.schema}:hermes://followSettings", null, null, true)
        )
    }

    fun navigateToPodcastOfflineSettings(context: Context) {
        router.navigateTo(
            context,
            NavigationData("${routerConfiguration.schema}:hermes://podcastOfflineSettings", null, null, true)
        )
    }
}
