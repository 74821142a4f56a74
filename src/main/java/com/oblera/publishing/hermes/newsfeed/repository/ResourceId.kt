package com.oblera.publishing.hermes.newsfeed.repository

import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery

/**
 * Names a collection by its type and id, without its title or URL, as a key of the lazy teaser
 * sources.
 */
data class ResourceId(
    val collectionType: CollectionPagesQuery.CollectionType,
    val collectionId: String,
) {
    companion object {
        fun from(resource: CollectionResource) = ResourceId(resource.collectionType, resource.collectionId)
    }
}
