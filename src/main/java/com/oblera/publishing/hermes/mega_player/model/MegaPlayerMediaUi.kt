package com.oblera.publishing.hermes.mega_player.model

/** What the mega player shows of the media that plays: a single episode, or a list of chapters or episodes. */
sealed interface MegaPlayerMediaUi {
    val assetId: Long
    val provider: String
    val streamUrl: String
    val title: String
    val imageUrl: String?
    val shareUrl: String?

    /** One episode, under its series' title with the episode's own title as [publisher]. */
    data class PodcastUi(
        override val assetId: Long,
        override val provider: String,
        override val title: String,
        override val streamUrl: String,
        override val imageUrl: String?,
        override val shareUrl: String?,
        val publisher: String?,
        val articleId: String?,
    ) : MegaPlayerMediaUi

    /** An episode with chapters, the one that plays now selected. */
    data class PodcastWithChaptersUi(
        override val assetId: Long,
        override val provider: String,
        override val streamUrl: String,
        override val title: String,
        override val imageUrl: String?,
        override val shareUrl: String?,
        override val isPlaying: Boolean,
        val publishedDate: String?,
        val chapters: List<MegaPlayerChapterUi>,
    ) : MegaPlayerListUi {
        override val listEpisodes: List<MegaPlayerListEpisodeUi> get() = chapters
    }

    /** The episodes of a curated playlist, the current one among them. */
    data class PodcastCuratedPlaylistUi(
        override val assetId: Long,
        override val provider: String,
        override val streamUrl: String,
        override val title: String,
        override val imageUrl: String?,
        override val shareUrl: String?,
        override val isPlaying: Boolean,
        val episodes: List<MegaPlayerCuratedEpisodeUi>,
        val playlistId: String?,
    ) : MegaPlayerListUi {
        override val listEpisodes: List<MegaPlayerListEpisodeUi> get() = episodes
    }
}

/** Media the mega player shows as a list: chapters or a curated playlist's episodes. */
sealed interface MegaPlayerListUi : MegaPlayerMediaUi {
    val isPlaying: Boolean
    val listEpisodes: List<MegaPlayerListEpisodeUi>
}
