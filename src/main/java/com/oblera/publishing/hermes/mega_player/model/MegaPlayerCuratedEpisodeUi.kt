/*
 * Regular episode row for the curated list, adding asset id, provider, optional published date and
 * share URL, and a selection flag to the shared fields.
 */
package com.oblera.publishing.hermes.mega_player.model

data class MegaPlayerCuratedEpisodeUi(
    override val title: String,
    override val duration: String,
    override val isMediaPlaying: Boolean,
    override val imageUrl: String?,
    override val availableOptions: List<MegaPlayerEpisodeOptionsUi>,
    val assetId: Long,
    val provider: String,
    val publishedDate: String?,
    val shareUrl: String?,
    val isMediaSelected: Boolean,
) : MegaPlayerListEpisodeUi
