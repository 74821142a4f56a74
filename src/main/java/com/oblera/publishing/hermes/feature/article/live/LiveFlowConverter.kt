/*
 * Expands each live-blog placeholder in an article's item list into the blog's current messages,
 * ads, anchor, send-message and load-more entries, re-running whenever the live blog map from the
 * data provider emits. The converter walks the article items, swaps each LiveComponentState for
 * its expanded list and records, per anchor id, the pending messages to surface. Ad states are
 * cached by blog id and position so repeated conversions reuse the same instances, and the cache
 * is emptied on every new live blog emission. The converter expects the article's page details to
 * be the standard kind.
 */
package com.oblera.publishing.hermes.feature.article.live

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.anchor.AnchorComponentState
import com.oblera.publishing.article.component.live.LiveComponentState
import com.oblera.publishing.article.component.live.more.LiveMoreComponentState
import com.oblera.publishing.article.component.live.progress.LiveProgressComponentState
import com.oblera.publishing.article.component.live.sendmessage.LiveSendMessageComponentState
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import com.oblera.publishing.hermes.core.article.component.LiveComponent
import com.oblera.publishing.hermes.core.article.model.AppNexusAdParams
import com.oblera.publishing.hermes.core.article.model.Tag
import com.oblera.publishing.hermes.coroutines.FlowConverter
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.live.recycler.LiveMessage
import com.oblera.publishing.hermes.live.recycler.LiveSeparator
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.tracking.model.LiveBlogArticleEventData

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class LiveFlowConverter @AssistedInject constructor(
    @Assisted private val liveBlogArticleDataProvider: LiveBlogArticleDataProvider,
    private val shouldShowSendMessageLoginWallProvider: ShouldShowLiveSendMessageLoginWallProvider,
    private val shouldShowLiveMoreLoginWallProvider: ShouldShowLiveMoreLoginWallProvider,
    private val liveThemeConfig: Optional<LiveThemeConfig>,
) : FlowConverter<ArticleDetails, Map<String, LiveBlog>> {

    /**
     * Ad states keyed by "LiveBlog ID: <id> Index: <position>"; kept only until the live blog flow
     * emits again.
     */
    private val cachedLiveAds = mutableMapOf<String, AdComponentState>()

    override val flow: Flow<Map<String, LiveBlog>> = liveBlogArticleDataProvider.getLiveBlogs()
        .onEach {
            // Clearing before the new map reaches the converter lets ad states from the previous
            // blog contents be rebuilt rather than reused.
            cachedLiveAds.clear()
        }

    override val converter: suspend (ArticleDetails, Map<String, LiveBlog>) -> ArticleDetails =
        { articleDetails, liveBlogs ->
            val liveMessages = mutableMapOf<String, Int>()
            val items = articleDetails.items.flatMapIndexed { index, item ->
                if (item is LiveComponentState) {
                    // A live component expands into zero or more items; flatMapIndexed splices
                    // them in place of the placeholder.
                    onLiveComponentState(
                        index,
                        articleDetails,
                        liveBlogs,
                        item,
                        liveMessages
                    )
                } else {
                    // Every other item passes through unchanged and in order.
                    listOf(item)
                }
            }
            val pageDetails = articleDetails.pageDetails as PageDetails.Standard

            articleDetails.copy(
                pageDetails = pageDetails.copy(
                    items = items
                ),
                liveMessages = liveMessages
            )
        }

    /**
     * Adds a top separator only when the live component is the article's first item, then the
     * blog's items, a single progress item while it is loading, or nothing when the map has no
     * entry for the component id.
     */
    private suspend fun onLiveComponentState(
        liveBlogIndex: Int,
        articleDetails: ArticleDetails,
        liveMessages: Map<String, LiveBlog>,
        item: LiveComponentState,
        anchorIdToPendingMessages: MutableMap<String, Int>,
    ): List<Item> {
        val componentId = item.componentId
        return buildList {
            addAll(createTopSeparatorIfNeeded(liveBlogIndex))
            addAll(
                when (val liveBlog = liveMessages[componentId]) {
                    is LiveBlogData -> {
                        if (liveBlog.numberOfPending > 0) {
                            // Only blogs with waiting messages get an entry, keyed by the same
                            // anchor id placed in the item list, so the screen can match the
                            // pending messages to the anchor.
                            anchorIdToPendingMessages["$LIVE_ANCHOR_ID_PREFIX${item.componentId}"] = liveBlog.pending
                        }
                        createLiveBlogItems(
                            articleDetails = articleDetails,
                            liveBlog = liveBlog,
                            componentId = item.componentId
                        )
                    }
                    is LiveBlogLoading -> {
                        listOf(LiveProgressComponentState)
                    }
                    else -> emptyList()
                }
            )
        }
    }

    private fun createTopSeparatorIfNeeded(liveBlogIndex: Int): List<Item> =
        if (liveBlogIndex == 0) {
            listOf(LiveSeparator(liveBlogIndex))
        } else {
            emptyList()
        }

    private suspend fun createLiveBlogItems(
        articleDetails: ArticleDetails,
        liveBlog: LiveBlogData,
        componentId: String
    ): List<Item> {
        // Messages come back pinned-first with ads already interleaved, so the positions below are
        // computed on that mixed list.
        val items = createLiveBlogDataComponentStates(articleDetails, liveBlog, componentId)
            .toMutableList()

        val pinnedItemIsPresent = containsPinnedItem(items)

        // Pinned messages sort to the top, so a pinned item is expected at index 0 and the anchor
        // starts after it.
        val firstPosition: Int = when {
            pinnedItemIsPresent -> 1
            else -> 0
        }

        // The anchor goes after the pinned message and after an ad placed right there
        val insertAt = if (items.getOrNull(firstPosition) is AdComponentState) {
            firstPosition + 1
        } else {
            firstPosition
        }

        items.add(
            insertAt,
            AnchorComponentState("$LIVE_ANCHOR_ID_PREFIX$componentId", "$LIVE_ANCHOR_ID_PREFIX$componentId")
        )

        createLiveSendMessageComponentState(
            liveBlog = liveBlog,
            articleId = articleDetails.id,
            articleUrl = articleDetails.url,
        )?.let {
            // Checked after the anchor is inserted; the pinned message stays at index 0, so index
            // 1 places the send-message item right below it, ahead of the anchor.
            val shouldAddSendMessageItemUnderThePinnedItem =
                liveThemeConfig.getOrNull()?.sendMessageUnderPinned == true &&
                    containsPinnedItem(items)
            val firstItem = if (shouldAddSendMessageItemUnderThePinnedItem) 1 else 0
            items.add(firstItem, it)
        }

        // The load-more item, when present, always goes last.
        createLiveMoreComponentState(
            liveBlog = liveBlog,
            componentId = componentId,
            articleId = articleDetails.id,
            articleUrl = articleDetails.url,
        )?.let(items::add)

        return items
    }

    private suspend fun createLiveSendMessageComponentState(
        liveBlog: LiveBlogData,
        articleId: String,
        articleUrl: String
    ): LiveSendMessageComponentState? {
        val sendMessageData = liveBlog.feedData
        // A missing feedData counts the same as user messages being disallowed.
        return if (sendMessageData?.allowUserMessages == true) {
            LiveSendMessageComponentState(
                liveBlogId = liveBlog.id,
                buttonText = sendMessageData.buttonText,
                title = sendMessageData.description,
                articleId = articleId,
                articleUrl = articleUrl,
                showLoginScreen = shouldShowSendMessageLoginWallProvider.execute(liveBlog)
            )
        } else {
            null
        }
    }

    private fun createLiveBlogDataComponentStates(
        articleDetails: ArticleDetails,
        liveBlog: LiveBlogData,
        componentId: String
    ): List<Item> {
        // Sorting by a Boolean descending puts pinned messages first; the sort is stable, so order
        // within each group is kept.
        val sorted = liveBlog.data.sortedByDescending { it.isPinned() }

        val simpleItems = sorted.map { liveMessage -> LiveMessage(liveMessage, componentId) }
            .toMutableList()

        val ad = liveBlog.ads

        return if (ad == null) {
            simpleItems
        } else {
            // The range uses the list size before any insert, and a step of recurring + 1 counts
            // each inserted ad. Example: start 2, recurring 3, ten messages gives positions 2, 6
            // and 10, leaving three messages between ads. The step must be positive or building
            // the range throws.
            simpleItems.also { list ->
                ad
                    .let { ad -> ad.positions.recurring + 1 to ad.positions.start }
                    .let { it.second..list.size step it.first }
                    .forEach { position ->
                        list.add(position, createAdElement(articleDetails, liveBlog.id, ad, position))
                    }
            }
        }
    }

    /**
     * Returns false for an empty list; otherwise true when any LiveMessage in the list is pinned,
     * whatever its index.
     */
    private fun containsPinnedItem(simpleItems: List<Item>) = simpleItems
        .takeUnless { it.isEmpty() }
        ?.any { item ->
            (item as? LiveMessage)?.messageData?.isPinned() == true
        }
        ?: false

    /**
     * Positions in the cache key are indices in the mixed list, so the same blog layout maps to
     * the same cached ad.
     */
    private fun createAdElement(
        articleDetails: ArticleDetails,
        liveBlogId: Int,
        adParams: LiveComponent.Ads,
        position: Int
    ) = "LiveBlog ID: $liveBlogId Index: $position".let { cacheKey ->
        cachedLiveAds[cacheKey]
            ?: AdComponentState(
                locations = adParams.variants,
                adType = "unspecified",
                articleId = articleDetails.id,
                adPageMetadata = createAdPageMetadata(
                    appNexusAdParams = articleDetails.appnexusAdParams,
                    tags = articleDetails.tags,
                    customKeywords = articleDetails.customKeywords
                ),
                isSponsored = true
            ).also {
                // Stored so the next conversion before the flow emits again hands back this exact
                // instance.
                cachedLiveAds[cacheKey] = it
            }
    }

    private suspend fun createLiveMoreComponentState(
        liveBlog: LiveBlogData,
        componentId: String,
        articleId: String,
        articleUrl: String
    ) =
        if (liveBlog.isMoreData) {
            // Built only while the blog reports more data; carries its loading and error state so
            // the item can show progress or a retry.
            LiveMoreComponentState(
                componentId,
                LiveBlogArticleEventData(
                    articleId = articleId,
                    articleUrl = articleUrl,
                ),
                isLoading = liveBlog.isLoading,
                error = liveBlog.error,
                showLoginScreen = shouldShowLiveMoreLoginWallProvider.execute(liveBlog),
            )
        } else {
            null
        }

    /**
     * Example: sections "news:world" gives pageChannel ["news", "world"]; missing params or
     * sections give an empty list. Tag titles fill contentType while tags stays empty.
     */
    private fun createAdPageMetadata(
        appNexusAdParams: AppNexusAdParams?,
        tags: List<Tag>,
        customKeywords: Map<String, List<String>>
    ): AdPageMetadata =
        AdPageMetadata(
            pageChannel = appNexusAdParams?.sections?.let { sections -> sections.split(":") } ?: emptyList(),
            contentType = tags.map { tag -> tag.title },
            tags = emptyList(),
            customKeywords = customKeywords
        )

    companion object {
        // Prefixed to the component id to form the anchor id used both for the anchor item and the
        // pending messages map.
        private const val LIVE_ANCHOR_ID_PREFIX = "liveAnchor"
    }
}
