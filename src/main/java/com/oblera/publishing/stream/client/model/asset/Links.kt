/*
 * Holds the required self link as one nested Self object.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    val self: Self
)
