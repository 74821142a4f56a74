/*
 * Holds a list of property strings, empty when absent, for kotlinx.serialization and Moshi.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class StreamConfiguration(
    val properties: List<String> = emptyList(),
)
