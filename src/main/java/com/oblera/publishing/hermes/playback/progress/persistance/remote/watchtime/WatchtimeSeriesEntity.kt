/*
 * Serializable pairing of a series id with its watchtime response, nested inside a larger payload.
 */
package com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime

import kotlinx.serialization.Serializable

@Serializable
internal data class WatchtimeSeriesEntity(
    val seriesId: Long,
    val watchtime: WatchtimeApiResponseEntity,
)
