/*
 * Declares three ways to get a newsfeed: from a collection resource, from search text, or from a
 * ready-made CollectionPagesQuery, each delivered as an RxJava Single of HermesNewsfeed.
 */
package com.oblera.publishing.hermes.core.newsfeed.repository

import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

import io.reactivex.Single

interface NewsfeedRepository {

    /*
     * The default limit is 50 items
     */
    fun newsfeed(resource: CollectionResource, limit: Int = 50): Single<HermesNewsfeed>

    fun newsfeedSearch(query: CharSequence): Single<HermesNewsfeed>

    fun collections(collectionPagesQuery: CollectionPagesQuery): Single<HermesNewsfeed>
}
