package com.oblera.publishing.hermes.routing

import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import javax.inject.Inject

/**
 * Takes the app's own link schema off a link, so that "hermes://article:42" reads as the internal
 * link "article:42". Links of any other schema stay as they are.
 */
class PublisherSchemaRemover @Inject constructor(
    private val routerConfiguration: RouterConfiguration,
) {
    fun removePublisherSchemaFromUrl(url: String): String =
        listOfNotNull(routerConfiguration.schema, routerConfiguration.additionalSchema)
            .map { "$it://" }
            .firstOrNull { url.startsWith(it) }
            ?.let { url.removePrefix(it) }
            ?: url
}
