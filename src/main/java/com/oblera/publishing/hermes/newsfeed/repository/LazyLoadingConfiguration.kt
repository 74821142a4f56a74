package com.oblera.publishing.hermes.newsfeed.repository

/**
 * The lazy-collections URL that lists the teasers of each collection whose page holds placeholders.
 */
data class LazyLoadingConfiguration(
    val lazyTeasersSources: Map<ResourceId, String>,
)
