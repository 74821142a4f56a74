/*
 * Produces the fixed app-level ad targeting keywords as key/value pairs through the
 * BaseAppKeywordsBuilder helpers; only the app type is read at call time, from the injected
 * AppTypeProvider.
 */
package com.oblera.publishing.hermes.sa.config.ads

import com.oblera.publishing.hermes.advertising.keywords.CountryCode
import com.oblera.publishing.hermes.advertising.keywords.SupplyType
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.BaseAppKeywordsBuilder
import com.oblera.publishing.hermes.advertising.util.AppTypeProvider

class SaKeywordsBuilder(
    private val appTypeProvider: AppTypeProvider,
) : BaseAppKeywordsBuilder() {

    /**
     * Builds a fresh list on every call, so appTypeProvider is asked anew each time; the last two
     * pairs are written as raw keys and bypass the helpers.
     */
    override fun createAppKeywords(): List<Pair<String, String>> {
        return listOf(
            countryCode(CountryCode.NORWAY),
            supplyType(SupplyType.MOBILE),
            inventoryType("editorial"),
            publisher("no-stavangeraftenblad"),
            appType(appTypeProvider.appType()),
            "no-sno-device" to "phone",
            "no-sno-publishergroup" to "oblera"
        )
    }
}
