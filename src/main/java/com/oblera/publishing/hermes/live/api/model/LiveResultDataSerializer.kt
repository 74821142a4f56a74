/*
 * Chooses the live result subtype by checking which keys the JSON object holds, before any field
 * is decoded.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

internal object LiveResultDataSerializer :
    JsonContentPolymorphicSerializer<LiveResultData>(LiveResultData::class) {
    override fun selectDeserializer(
        element: JsonElement,
    ): KSerializer<out LiveResultData> {
        // Action is checked first, so an object holding both "action" and "message" decodes as
        // Action, and an object holding neither throws.
        return when {
            "action" in element.jsonObject -> LiveResultData.Action.serializer()
            "message" in element.jsonObject -> LiveResultData.Message.serializer()
            else -> throw UnsupportedOperationException()
        }
    }
}
