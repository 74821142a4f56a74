package com.oblera.publishing.hermes.advertising.video.vast

import com.oblera.publishing.hermes.advertising.video.vast.model.VastUrlMetadata

/** The VAST ad request of a video, from its metadata and the page's Iris ad keywords; empty for no ad. */
fun interface VastUrlProvider {
    fun getVastUrl(metadata: VastUrlMetadata, irisAdKeywords: Map<String, List<String>>?): String
}
