package com.oblera.publishing.article.component.video.keywords

import com.oblera.publishing.hermes.core.ads.model.VastUrlMetadata

/**
 * Responsible to provide keywords for Advertising within videos.
 */
interface VideoKeywordsProvider {
    /**
     * Returns a list of key/value pairs that should be added to
     * the VAST tag.
     *
     * @param vastUrlMetadata The metadata for VAST url string creation.
     * @return List of key/value pairs. Example: [Pair("key", "value")].
     */
    fun getKeywords(vastUrlMetadata: VastUrlMetadata): List<Pair<String, String>>
}
