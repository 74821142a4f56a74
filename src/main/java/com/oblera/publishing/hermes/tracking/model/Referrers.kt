package com.oblera.publishing.hermes.tracking.model

/**
 * Some Referrers contain a [url] field. Instead of having to pattern-match to access the url, this field can be used on any Referrer.
 */
fun Referrer.getUrlIfPresent(): String? = when (this) {
    is ArticleReferrer -> articleData.articleCanonicalUrl
    is WebReferrer -> url
    is CollectionReferrer -> url
    is FrontpageReferrer -> url
    else -> null
}
