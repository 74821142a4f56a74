package com.oblera.publishing.hermes.playback.model

import com.oblera.publishing.hermes.core.playback.model.AdditionalData

import java.io.Serializable

/** Whether a media item is heard or seen. */
enum class MediaAssetType {
    AUDIO,
    VIDEO,
}

/** Who may play a video: the access levels it needs. */
data class MediaVideoAccessRestriction(
    private val loggedIn: Boolean,
    val plus: Boolean,
    val premium: Boolean,
    val sport: Boolean,
    val metered: Boolean,
) {
    val login: Boolean get() = loggedIn
}

data class MediaTags(val tags: List<String>)

data class MediaCustomProperties(val properties: Map<String, Serializable?>)

/** The sponsor of a sponsored media. */
data class MediaAdvertData(
    val isSponsored: Boolean,
    val sponsoredLinkText: String,
    val sponsoredLinkUrl: String,
    val sponsorName: String,
)

/** What a podcast episode carries beyond the media: its chapters. */
data class PodcastMediaAdditionalData(
    val isTrailer: Boolean,
    val chapters: List<Chapter>,
) : AdditionalData

/** What a video carries beyond the media. */
data class VideoAdditionalData(
    val advertData: MediaAdvertData?,
    val ageLimit: Int?,
    val nextAssetId: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val aspectRatio: Float?,
    val hasSubtitles: Boolean,
    val isVertical: Boolean? = null,
    val related: List<RelatedMedia> = emptyList(),
    /** A news agency's (AFP) video, whose screen takes the agency's ad inventory. */
    val isAFP: Boolean = false,
) : AdditionalData {
    val mediaAdvertData: MediaAdvertData? get() = advertData
}
