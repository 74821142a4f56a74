/*
 * Adds a plain URL to the script and article id kept by UrlComponentState.
 */
package com.oblera.publishing.article.component.url

class StandardUrlComponentState(
    val url: String,
    javaScript: String?,
    articleId: String
) :
    UrlComponentState(
        javaScript = javaScript,
        articleId = articleId
    )
