/*
 * Parameters for the ad request, all kept as strings.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass
import java.io.IOException
import kotlinx.serialization.Serializable

/**
 * Only story may be missing; sections, tags and pageGen are required.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class AppNexusAdParams(
    val sections: String,
    val tags: String,
    val story: String? = null,
    val pageGen: String,
)
