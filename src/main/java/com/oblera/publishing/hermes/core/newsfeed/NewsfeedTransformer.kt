package com.oblera.publishing.hermes.core.newsfeed

import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed

import io.reactivex.Single

/**
 * One step that the newsfeed controller applies to every fetched feed, in order.
 */
interface NewsfeedTransformer {
    fun apply(newsfeed: HermesNewsfeed): Single<HermesNewsfeed>
}
