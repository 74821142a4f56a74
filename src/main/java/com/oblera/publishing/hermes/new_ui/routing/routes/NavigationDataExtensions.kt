/*
 * Splits a url shaped type:id into InternalLinkData, or gives null when it has no such shape.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal const val PATTERN_URL_INTERNAL = "^([^:/]+):([^:]+).*"

internal fun NavigationData.toInternalLinkData(): InternalLinkData? {
    return PATTERN_URL_INTERNAL.toRegex().matchEntire(url)?.let {
        val type = it.groups[1]?.value
        val id = it.groups[2]?.value
        // For example, "video:42" gives type "video" and id "42". Both groups always take part in
        // a match.
        InternalLinkData(url = url, type = type!!, id = id!!)
    }
}
