package com.oblera.publishing.hermes.core.newsfeed.takeover

import com.oblera.publishing.iris.model.article.components.AdObject

/**
 * Finds the take-over ad among the ads that a page leaves to the client to place.
 */
class TakeoverAdProvider {
    /** Null when no ad of subtype [TAKEOVER] with a variant is among [clientPlacedAds]. */
    fun execute(clientPlacedAds: List<AdObject>?): TakeoverAd? =
        clientPlacedAds.orEmpty()
            .firstOrNull { it.subtype == TAKEOVER && it.variants.isNotEmpty() }
            ?.let { TakeoverAd(it.variants.first().invCode) }

    companion object {
        const val TAKEOVER = "takeover"
    }
}
