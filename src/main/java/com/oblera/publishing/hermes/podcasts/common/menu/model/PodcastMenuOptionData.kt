/*
 * Holds immutable data for three variants that share six episode and podcast fields, each variant
 * adding only the state it needs; the sealed parent lets callers branch over the variants
 * exhaustively.
 */
package com.oblera.publishing.hermes.podcasts.common.menu.model

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/**
 * Being sealed, its only subclasses are the three nested ones, so a when over this type needs no
 * else branch; episodeTitle, imageUrl and categoryId may be null.
 */
sealed class PodcastMenuOptionData(
    open val episodeId: Long,
    open val provider: String,
    open val podcastTitle: String,
    open val episodeTitle: String?,
    open val imageUrl: String?,
    open val categoryId: String?
) {
    /**
     * Overrides the shared fields as data properties, so equals and copy include them, and adds a
     * nullable follow item, auth status, offline state and a go-to-podcast flag.
     */
    data class Hero(
        override val episodeId: Long,
        override val provider: String,
        override val podcastTitle: String,
        override val episodeTitle: String?,
        override val imageUrl: String?,
        override val categoryId: String?,
        val uiFollowItem: UiFollowItem?,
        val userAuthStatus: UserAuthStatus,
        val offlineState: OfflinePodcastStateUi,
        val shouldDisplayGoToPodcastButton: Boolean,
    ) : PodcastMenuOptionData(
        episodeId = episodeId,
        provider = provider,
        podcastTitle = podcastTitle,
        episodeTitle = episodeTitle,
        imageUrl = imageUrl,
        categoryId = categoryId
    )

    /**
     * Same fields as Hero but without the go-to-podcast flag.
     */
    data class Episode(
        override val episodeId: Long,
        override val provider: String,
        override val podcastTitle: String,
        override val episodeTitle: String?,
        override val imageUrl: String?,
        override val categoryId: String?,
        val uiFollowItem: UiFollowItem?,
        val userAuthStatus: UserAuthStatus,
        val offlineState: OfflinePodcastStateUi,
    ) : PodcastMenuOptionData(
        episodeId = episodeId,
        provider = provider,
        podcastTitle = podcastTitle,
        episodeTitle = episodeTitle,
        imageUrl = imageUrl,
        categoryId = categoryId
    )

    /**
     * Only the shared fields plus offline state, with no follow item or auth status.
     */
    data class ContinueListening(
        override val episodeId: Long,
        override val provider: String,
        override val podcastTitle: String,
        override val episodeTitle: String?,
        override val imageUrl: String?,
        override val categoryId: String?,
        val offlineState: OfflinePodcastStateUi,
    ) : PodcastMenuOptionData(
        episodeId = episodeId,
        provider = provider,
        podcastTitle = podcastTitle,
        episodeTitle = episodeTitle,
        imageUrl = imageUrl,
        categoryId = categoryId
    )
}
