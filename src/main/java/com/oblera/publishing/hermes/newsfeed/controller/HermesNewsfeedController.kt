/*
 * Serves the newsfeed for a collection resource by loading it from the repository, passing it
 * through every injected transformer, and returning the result. Only front-page feeds use the
 * in-memory cache, which holds one entry for three minutes. forceReload skips the cache read, but
 * a reloaded front page still replaces the cached entry.
 */
package com.oblera.publishing.hermes.newsfeed.controller

import com.oblera.publishing.hermes.core.cache.MemoryCache
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.newsfeed.NewsfeedTransformer
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.newsfeed.repository.NewsfeedRepository
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.fold
import java.util.concurrent.TimeUnit

class HermesNewsfeedController(
    private val newsfeedRepository: NewsfeedRepository,
    private val newsfeedTransformers: Set<@JvmSuppressWildcards NewsfeedTransformer>,
    private val frontPageSectionResolver: FrontPageSectionResolver,
) : NewsfeedController {

    /**
     * 3 minutes converts to 180,000 milliseconds.
     */
    private val memoryCache = MemoryCache<HermesNewsfeed>(TimeUnit.MINUTES.toMillis(3L))
    /**
     * One fixed key is enough because only the front page is ever cached.
     */
    private val newsfeedCacheKey = "newsfeed"

    override suspend fun getNewsFeed(
        resource: CollectionResource,
        forceReload: Boolean,
    ): HermesNewsfeed {
        val resourceType = getResourceType(resource)

        val cachedNewsfeed = getCachedNewsfeed(resourceType, forceReload)
        // A cache hit is already transformed, so the transformers do not run again.
        if (cachedNewsfeed != null) return cachedNewsfeed

        // A section feed, or a front page requested with forceReload, always reaches the
        // repository here.
        return newsfeedRepository.newsfeed(resource)
            .run { transformNewsfeed(this) }
            .also { updateCache(resourceType, it) }
    }

    private fun getCachedNewsfeed(
        resourceType: Type,
        forceReload: Boolean,
    ): HermesNewsfeed? {
        return if (resourceType == Type.FRONTPAGE && forceReload == false) {
            memoryCache.get(newsfeedCacheKey).blockingGet()
        } else {
            null
        }
    }

    private fun updateCache(
        resourceType: Type,
        newsfeed: HermesNewsfeed,
    ) {
        if (resourceType == Type.FRONTPAGE) {
            memoryCache.put(newsfeedCacheKey, newsfeed)
        }
    }

    private fun getResourceType(resource: CollectionResource) = when {
        frontPageSectionResolver.isFrontPage(resource) -> Type.FRONTPAGE
        else -> Type.SECTION
    }

    private suspend fun transformNewsfeed(newsfeed: HermesNewsfeed): HermesNewsfeed {
        // Each transformer receives the previous one's output, in the set's iteration order. An
        // empty set returns the newsfeed unchanged.
        return flowOf(*newsfeedTransformers.toTypedArray()).fold(newsfeed) { res, transformer ->
            transformer.apply(res)
        }
    }

    private enum class Type {

        FRONTPAGE,
        SECTION,

        ;
    }
}
