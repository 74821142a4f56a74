package com.oblera.publishing.hermes.mega_player.model

/** Where an episode option was offered: a chapter of the episode or a curated playlist's episode. */
enum class MegaPlayerEpisodeOptionSource { CHAPTER, CURATED }

/** The options of one chapter or episode in the mega player's list. */
sealed interface MegaPlayerEpisodeOptionsUi {
    val source: MegaPlayerEpisodeOptionSource

    data class GoToArticle(override val source: MegaPlayerEpisodeOptionSource, val articleId: String) : MegaPlayerEpisodeOptionsUi

    data class ShareArticle(override val source: MegaPlayerEpisodeOptionSource, val articleUrl: String) : MegaPlayerEpisodeOptionsUi

    data class RemoveEpisode(
        override val source: MegaPlayerEpisodeOptionSource,
        val assetId: Long,
        val title: String,
        val provider: String,
    ) : MegaPlayerEpisodeOptionsUi
}
