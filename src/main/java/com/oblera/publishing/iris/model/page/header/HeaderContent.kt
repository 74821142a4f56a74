/*
 * Wraps the optional navigation, null when absent; both kotlinx.serialization and Moshi can read
 * it.
 */
package com.oblera.publishing.iris.model.page.header

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class HeaderContent(
    val navigation: Navigation? = null,
)
