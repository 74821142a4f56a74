/*
 * Holds a required invCode and an optional sections string, readable by kotlinx.serialization and
 * Moshi.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class AppnexusVideoAdParams(
    val invCode: String,
    val sections: String? = null,
)
