/*
 * Fetches collection pages from IrisApi and converts each page into a HermesNewsfeed with
 * PageToDomainNewsfeedTransformer, called inside rxSingle so it runs as a coroutine within the
 * Single chain. The stored flexbox preference sets the flag sent with each request and, for
 * sections, also chooses which endpoint is used.
 */
package com.oblera.publishing.hermes.core.newsfeed.repository.collections

import com.oblera.publishing.hermes.core.article.transformer.PageToDomainNewsfeedTransformer
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class IrisCollectionsFetcher(
    private val irisApi: IrisApi,
    private val preferences: HermesPreferences,
    private val collectionTransformer: PageToDomainNewsfeedTransformer
) {
    fun collections(collectionPagesQuery: CollectionPagesQuery): Single<HermesNewsfeed> {
        val useFlexboxForCollections = preferences.useFlexboxForCollections()
        // This changes the caller's query object in place, so the flag travels with it to
        // whichever endpoint is chosen below.
        collectionPagesQuery.useFlexbox = useFlexboxForCollections

        return when (collectionPagesQuery.type) {
            CollectionPagesQuery.CollectionType.SECTION -> {
                // With flexbox on, sections are fetched by id alone, so the limit and other query
                // fields are not sent.
                if (useFlexboxForCollections) {
                    section(collectionPagesQuery.id)
                } else {
                    irisApi.collections(collectionPagesQuery)
                        .flatMap { page -> rxSingle { collectionTransformer.transform(page) } }
                }
            }
            // URL-type collections are looked up by name, with the query id used as that name.
            CollectionPagesQuery.CollectionType.COLLECTION_URL -> {
                irisApi.collectionsByName(collectionPagesQuery.id, collectionPagesQuery)
                    .flatMap { page -> rxSingle { collectionTransformer.transform(page) } }
            }
            else ->
                irisApi.collections(collectionPagesQuery)
                    .flatMap { page -> rxSingle { collectionTransformer.transform(page) } }
        }
    }

    /**
     * Reads the preference again rather than taking it from a query, so this method can be called
     * directly with just an id.
     */
    fun section(sectionId: String): Single<HermesNewsfeed> =
        irisApi.section(sectionId, preferences.useFlexboxForCollections())
            .flatMap { page -> rxSingle { collectionTransformer.transform(page) } }
}
