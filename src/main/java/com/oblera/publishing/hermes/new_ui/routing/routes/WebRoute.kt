package com.oblera.publishing.hermes.new_ui.routing.routes

import androidx.navigation.NavDirections
import com.oblera.publishing.common.extractHost
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal class WebRoute(private val internallySupportedDomains: List<String>) : RouteResolver {
    /** Above the external browser's route (1), which takes every web address, and below the look-up (3). */
    override val order = 2

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val url = navigation.url
        val domain = url.extractHost() ?: ""

        // Subdomains match too, ignoring case: "m.example.com" matches "example.com"; any other
        // host returns null.
        return if (internallySupportedDomains.any { domain.equals(it, true) || domain.endsWith(".$it", true) }) {
            // Supported pages open with the share button and carry the referrer along.
            NavGraphUiDirections.actionGlobalWeb(
                url,
                showShareButton = true,
                referrer = navigation.referrer
            )
        } else {
            null
        }
    }

}
