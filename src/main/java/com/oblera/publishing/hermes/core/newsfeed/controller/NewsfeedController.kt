/*
 * Declares how newsfeeds are loaded as RxJava Singles for a resource, a search query or a
 * collection page, plus a suspending wrapper for coroutine callers.
 */
package com.oblera.publishing.hermes.core.newsfeed.controller

import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

import io.reactivex.Single

import kotlinx.coroutines.rx2.await

interface NewsfeedController {
    fun newsfeed(
        resource: CollectionResource,
        forceReload: Boolean = false,
    ): Single<HermesNewsfeed>

    fun newsfeedSearch(query: CharSequence): Single<HermesNewsfeed>

    fun collections(collectionPagesQuery: CollectionPagesQuery): Single<HermesNewsfeed>

    /**
     * Awaits the Single from newsfeed, returning its value or throwing its error in the calling
     * coroutine.
     */
    suspend fun getNewsFeed(
        resource: CollectionResource,
        forceReload: Boolean = false,
    ) = newsfeed(resource, forceReload).await()
}
