/*
 * Turns a Media into a VideoDetailsUiState. map builds the upcoming-video state only for UPCOMING
 * media, maps related items one by one, formats the byline date and derives the overlay URLs. It
 * hands ad targeting to createVideoContext, which picks an inventory code from the category's ad
 * parameters and asks the placement provider for a pause-ad placement. The mapper holds only
 * injected collaborators, and each call depends only on its arguments and those collaborators.
 */
package com.oblera.publishing.hermes.video.mapper

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoProperties
import com.oblera.publishing.hermes.advertising.video.placement.PauseAdPlacementProvider
import com.oblera.publishing.hermes.advertising.video.placement.VideoLocation
import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiStateCreator
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.hermes.video.model.AuthorUiState
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState
import com.oblera.publishing.hermes.video.ui.DEFAULT_ASPECT_RATIO

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

import javax.inject.Inject

/**
 * The collaborators are split by use: authenticator, dateTimeProvider and the upcoming creator
 * feed the upcoming state; mediaAdConfiguration and the placement provider feed the video context;
 * the remaining collaborators feed the byline, related videos and URLs.
 */
class MediaToVideoDetailsUiStateMapper @Inject constructor(
    private val pauseAdPlacementProvider: PauseAdPlacementProvider,
    private val relatedVideoMapper: RelatedMediaToRelatedVideoMapper,
    private val timestampFormattersConfiguration: TimestampFormattersConfiguration,
    private val configuration: Configuration,
    private val authenticator: Authenticator,
    private val dateTimeProvider: DateTimeProvider,
    private val upcomingVideoUiStateCreator: UpcomingVideoUiStateCreator,
    private val mediaAdConfiguration: MediaAdConfiguration
) {

    /**
     * videoPlayNextData is always null in the result, and fromPlayNext is copied through as given.
     */
    suspend fun map(media: Media, fromPlayNext: Boolean): VideoDetailsUiState {
        // Only UPCOMING media suspend on the authenticator; any other blocked state, or none,
        // gives a null upcoming state without an auth lookup.
        val upcomingVideoUiState = if (media.blockedMediaState == BlockedMediaState.UPCOMING) {
            // The auth status and the current millis are read on every map call, so the countdown
            // and login state reflect the moment of mapping.
            val determinedAuthStatus = authenticator.getDeterminedAuthStatus()
            upcomingVideoUiStateCreator.createUpcomingVideoUiState(
                media = media,
                determinedAuthStatus = determinedAuthStatus,
                currentMillis = dateTimeProvider.currentTimeMillis()
            )
        } else {
            null
        }
        // Only VideoAdditionalData supplies related items, aspect ratio and the AFP flag. Null or
        // any other additional data means no related videos and the default aspect ratio.
        val videoAdditionalData = media.additionalData as? VideoAdditionalData
        // Related videos keep their source order. A null related list becomes an empty list, never
        // null.
        val relatedVideos = videoAdditionalData?.related?.map { relatedMedia ->
            relatedVideoMapper.map(relatedMedia)
        } ?: emptyList()

        // The byline prefers the flight start, stored in epoch seconds and multiplied by 1000 for
        // milliseconds (60 s gives 60_000 ms). Without it the published date is used, and with
        // neither the byline is empty. Both URLs append the media id to the overlay URL
        // ("overlay/" and id 42 give "overlay/42"). videoShareUrl is null when that URL is blank,
        // while videoTrackingUrl is still built.
        return VideoDetailsUiState(
            videoId = media.id,
            category = media.mediaCategory,
            title = media.title,
            date = getRelevantDate(media)?.let { zonedDateTime ->
                timestampFormattersConfiguration.articleFriendlyTimestampFormatter
                    .format(zonedDateTime, null)
            }?.toString().orEmpty(),
            provider = media.provider,
            blockedState = media.blockedMediaState,
            imageUrl = media.imageUrl,
            description = media.description,
            relatedVideos = relatedVideos,
            videoContext = createVideoContext(media),
            sponsorName = media.sponsorName,
            videoPlayNextData = null,
            fromPlayNext = fromPlayNext,
            videoTrackingUrl = configuration.videoOverlayUrl?.let { videoOverlayUrl ->
                videoOverlayUrl + media.id
            },
            videoShareUrl = configuration.videoOverlayUrl?.let { videoOverlayUrl ->
                videoOverlayUrl + media.id
            }.takeIf { !configuration.videoOverlayUrl.isNullOrBlank() },
            // Falls back to 16:9
            aspectRatio = videoAdditionalData?.aspectRatio ?: DEFAULT_ASPECT_RATIO,
            upcomingVideoUiState = upcomingVideoUiState,
            authors = media.authors.map { AuthorUiState(it.name, null) }
        )
    }

    /**
     * Returns the date most relevant for displaying in UI: the flight start if it is set,
     * otherwise the published date.
     */
    private fun getRelevantDate(
        media: Media,
        zoneId: ZoneId = ZoneId.systemDefault()
    ) = media.flightTimesStart?.let { flightStartEpochSeconds ->
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(flightStartEpochSeconds * 1000), zoneId)
    } ?: media.published

    /**
     * Always produces a TvSite context. isOffline is fixed to true, and the last VideoProperties
     * argument is always null.
     */
    private fun createVideoContext(hermesVideoObject: Media): VideoContext {
        // Missing or non-video additional data counts as not AFP, which selects the overlay
        // inventory code.
        val isAFP =
            (hermesVideoObject.additionalData as? VideoAdditionalData)?.isAFP ?: false

        // With no mediaCategory, videoAdParams is not called and the code is empty. Example: an
        // AFP video in category C uses videoAdParams(C).afpInvCode, while a non-AFP video in C
        // uses videoAdParams(C).overlayInvCode.
        val invCode = if (isAFP) {
            hermesVideoObject.mediaCategory?.let { mediaAdConfiguration.videoAdParams(it).afpInvCode }.orEmpty()
        } else {
            hermesVideoObject.mediaCategory?.let { mediaAdConfiguration.videoAdParams(it).overlayInvCode }.orEmpty()
        }

        return VideoContext.TvSite(
            placement = pauseAdPlacementProvider.getPlacement(
                VideoLocation.TvSite(invCode = invCode)
            ),
            properties = VideoProperties(
                videoId = hermesVideoObject.id.toString(),
                keywords = hermesVideoObject.mediaTags,
                startMode = when (hermesVideoObject.startMode) {
                    // This exhaustive when maps the three start modes one to one, so adding a
                    // MediaStartMode value stops compilation here until it is mapped.
                    MediaStartMode.MANUAL -> StartMode.MANUAL
                    MediaStartMode.AUTO -> StartMode.AUTO
                    MediaStartMode.SILENT -> StartMode.SILENT
                },
                pageSectionNumber = hermesVideoObject.mediaCategory?.id?.toString() ?: "",
                isOffline = true,
                isAFP = isAFP,
                null
            )
        )
    }
}
