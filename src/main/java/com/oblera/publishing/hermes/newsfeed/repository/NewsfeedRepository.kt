package com.oblera.publishing.hermes.newsfeed.repository

import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource

/**
 * Loads the feed page of a collection resource.
 */
interface NewsfeedRepository {
    suspend fun newsfeed(
        resource: CollectionResource,
        limit: Int = 50,
    ): HermesNewsfeed
}
