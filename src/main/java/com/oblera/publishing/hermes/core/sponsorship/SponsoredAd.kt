package com.oblera.publishing.hermes.core.sponsorship

/** The sponsor stripe of a page: the ad's [invCode] and the page's sections and tags for targeting. */
data class SponsoredAd(
    val invCode: String,
    val sections: List<String>,
    val tags: List<String>,
)
