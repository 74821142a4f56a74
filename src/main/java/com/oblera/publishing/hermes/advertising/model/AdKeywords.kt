/*
 * Holds ad targeting keywords as an ordered list of key/value pairs in which keys may repeat. The
 * set helpers replace every existing pair for their key, while addKeyword and addTag append, so
 * tags can accumulate. Validation checks only that required keys are present. Country code,
 * publisher and supply type are always required, and the final check also requires inventory and
 * page type.
 */
package com.oblera.publishing.hermes.advertising.model

class AdKeywords : MutableList<Pair<String, String>> by mutableListOf() {

    companion object {
        const val KEY_SUBSCRIPTION_STATUS = "no-sno-news-subscribe"
        const val KEY_COUNTRY_CODE = "aa-sch-country_code"
        const val KEY_PUBLISHER = "aa-sch-publisher"
        const val KEY_SUPPLY_TYPE = "aa-sch-supply_type"
        const val KEY_INVENTORY_TYPE = "aa-sch-inventory_type"
        const val KEY_PAGE_TYPE = "aa-sch-page_type"
    }

    enum class SupplyType(val type: String) {
        SUPPLY_TYPE_MOBILE("app_phone_android"),
        SUPPLY_TYPE_TABLET("app_tablet_android")
    }

    enum class CountryCode(val code: String) {
        COUNTRY_CODE_NORWAY("no"),
        COUNTRY_CODE_SWEDEN("se")
    }

    enum class PageType(val type: String) {
        PAGE_TYPE_ARTICLE("article"),
        PAGE_TYPE_INDEX("index"),
        PAGE_TYPE_FRONT("front")
    }

    /**
     * Removing before adding keeps one pair per key; setting the publisher twice leaves only the
     * second value, at the end of the list.
     */
    fun setKeyword(key: String, value: String) {
        clearKey(key)
        add(key to value)
    }

    fun addKeyword(key: String, value: String) {
        add(key to value)
    }

    private fun clearKey(key: String) {
        removeAll { it.first == key }
    }

    fun setSupplyType(supplyType: SupplyType) {
        setKeyword(KEY_SUPPLY_TYPE, supplyType.type)
    }

    /**
     * true or false is stored as "true" or "false", and null is stored as "unknown"; setKeyword
     * returns Unit, so the elvis branch runs only for null.
     */
    fun setSubscription(subscriptionStatus: Boolean?) {
        subscriptionStatus?.let {
            setKeyword(
                KEY_SUBSCRIPTION_STATUS, it.toString()
            )
        } ?: setKeyword(KEY_SUBSCRIPTION_STATUS, "unknown")
    }

    fun setCountryCode(countryCode: CountryCode) {
        setKeyword(KEY_COUNTRY_CODE, countryCode.code)
    }

    fun setPublisher(publisher: String) {
        setKeyword(KEY_PUBLISHER, publisher)
    }

    fun setInventoryType(inventoryType: String) {
        setKeyword(KEY_INVENTORY_TYPE, inventoryType)
    }

    fun setPageType(pageType: PageType) {
        setKeyword(KEY_PAGE_TYPE, pageType.type)
    }

    fun addTag(tag: String) {
        addKeyword("se-generic-tags", tag)
    }

    /**
     * Adds the same pairs to a fresh instance, so later set or add calls on either list leave the
     * other unchanged.
     */
    fun clone(): AdKeywords {
        val clone = AdKeywords()
        clone.addAll(this)
        return clone
    }

    /**
     * Throws IllegalStateException naming the missing key when no pair has it; the stored value is
     * not inspected.
     */
    private fun checkKey(keyValue: String, errorMessage: String) {
        check(this.any { it.first == keyValue }) {
            throw IllegalStateException("$errorMessage. No value for key: $keyValue")
        }
    }

    private fun validateInitialAdKeywords() {
        checkKey(KEY_COUNTRY_CODE, "Country code value not set")
        checkKey(KEY_PUBLISHER, "Publisher not set")
        checkKey(KEY_SUPPLY_TYPE, "Supply type not set")
    }

    /**
     * Call only after inventory and page type are set; a missing key throws at the first failing
     * check, in the order written.
     */
    fun validateFinalAdKeywords() {
        validateInitialAdKeywords()
        checkKey(KEY_INVENTORY_TYPE, "inventory type not set")
        checkKey(KEY_PAGE_TYPE, "page type not set")
    }
}
