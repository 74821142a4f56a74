package com.oblera.publishing.hermes.video.model

/** A video of the related list under the video screen's player, as its row shows it. */
data class RelatedVideo(
    val assetId: Long,
    val provider: String,
    val title: String,
    val section: String,
    val duration: String,
    val imageUrl: String?,
    val subscriptionRequired: Boolean,
    val published: String?,
    val ageLimit: Int?,
    val content: RelatedVideoContent,
    val isUpcoming: Boolean,
    val isWatched: Boolean,
)

/** What a related video is, for the footer of its row. */
sealed interface RelatedVideoContent {
    object Default : RelatedVideoContent
    object Documentary : RelatedVideoContent
    data class Episode(val seriesTitle: String, val seasonNumber: Int, val episodeNumber: Int) : RelatedVideoContent
}
