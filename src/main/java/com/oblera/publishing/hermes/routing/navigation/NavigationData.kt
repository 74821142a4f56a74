package com.oblera.publishing.hermes.routing.navigation

import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.web.common.utils.UrlUtils

/**
 *  @param url The route URI
 *  @param title The target article title
 *  @param theme The theme name
 *  @param skipLookup Whether the lookup is skipped
 *  @param forceBrowser Force opening in browser
 *  @param webUrl The web url; if it is not set, [url] is used when it is a valid url
 *  @param additionalInfo Additional metadata for the navigation
 *  @param referrer Where the link was opened from
 *  @param disableBackStack Whether the opened screen replaces the current one rather than stacking on it
 *  @param linkTo The full link that [url] was looked up from
 */
data class NavigationData(
    val url: String,
    val title: String? = null,
    val theme: String? = null,
    val skipLookup: Boolean = false,
    val forceBrowser: Boolean = false,
    private val webUrl: String? = null,
    val additionalInfo: Map<String, Any>? = null,
    val referrer: Referrer? = null,
    val disableBackStack: Boolean = false,
    val linkTo: String? = null,
) {
    fun getWebUrl(): String? {
        if (webUrl != null) {
            return webUrl
        }
        return if (UrlUtils.isValidUrl(url)) url else null
    }
}
