package com.oblera.publishing.hermes.routing.configuration

/**
 * The app's own link schemas and the web domains whose links it opens itself.
 */
open class RouterConfiguration(
    val schema: String,
    val additionalSchema: String? = null,
    val internallySupportedWebDomains: List<String> = emptyList(),
    val internallySupportedNativeDomains: List<String> = emptyList(),
    val forcedExternalBrowserRegexes: List<Regex> = emptyList(),
    val cnpArticleUrlRegex: String = "",
)

fun RouterConfiguration.isSchemaCorrect(schema: String?): Boolean =
    schema != null && (schema == this.schema || schema == additionalSchema)
