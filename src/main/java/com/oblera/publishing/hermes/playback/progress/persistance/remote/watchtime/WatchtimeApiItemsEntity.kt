/*
 * Serializable wrapper that holds a list of watchtime response entities under items.
 */
package com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime

import kotlinx.serialization.Serializable

@Serializable
data class WatchtimeApiItemsEntity(
    val items: List<WatchtimeApiResponseEntity>,
)
