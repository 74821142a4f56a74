package com.oblera.publishing.article.component.url

/**
 * An iframe of an article: the page at [iframeUrl], loaded with the article's address ([baseUrl])
 * as its referrer, at [height] when given.
 */
class IframeComponentState(
    val iframeUrl: String,
    val baseUrl: String?,
    javaScript: String?,
    articleId: String,
    val height: Int?,
    fullWidth: Boolean,
) : UrlComponentState(javaScript, articleId, requiresFullWidth = fullWidth) {
    val url: String get() = iframeUrl
    val referrerUrl: String? get() = baseUrl
}
