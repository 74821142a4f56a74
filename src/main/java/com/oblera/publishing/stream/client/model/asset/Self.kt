/*
 * Wraps one required href string for a link.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Self(
    val href: String
)
