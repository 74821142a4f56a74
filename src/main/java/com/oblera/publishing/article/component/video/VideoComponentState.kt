package com.oblera.publishing.article.component.video

import android.content.Intent
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import java.time.ZonedDateTime
import kotlin.time.Duration

/**
 * Equality and copy() cover every property here, so changing any field makes a distinct state.
 * Mini-player display and pause-ad loading default to false, so callers must enable them
 * explicitly. The id may be null.
 */
data class VideoComponentState(
    override val id: Any?,
    val media: Media,
    val returnIntent: Intent?,
    val ignoreBottomMargin: Boolean,
    val articleId: String,
    val articleUrl: String?,
    val aspectRatio: Float,
    val videoContext: VideoContext,
    val shouldShowInMiniPlayer: Boolean = false,
    val shouldLoadPauseAd: Boolean = false,
    val imageUrl: String?,
    val blockedVideoState: BlockedMediaState,
    val startTime: Long?,
    val mediaStreamType: MediaStreamType,
    val headline: String?,
    val category: String?,
    val published: ZonedDateTime?,
    val duration: Duration,
    val mediaVideoAccessRestriction: MediaVideoAccessRestriction,
) : ComponentState
