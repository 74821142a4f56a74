/*
 * Holds a pair of required integers, begin and end, read from JSON.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackEntity(
    val begin: Int,
    val end: Int
)
