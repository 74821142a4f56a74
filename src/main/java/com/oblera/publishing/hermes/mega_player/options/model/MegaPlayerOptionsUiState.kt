package com.oblera.publishing.hermes.mega_player.options.model

import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi

/** The options of the episode in the mega player: its article, its share link and its download. */
data class MegaPlayerOptionsUiState(
    val mediaId: Long,
    val shareUrl: String?,
    val articleId: String?,
    val offlineState: OfflinePodcastStateUi = OfflinePodcastStateUi.Disabled,
) {
    fun copyWithOfflineUiState(offlineState: OfflinePodcastStateUi) = copy(offlineState = offlineState)
}
