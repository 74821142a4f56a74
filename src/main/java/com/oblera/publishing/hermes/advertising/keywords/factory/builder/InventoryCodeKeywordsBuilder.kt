package com.oblera.publishing.hermes.advertising.keywords.factory.builder

/** The keywords that an ad slot's inventory code implies. */
interface InventoryCodeKeywordsBuilder {
    fun build(inventoryCode: String): List<Pair<String, String>>
}
