/*
 * Reads tracking data into untyped Kotlin values. The two private serializers hand
 * kotlinx.serialization's JsonElement tree to plain(), which rebuilds it as maps, lists, strings,
 * Doubles, Booleans and nulls. This makes the values match what Moshi produces for the same JSON.
 * Both serializers work only under the Json format and support decoding only.
 */
package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject

/** The page's Pulse tracking object, as plain maps, lists, strings, numbers and booleans. */
@Serializable
@JsonClass(generateAdapter = true)
data class PulseTrackingData(
    @SerialName("object")
    @Serializable(with = PlainMapSerializer::class)
    val pulseObject: Map<String, Any?>,
    @Serializable(with = PlainValueSerializer::class)
    val experiments: Any? = null,
)

/** Reads a JSON object into the same plain values that Moshi's readJsonValue gives. */
private object PlainMapSerializer : KSerializer<Map<String, Any?>> {
    /**
     * Borrows JsonObject's descriptor, so the format treats the field as a JSON object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    /**
     * The cast needs the Json format. plain() on a JsonObject always returns a Map, so the
     * unchecked cast holds; for example, {"a":[1,"x",null]} becomes mapOf("a" to listOf(1.0, "x",
     * null)).
     */
    override fun deserialize(decoder: Decoder): Map<String, Any?> =
        plain((decoder as JsonDecoder).decodeJsonElement().jsonObject) as Map<String, Any?>

    /**
     * Encoding is not supported, so writing a PulseTrackingData with kotlinx.serialization throws.
     */
    override fun serialize(encoder: Encoder, value: Map<String, Any?>) {
        throw UnsupportedOperationException()
    }
}

/** Reads any JSON value into the same plain values that Moshi's readJsonValue gives. */
private object PlainValueSerializer : KSerializer<Any?> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * experiments may be any JSON value, so the whole element is converted, and a JSON null yields
     * null.
     */
    override fun deserialize(decoder: Decoder): Any? = plain((decoder as JsonDecoder).decodeJsonElement())

    override fun serialize(encoder: Encoder, value: Any?) {
        throw UnsupportedOperationException()
    }
}

/**
 * Recurses through the tree. A non-string primitive becomes a Boolean if it reads as true or
 * false, otherwise a Double, so 3 gives 3.0 and a value that is neither gives null.
 */
private fun plain(element: JsonElement): Any? = when (element) {
    is JsonNull -> null
    is JsonObject -> element.mapValues { plain(it.value) }
    is JsonArray -> element.map { plain(it) }
    is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.doubleOrNull
}
