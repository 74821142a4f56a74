/*
 * Holds one liveblog's id, title, entry count, metadata and feeds as serializable data.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Liveblog(
    val id: Int,
    val title: String,
    val entriesCount: Int,
    val meta: LiveMeta,
    val feeds: List<Feed>,
)
