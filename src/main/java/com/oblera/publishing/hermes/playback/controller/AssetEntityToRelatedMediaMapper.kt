package com.oblera.publishing.hermes.playback.controller

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.playback.model.RelatedMedia
import com.oblera.publishing.hermes.playback.model.RelatedMediaContentType
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import java.time.ZoneId
import kotlin.time.Duration.Companion.milliseconds

/** A related Stream asset as the related list shows it; [isWatched] comes from the reader's watch time. */
class AssetEntityToRelatedMediaMapper @javax.inject.Inject constructor(
    private val streamConfig: StreamConfig,
) {
    fun map(assetEntity: AssetEntity, isWatched: Boolean): RelatedMedia {
        val series = assetEntity.series
        return RelatedMedia(
            id = assetEntity.id,
            provider = assetEntity.provider ?: streamConfig.provider,
            title = assetEntity.title,
            categoryTitle = assetEntity.category.title,
            duration = assetEntity.duration.milliseconds,
            imageUrl = assetEntity.images.main,
            subscriptionRequired = assetEntity.access.any { it.value },
            published = assetEntity.published?.atZone(ZoneId.systemDefault()),
            contentType = if (series != null) {
                RelatedMediaContentType.Episode(assetEntity.category.title, series.seasonNumber, series.episodeNumber)
            } else {
                RelatedMediaContentType.Default
            },
            ageLimit = assetEntity.ageLimit(),
            flightTimesStart = assetEntity.flightTimes?.start,
            isWatched = isWatched,
        )
    }
}
