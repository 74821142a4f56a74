/*
 * Sends any url that contains a /tag/ segment, on any host, to the newsfeed screen. The screen
 * shows that tag's collection under the localized tag title and carries the referrer and theme
 * along.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

internal class WebTagRoute(val context: Context) : RouteResolver {
    /** Above the look-up (3), which takes every address, and the web page (2), which takes the site's other pages. */
    override val order = 4

    private val tagUrlRegex: Regex = Regex("\\/tag\\/([0-9a-zA-Z-]*)")

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        // find uses only the first /tag/ match in the url.
        val tag = tagUrlRegex.find(navigation.url)?.groups?.get(1)?.value
        return if (tag != null) {
            NavGraphUiDirections.actionGlobalNewsfeed(
                key = com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey(
                    id = tag,
                    type = CollectionPagesQuery.CollectionType.TAGS,
                    title = context.getString(R.string.tag),
                ),
                referrer = navigation.referrer,
                theme = navigation.theme,
            )
        } else {
            null
        }
    }

}
