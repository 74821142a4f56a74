/*
 * Holds one required integer timeline value that Moshi maps to JSON.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuePoint(
    val timeline: Int,
)
