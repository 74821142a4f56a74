package com.oblera.publishing.article.component.url

import com.oblera.publishing.article.ComponentState

/**
 * A web component of an article, shown in a web view: the [javaScript] to run in it, the article it
 * stands in, and whether it takes the whole width of the screen.
 */
abstract class UrlComponentState(
    val javaScript: String?,
    val articleId: String,
    val requiresFullWidth: Boolean = false,
) : ComponentState
