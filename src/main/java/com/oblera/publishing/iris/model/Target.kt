/*
 * Holds a single target address.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * uri has no default, so a missing key fails decoding.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Target(
    val uri: String,
)
