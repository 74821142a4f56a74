/*
 * Holds optional restriction strings read from JSON by a Moshi-generated adapter; the list may be
 * null.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Access(
    val restrictions: List<String>?
)
