package com.oblera.publishing.hermes.newsfeed.repository

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainNewsfeedTransformer
import com.oblera.publishing.hermes.core.iris.IrisUrlFactory
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.newsfeed.api.LazyCollectionsApi
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.iris.model.BaseIrisObject
import com.oblera.publishing.iris.model.article.components.PlaceholderObject
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.page.LazyTeaserEntity
import com.oblera.publishing.iris.model.page.Page
import com.oblera.publishing.iris.model.utils.JsonObjectMerger
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

class HermesNewsfeedRepository(
    private val irisApi: IrisApi,
    internal val lazyCollectionsApi: LazyCollectionsApi,
    private val lazyLoadingConfiguration: LazyLoadingConfiguration?,
    private val irisUrlFactory: IrisUrlFactory,
    private val collectionTransformer: PageToDomainNewsfeedTransformer,
    private val jsonObjectMerger: JsonObjectMerger,
    private val authenticator: Authenticator,
) : NewsfeedRepository {
    override suspend fun newsfeed(
        resource: CollectionResource,
        limit: Int,
    ): HermesNewsfeed {
        val pageUrl = irisUrlFactory.createCollectionUrl(resource)
        val irisPage =
            irisApi.page(url = pageUrl).let { originalPage ->
                if (originalPage.containsPlaceholders() &&
                    lazyLoadingConfiguration != null
                ) {
                    originalPage.replacePlaceholdersWithItems(resource)
                } else {
                    originalPage
                }
            }
        return collectionTransformer.transform(irisPage, resource.url)
    }

    private fun Page.containsPlaceholders(): Boolean {
        // Only top-level item values are checked. Placeholders nested inside other objects are not
        // detected.
        return items.values.any { it is PlaceholderObject }
    }

    /**
     * If a collection is configured to use Lazy Collections, some Teasers are
     * represented by a PlaceholderObject. So that no PlaceholderObject leaks to the consumer,
     * the contents of the PlaceholderObjects are fetched from lazy-collections and replaced
     * in the irisPage. Placeholders without a matching lazy teaser are dropped.
     *
     * Lazy Collections also returns pulse data along with the teaser entities. This pulse
     * data is merged into the tracking information of the fetched teasers.
     **/
    private suspend fun Page.replacePlaceholdersWithItems(resource: CollectionResource): Page {
        val resourceId = ResourceId.from(resource)
        // If no lazy source is configured for this resource, the page is returned unchanged,
        // placeholders included.
        val url = lazyLoadingConfiguration?.lazyTeasersSources?.get(resourceId)
            ?: return this
        /*
         Client properties might already include some of the lazy teasers. Consider them
         to avoid fetching teasers already included. In some scenarios this list might be
         present but empty, resulting in fetching all items
         */
        val includedTeasers = clientProperties?.includedItems ?: emptyList()
        val teasersToInclude = getLazyTeasers(url, includedTeasers)
        val ghosts = items.entries.filter { it.value is PlaceholderObject }
        // Placeholders are paired with fetched teasers by position: the i-th placeholder in the
        // page's item order gets the i-th teaser. With 3 placeholders and 2 teasers, the third
        // placeholder keeps its PlaceholderObject and is dropped at the copy below.
        val includedItems =
            ghosts.mapIndexed { i, entry ->
                val irisTeaser =
                    if (i < teasersToInclude.teasers.size) {
                        val lazyTeaser = teasersToInclude.teasers[i]
                        val teaser = lazyTeaser.teaser
                        if (teaser is Box) {
                            mergeTrackingProperties(
                                teaser,
                                entry.value as PlaceholderObject,
                                lazyTeaser.pulseData,
                            )
                        }
                        lazyTeaser.teaser
                    } else {
                        // no matching lazy teaser server side. return PlaceholderObject
                        entry.value
                    }
                entry.key to irisTeaser
            }

        val presentItems = items.filter { it.value !is PlaceholderObject }
        // Filled placeholders come first in the map's iteration order, followed by the entries
        // that were never placeholders. Both key sets come from the same map and are disjoint, so
        // neither side overwrites the other.
        return copy(
            items =
                (includedItems.filter { it.second !is PlaceholderObject }.toMap() + presentItems),
        )
    }

    /**
     * Merge the tracking information of the placeholder received from iris into the teaser
     * received from lazy-collections, recursively for its children. If the teaser has no click or
     * impression tracking, it stays without it; if the placeholder has none, the teaser's is kept.
     */
    private fun mergeTrackingProperties(
        teaser: Box,
        placeholderObject: PlaceholderObject,
        feedPulseData: JsonObject?,
    ) {
        // The teaser is changed in place. Every child in the tree gets the same placeholder
        // tracking and pulse data as the root.
        teaser.apply {
            clickTracking =
                clickTracking?.let {
                    mergeJsonElements(
                        it,
                        placeholderObject.clickTracking,
                        feedPulseData,
                    )
                }
            impressionTracking =
                impressionTracking?.let {
                    mergeJsonElements(
                        it,
                        placeholderObject.impressionTracking,
                        feedPulseData,
                    )
                }
            children =
                children.onEach { mergeTrackingProperties(it, placeholderObject, feedPulseData) }
        }
    }

    /**
     * Merge the tracking info of the lazy collections teaser with the iris placeholder in this order
     * [lazyCollectionsTeaser, irisTeaser, feedPulseData].
     * [irisTeaser] is the tracking info of the teaser received from lazy-collections.
     * [lazyCollectionsTeaser] is the tracking info of the placeholder received from `iris`.
     * [feedPulseData] is the feed level pulse data under `items.pulseData`.
     * Without [lazyCollectionsTeaser], [irisTeaser] is returned unchanged.
     */
    private fun mergeJsonElements(
        irisTeaser: JsonObject,
        lazyCollectionsTeaser: JsonObject?,
        feedPulseData: JsonObject?,
    ): JsonObject {
        // The placeholder's tracking is the origin, the teaser's tracking is added on top, and the
        // pulse data is added last of all.
        val lazySafeTeaser =
            lazyCollectionsTeaser?.let {
                jsonObjectMerger.mergeJsonObjects(
                    jsonObjectOrigin = lazyCollectionsTeaser,
                    jsonObjectAdditions = irisTeaser,
                )
            }

        val finalTeaser =
            lazySafeTeaser?.let {
                feedPulseData?.let {
                    jsonObjectMerger.mergeJsonObjects(
                        jsonObjectOrigin = lazySafeTeaser,
                        jsonObjectAdditions = it,
                    )
                } ?: lazySafeTeaser
            }
        return finalTeaser ?: irisTeaser
    }

    private suspend fun getLazyTeasers(
        lazyTeasersUrl: String,
        includedItems: List<LazyTeaserEntity>,
    ): LazyData =
        withContext(Dispatchers.IO) {
            try {
                // The subscriber flag comes from the current auth status, so the listing can
                // differ per user.
                val authStatus = authenticator.getDeterminedAuthStatus()
                val lazyCollResponse =
                    lazyCollectionsApi
                        .urls(lazyTeasersUrl, authStatus.isProductSubscriber)
                val teasersData =
                    lazyCollResponse.items
                        .filter { lazyTeaser -> includedItems.none { it.id == lazyTeaser.id } }
                        .map { teaser ->
                            async {
                                // The error is caught inside each async, so one failing teaser
                                // does not fail the awaitAll or the other fetches.
                                try {
                                    TeaserWithPulseData(
                                        teaser = lazyCollectionsApi.teaser(teaser.source),
                                        pulseData = teaser.pulseData,
                                    )
                                } catch (e: Throwable) {
                                    // A failed fetch still takes a slot, so the teasers after it
                                    // stay paired with the right placeholders. This placeholder is
                                    // then dropped like an unmatched one.
                                    TeaserWithPulseData(
                                        teaser = PlaceholderObject(),
                                        pulseData = null,
                                    ) // error, should be safe to ignore
                                }
                            }
                        }
                LazyData(
                    teasers = teasersData.awaitAll(),
                    pulseData = lazyCollResponse.pulseData,
                )
            } catch (e: Exception) {
                Logger.e(TAG, e) { "Error while requesting lazy teasers url" }
                // error, return safe defaults to be ignored,
                LazyData()
            }
        }

    private companion object {
        val TAG: String = HermesNewsfeedRepository::class.java.simpleName
    }

    private data class LazyData(
        val teasers: List<TeaserWithPulseData> = emptyList(),
        val pulseData: JsonObject? = null,
    )

    internal data class TeaserWithPulseData(
        val teaser: BaseIrisObject,
        val pulseData: JsonObject? = null,
    )
}
