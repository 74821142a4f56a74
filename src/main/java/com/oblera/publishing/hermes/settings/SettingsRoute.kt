/*
 * Maps settings links to navigation directions. A URL counts only if its scheme passes the
 * configuration's schema check and its host is exactly "settings"; anything else yields null.
 */
package com.oblera.publishing.hermes.settings

import android.net.Uri
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.configuration.isSchemaCorrect
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class SettingsRoute(private val routerConfiguration: RouterConfiguration) : RouteResolver {

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val uri = Uri.parse(navigation.url)
        val schemaUri = uri.scheme
        val hostUri = uri.host
        val typeUri = uri.pathSegments.firstOrNull()

        if (!routerConfiguration.isSchemaCorrect(schemaUri) || hostUri != "settings") return null

        // Only the first path segment matters. With an accepted scheme, <scheme>://settings/push
        // opens notification settings, while <scheme>://settings or <scheme>://settings/other
        // opens the general settings destination.
        return when (typeUri) {
            "push" -> NotificationSettingsUtils.navDirections
            else -> NavSettingsDirections.actionGlobalSettings()
        }
    }
}
