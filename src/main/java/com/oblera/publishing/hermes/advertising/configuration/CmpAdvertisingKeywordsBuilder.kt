package com.oblera.publishing.hermes.advertising.configuration

import com.oblera.publishing.hermes.advertising.configuration.provider.AdvertisingCookieKeywordValueProvider
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder

/** Whether the user consented to advertising, as it stands at each request. */
class CmpAdvertisingKeywordsBuilder(
    private val advertisingCookieKeywordValueProvider: AdvertisingCookieKeywordValueProvider,
) : KeywordsBuilder {
    override fun build(): List<Pair<String, String>> = listOf(advertisingCookieKeywordValueProvider.provideKeyword())
}
