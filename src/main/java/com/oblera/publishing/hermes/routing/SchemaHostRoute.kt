package com.oblera.publishing.hermes.routing

import androidx.core.net.toUri
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.configuration.isSchemaCorrect
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Opens `<schema>://<host>` (the app's schema or its additional one) with [directions], given the
 * link's referrer; any other link is not its own.
 */
class SchemaHostRoute(
    private val routerConfiguration: RouterConfiguration,
    private val host: String,
    private val directions: (Referrer?) -> NavDirections,
) : RouteResolver {
    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val uri = navigation.url.toUri()
        return if (routerConfiguration.isSchemaCorrect(uri.scheme) && uri.host == host) directions(navigation.referrer) else null
    }
}
