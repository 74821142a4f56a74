package com.oblera.publishing.hermes.nonolist.route

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * Asked before every other resolver: a link on the no-no list opens the no-no list screen, with
 * which shows the entry's text, instead of its page.
 */
class NoNoListRouteResolver(
    private val repository: NoNoListConfigRepository,
) : RouteResolver {
    override val order: Int = 20

    override fun getNavDirections(navigation: NavigationData): NavDirections? =
        navigation.url.takeIf { repository.errorTextFor(it) != null }?.let { url ->
            object : NavDirections {
                override val actionId: Int = R.id.action_global_noNoList
                override val arguments: Bundle = bundleOf(ARG_URL to url)
            }
        }

    companion object {
        const val ARG_URL = "url"
    }
}
