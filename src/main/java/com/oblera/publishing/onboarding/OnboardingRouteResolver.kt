/*
 * Maps a navigation URL to the global onboarding action when its scheme passes the router
 * configuration's check and its host equals onboarding; every other URL gives null.
 */
package com.oblera.publishing.onboarding

import androidx.core.net.toUri
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.configuration.isSchemaCorrect
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/** Opens the onboarding for the app's own link `<schema>://onboarding`. */
class OnboardingRouteResolver(
    private val routerConfiguration: RouterConfiguration,
) : RouteResolver {
    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        // A URL without a scheme yields a null scheme, and isSchemaCorrect then decides on null.
        val uri = navigation.url.toUri()
        // Only the scheme and host are compared, so "<schema>://onboarding/step?x=1" matches as
        // well: path and query are ignored.
        return if (routerConfiguration.isSchemaCorrect(uri.scheme) && uri.host == HOST) NavGraphUiDirections.actionGlobalOnboarding() else null
    }

    private companion object {
        const val HOST = "onboarding"
    }
}
