/*
 * Acts as a catch-all that hands any URL java.net.URI accepts to the global lookup destination,
 * carrying along the navigation's theme and title.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.logger.Logger
import java.net.URI

/**
 * Navigates to the global lookup destination for any valid URI, unless the navigation
 * asks to skip the lookup.
 */
internal object LookUpRouteResolver : RouteResolver {
    override val order = 3
    private const val TAG = "LookUpRouteResolver"

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        if(navigation.skipLookup) return null
        return when {
            navigation.url.isUriValid() ->
                NavGraphUiDirections.actionGlobalLookup(navigation.url, navigation.theme, navigation.title)
            else -> null
        }
    }

    private fun String.isUriValid(): Boolean {
        return try {
            // URI.create throws on syntax errors; any exception is caught and logged at debug
            // level, so malformed input yields no directions. Relative or scheme-less strings
            // still pass.
            URI.create(this)
            true
        } catch (e: Exception) {
            Logger.d(TAG) { "Input is not a valid URI: $this" }
            false
        }
    }
}
