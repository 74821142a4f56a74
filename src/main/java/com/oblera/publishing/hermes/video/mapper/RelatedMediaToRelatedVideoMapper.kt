/*
 * Converts a playback-layer RelatedMedia into the RelatedVideo model. Duration and publish time go
 * through the injected formatters. The content type is classified as documentary, episode or
 * default. The upcoming flag compares the media's start time, taken as seconds, with the
 * provider's current time in milliseconds.
 */
package com.oblera.publishing.hermes.video.mapper

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.playback.formatters.VideoDurationFormatter
import com.oblera.publishing.hermes.playback.model.RelatedMedia
import com.oblera.publishing.hermes.playback.model.RelatedMediaContentType
import com.oblera.publishing.hermes.video.model.RelatedVideo
import com.oblera.publishing.hermes.video.model.RelatedVideoContent
import java.util.concurrent.TimeUnit

class RelatedMediaToRelatedVideoMapper(
    private val timestampFormatter: TimestampFormatter,
    private val videoDurationFormatter: VideoDurationFormatter,
    private val dateTimeProvider: DateTimeProvider,
) {
    /**
     * Published is an empty string when the media has no publish time or the formatter returns
     * null, so it is never null.
     */
    fun map(relatedMedia: RelatedMedia) =
        RelatedVideo(
            assetId = relatedMedia.id,
            provider = relatedMedia.provider,
            title = relatedMedia.title,
            section = relatedMedia.categoryTitle,
            duration = videoDurationFormatter.format(relatedMedia.duration),
            imageUrl = relatedMedia.imageUrl,
            subscriptionRequired = relatedMedia.subscriptionRequired,
            published = relatedMedia.published?.let { timestampFormatter.format(it, null)?.toString() }.orEmpty(),
            ageLimit = relatedMedia.ageLimit,
            content = relatedMedia.getRelatedVideoContent(),
            isUpcoming = isUpcoming(relatedMedia.flightTimesStart, dateTimeProvider.currentTimeMillis()),
            isWatched = relatedMedia.isWatched,
        )

    /**
     * Only Documentary and Episode get specific content, and every other type falls to Default.
     * Documentary is matched by equality, while Episode needs a type check because it carries
     * series title, season and episode numbers.
     */
    private fun RelatedMedia.getRelatedVideoContent(): RelatedVideoContent =
        when (val relatedMediaType = contentType) {
            RelatedMediaContentType.Documentary -> RelatedVideoContent.Documentary
            is RelatedMediaContentType.Episode -> {
                RelatedVideoContent.Episode(
                    seriesTitle = relatedMediaType.title,
                    seasonNumber = relatedMediaType.seasonNumber,
                    episodeNumber = relatedMediaType.episodeNumber,
                )
            }
            else -> RelatedVideoContent.Default
        }

    /**
     * The start is converted from seconds to milliseconds before comparing. For example,
     * 1,700,000,000 s becomes 1,700,000,000,000 ms, so the media is upcoming at 1,699,999,999,000
     * ms. A null start, or one equal to now, is not upcoming.
     */
    private fun isUpcoming(
        flightTimesStartSec: Long?,
        currentTimeInMillis: Long,
    ) = flightTimesStartSec != null && TimeUnit.SECONDS.toMillis(flightTimesStartSec) > currentTimeInMillis
}
