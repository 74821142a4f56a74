/*
 * Holds one playable item's metadata as an immutable value, with two derived views: the duration
 * in whole seconds and whether the item counts as audio.
 */
package com.oblera.publishing.hermes.core.playback.model

import java.time.ZonedDateTime

data class Media(
    val id: Long,
    val seriesTitle: String,
    val title: String,
    val description: String?,
    val streamUrl: String,
    val imageUrl: String?,
    val published: ZonedDateTime?,
    val updated: ZonedDateTime?,
    val duration: Long,
    val provider: String,
    val streamType: MediaStreamType,
    val startMode: MediaStartMode,
    val mediaCategory: MediaCategory?,
    val videoAccessMap: Map<String, Boolean>,
    val mediaType: MediaType,
    val blockedMediaState: BlockedMediaState,
    val flightTimesStart: Long?,
    val sponsorName: String?,
    val adsUri: String,
    val isShowAds: Boolean,
    val isTokenSecured: Boolean,
    val ttsShareUrl: String?,
    val articleId: String?,
    val mediaTags: List<String>,
    val additionalData: AdditionalData,
    val isWatchtimeEnabled: Boolean,
    val mediaPlaylistMetadata: MediaPlaylistMetadata?,
    val authors: List<MediaAuthor>
) {
    /**
     * Treats duration as milliseconds, and integer division drops the remainder, so 90,500 becomes
     * 90.
     */
    fun durationInSeconds(): Int = (duration / 1_000).toInt()
    /**
     * Anything other than VIDEO or LOOPED_VIDEO counts as audio, so any other MediaType value
     * falls on the audio side.
     */
    val isAudio: Boolean
        get() = mediaType != MediaType.VIDEO && mediaType != MediaType.LOOPED_VIDEO
}
