/*
 * Decodes one value with DimensionSerializer and copies the resulting Dimension to all four sides
 * of a Distances; encoding throws.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.Distances
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads one length, such as "8dp" or 8, that holds on all four sides. */
object DistancesPrimitiveSerializer : KSerializer<Distances> {
    /**
     * Declared as a primitive string, but the input that DimensionSerializer accepts decides what
     * is really read.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Distances", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Distances {
        val side = DimensionSerializer.deserialize(decoder)
        // The same Dimension instance goes to every side, so an input of 8 yields four equal
        // sides, as padding or margin shorthand would.
        return Distances(bottom = side, top = side, left = side, right = side)
    }

    override fun serialize(encoder: Encoder, value: Distances) {
        throw UnsupportedOperationException()
    }
}
