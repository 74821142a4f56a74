/*
 * Extracts an article id from a URL with the configuration's regex, compiled once; returns the
 * first capture group, or null when nothing matches.
 */
package com.oblera.publishing.article

import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import kotlin.text.Regex

class HermesArticleIdExtractor(val configuration: RouterConfiguration) : ArticleIdExtractor {

    private var regex = Regex(configuration.cnpArticleUrlRegex)

    override fun getArticleIdForUrl(url: String): String? {
        return regex.find(url)?.groups?.get(1)?.value
    }

}
