/*
 * The images of an asset in four named roles, each a nullable string.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Images(
    val main: String?,
    val front: String?,
    val featured: String?,
    val snapshots: String?,
)
