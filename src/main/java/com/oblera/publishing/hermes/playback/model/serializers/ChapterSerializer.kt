/*
 * Converts Chapter to and from a four-element structure with a hand-written kotlinx.serialization
 * serializer, so formats see the keys title, description, timeline and articleId. The descriptor
 * fixes each element's index, and serialize and deserialize must use the same index per field.
 * PodcastMediaAdditionalDataSerializer reuses this object for every item of its chapter list.
 */
package com.oblera.publishing.hermes.playback.model.serializers

import com.oblera.publishing.hermes.playback.model.Chapter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object ChapterSerializer : KSerializer<Chapter> {
    /**
     * Declaration order sets the indices 0 to 3 used below, so reordering or inserting an element
     * shifts every index in both methods.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Chapter") {
            element<String>("title")
            element<String>("description", isOptional = true)
            // The key is "timeline" but the Chapter property written is timelineMs, so renaming
            // either one alone does not change the other.
            element<Long>("timeline")
            element<String>("articleId", isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: Chapter,
    ) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
            encodeLongElement(descriptor, 2, value.timelineMs)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.articleId)
        }
    }

    override fun deserialize(decoder: Decoder): Chapter =
        decoder.decodeStructure(descriptor) {
            // title has no fallback value, so input must supply it before the constructor reads
            // it.
            lateinit var title: String
            var description: String? = null
            // An absent timeline key gives the chapter -1 rather than a decode error.
            var timeline: Long = -1L
            var articleId: String? = null
            while (true) {
                when (decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> title = decodeStringElement(descriptor, 0)
                    1 -> description = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                    2 -> timeline = decodeLongElement(descriptor, 2)
                    3 -> articleId = decodeNullableSerializableElement(descriptor, 3, String.serializer())
                    // Unknown indices are skipped.
                    else -> {}
                }
            }
            Chapter(title, description, timeline, articleId)
        }
}
