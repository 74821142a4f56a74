/*
 * Holds the state of one video in an article and turns it into the player's video model. The
 * paywall flag comes from the blocked state alone. The conversion maps start mode and stream type
 * by enum name, so a name the player's enum lacks makes `valueOf` throw. It also defaults a
 * missing start time to 0 and turns the duration into seconds with millisecond precision, so
 * 90,500 ms becomes 90.5.
 */
package com.oblera.publishing.article.component.video

import android.content.Intent
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import io.oblera.svp.player.model.Video
import java.time.ZonedDateTime
import kotlin.time.Duration

/**
 * Immutable state for one article video. The mini-player and pause-ad flags default to off when
 * the caller leaves them out.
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
) : ComponentState {
    /** A video that only a signed-in reader or a subscriber may watch shows the paywall instead. */
    val showPaywall: Boolean
        get() = blockedVideoState == BlockedMediaState.LOGIN || blockedVideoState == BlockedMediaState.PREMIUM
}

/** The player's form of this video: what the player manager keys its session by and plays. */
internal fun VideoComponentState.toVideo(): Video =
    Video(
        url = media.streamUrl,
        startMode = Video.StartMode.valueOf(media.startMode.name),
        imageUrl = imageUrl,
        id = media.id,
        title = media.title,
        category = media.mediaCategory.toCategory(),
        flightTimes = Video.FlightTimes(start = startTime ?: 0, end = null),
        assetType = Video.AssetType.VIDEO,
        streamType = Video.StreamType.valueOf(mediaStreamType.name),
        indexVideoBegin = null,
        indexVideoEnd = null,
        adCampaignId = null,
        tags = media.mediaTags,
        duration = duration.inWholeMilliseconds / 1000.0,
        series = null,
        published = published?.toInstant()?.toEpochMilli(),
        looped = false,
    )

/**
 * Walks the category's parent chain recursively. A null category still yields a category, with
 * empty id and title and no parent. Id 7 "Sport" under id 2 "News" becomes ("7", "Sport", ("2",
 * "News", null)).
 */
private fun MediaCategory?.toCategory(): Video.Category =
    Video.Category(id = this?.id?.toString().orEmpty(), title = this?.title.orEmpty(), parent = this?.parent?.toCategory())
