package com.oblera.publishing.hermes.new_ui.routing.routes

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.model.CustomNavDirections
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class FrontpageRoute(
    private val schema: String,
    private val frontpageConfiguration: FrontpageConfiguration
) : RouteResolver {
    override val order = 4

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val desiredFrontpageUrl = frontpageConfiguration.frontPageUrl.toHttpUrlOrNull()

        val httpCompatibleUrl = schema.let { "$it://" }
            .let { schema ->
                if (navigation.url.startsWith(schema)) {
                    navigation.url.replace(schema, "https://").toHttpUrlOrNull()
                } else {
                    navigation.url.toHttpUrlOrNull()
                }
            }

        return when {
            desiredFrontpageUrl.matchesDomains(httpCompatibleUrl)
                    && desiredFrontpageUrl.matchesPaths(httpCompatibleUrl) -> {
                CustomNavDirections(frontpageConfiguration.frontpageAction)
            }

            else -> null
        }
    }

    private fun HttpUrl?.matchesDomains(other: HttpUrl?): Boolean {
        return if (this != null && other != null) {
            this.hostWithoutPrefix() == other.hostWithoutPrefix()
        } else false
    }

    private fun HttpUrl.hostWithoutPrefix() = host.removePrefix("www.")

    private fun HttpUrl?.matchesPaths(other: HttpUrl?): Boolean {
        return if (this != null && other != null) {
            // Segments compare in order, and a trailing slash adds an empty segment, so /news and
            // /news/ differ.
            pathSegments == other.pathSegments
        } else false
    }
}
