package com.oblera.publishing.hermes.new_ui.routing.routes

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal class TabsRoute : RouteResolver {


    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        // Exact match only; the tabs destination takes no referrer or other arguments.
        if (navigation.url == "hermes://tabs")
            return NavGraphUiDirections.actionGlobalTabFargment()
        return null

    }
}
