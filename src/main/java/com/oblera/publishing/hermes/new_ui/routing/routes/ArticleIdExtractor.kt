/*
 * Returns the first capture group of the configured article regex found anywhere in a URL, or null
 * when nothing matches.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration

class ArticleIdExtractor(
    val configuration: RouterConfiguration
) {
    private val articleUrlRegex = Regex(configuration.cnpArticleUrlRegex)

    fun getArticleIdForUrl(url: String) =
        articleUrlRegex.find(url)?.groups?.get(1)?.value
}
