/*
 * Matches a navigation URL against the mega player's link forms. On a match it returns the global
 * action that opens the mega player dialog, and for any other URL it returns null.
 */
package com.oblera.publishing.hermes.mega_player.navigation

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.mega_player.MegaPlayerDialogFragment
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/** The mega player's link (`<schema>:megaPlayer`, as the media notification and the mini player open it). */
class MegaPlayerRoute(schemas: List<String>) : RouteResolver {
    private val links = (schemas + "hermes").flatMap { listOf("$it:$HOST", "$it://$HOST") }.toSet()

    override fun getNavDirections(navigation: NavigationData): NavDirections? =
        if (navigation.url.substringBefore('?') in links) {
            MegaPlayerDialogFragment.createActionGlobalMegaPlayerNavDirections()
        } else {
            null
        }

    private companion object {
        const val HOST = "megaPlayer"
    }
}
