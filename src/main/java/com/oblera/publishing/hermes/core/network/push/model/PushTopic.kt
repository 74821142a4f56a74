/*
 * Describes one push topic and whether to subscribe; description defaults to empty when absent.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTopic(
    val id: String,
    val title: String,
    val description: String = "",
    val subscribe: Boolean,
)
