/*
 * Loads newsfeeds for a collection resource, a search query or a collection page, and zips each
 * one with the first emission of the bookmarks flow via NewsAndBookmarkMerger. Front page
 * resources use a three-minute memory cache under a single key unless a reload is forced, and
 * freshly transformed front page feeds are written back to it. Transformers are picked by resource
 * type and chained one after another with flatMap.
 */
package com.oblera.publishing.hermes.core.newsfeed.controller

import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.core.cache.MemoryCache
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.newsfeed.model.NewsfeedTransformers
import com.oblera.publishing.hermes.core.newsfeed.repository.NewsfeedRepository
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.core.utils.NewsAndBookmarkMerger
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

import io.reactivex.Maybe
import io.reactivex.Single

import kotlinx.coroutines.rx2.asFlowable

import java.util.concurrent.TimeUnit

class HermesNewsfeedController(
    private val newsfeedRepository: NewsfeedRepository,
    private val bookmarksRepository: BookmarkRepository,
    private val newsfeedTransformers: NewsfeedTransformers = NewsfeedTransformers(),
    private val frontPageSectionResolver: FrontPageSectionResolver,
) : NewsfeedController {
    /**
     * The cache is given a lifetime of 180000 ms, which is three minutes.
     */
    private val memoryCache = MemoryCache<HermesNewsfeed>(TimeUnit.MINUTES.toMillis(3))
    /**
     * One key is enough because only the front page feed is ever cached.
     */
    private val newsfeedCacheKey = "newsfeed"

    override fun newsfeed(
        resource: CollectionResource,
        forceReload: Boolean,
    ): Single<HermesNewsfeed> {
        val newsItemsResponse =
            newsfeedRepository.newsfeed(resource)

        val newsfeedType = getResourceType(resource)
        val memoryCacheData =
            if (newsfeedType == Type.NEWS_FEED && !forceReload) {
                memoryCache.get(newsfeedCacheKey)
            } else {
                Maybe.empty()
            }

        val transformedNewsfeed =
            newsItemsResponse
                .applyNewsfeedTransformers(type = getResourceType(resource))
                .run {
                    if (newsfeedType == Type.NEWS_FEED) {
                        // What gets cached is the transformed feed before bookmarks are merged, so
                        // bookmarks are merged fresh even on a cache hit.
                        doOnSuccess { newsfeed -> memoryCache.put(newsfeedCacheKey, newsfeed) }
                    } else {
                        this
                    }
                }

        // Maybe.concat subscribes to the transformed feed only if the cache completes empty.
        // firstOrError then takes the first value found.
        return Maybe.concat(memoryCacheData, transformedNewsfeed.toMaybe())
            .firstOrError()
            .zipWith(
                bookmarksRepository.bookmarks().asFlowable().firstOrError(),
                NewsAndBookmarkMerger,
            )
    }

    private fun getResourceType(resource: CollectionResource) =
        if (frontPageSectionResolver.isFrontPage(resource)) {
            Type.NEWS_FEED
        } else {
            Type.SECTION
        }

    override fun newsfeedSearch(query: CharSequence): Single<HermesNewsfeed> {
        return newsfeedRepository.newsfeedSearch(query)
            .zipWith(
                bookmarksRepository.bookmarks().asFlowable().firstOrError(),
                NewsAndBookmarkMerger,
            )
    }

    /**
     * Unlike newsfeed, bookmarks are merged here before the collection transformers run.
     */
    override fun collections(collectionPagesQuery: CollectionPagesQuery): Single<HermesNewsfeed> {
        return newsfeedRepository.collections(collectionPagesQuery)
            .zipWith(
                bookmarksRepository.bookmarks().asFlowable().firstOrError(),
                NewsAndBookmarkMerger,
            )
            .applyNewsfeedTransformers(Type.COLLECTION)
    }

    /**
     * Each transformer receives the previous transformer's output. An empty transformer list
     * returns the source Single unchanged.
     */
    private fun Single<HermesNewsfeed>.applyNewsfeedTransformers(type: Type) =
        when (type) {
            Type.NEWS_FEED -> newsfeedTransformers.newsfeed
            Type.SECTION -> newsfeedTransformers.section
            Type.COLLECTION -> newsfeedTransformers.collection
        }.fold(this) { source, transformer -> source.flatMap { transformer.apply(it) } }

    private enum class Type {
        NEWS_FEED, SECTION, COLLECTION
    }
}
