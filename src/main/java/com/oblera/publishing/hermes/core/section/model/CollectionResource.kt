package com.oblera.publishing.hermes.core.section.model

import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

/**
 * A collection of content to show as a feed: a section, a tag, a story, an author, a blend or a
 * collection path, named by [collectionId].
 */
data class CollectionResource(
    val collectionId: String,
    val collectionType: CollectionPagesQuery.CollectionType,
    val collectionTitle: String? = null,
    val url: String? = null,
)
