/*
 * Subclasses list their keywords in createAppKeywords, which build returns unchanged; the
 * protected helpers pair each fixed aa-sch- key with the given value, taking the enums' strings,
 * so countryCode(CountryCode.NORWAY) gives "aa-sch-country_code" to "no".
 */
package com.oblera.publishing.hermes.advertising.keywords.factory.builder

import com.oblera.publishing.hermes.advertising.keywords.AppType
import com.oblera.publishing.hermes.advertising.keywords.CountryCode
import com.oblera.publishing.hermes.advertising.keywords.SupplyType

/** The brand's app-wide keywords, with helpers that give each standard key its name. */
abstract class BaseAppKeywordsBuilder : KeywordsBuilder {
    abstract fun createAppKeywords(): List<Pair<String, String>>

    /**
     * Calls createAppKeywords on every build, so nothing is cached between requests.
     */
    override fun build(): List<Pair<String, String>> = createAppKeywords()

    protected fun countryCode(countryCode: CountryCode) = "aa-sch-country_code" to countryCode.code

    protected fun supplyType(supplyType: SupplyType) = "aa-sch-supply_type" to supplyType.type

    protected fun inventoryType(inventoryType: String) = "aa-sch-inventory_type" to inventoryType

    protected fun publisher(publisher: String) = "aa-sch-publisher" to publisher

    protected fun appType(appType: AppType) = "aa-sch-app_type" to appType.type
}
