/*
 * Holds one live list entry, a text value with optional markup, for kotlinx serialization.
 */
package com.oblera.publishing.hermes.live.api.model

import com.oblera.publishing.markup.model.Markup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Markup elements need a contextual serializer registered in the format's serializers module; when
 * markup is absent from the input, it decodes as an empty list.
 */
@Serializable
data class LiveListItem(
    val value: String,
    val markup: List<@Contextual Markup> = emptyList(),
)
