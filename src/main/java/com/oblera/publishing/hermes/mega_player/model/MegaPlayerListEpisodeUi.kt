package com.oblera.publishing.hermes.mega_player.model

/**
 * Represents an episode item in the curated episodes list within the Mega Player.
 *
 * An episode can be either:
 * - A regular episode, or
 * - A chapter within a larger episode (when the current episode has chapters, and the current
 * episode is displayed in the curated list)
 *
 * [MegaPlayerListEpisodeUi] is a common interface that represents the shared UI components of
 * these episode types.
 */
sealed interface MegaPlayerListEpisodeUi {
    /**
     * Being sealed, this has only the chapter and curated implementations, so a when over it needs
     * no else branch.
     */
    val title: String
    val duration: String
    val isMediaPlaying: Boolean
    /**
     * Null when the item has no image.
     */
    val imageUrl: String?
    val availableOptions: List<MegaPlayerEpisodeOptionsUi>
}
