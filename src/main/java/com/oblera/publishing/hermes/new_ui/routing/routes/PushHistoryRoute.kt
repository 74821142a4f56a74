package com.oblera.publishing.hermes.new_ui.routing.routes

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal class PushHistoryRoute : RouteResolver {

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        // Only this exact URL matches; a query string or trailing slash makes this resolver return
        // null.
        if (navigation.url == "hermes://push-history")
            return NavGraphUiDirections.actionGlobalPushHistory(
                referrer = navigation.referrer
            )
        return null
    }

}
