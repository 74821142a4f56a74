/*
 * One menu entry parsed from remote config JSON: title and type are required, and every other
 * field defaults to null.
 */
package com.oblera.publishing.hermes.core.network.remoteconfig.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseSectionMenuItem(
    val id: String? = null,
    val title: String,
    val type: String,
    val url: String? = null,
    val icon: String? = null,
    val customTextColor: String? = null
)
