/*
 * Holds a loaded article's metadata, paywall and tracking data, answers PageDetails calls by
 * delegating them to pageDetails, and turns per-anchor pending live message counts into popup
 * data.
 */
package com.oblera.publishing.hermes.feature.article.model

import com.oblera.publishing.hermes.core.article.model.AppNexusAdParams
import com.oblera.publishing.hermes.core.article.model.Tag
import com.oblera.publishing.hermes.feature.article.model.tracking.NativeArticleTrackingData
import com.oblera.publishing.hermes.live.api.model.LivePendingPopupData
import com.oblera.publishing.hermes.page.PageDetails
import java.time.OffsetDateTime

data class ArticleDetails(
    val id: String,
    val name: String,
    val url: String?,
    val canonicalUrl: String?,
    val redirectUrl: String?,
    val showComments: Boolean,
    val pageDetails: PageDetails,
    val published: OffsetDateTime?,
    val updated: OffsetDateTime?,
    val articleBlockStatus: ArticleBlockStatus,
    val publicationId: String,
    val newsroom: String,
    val nativeArticleTrackingData: NativeArticleTrackingData,
    val appnexusAdParams: AppNexusAdParams?,
    val tags: List<Tag>,
    val customKeywords: Map<String, List<String>>,
    val anchorIdToPendingMessages: Map<String, Int> = emptyMap(),
    val nativePaywallInfo: NativePaywallInfo?
) : PageDetails by pageDetails {
    /**
     * True if any anchor has a positive count, so an empty map or one holding only zero or
     * negative counts gives false.
     */
    fun containsPendingMessages() = anchorIdToPendingMessages.any { it.value > 0 }

    /**
     * Builds one popup entry per anchor, then drops entries whose count isn't positive, e.g. {a=2,
     * b=0} yields only a with 2.
     */
    fun pendingMessages() = anchorIdToPendingMessages.map { LivePendingPopupData(it.key, it.value) }
        .filter { it.messagesCount > 0 }
}
