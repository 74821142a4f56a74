/*
 * Sealed choice between an Article wrapping a HermesArticle and the singleton Feed.
 */
package com.oblera.publishing.hermes.core.ads.model

import com.oblera.publishing.hermes.core.article.model.HermesArticle

public sealed class PageType {
    public data class Article(val article: HermesArticle) : PageType()
    public object Feed : PageType()
}
