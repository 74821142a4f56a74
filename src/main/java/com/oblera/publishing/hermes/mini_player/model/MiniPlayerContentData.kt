package com.oblera.publishing.hermes.mini_player.model

import com.oblera.publishing.hermes.ui.common.DayNightValue

/** What the mini player shows for the media that plays. */
sealed class MiniPlayerContentData {
    abstract val assetId: Long
    abstract val assetProvider: String
    abstract val title: String
    abstract val textColor: DayNightValue<Int>?
}

/** A podcast episode: the show as [title], the episode below it. */
data class MiniPlayerPodcastContentData(
    override val assetId: Long,
    override val assetProvider: String,
    override val title: String,
    override val textColor: DayNightValue<Int>?,
    val podcastTitle: String,
    val imageUrl: String,
) : MiniPlayerContentData() {
    val episodeTitle: String get() = podcastTitle
}

/** An article read aloud, with the time it has left. */
data class MiniPlayerTtsContentData(
    override val assetId: Long,
    override val assetProvider: String,
    override val title: String,
    override val textColor: DayNightValue<Int>?,
    val imageUrl: String,
    val ttsDurationLeft: String,
) : MiniPlayerContentData() {
    val durationLeft: String get() = ttsDurationLeft
}

/** A video that plays in the mini player's own view. */
data class MiniPlayerVideoContentData(
    override val assetId: Long,
    override val assetProvider: String,
    override val title: String,
    override val textColor: DayNightValue<Int>?,
) : MiniPlayerContentData()

/** A video that plays elsewhere (on a Cast device): its picture stands in for it. */
data class MiniPlayerVideoThumbnailContentData(
    override val assetId: Long,
    override val assetProvider: String,
    override val title: String,
    override val textColor: DayNightValue<Int>?,
    val imageUrl: String?,
) : MiniPlayerContentData()
