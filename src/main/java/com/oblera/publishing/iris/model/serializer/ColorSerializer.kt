/*
 * Decodes a JSON string into a nullable Color by handing it to Color.create; encoding throws
 * UnsupportedOperationException, so the serializer only reads.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads a color from "#RGB", "#RRGGBB", "#RRGGBBAA" or a name; anything else gives null. */
object ColorSerializer : KSerializer<Color?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    /**
     * Whatever Color.create returns, null included, becomes the field's value; the serializer adds
     * no check of its own.
     */
    override fun deserialize(decoder: Decoder): Color? = Color.create(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Color?) {
        throw UnsupportedOperationException()
    }
}
