/*
 * Serializes media categories for the offline podcast data with kotlinx.serialization, storing
 * each category as a flat list of levels instead of nested objects. serialize flattens the parent
 * chain through MediaCategory.flatHierarchy. deserialize rebuilds the chain with a right fold over
 * the decoded list.
 */
package com.oblera.publishing.hermes.podcasts.offline.serializers

import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a [MediaCategory] as the list of its levels, the category first and its top parent last,
 * and builds the parent chain back from that list.
 */
internal object MediaCategorySerializer : KSerializer<MediaCategory> {

    /**
     * Because path has a default, a stored level that has no path field still decodes, with path
     * set to null.
     */
    @Serializable
    private class Level(val id: Long, val title: String, val path: String? = null)

    private val levelsSerializer = ListSerializer(Level.serializer())

    /**
     * The descriptor wraps the list's descriptor under its own serial name, so formats treat a
     * category as a list of levels.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = SerialDescriptor("MediaCategory", levelsSerializer.descriptor)

    override fun serialize(encoder: Encoder, value: MediaCategory) {
        encoder.encodeSerializableValue(
            levelsSerializer,
            MediaCategory.flatHierarchy(value).map { Level(it.id, it.title, it.path) },
        )
    }

    /**
     * foldRight starts at the last level with a null parent and works back to the first. For
     * levels [3, 2, 1] it builds 1 with no parent, then 2 with parent 1, then 3 with parent 2, and
     * returns 3. An empty list leaves null, which throws.
     */
    override fun deserialize(decoder: Decoder): MediaCategory =
        decoder.decodeSerializableValue(levelsSerializer)
            .foldRight(null as MediaCategory?) { level, parent -> MediaCategory(level.id, level.title, parent, level.path) }
            ?: throw IllegalArgumentException("A media category needs at least one level")
}
