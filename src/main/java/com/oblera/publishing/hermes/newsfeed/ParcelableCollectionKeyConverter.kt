/*
 * Maps a navigation key field by field onto the CollectionResource that feed loading takes,
 * keeping id, type and title.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.core.section.model.CollectionResource

class ParcelableCollectionKeyConverter {
    fun toResourceCollection(collectionKey: ParcelableCollectionKey): CollectionResource =
        CollectionResource(collectionKey.id, collectionKey.type, collectionKey.title)
}
