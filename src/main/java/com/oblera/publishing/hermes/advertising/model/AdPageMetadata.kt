package com.oblera.publishing.hermes.advertising.model

/**
 * What an ad request tells the ad server about the page it is shown on: its sections and tags.
 */
data class AdPageMetadata(
    val sections: List<String>,
    val tags: List<String>,
)
