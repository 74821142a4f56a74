/*
 * Pairs a required integer start with an optional integer end for Moshi.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playback(
    val start: Int,
    val end: Int?,
)
