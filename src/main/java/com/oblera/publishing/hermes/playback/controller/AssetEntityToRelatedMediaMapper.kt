/*
 * Converts a platform asset entity into the RelatedMedia that the related-videos list uses, adding
 * the caller's watched flag.
 */
package com.oblera.publishing.hermes.playback.controller

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.playback.model.RelatedMedia
import com.oblera.publishing.hermes.playback.model.RelatedMediaContentType
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import java.time.ZoneId
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

/** A related video of the platform, as the video screen lists it. */
class AssetEntityToRelatedMediaMapper @Inject constructor(private val streamConfig: StreamConfig) {
    /**
     * A missing provider falls back to the configured one. Duration is read as milliseconds, and
     * published is moved to the device's time zone, staying null if absent.
     */
    fun map(assetEntity: AssetEntity, isWatched: Boolean): RelatedMedia = RelatedMedia(
        id = assetEntity.id,
        provider = assetEntity.provider ?: streamConfig.provider,
        title = assetEntity.title,
        categoryTitle = assetEntity.category.title,
        duration = assetEntity.duration.milliseconds,
        imageUrl = assetEntity.images.main,
        subscriptionRequired = assetEntity.isSecured(),
        published = assetEntity.published?.atZone(ZoneId.systemDefault()),
        contentType = assetEntity.series?.let {
            // Only an asset with series data becomes an Episode, with the category title and the
            // series' season and episode numbers; all others are Default.
            RelatedMediaContentType.Episode(assetEntity.category.title, it.seasonNumber, it.episodeNumber)
        } ?: RelatedMediaContentType.Default,
        ageLimit = assetEntity.ageLimit,
        flightTimesStart = assetEntity.flightTimes?.start,
        isWatched = isWatched,
    )
}
