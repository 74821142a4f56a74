package com.oblera.publishing.hermes.core.newsfeed.model

/**
 * The feature lists of feed entries that require nothing and stand in for nothing.
 */
object FeedComponent {
    val REQUIRES_DEFAULT: List<String> = emptyList()
    val FALLBACK_FOR_DEFAULT: List<String> = emptyList()
}
