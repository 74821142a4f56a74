/*
 * Describes what is being shared, and turns a share click into a tracking event sent through
 * Tracker.
 */
package com.oblera.publishing.hermes.tracking.model

import com.oblera.publishing.hermes.tracking.Tracker

sealed interface ShareContext {
    data class Article(val articleId: String) : ShareContext
    data class ArticleFromMegaPlayer(val itemName: String, val assetId: String) : ShareContext
    /**
     * The asset id may be null and is passed unchanged into ShareClick.
     */
    data class Media(val assetId: String?) : ShareContext
    data class Collection(val collectionId: String) : ShareContext
    data class Web(val description: String?) : ShareContext
}

fun trackShareClick(shareContext: ShareContext) {
    // Articles, collections, media and web become ShareClick with a type label and an id or
    // description, while mega player articles become a MegaPlayerEvent engagement; the
    // `.exhaustive` call uses the when as an expression, so every ShareContext subtype must be
    // handled.
    when (shareContext) {
        is ShareContext.Article -> Tracker.track(ShareClick("article", shareContext.articleId))
        is ShareContext.ArticleFromMegaPlayer -> Tracker.track(
            MegaPlayerEvent.Engagement.ArticleShareClickEvent(
                shareContext.itemName,
                shareContext.assetId
            )
        )

        is ShareContext.Collection ->
            Tracker.track(ShareClick("collection", shareContext.collectionId))

        is ShareContext.Media -> Tracker.track(ShareClick("mediaasset", shareContext.assetId))
        is ShareContext.Web -> Tracker.track(ShareClick("web", shareContext.description))
    }.exhaustive
}
