package com.oblera.publishing.hermes.core.article.model

/** What the paywall transformers know of the article's view. */
data class ArticlePaywallTransformerInfo(
    val pageViewId: String?,
    val articleFallbackUrl: String?,
)
