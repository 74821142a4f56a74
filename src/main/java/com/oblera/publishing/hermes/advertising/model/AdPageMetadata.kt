package com.oblera.publishing.hermes.advertising.model

/**
 * What an ad request tells the ad server about the page it is shown on: its sections and tags, the
 * sections of the video before a companion ad and the article's own keywords.
 */
data class AdPageMetadata(
    val sections: List<String>,
    val tags: List<String>,
    val videoSections: List<String> = emptyList(),
    val customKeywords: Map<String, List<String>> = emptyMap(),
)
