package com.oblera.publishing.hermes.core.newsfeed

import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed

/**
 * One step that the newsfeed controller applies to every fetched feed, in order.
 */
interface NewsfeedTransformer {
    suspend fun apply(newsfeed: HermesNewsfeed): HermesNewsfeed
}
