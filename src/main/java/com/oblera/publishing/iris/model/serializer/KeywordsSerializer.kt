/*
 * Reads a JSON object whose values are scalars or arrays of scalars into a map of string lists.
 * Such a map is written back as a plain object of string arrays by a standard map serializer.
 * Reading needs a JSON decoder.
 */
package com.oblera.publishing.iris.model.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Ad keywords: every value becomes a list of strings, a scalar is wrapped, so
 * {"a": true, "b": ["x", 2]} gives {a=[true], b=[x, 2]}.
 */
object KeywordsSerializer : KSerializer<Map<String, List<String>>> {
    /**
     * Gives the descriptor and does all writing, so reading and writing declare the same shape.
     */
    private val mapSerializer = MapSerializer(String.serializer(), ListSerializer(String.serializer()))

    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): Map<String, List<String>> {
        // A decoder that is not for JSON fails the cast, and a root that is not an object fails
        // jsonObject.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // content is a primitive's text without quotes. An explicit null therefore becomes
        // ["null"], while an object value, or an object inside an array, fails the JsonPrimitive
        // cast. Key order follows the JSON object.
        return json.mapValues { (_, value) ->
            when (value) {
                is JsonArray -> value.map { (it as JsonPrimitive).content }
                else -> listOf((value as JsonPrimitive).content)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Map<String, List<String>>) =
        mapSerializer.serialize(encoder, value)
}
