/*
 * Models a live result as one of two shapes: text under a "message" key, or an "action" string.
 * The content of the JSON decides which shape is used.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = LiveResultDataSerializer::class)
internal sealed class LiveResultData {
    @Serializable
    data class Message(
        @SerialName("message") val content: String,
    ) : LiveResultData()

    @Serializable
    data class Action(val action: String) : LiveResultData()
}
