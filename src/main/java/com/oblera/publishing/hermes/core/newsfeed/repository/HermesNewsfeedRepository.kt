/*
 * Implements NewsfeedRepository by turning each request into a CollectionPagesQuery and passing it
 * to IrisCollectionsFetcher, which returns the result as a Single. Both newsfeed and
 * newsfeedSearch route through collections, so all fetching goes through that one fetcher.
 */
package com.oblera.publishing.hermes.core.newsfeed.repository

import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

import io.reactivex.Single

class HermesNewsfeedRepository(private val collectionsFetcher: IrisCollectionsFetcher) :
    NewsfeedRepository {

    override fun newsfeed(resource: CollectionResource, limit: Int): Single<HermesNewsfeed> {
        return collections(
            CollectionPagesQuery.create(
                resource.collectionType,
                resource.collectionId,
                limit
            )
        )
    }

    /**
     * A search is a QUERY collection whose id is the search text, capped at 100 items and sorted
     * by PUBLISHED; callers cannot change either the cap or the sort.
     */
    override fun newsfeedSearch(query: CharSequence): Single<HermesNewsfeed> {
        return collections(
            CollectionPagesQuery.create(
                CollectionPagesQuery.CollectionType.QUERY,
                query.toString(),
                100,
                CollectionPagesQuery.SortType.PUBLISHED
            )
        )
    }

    override fun collections(collectionPagesQuery: CollectionPagesQuery): Single<HermesNewsfeed> =
        collectionsFetcher.collections(collectionPagesQuery)
}
