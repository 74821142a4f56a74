package com.oblera.publishing.hermes.newsfeed.controller

import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource

/**
 * Gives the feed of a collection resource (the front page or a section), from the cache or the
 * repository.
 */
interface NewsfeedController {
    suspend fun getNewsFeed(
        resource: CollectionResource,
        forceReload: Boolean = false,
    ): HermesNewsfeed
}
