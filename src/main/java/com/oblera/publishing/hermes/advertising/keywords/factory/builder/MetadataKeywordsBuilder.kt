package com.oblera.publishing.hermes.advertising.keywords.factory.builder

import com.oblera.publishing.hermes.advertising.model.AdPageMetadata

/** The keywords of the page's own sections and tags. */
interface MetadataKeywordsBuilder {
    fun build(metadata: AdPageMetadata): List<Pair<String, String>>
}
