/*
 * Converts PodcastMediaAdditionalData to and from a two-element structure with an isTrailer flag
 * and a list of chapters. The list is written and read through ListSerializer wrapping
 * ChapterSerializer, so each item uses that serializer's keys. Decoding reads element indices
 * until DECODE_DONE, then builds the object from the values collected.
 */
package com.oblera.publishing.hermes.playback.model.serializers

import com.oblera.publishing.hermes.playback.model.Chapter
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object PodcastMediaAdditionalDataSerializer : KSerializer<PodcastMediaAdditionalData> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("PodcastMediaAdditionalData") {
            element<Boolean>("isTrailer")
            // The descriptor comes from the same ListSerializer(ChapterSerializer) used in
            // serialize and deserialize, which keeps the three in step.
            element("chapters", ListSerializer(ChapterSerializer).descriptor)
        }

    override fun serialize(
        encoder: Encoder,
        value: PodcastMediaAdditionalData,
    ) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isTrailer)
            encodeSerializableElement(descriptor, 1, ListSerializer(ChapterSerializer), value.chapters)
        }
    }

    override fun deserialize(decoder: Decoder): PodcastMediaAdditionalData =
        decoder.decodeStructure(descriptor) {
            // chapters has no fallback, so input must contain it before construction.
            lateinit var chapters: List<Chapter>
            // An absent isTrailer decodes as false.
            var isTrailer = false

            while (true) {
                // Any index other than DECODE_DONE, 0 or 1 stops decoding with an
                // IllegalStateException, whereas ChapterSerializer skips unknown indices.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> isTrailer = decodeBooleanElement(descriptor, index = 0)

                    1 -> chapters = decodeSerializableElement(descriptor, 1, ListSerializer(ChapterSerializer))

                    else -> error("Unexpected index: $index")
                }
            }

            PodcastMediaAdditionalData(
                isTrailer,
                chapters,
            )
        }
}
