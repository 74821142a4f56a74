package com.oblera.publishing.article.component.podcast

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/**
 * A podcast episode or audio in an article: the [podcast] the media manager plays, with its show
 * ([publisher]), the time left to listen ([progress]) and whether the reader may play it. The
 * card reads these under its own names; [isPlaying] and [uiFollowItem] follow the player and the
 * reader's follows where a screen feeds them.
 */
data class ArticlePodcastComponentState(
    override val id: Long,
    val podcast: Media,
    val provider: String,
    val title: String,
    val publisher: String,
    val category: String,
    val description: String,
    val image: String?,
    val priorityFeedback: String?,
    val authStatus: UserAuthStatus,
    val progress: String,
    val articleId: String,
    val canonicalUrl: String?,
    val blockedMediaState: BlockedMediaState,
    val isPlaying: Boolean = false,
    val uiFollowItem: UiFollowItem? = null,
) : ComponentState {
    /** Sent once per state, when its card first comes on screen. */
    var impressionTracked: Boolean = false

    val imageUrl: String? get() = image
    val podcastTitle: String get() = publisher
    val durationText: String get() = progress
    val userAuthStatus: UserAuthStatus get() = authStatus
    val categoryId: String get() = category
    val categoryTitle: String get() = podcast.mediaCategory?.title ?: publisher
}
