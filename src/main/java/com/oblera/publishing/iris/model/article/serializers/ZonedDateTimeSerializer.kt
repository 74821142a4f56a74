/*
 * kotlinx serializer between ZonedDateTime and ISO-8601 text with an offset.
 */
package com.oblera.publishing.iris.model.article.serializers

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** ISO-8601 text with an offset, such as 2026-12-01T08:30:00+01:00. */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    /**
     * Declared as a primitive string, so the value appears in JSON as a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ZonedDateTime", PrimitiveKind.STRING)

    /**
     * Malformed text throws DateTimeParseException; null handling for nullable fields comes from
     * kotlinx's nullable wrapper, not from here.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime = ZonedDateTime.parse(decoder.decodeString())

    /**
     * Only the offset is written, so a value parsed from text with a bracketed zone id is written
     * back without that id.
     */
    override fun serialize(encoder: Encoder, value: ZonedDateTime) =
        encoder.encodeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
}
