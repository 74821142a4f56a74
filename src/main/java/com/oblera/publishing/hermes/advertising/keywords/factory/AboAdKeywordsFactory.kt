package com.oblera.publishing.hermes.advertising.keywords.factory

import com.oblera.publishing.hermes.advertising.keywords.PageType
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.InventoryCodeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.MetadataKeywordsBuilder
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.PageTypeKeywordsBuilder
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata

/**
 * The app-wide builders first, each asked again for every request (consent and sign-in change),
 * then the slot's inventory code, the page type and, where the page gives them, its sections and tags.
 */
class AboAdKeywordsFactory(
    private val keywordsBuilders: Set<KeywordsBuilder>,
    private val metadataKeywordsBuilder: MetadataKeywordsBuilder,
    private val inventoryCodeKeywordsBuilder: InventoryCodeKeywordsBuilder,
    private val pageTypeKeywordsBuilder: PageTypeKeywordsBuilder,
) : KeywordsFactory {
    override fun create(inventoryCode: String, pageType: PageType, metadata: AdPageMetadata?): List<Pair<String, String>> =
        keywordsBuilders.flatMap { it.build() } +
            inventoryCodeKeywordsBuilder.build(inventoryCode) +
            pageTypeKeywordsBuilder.build(pageType) +
            (metadata?.let { metadataKeywordsBuilder.build(it) } ?: emptyList())
}
