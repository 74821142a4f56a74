package com.oblera.publishing.hermes.pulse.model.data.media

/**
 * Every field takes part in the generated equals, hashCode and copy, including the tags list and
 * the custom property map. Two snapshots of the same clip that differ only in playhead position or
 * mute state are therefore not equal. Only the nullable fields may be left unset; id, provider,
 * title, both second counts, mute state, tags and custom properties must always be supplied.
 */
data class PulseMediaObject(
    /**
     * The id (most often internal id) of the clip that is now playing.
     */
    val id: Long,

    val assetTypeString: String?,

    /**
     * The name of the stream provider. If video is provided by another player supported provider.
     */
    val streamProvider: String,

    /**
     * The title describing what's playing (exclude publisher and section).
     */
    val title: String,

    /**
     * The total duration of the clip in seconds.
     */
    val totalDurationInSeconds: Int,

    /**
     * The playhead position of the clip in seconds.
     */
    val positionInSeconds: Int,

    /**
     * autoplay
     */
    val isAutoplay: Boolean?,

    /**
     * categoryTree
     */
    val categoryTree: String?,

    /**
     * Provide whether audio is muted or not.
     */
    val isMuted: Boolean,

    /**
     * Tags of the clip.
     */
    val tags: List<String>,

    /**
     * Defines if the stream is live or on demand.
     */
    val streamTypeString: String?,

    /**
     * Defines the access type of the current media.
     */
    val accessLevel: String?,

    /**
     * Name of the access level of the current media.
     */
    val accessLevelName: String?,

    /**
     * Custom properties (keyvals).
     */
    val mediaCustomProperties: Map<String, Any>,

    /**
     *  Previous asset id
     */
    val previousAssetId: String?,

    /**
     *  Origin asset id
     */
    val originAssetId: String?,

    /**
     * Optional container for data relating to ad sequences in progress.
     */
    val trackingAdSequence: PulseTrackingAdSequence?,

    /**
     * Optional season number.
     */
    val seasonNumber: Int?,

    /**
     * Optional episode number.
     */
    val episodeNumber: Int?,

    /**
     * Volume
     */
    val volume: Int?,

    /**
     * Optional aspect ratio.
     */
    val aspectRatio: Float?,

    /**
     * Optional number of chapters.
     */
    val chaptersCount: Int?,

    /**
     * Optional chapter position.
     */
    val chapterPosition: Double?,

    /**
     * A unique List ID defining a curated list of videos.
     */
    val playlistId: String?,
)
