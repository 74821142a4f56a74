package com.oblera.publishing.hermes.core.newsfeed.model

/**
 * A model of a feed entry, with the features it requires and those it is a fallback for.
 */
abstract class FeedComponent(
    open val requires: List<String>,
    open val fallbackFor: List<String>,
) {
    companion object {
        val REQUIRES_DEFAULT: List<String> = emptyList()
        val FALLBACK_FOR_DEFAULT: List<String> = emptyList()
    }
}
