/*
 * Holds three required strings, aid, productIds and paywallType, readable by both
 * kotlinx.serialization and Moshi's generated adapter.
 */
package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class PageControl(
    val aid: String,
    val productIds: String,
    val paywallType: String,
)
