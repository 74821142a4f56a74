package com.oblera.publishing.hermes.routing

import android.content.Intent
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * Knows some URLs. A router asks its resolvers from the highest [order] down; each answers null for
 * a URL it does not know.
 */
interface RouteResolver {
    /** Resolvers that give none rank at 0. */
    val order: Int get() = 0

    fun getIntent(navigation: NavigationData): Intent? = null

    fun getNavDirections(navigation: NavigationData): NavDirections? = null

    fun getNavDeepLinkRequest(navigation: NavigationData): NavDeepLinkRequest? = null

    fun getRouteAction(navigation: NavigationData): RouteAction? = null
}
