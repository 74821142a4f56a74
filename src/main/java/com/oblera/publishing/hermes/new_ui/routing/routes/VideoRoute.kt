/*
 * Opens the video screen for internal links whose type is video. It accepts bare type:id urls as
 * well as urls prefixed with the configured schema.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal class VideoRoute(private val schema: String) : RouteResolver {

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val intenalData = if (navigation.url.startsWith("$schema://")) navigation.copy(
            url = navigation.url.replace(
                "$schema://",
                ""
            )
        )
            .toInternalLinkData()
        else
            navigation.toInternalLinkData()

        if (intenalData != null && intenalData.type == TYPE_VIDEO) {
            return NavGraphUiDirections.actionGlobalVideo(intenalData.id)
        }
        return null
    }

    companion object {
        const val TYPE_VIDEO = "video"
    }
}
