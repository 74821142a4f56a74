/*
 * Reads a JSON object of four sides into Distances. Each side may be a string, parsed by
 * Dimension.createFromString, or a number, given to Dimension.createFromNumber. Reading needs a
 * JSON decoder, and writing throws.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.Distances
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonObject

/** Reads {"top": .., "right": .., "bottom": .., "left": ..}; a missing side is zero. */
object DistancesObjectSerializer : KSerializer<Distances> {
    /**
     * Built without elements, so the descriptor names the type but lists no fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Distances")

    override fun deserialize(decoder: Decoder): Distances {
        // Outside JSON the cast throws, and jsonObject throws IllegalArgumentException when the
        // value is not an object.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        fun side(name: String): Dimension =
            (json[name] as? JsonPrimitive)?.let { if (it.isString) Dimension.createFromString(it.content) else Dimension.createFromNumber(it.float) }
                ?: Dimension.ZERO
        // Example: {"top": 8, "left": "4dp"} gives top from createFromNumber(8f), left from
        // createFromString("4dp"), and ZERO for bottom and right. An object or array value also
        // falls to ZERO, while an explicit null reaches float and throws.
        return Distances(bottom = side("bottom"), top = side("top"), left = side("left"), right = side("right"))
    }

    override fun serialize(encoder: Encoder, value: Distances) {
        throw UnsupportedOperationException()
    }
}
