/*
 * Extracts an article id from a URL with the configured article regex, either always through
 * invoke or only when the URL's host matches a supported native domain.
 */
package com.oblera.publishing.hermes.new_ui.routing

import com.oblera.publishing.common.extractHost
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration

class ObleraArticleUrlHelper(
    val configuration: RouterConfiguration,
) : (String) -> String? {

    private val articleUrlRegex: Regex = Regex(configuration.cnpArticleUrlRegex)

    override operator fun invoke(url: String): String? = getArticleIdForUrl(url)

    fun getArticleIdIfSupported(url: String): String? {
        val host = url.extractHost() ?: ""

        // Case-insensitive substring match, so a host such as news.sample.org passes for the
        // domain sample.org; a missing host becomes empty.
        return configuration.internallySupportedNativeDomains.any {
            host.contains(it, ignoreCase = true)
        }.takeIf { isSupported ->
            isSupported
        }?.let {
            getArticleIdForUrl(url)
        }
    }

    private fun getArticleIdForUrl(url: String): String? =
        articleUrlRegex.find(url)?.groups?.get(1)?.value
}
