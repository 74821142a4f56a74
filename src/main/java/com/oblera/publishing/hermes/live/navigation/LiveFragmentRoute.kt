package com.oblera.publishing.hermes.live.navigation

import android.net.Uri
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.feature.live.NavLiveDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

object LiveFragmentRoute : RouteResolver {
    private const val LIVE_PREFIX = "hermes://liveFragment"

    /**
     * Lowest possible order value.
     */
    override val order: Int = Int.MIN_VALUE

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        return if (navigation.url.startsWith(LIVE_PREFIX)) {
            val pathSegments = Uri.parse(navigation.url).pathSegments
            val liveBlogId = pathSegments[0]
            val articleId = pathSegments[1]
            NavLiveDirections.actionGlobalLive(liveBlogId, articleId)
        } else null
    }
}
