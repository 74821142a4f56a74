package com.oblera.publishing.article.component.url

/**
 * An embed of an article: its [data] html, loaded with [baseUrl] as the page's address, at its
 * size or aspect ratio when it has one; [type] is the embed's source (the service it comes from).
 */
class EmbedComponentState(
    val url: String,
    val baseUrl: String?,
    val data: String,
    val width: Int?,
    val height: Int?,
    val aspectRatio: Float?,
    javaScript: String?,
    val type: String?,
    articleId: String,
    val analyticsComponentId: Any?,
    inline: Boolean,
) : UrlComponentState(javaScript, articleId, requiresFullWidth = inline) {
    val dataHtml: String get() = data
    val source: String? get() = type
    val forceObleraJs: Boolean get() = false
}
