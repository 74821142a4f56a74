/*
 * Holds one related media entry for display, with its length, optional image, publish time and age
 * limit, whether a subscription is needed, and watched state.
 */
package com.oblera.publishing.hermes.playback.model

import java.time.ZonedDateTime
import kotlin.time.Duration

data class RelatedMedia(
    val id: Long,
    val provider: String,
    val title: String,
    val categoryTitle: String,
    val duration: Duration,
    val imageUrl: String?,
    val subscriptionRequired: Boolean,
    val published: ZonedDateTime?,
    val contentType: RelatedMediaContentType,
    val ageLimit: Int?,
    val flightTimesStart: Long?,
    val isWatched: Boolean,
)
