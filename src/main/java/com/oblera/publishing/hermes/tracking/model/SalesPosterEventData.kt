package com.oblera.publishing.hermes.tracking.model

import com.oblera.publishing.hermes.core.article.model.HermesArticle

/**
 * The article that a sales poster (the paywall shown in its place) stands for, as the poster's
 * tracking events name it.
 */
data class SalesPosterEventData(
    val articleId: String,
    val title: String?,
    val paywall: String,
) {
    companion object {
        fun fromHermesArticle(article: HermesArticle): SalesPosterEventData =
            SalesPosterEventData(article.id, article.title, article.paywall.type.name.lowercase())
    }
}
