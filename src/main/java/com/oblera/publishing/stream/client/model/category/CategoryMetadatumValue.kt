/*
 * One metadata value of a category; inherited stays false unless the JSON sets it.
 */
package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CategoryMetadatumValue(
    val value: String,
    val inherited: Boolean = false,
)
