package com.oblera.publishing.hermes.advertising.configuration

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.MetadataKeywordsBuilder
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import com.oblera.publishing.hermes.advertising.section.AppNexusSectionTranslator

/**
 * Each of the page's sections (and those of the video before a companion ad) under the name the ad
 * server knows, each of its tags, and the article's own keywords as they are.
 */
class AboMetadataKeywordsBuilder(
    private val sectionTranslator: AppNexusSectionTranslator,
) : MetadataKeywordsBuilder {
    override fun build(metadata: AdPageMetadata): List<Pair<String, String>> =
        (metadata.sections + metadata.videoSections).filter { it.isNotBlank() }.map { SECTION to sectionTranslator.translate(it) } +
            metadata.tags.map { TAG to it.lowercase() } +
            metadata.customKeywords.flatMap { (key, values) -> values.map { key to it } }

    private companion object {
        const val SECTION = "no-sno-news-section"
        const val TAG = "no-sno-news-tag"
    }
}
