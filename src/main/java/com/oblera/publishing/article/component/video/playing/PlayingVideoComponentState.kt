/*
 * Holds the immutable state of a video component in an article: its media and origin, layout
 * hints, playback flags, pause-ad and play-next data, and an optional blocked-video UI state.
 */
package com.oblera.publishing.article.component.video.playing

import android.content.Intent
import com.oblera.publishing.article.component.video.MediaComponentState
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.blocked.state.BlockedVideoStateUi
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextData

/**
 * blockedVideoStateUi has no default, so every construction must pass it, even as null, while the
 * flags after flightTimeStart default to false and pauseAdState to Gone.
 */
data class PlayingVideoComponentState(
    override val id: Any?,
    override val media: Media,
    val returnIntent: Intent?,
    val originVideoId: Long,
    val ignoreBottomMargin: Boolean,
    val articleId: String,
    val articleUrl: String?,
    val aspectRatio: Float,
    val videoContext: VideoContext,
    val flightTimeStart: Long,
    val shouldShowInMiniPlayer: Boolean = false,
    val tallMobile: Boolean = false,
    val isAutoPlay: Boolean = false,
    val wasEverPlayed: Boolean = false,
    val pauseAdState: PauseAdState = PauseAdState.Gone,
    val playNextData: VideoPlayNextData? = null,
    val blockedVideoStateUi: BlockedVideoStateUi?,
) : MediaComponentState
