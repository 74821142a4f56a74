/*
 * Inserts content board ads into a newsfeed by fetching one ad per configured position and merging
 * each into the feed's element list. The fold starts from a Single of the incoming feed and zips
 * on one ad request per position. Each NewsfeedMerger therefore receives the feed produced by the
 * previous step, so inserts happen in list order. A failed request or a response without a title
 * becomes Empty, and that step passes the feed through unchanged.
 */
package com.oblera.publishing.hermes.core.newsfeed

import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.ContentBoardAd
import com.oblera.publishing.hermes.core.extensions.addSafe
import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi
import com.oblera.publishing.hermes.core.network.ads.model.ContentBoardAdResponse
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.ContentBoardAdItemModel
import com.oblera.publishing.logger.Logger

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ContentBoardAdTransformer(
    private val configuration: Configuration,
    private val contentBoardAdApi: ContentBoardAdApi,
    private val contentBoardAdPositions: List<ContentBoardAd>,
) : NewsfeedTransformer {

    /**
     * Combines the feed built so far with one fetched ad, inserting the ad at the fixed position
     * given at construction.
     */
    private class NewsfeedMerger(
        private val contentBoardAdPosition: Int,
    ) : BiFunction<HermesNewsfeed, ContentBoardAdItemModel, HermesNewsfeed> {
        override fun apply(
            newsfeed: HermesNewsfeed,
            adItemModel: ContentBoardAdItemModel,
        ): HermesNewsfeed {
            Logger.d(TAG, "ContentBoardAdItemModel = $adItemModel")
            // Empty covers both request errors and responses without a title, so neither changes
            // the feed.
            if (adItemModel is ContentBoardAdItemModel.Empty) {
                return newsfeed
            }
            // The elements are copied into a new mutable list before the insert, so the incoming
            // feed's list is not modified.
            return newsfeed.copy(
                elements = newsfeed.elements
                    .toMutableList()
                    .apply {
                        addSafe(
                            contentBoardAdPosition,
                            Element.create(adItemModel.id, adItemModel),
                        )
                    },
            )
        }
    }

    override fun apply(newsfeed: HermesNewsfeed): Single<HermesNewsfeed> {
        // With no positions configured, no ad requests are made and the feed is emitted as is.
        if (contentBoardAdPositions.isEmpty()) {
            Logger.w(TAG, "Expected array of at least size 1 in ContentBoardAdTransformer")
            return Single.just(newsfeed)
        }
        return newsfeed.zipWithContentBoardAds()
    }

    /**
     * Later positions index into a list that already holds earlier ads: with positions 2 then 5,
     * ad A goes in at index 2, then ad B at index 5 of the list containing A.
     */
    private fun HermesNewsfeed.zipWithContentBoardAds(): Single<HermesNewsfeed> =
        contentBoardAdPositions.fold(Single.fromCallable { this }) { acc, contentBoardAd ->
            acc.zipWith(
                contentBoardAdApi.advertisement(configuration.newspaperId, contentBoardAd.value)
                    .map { it.prepareContentBoardAdTeaserModel() }
                    .onErrorReturn { ContentBoardAdItemModel.Empty },
                NewsfeedMerger(contentBoardAdPosition = contentBoardAd.position),
            )
        }

    private fun ContentBoardAdResponse.prepareContentBoardAdTeaserModel(): ContentBoardAdItemModel =
        if (title == null) {
            ContentBoardAdItemModel.Empty
        } else {
            ContentBoardAdItemModel.Ad(
                creativeId,
                title,
                url,
                image,
                sponsoredBy,
                clientName,
                publication,
                version,
                roseId,
                emptyList(),
                emptyList(),
            )
        }

    companion object {
        private val TAG = ContentBoardAdTransformer::class.java.simpleName
    }
}
