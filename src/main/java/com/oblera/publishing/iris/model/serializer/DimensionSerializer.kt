/*
 * Decodes a Dimension from a JSON string or number; encoding is unsupported and always throws.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Dimension
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.float

object DimensionSerializer : KSerializer<Dimension> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Dimension", PrimitiveKind.STRING)

    /**
     * Needs a JsonDecoder and a primitive element, otherwise require or the cast throws. Quoted
     * values go to createFromString and bare numbers such as 12.5 to createFromNumber; a JSON null
     * is not a string, so its float conversion throws.
     */
    override fun deserialize(decoder: Decoder): Dimension {
        require(decoder is JsonDecoder)
        val element: JsonPrimitive = decoder.decodeJsonElement() as JsonPrimitive
        return when {
            element.isString -> Dimension.createFromString(element.content)
            else -> Dimension.createFromNumber(element.float)
        }
    }

    override fun serialize(encoder: Encoder, value: Dimension) {
        throw UnsupportedOperationException()
    }
}
