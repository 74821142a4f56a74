/*
 * Turns one VideoBox and a map of ad keywords into a Media that the player can use. map works out
 * the provider, the geo-block flag, the flight start time, the start mode and the blocked state
 * once. It feeds those values both into the Media fields and into the ad tag request, so the
 * blocked state from BlockedStateProvider also decides how ads start. Metadata strings control
 * sponsorship, the sharing and article ids, the aspect ratio and the vertical poster, with
 * fallbacks when a key is missing or cannot be parsed. The blocked-state lookup is the only
 * suspending step, so map has to be called from a coroutine.
 */
package com.oblera.publishing.hermes.playback.mappers

import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.playback.model.AdditionalData
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.getMediaStreamType
import com.oblera.publishing.hermes.playback.toMediaCategory
import com.oblera.publishing.hermes.playback.toMediaTags
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProvider
import com.oblera.publishing.hermes.playback.control.BlockedStateProvider
import com.oblera.publishing.hermes.playback.model.MediaAdvertData
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.iris.model.video.VideoAsset

import javax.inject.Inject

/**
 * Keeps no mutable state, so one instance can map any number of boxes; the three dependencies come
 * from the injector.
 */
class VideoBoxToMediaMapper
    @Inject
    constructor(
        private val streamConfig: StreamConfig,
        private val blockedStateProvider: BlockedStateProvider,
        private val imaAdsUrlProvider: ImaAdsUrlProvider,
    ) {
        // Suspends only because getBlockedMediaState suspends; irisAdKeywords is passed through
        // unchanged to the ad tag URL request.
        suspend fun map(
            videoBox: VideoBox,
            irisAdKeywords: Map<String, List<String>>,
        ): Media {
            // Uses the configured stream provider when the box has no provider or its id is null;
            // the same value goes to the blocked-state lookup, Media.provider and the ad URL, so
            // all three agree.
            val provider = videoBox.provider?.id ?: streamConfig.provider
            // The comparison with true makes a missing stream configuration or missing properties
            // count as not geo-blocked.
            val isGeoBlocked = videoBox.videoAsset.streamConfiguration?.properties?.contains("geoblocked") == true
            val flightTimeStart = videoBox.videoAsset.flightTimes?.start
            val startMode = getStartMode(videoBox)
            // Computed before the Media is built because both the blockedState field and getAdsUri
            // need it, and the ad start mode depends on it.
            val blockedMediaState = getBlockedMediaState(videoBox, isGeoBlocked, flightTimeStart, provider)

            // A missing section title or headline becomes an empty string rather than null;
            // subHeadline, teaserUrl, downloadUrl and podcastData are always null here, and
            // authors is always empty.
            return Media(
                id = videoBox.videoAsset.id,
                sectionTitle = videoBox.videoAsset.section?.title ?: "",
                headline = videoBox.videoAsset.title ?: "",
                subHeadline = null,
                streamUrl = getStreamUrl(videoBox),
                imageUrl =
                    videoBox.imageAsset?.let { MediaImage.from(it.main, MediaImage.Size.S1400X1400Q100)?.toString() },
                teaserUrl = null,
                downloadUrl = null,
                duration = videoBox.videoAsset.duration,
                provider = provider,
                mediaStreamType = getMediaStreamType(videoBox.videoAsset.streamType),
                startMode = startMode,
                category = videoBox.videoAsset.section?.let { it.toMediaCategory() },
                access = videoBox.videoAsset.access,
                type = getHermesMediaType(videoBox),
                blockedState = blockedMediaState,
                publishedAt = flightTimeStart,
                sponsorName = getSponsorName(videoBox),
                adsTagUrl =
                    getAdsUri(
                        videoBox = videoBox,
                        provider = provider,
                        blockedMediaState = blockedMediaState,
                        mediaStartMode = startMode,
                        irisAdKeywords = irisAdKeywords,
                    ),
                showAds = isShowAds(videoBox),
                isTokenSecured = videoBox.videoAsset.isTokenSecured,
                sharingUrl = videoBox.videoAsset.metadata["tts_shareUrl"],
                articleId = videoBox.videoAsset.metadata["tts_articleId"],
                tags = videoBox.videoAsset.toMediaTags(),
                additionalData = createAdditionalData(videoBox),
                isWatchTimeEnabled = videoBox.videoAsset.isWatchtimeEnabled,
                podcastData = null,
                authors = emptyList(),
            )
        }

        // A missing showAds flag counts as true, so ads are on by default; the same result is used
        // for Media.showAds and for the ad URL request.
        private fun isShowAds(videoBox: VideoBox): Boolean = videoBox.videoAsset.showAds ?: true

        // The match is exact and case-sensitive, so "Auto", null or any unknown value all fall
        // back to MANUAL.
        private fun getStartMode(videoBox: VideoBox) =
            when (videoBox.startMode) {
                "auto" -> MediaStartMode.AUTO
                "silent" -> MediaStartMode.SILENT
                else -> MediaStartMode.MANUAL
            }

        private suspend fun getBlockedMediaState(
            videoBox: VideoBox,
            isGeoBlocked: Boolean,
            flightTimeStart: Long?,
            provider: String,
        ) = blockedStateProvider
            .getBlockedVideoState(
                accessList = videoBox.videoAsset.access,
                isPodcast = videoBox.videoAsset.isPodcast,
                isGeoBlocked = isGeoBlocked,
                publishedAt = flightTimeStart,
                isPremium = videoBox.videoAsset.isPremium,
                provider = provider,
            )

        // Audio prefers the MP4 URL and falls back to HLS; video only ever uses the HLS URL, which
        // may be null.
        private fun getStreamUrl(videoBox: VideoBox) =
            if (videoBox.videoAsset.isAudio) {
                videoBox.videoAsset.streamUrls.mp4
                    ?: videoBox.videoAsset.streamUrls.hls
            } else {
                videoBox.videoAsset.streamUrls.hls
            }

        // Order decides ties: a "tts" subtype wins even for podcast or audio assets, and an asset
        // that is both podcast and audio becomes PODCAST.
        private fun getHermesMediaType(videoBox: VideoBox): MediaType =
            when {
                videoBox.subtype == "tts" -> MediaType.TTS
                videoBox.videoAsset.isPodcast -> MediaType.PODCAST
                videoBox.videoAsset.isAudio -> MediaType.AUDIO
                else -> MediaType.VIDEO
            }

        // The sponsor name appears only when "sponsored" is "true", as in createMediaAdvertData.
        private fun getSponsorName(videoBox: VideoBox) =
            if (videoBox.videoAsset.metadata["sponsored"].toBoolean()) {
                videoBox.videoAsset.section
                    ?.title
            } else {
                null
            }

        // Sponsor-roll eligibility needs the exact string "true", unlike "sponsored", whose
        // toBoolean check ignores case. The aspect ratio here is fixed at 16:9 and does not read
        // the metadata override that createAdditionalData uses.
        private fun getAdsUri(
            videoBox: VideoBox,
            provider: String,
            blockedMediaState: BlockedMediaState,
            mediaStartMode: MediaStartMode,
            irisAdKeywords: Map<String, List<String>>,
        ): String? =
            imaAdsUrlProvider.execute(
                category = videoBox.videoAsset.section?.let { it.toMediaCategory() },
                isAFPSource = videoBox.videoAsset.isAFP,
                videoId = videoBox.videoAsset.id,
                showAds = isShowAds(videoBox),
                isContentAudio = videoBox.videoAsset.isAudio,
                isEligibleForSponsorRoll = videoBox.videoAsset.metadata["sponsorroll"] == "true",
                contentLength = videoBox.videoAsset.duration,
                provider = provider,
                videoStartMode = getAdsStartMode(blockedMediaState, mediaStartMode),
                aspectRatio = 16f / 9f,
                tags = videoBox.videoAsset.toMediaTags(),
                irisAdKeywords = irisAdKeywords,
            )

        // Any blocked state other than NONE forces a manual ad start. For example, a geo-blocked
        // box with startMode "auto" requests ads with StartMode.MANUAL.
        private fun getAdsStartMode(
            blockedMediaState: BlockedMediaState,
            mediaStartMode: MediaStartMode,
        ): StartMode =
            if (blockedMediaState != BlockedMediaState.NONE) {
                StartMode.MANUAL
            } else {
                // The when is exhaustive over MediaStartMode, so adding a new value there causes a
                // compile error here until that value is mapped.
                when (mediaStartMode) {
                    MediaStartMode.MANUAL -> StartMode.MANUAL
                    MediaStartMode.AUTO -> StartMode.AUTO
                    MediaStartMode.SILENT -> StartMode.SILENT
                }
            }

        // collectionItems is always empty. Subtitle availability is true whenever the subtitle
        // list is non-empty.
        private fun createAdditionalData(videoBox: VideoBox): AdditionalData {
            val videoAsset = videoBox.videoAsset

            return VideoAdditionalData(
                advertData = createMediaAdvertData(videoBox.videoAsset),
                ageLimit = videoAsset.ageLimit,
                nextAssetId = videoAsset.nextAssetId,
                collectionItems = emptyList(),
                seasonNumber = videoAsset.series?.seasonNumber,
                episodeNumber = videoAsset.series?.episodeNumber,
                isAfp = videoAsset.isAFP,
                aspectRatio = videoAsset.metadata["aspectRatio"]?.toFloatOrNull() ?: (16f / 9f),
                checkSubtitlesAvailable = videoAsset.subtitles.isNotEmpty(),
                verticalPosterImage =
                    MediaImage
                        .from(
                            videoAsset.metadata["verticalPosterImage"],
                            MediaImage.Size.S460x748q80,
                        )?.toString(),
            )
        }

        // Returns data only when all four parts are present: "sponsored" is true (ignoring case)
        // and the link text, link URL and section title are all non-empty. Otherwise it returns
        // null, so partial sponsorship data is never built.
        private fun createMediaAdvertData(videoAsset: VideoAsset): MediaAdvertData? {
            val metadata = videoAsset.metadata

            val isSponsored = metadata["sponsored"].toBoolean()

            if (!isSponsored) return null

            val sponsoredLinkText =
                metadata["sponsoredLinkText"]
            // For example, sponsored "TRUE" with link text "Read more" but an empty link URL
            // returns null at the next check. getSponsorName would still return the section title
            // for that same asset.
            if (sponsoredLinkText.isNullOrEmpty()) return null

            val sponsoredLinkUrl =
                metadata["sponsoredLinkUrl"]
            if (sponsoredLinkUrl.isNullOrEmpty()) return null

            val sponsorName = videoAsset.section?.title
            if (sponsorName.isNullOrEmpty()) return null

            // isSponsored is always true at this point because false returned earlier.
            return MediaAdvertData(isSponsored, sponsoredLinkText, sponsoredLinkUrl, sponsorName)
        }
    }
