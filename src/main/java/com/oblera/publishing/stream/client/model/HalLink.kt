/*
 * One HAL link with a nullable href, serializable by Moshi and kotlinx.serialization.
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class HalLink(val href: String?)
