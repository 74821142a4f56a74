/*
 * Carries what a navigation needs: the target URL and referrer, plus an optional title and theme.
 */
package com.oblera.publishing.hermes.routing.model

import com.oblera.publishing.hermes.tracking.model.Referrer

data class NavigationData(
    val url: String,
    val title: String? = null,
    val referrer: Referrer,
    val theme: String? = null
)
