/*
 * Builds a playback Media model from an article's VideoObject, reading the video asset, its
 * section, its metadata map and its stream settings. map is the only public entry point. It first
 * works out the provider, the geoblock flag, the publish start and the start mode. It then
 * suspends to get the blocked state from BlockedStateProvider. That blocked state and the start
 * mode are both fed into building the ad URL, so blocked media always gets a manual ad start.
 * toMediaCategory walks up the section's parent chain recursively, and the remaining helpers are
 * one-step lookups over the same VideoObject.
 */
package com.oblera.publishing.hermes.playback.mappers

import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.playback.model.AdditionalData
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaAuthor
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.toMediaTags
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProvider
import com.oblera.publishing.hermes.playback.control.BlockedStateProvider
import com.oblera.publishing.hermes.playback.model.MediaAdvertData
import com.oblera.publishing.hermes.playback.model.RelatedMedia
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.iris.model.video.VideoAsset
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.iris.model.video.VideoSection
import java.time.ZonedDateTime
import java.util.Locale
import javax.inject.Inject

class VideoObjectToMediaMapper @Inject constructor(
    private val streamConfig: StreamConfig,
    private val blockedStateProvider: BlockedStateProvider,
    private val imaAdsUrlProvider: ImaAdsUrlProvider
) {

    /**
     * Suspends only because of the blocked-state lookup. relatedVideos ends up solely in the
     * additional data, and irisAdKeywords is passed through unchanged to the ad URL provider, with
     * null allowed.
     */
    suspend fun map(
        videoObject: VideoObject,
        relatedVideos: List<RelatedMedia> = emptyList(),
        irisAdKeywords: Map<String, List<String>>?
    ): Media {
        // The component's own provider id wins over the configured default, and the same value
        // goes to blocked-state lookup, the ads URL and the Media itself.
        val provider = videoObject.provider?.id ?: streamConfig.provider
        // Only an exact "geoblocked" entry counts. A missing stream configuration or a missing
        // properties list yields false rather than null.
        val isGeoBlocked =
            videoObject.videoAsset.streamConfiguration?.properties?.contains("geoblocked") ?: false
        val publishStart = videoObject.videoAsset.flightTimes?.start
        val mediaStartMode = getStartMode(videoObject)
        // Computed before building Media because both the blockedMediaState field and the ad start
        // mode passed to getAdsUri depend on it.
        val blockedMediaState =
            getBlockedMediaState(videoObject, isGeoBlocked, publishStart, provider)

        // ZonedDateTime.parse throws on a timestamp it cannot parse, which aborts the whole
        // mapping. Absent change data leaves published and updated null.
        return Media(
            id = videoObject.videoAsset.id,
            seriesTitle = videoObject.videoAsset.section?.title ?: "",
            title = getTitle(videoObject),
            description = videoObject.description?.value,
            streamUrl = getStreamUrl(videoObject),
            imageUrl = MediaImage.from(
                videoObject.imageAsset.main,
                MediaImage.Size.S1400X1400Q100
            )?.toString(),
            published = videoObject.changes?.published?.let { ZonedDateTime.parse(it) },
            updated = videoObject.changes?.updated?.let { ZonedDateTime.parse(it) },
            duration = videoObject.videoAsset.duration.toLong(),
            provider = provider,
            streamType = getMediaStreamType(videoObject.videoAsset.streamType),
            startMode = mediaStartMode,
            mediaCategory = (videoObject.videoAsset.section)?.let { toMediaCategory(section = it) },
            videoAccessMap = videoObject.videoAsset.getAccess(),
            mediaType = getHermesMediaType(videoObject),
            blockedMediaState = blockedMediaState,
            flightTimesStart = publishStart,
            sponsorName = getSponsorName(videoObject),
            adsUri = getAdsUri(
                videoObject,
                provider,
                blockedMediaState,
                mediaStartMode,
                irisAdKeywords
            ),
            isShowAds = isShowAds(videoObject),
            isTokenSecured = videoObject.videoAsset.isTokenSecured,
            ttsShareUrl = videoObject.videoAsset.metadata["tts_shareUrl"],
            articleId = videoObject.videoAsset.metadata["tts_articleId"],
            mediaTags = videoObject.videoAsset.toMediaTags(),
            additionalData = createAdditionalData(
                videoObject = videoObject,
                related = relatedVideos,
                isLiveVideo = getMediaStreamType(videoObject.videoAsset.streamType) == MediaStreamType.LIVE,
                hasSubtitles = videoObject.videoAsset.subtitles.isNotEmpty()
            ),
            isWatchtimeEnabled = videoObject.videoAsset.isWatchtimeEnabled,
            mediaPlaylistMetadata = null,
            authors = emptyList<MediaAuthor>()
        )
    }

    /**
     * A blank title counts as missing. For example, an Iris title of "  " falls through to the
     * asset title, and if both are empty or blank the result is "".
     */
    private fun getTitle(videoObject: VideoObject): String {
        val irisTitle = videoObject.title?.value
        val nexusTitle = videoObject.videoAsset.title

        return when {
            !irisTitle.isNullOrBlank() -> irisTitle
            !nexusTitle.isNullOrBlank() -> nexusTitle
            else -> ""
        }
    }

    /**
     * Audio assets prefer the mp4 URL and fall back to HLS when mp4 is null. Everything else
     * always uses HLS.
     */
    private fun getStreamUrl(videoObject: VideoObject): String =
        if (videoObject.videoAsset.isAudio) videoObject.videoAsset.streamUrls.mp4
            ?: videoObject.videoAsset.streamUrls.hls
        else videoObject.videoAsset.streamUrls.hls

    /**
     * Lowercasing with Locale.ROOT keeps matching independent of the device locale, so "WasLive"
     * becomes WAS_LIVE. Null or unrecognised values default to VOD.
     */
    private fun getMediaStreamType(typeString: String?): MediaStreamType =
        when (typeString?.lowercase(Locale.ROOT)) {
            "live" -> MediaStreamType.LIVE
            "vod" -> MediaStreamType.VOD
            "waslive" -> MediaStreamType.WAS_LIVE
            else -> MediaStreamType.VOD
        }

    /**
     * The when covers every VideoObject.StartMode with no else branch, so a new enum constant must
     * be added here before this compiles.
     */
    private fun getStartMode(videoObject: VideoObject) =
        when (videoObject.startMode) {
            VideoObject.StartMode.AUTO -> MediaStartMode.AUTO
            VideoObject.StartMode.SILENT -> MediaStartMode.SILENT
            VideoObject.StartMode.MANUAL -> MediaStartMode.MANUAL
        }

    /**
     * Recursion follows section.parent until it is null, so a section two levels deep yields a
     * category nested two parents deep. A null title becomes "".
     */
    private fun toMediaCategory(section: VideoSection): MediaCategory =
        MediaCategory(
            id = section.id.toLong(),
            title = section.title ?: "",
            parent = section.parent?.let { toMediaCategory(it) },
            path = section.shortPath
        )

    /**
     * Branch order decides overlaps. A "tts" or "looping" subtype wins over the asset flags, and
     * an asset marked both podcast and audio becomes PODCAST.
     */
    private fun getHermesMediaType(videoObject: VideoObject): MediaType =
        when {
            videoObject.subtype == "tts" -> MediaType.TTS
            videoObject.subtype == "looping" -> MediaType.LOOPED_VIDEO
            videoObject.videoAsset.isPodcast -> MediaType.PODCAST
            videoObject.videoAsset.isAudio -> MediaType.AUDIO
            else -> MediaType.VIDEO
        }

    /**
     * Access descriptors and the premium flag are read from the asset here, while the geoblock
     * flag, publish start and provider come precomputed from map.
     */
    private suspend fun getBlockedMediaState(
        videoObject: VideoObject,
        isGeoBlocked: Boolean,
        publishStart: Long?,
        provider: String?
    ): BlockedMediaState =
        blockedStateProvider.getBlockedVideoState(
            accessDescriptors = videoObject.videoAsset.getAccess(),
            isPodcast = videoObject.videoAsset.isPodcast,
            isGeoBlocked = isGeoBlocked,
            publishStart = publishStart,
            isPremium = videoObject.videoAsset.isPremium(),
            provider = provider
        )

    /**
     * Only a metadata value whose text is "true", ignoring case, marks the media as sponsored. The
     * sponsor name is then the section title, which can still be null.
     */
    private fun getSponsorName(videoObject: VideoObject): String? =
        if (videoObject.videoAsset.metadata["sponsored"]?.toString().toBoolean()) {
            videoObject.videoAsset.section?.title
        } else null

    /**
     * The category passed here is rebuilt from the section exactly as for mediaCategory. Sponsor
     * roll requires the exact, case-sensitive string "true".
     */
    private fun getAdsUri(
        videoObject: VideoObject,
        provider: String,
        blockedMediaState: BlockedMediaState,
        mediaStartMode: MediaStartMode,
        irisAdKeywords: Map<String, List<String>>?
    ) = imaAdsUrlProvider.execute(
        category = videoObject.videoAsset.section?.let { toMediaCategory(it) },
        isAFP = videoObject.videoAsset.isAFP,
        assetId = videoObject.videoAsset.id,
        isShowAds = isShowAds(videoObject),
        isAudio = videoObject.videoAsset.isAudio,
        isSponsorRoll = videoObject.videoAsset.metadata["sponsorroll"] == "true",
        duration = videoObject.videoAsset.duration.toLong(),
        provider = provider,
        startMode = getAdsStartMode(blockedMediaState, mediaStartMode),
        aspectRatio = videoObject.aspectRatio,
        tags = videoObject.videoAsset.toMediaTags(),
        irisAdKeywords = irisAdKeywords
    )

    /**
     * Ads are shown unless the asset explicitly sets showAds to false, so null means true.
     */
    private fun isShowAds(videoObject: VideoObject) = videoObject.videoAsset.showAds ?: true

    /**
     * Any blocked state other than NONE forces a MANUAL ad start, so an AUTO video that is blocked
     * still gets MANUAL. When unblocked, the media start mode maps one-to-one onto the VAST
     * StartMode.
     */
    private fun getAdsStartMode(
        blockedMediaState: BlockedMediaState,
        mediaStartMode: MediaStartMode
    ) =
        when (blockedMediaState) {
            BlockedMediaState.NONE -> when (mediaStartMode) {
                MediaStartMode.SILENT -> StartMode.SILENT
                MediaStartMode.AUTO -> StartMode.AUTO
                MediaStartMode.MANUAL -> StartMode.MANUAL
            }
            else -> StartMode.MANUAL
        }

    /**
     * Live videos get no nextAssetId, so nothing is chained after them. For the aspect ratio, a
     * metadata value such as "1.78" parses to 1.78f and wins, while an unparsable value such as
     * "16:9" falls back to the component's aspectRatio.
     */
    private fun createAdditionalData(
        videoObject: VideoObject,
        related: List<RelatedMedia>,
        isLiveVideo: Boolean,
        hasSubtitles: Boolean
    ): AdditionalData {
        val videoAsset = videoObject.videoAsset

        return VideoAdditionalData(
            advertData = createMediaAdvertData(videoAsset),
            ageLimit = videoAsset.ageLimit,
            nextAssetId = if (isLiveVideo) null else videoAsset.nextAssetId,
            related = related,
            seasonNumber = videoAsset.series?.seasonNumber,
            episodeNumber = videoAsset.series?.episodeNumber,
            isAFP = videoAsset.isAFP,
            aspectRatio = videoAsset.metadata["aspectRatio"]?.toFloatOrNull()
                ?: videoObject.aspectRatio,
            hasSubtitles = hasSubtitles,
            verticalPosterImageUrl = MediaImage.from(
                videoAsset.metadata["verticalPosterImage"],
                MediaImage.Size.S460x748q80
            )?.toString()
        )
    }

    /**
     * Advert data exists only when the asset is sponsored and the link text, the link URL and the
     * section title are all non-empty. For example, a sponsored asset with no sponsoredLinkUrl
     * returns null even if the other two are present.
     */
    private fun createMediaAdvertData(asset: VideoAsset): MediaAdvertData? {
        return if (asset.metadata["sponsored"].toBoolean()) {
            val linkText = asset.metadata["sponsoredLinkText"]
            if (linkText.isNullOrEmpty()) {
                return null
            }

            val linkUrl = asset.metadata["sponsoredLinkUrl"]
            if (linkUrl.isNullOrEmpty()) {
                return null
            }

            val sectionTitle = asset.section?.title
            if (sectionTitle.isNullOrEmpty()) {
                return null
            }

            MediaAdvertData(
                isSponsored = true,
                sponsoredLinkText = linkText,
                sponsoredLinkUrl = linkUrl,
                sponsorName = sectionTitle
            )
        } else null
    }

}
