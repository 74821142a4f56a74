/*
 * Routes Distances decoding by JSON shape: an object goes to DistancesObjectSerializer, while any
 * other element, including a primitive or null, goes to DistancesPrimitiveSerializer.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Distances
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal object DistancesSerializer :
    JsonContentPolymorphicSerializer<Distances>(Distances::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Distances> = when (element) {
        is JsonObject -> DistancesObjectSerializer
        else -> DistancesPrimitiveSerializer
    }
}
