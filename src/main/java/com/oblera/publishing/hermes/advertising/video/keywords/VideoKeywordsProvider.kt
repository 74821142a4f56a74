/*
 * Contract that turns VAST URL metadata and keyword lists into key-value pairs for video ad
 * requests.
 */
package com.oblera.publishing.hermes.advertising.video.keywords

import com.oblera.publishing.hermes.advertising.video.vast.model.VastUrlMetadata

interface VideoKeywordsProvider {
    fun getKeywords(vastUrlMetadata: VastUrlMetadata, irisAdKeywords: Map<String, List<String>>): List<Pair<String, String>>
}
