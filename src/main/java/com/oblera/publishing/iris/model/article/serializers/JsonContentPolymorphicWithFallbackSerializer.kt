/*
 * A kotlinx serializer that reads a polymorphic value in two steps. It first reads the whole value
 * as a JsonElement tree and lets the subclass pick a deserializer from that tree. It then decodes
 * the same tree with that deserializer. If decoding throws, the subclass may return a substitute,
 * and when it does not, the exception is rethrown. Encoding is not supported.
 */
package com.oblera.publishing.iris.model.article.serializers

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

/**
 * Like JsonContentPolymorphicSerializer, picks the deserializer from the JSON content; when the
 * chosen one fails, [fallbackObject] builds the value instead, so one broken object does not fail
 * the whole page.
 */
abstract class JsonContentPolymorphicWithFallbackSerializer<T : Any>(private val baseClass: KClass<T>) :
    KSerializer<T> {

    /**
     * The name embeds the base class, so for IrisObject it reads
     * JsonContentPolymorphicWithFallbackSerializer<IrisObject>; building a SEALED descriptor needs
     * the internal-API opt-in.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("JsonContentPolymorphicWithFallbackSerializer<${baseClass.simpleName}>", PolymorphicKind.SEALED)

    /**
     * This call sits outside the try below, so an exception thrown here propagates without any
     * fallback.
     */
    protected abstract fun selectDeserializer(element: JsonElement): DeserializationStrategy<T>

    /**
     * Return null to have the original exception rethrown.
     */
    protected abstract fun fallbackObject(serializerName: String, malformedJson: JsonElement, exception: Exception): T?

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T {
        // Only a JsonDecoder can hand over the element tree, so any other format fails at once.
        val input = decoder as? JsonDecoder
            ?: throw SerializationException("${baseClass.simpleName} can be read from JSON only")
        // The whole value is read up front so that the same tree can be passed to fallbackObject
        // after a failure.
        val element = input.decodeJsonElement()
        val strategy = selectDeserializer(element)
        return try {
            // Using input.json keeps the caller's Json configuration for the nested decode.
            input.json.decodeFromJsonElement(strategy, element)
        } catch (e: Exception) {
            // Catches any Exception, including SerializationException; the name passed on is the
            // strategy's serial name, such as "text" when TextObject's serializer was picked.
            fallbackObject(strategy.descriptor.serialName, element, e) ?: throw e
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        // Any attempt to encode throws.
        throw UnsupportedOperationException("Serialization of ${baseClass.simpleName} is unsupported")
    }
}
