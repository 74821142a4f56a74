package com.oblera.publishing.hermes.advertising.keywords.factory

import com.oblera.publishing.hermes.advertising.keywords.PageType
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata

/** Every keyword of one ad request: the app's, the slot's inventory code's, the page type's and the page's. */
interface KeywordsFactory {
    fun create(inventoryCode: String, pageType: PageType, metadata: AdPageMetadata?): List<Pair<String, String>>
}
