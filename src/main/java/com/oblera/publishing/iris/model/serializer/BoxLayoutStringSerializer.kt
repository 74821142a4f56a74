/*
 * Turns a JSON string into a BoxLayout built with its default arguments, whatever the string
 * holds; writing is not supported, so this serializer only reads.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.BoxLayout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A layout given by name (such as "fullWidthMobile") takes the default layout. */
object BoxLayoutStringSerializer : KSerializer<BoxLayout> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BoxLayoutName", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BoxLayout {
        // The string is still read, so the decoder moves past the value before the default layout
        // is returned.
        decoder.decodeString()
        return BoxLayout()
    }

    override fun serialize(encoder: Encoder, value: BoxLayout) {
        // Encoding a BoxLayout always throws.
        throw UnsupportedOperationException()
    }
}
