/*
 * Decodes a Dimension.Value from a JSON primitive: a string goes through Dimension.Value.create
 * and a number becomes a DP value. Only JSON decoders are accepted, and encoding throws.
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

/** Reads a length with a unit ("12dp", "50%") or a bare number of dp; "auto" is refused. */
object DimensionValueSerializer : KSerializer<Dimension.Value> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Dimension.Value", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Dimension.Value {
        // Any decoder that is not a JsonDecoder fails here with IllegalArgumentException, because
        // the next step reads a raw JSON element.
        require(decoder is JsonDecoder)
        // A JSON object or array fails this cast with ClassCastException.
        val element = decoder.decodeJsonElement() as JsonPrimitive
        // Example: 16 gives Value(16f, DP), while "16dp" is parsed by create. An unquoted
        // primitive that is not a number, such as true or null, makes float throw
        // NumberFormatException.
        return if (element.isString) Dimension.Value.create(element.content) else Dimension.Value(element.float, Dimension.Unit.DP)
    }

    override fun serialize(encoder: Encoder, value: Dimension.Value) {
        throw UnsupportedOperationException()
    }
}
