package com.oblera.publishing.hermes.advertising.configuration

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder

/** The ad SDK's version, under the key of the brand's country. */
class AppNexusSdkVersionKeywordsBuilder(
    private val countryCode: String,
    private val sdkVersion: String,
) : KeywordsBuilder {
    override fun build(): List<Pair<String, String>> = listOf("$countryCode-sno-sdkversion" to sdkVersion)
}
