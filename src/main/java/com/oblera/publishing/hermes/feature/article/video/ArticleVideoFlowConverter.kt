/*
 * Rebuilds an article so that each video component reflects live playback, turning it into either
 * a playing-player state or a teaser state. The flow pairs the current playback state (media id
 * and playing flag) with play-next data, and the converter applies each emission to an
 * ArticleDetails. Along the way it records, for each origin video id, the chain of medias queued
 * to play after it, so a component keeps its player and shows the latest chained video after
 * playback moves on. That map lives in this fragment-scoped instance and persists across
 * emissions. For each component, addToPlayNext runs before onVideoComponentState, so lookups see
 * the newest chain.
 */
package com.oblera.publishing.hermes.feature.article.video

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.video.VideoComponentState
import com.oblera.publishing.article.component.video.playing.PlayingVideoComponentState
import com.oblera.publishing.article.component.video.teaser.VideoTeaserComponentState
import com.oblera.publishing.article.listener.VideoPlayNextClickListener
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.coroutines.FlowConverter
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.blocked.state.BlockedVideoStateUi
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiStateCreator
import com.oblera.publishing.hermes.playback.controller.MediaController
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextData
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextFlowProvider
import com.oblera.publishing.hermes.ui.common.StringResourceProvider
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.library_common_dagger.FragmentScope

import java.time.ZonedDateTime

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

@FragmentScope
class ArticleVideoFlowConverter @Inject constructor(
    playbackStateProvider: PlaybackStateProvider,
    private val timestampFormattersConfiguration: TimestampFormattersConfiguration,
    private val mediaTotalDurationFormatter: MediaTotalDurationFormatter,
    private val videoPlayNextFlowProvider: VideoPlayNextFlowProvider,
    private val stringResourceProvider: StringResourceProvider,
    private val mediaController: MediaController,
    private val upcomingVideoUiStateCreator: UpcomingVideoUiStateCreator,
    private val authenticator: Authenticator,
    private val dateTimeProvider: DateTimeProvider,
) : FlowConverter<ArticleDetails, Pair<PlayingMediaInfo?, VideoPlayNextData?>>, VideoPlayNextClickListener {

    /**
     * combine emits only after both sources have emitted, then again on every emission from either
     * one. A null playback state yields a PlayingMediaInfo with both fields null, not a null info.
     */
    override val flow = combine(
        playbackStateProvider.playbackState
            .map {
                PlayingMediaInfo(
                    mediaId = it?.mediaId,
                    isPlaying = it?.isPlaying
                )
            },
        videoPlayNextFlowProvider.flow
    ) { playingMediaInfo, videoPlayNextData -> playingMediaInfo to videoPlayNextData }

    /**
     * Keys are the ids of videos that started a chain; values list the medias queued after them,
     * in play order. Every list is created with one element and is only appended to or replaced,
     * so last() never sees an empty list.
     */
    private val originVideoIdToNextMediasMap: HashMap<Long, MutableList<Media>> = hashMapOf()

    /**
     * Non-video items pass through unchanged. The recording step runs once per video component
     * with the same arguments; after the first call, a chain ends with the next video, so later
     * calls can stop at the loop's first check without fetching again. The cast to
     * PageDetails.Standard throws if the article has any other page-details type.
     */
    override val converter: suspend (ArticleDetails, Pair<PlayingMediaInfo?, VideoPlayNextData?>) -> ArticleDetails =
        { articleDetails, (playingMediaInfo, videoPlayingNextData) ->
            val updatedComponents = articleDetails.items.map { item ->
                (item as? VideoComponentState)?.also {
                    if (playingMediaInfo?.mediaId != null && videoPlayingNextData != null) {
                        addToPlayNext(
                            playingMediaInfo.mediaId,
                            videoPlayingNextData.media.id,
                            it.media.provider,
                            articleDetails.customKeywords
                        )
                    }
                }?.let {
                    onVideoComponentState(
                        component = it,
                        currentMediaId = playingMediaInfo?.mediaId,
                        isPlaying = playingMediaInfo?.isPlaying,
                        playNextData = videoPlayingNextData,
                        articleUri = "article:${articleDetails.id}"
                    )
                } ?: item
            }

            articleDetails.copy(
                pageDetails = (articleDetails.pageDetails as PageDetails.Standard).copy(
                    items = updatedComponents
                )
            )
        }

    /**
     * Vertical ratios are shown as square: 0.5625 becomes 1f, while 1.78 is kept.
     */
    private fun getCorrectAspectRatio(aspectRatio: Float): Float {
        return if (isVertical(aspectRatio)) 1f else aspectRatio
    }

    /**
     * Picks the player form when this component is the current video, leads to it through a chain,
     * should auto-play, or is blocked; otherwise it returns a teaser. The player shows the last
     * media of the chain started by this component's video, while mediaId keeps the component's
     * own id, so a chain A→B→C shows C under A's id.
     */
    private suspend fun onVideoComponentState(
        component: VideoComponentState,
        currentMediaId: Long?,
        isPlaying: Boolean?,
        playNextData: VideoPlayNextData?,
        articleUri: String,
    ): ComponentState {
        if (shouldBePlayingVideo(component, currentMediaId, isPlaying) || component.blockedVideoState != BlockedMediaState.NONE) {
            val media =
                originVideoIdToNextMediasMap[component.media.id]?.last()
                    ?: component.media

            // Playback starts at 0 when the component has no start time.
            return PlayingVideoComponentState(
                key = component.id,
                media = media,
                returnIntent = component.returnIntent,
                mediaId = component.media.id,
                ignoreBottomMargin = component.ignoreBottomMargin,
                articleId = component.articleId,
                articleUrl = component.articleUrl,
                aspectRatio = getCorrectAspectRatio(component.aspectRatio),
                videoContext = component.videoContext,
                playbackPosition = component.startTime ?: 0,
                autoPlay = shouldAutoPlay(component, isPlaying),
                playNextData = playNextData,
                blockedVideoState = createBlockedVideoStateUi(component),
            )
        } else {
            // The teaser's autoPlay depends only on start mode, whereas shouldAutoPlay also needs
            // isPlaying to be false.
            return VideoTeaserComponentState(
                key = component.id,
                media = component.media,
                aspectRatio = getCorrectAspectRatio(component.aspectRatio),
                articleUri = articleUri,
                articleUrl = component.articleUrl,
                autoPlay = (component.media.startMode == MediaStartMode.AUTO),
                headline = component.headline,
                info = getCategoryOrSubscriptionName(component),
                relativePublishedTime = component.published?.let(::getPublishedTime),
                videoDuration = mediaTotalDurationFormatter.execute(component.duration),
                isLive = component.mediaStreamType == MediaStreamType.LIVE
            )
        }
    }

    /**
     * Subscriber-only videos show the localized subscriber label instead of their category, which
     * may itself be null.
     */
    private fun getCategoryOrSubscriptionName(component: VideoComponentState): String? {
        return if (component.mediaVideoAccessRestriction.isForSubscribers)
            stringResourceProvider.execute(R.string.video_for_subscribers)
        else component.category
    }

    /**
     * Only called when a published time exists; the default formatter gets null as its second
     * argument.
     */
    private fun getPublishedTime(time: ZonedDateTime) =
        timestampFormattersConfiguration.defaultTimestampFormatter.format(time, null).toString()

    private fun isVertical(aspectRatio: Float): Boolean {
        return aspectRatio < 1f
    }

    private fun shouldBePlayingVideo(
        component: VideoComponentState,
        currentMediaId: Long?,
        isPlaying: Boolean?
    ): Boolean {
        // Example: with the chain {A:[B]} and B playing, the component for A matches through the
        // play-next check even though its own id differs.
        return isCurrentVideo(component, currentMediaId) ||
                isInPlayNextList(component, currentMediaId) ||
                shouldAutoPlay(component, isPlaying)
    }

    /**
     * A null current id never matches, so with no playback state only auto-play or a blocked state
     * can select the player.
     */
    private fun isCurrentVideo(component: VideoComponentState, currentMediaId: Long?): Boolean {
        val currentlyPlayingVideoId =
            currentMediaId
        val videoId = component.media.id
        return currentlyPlayingVideoId != null && videoId == currentlyPlayingVideoId
    }

    /**
     * Returns null for unblocked videos. Portrait comes from the media's VideoAdditionalData ratio
     * and falls back to false when that data is absent or of another type. The upcoming sub-state
     * is built only for UPCOMING, from the auth status and the current time in millis.
     */
    private suspend fun createBlockedVideoStateUi(component: VideoComponentState) =
        if (component.blockedVideoState != BlockedMediaState.NONE) {
            BlockedVideoStateUi(
                imageUrl = component.imageUrl,
                isPortrait = (component.media.additionalData as? VideoAdditionalData)?.aspectRatio?.let { it < 1f } ?: false,
                upcomingVideoUiState = if (component.blockedVideoState == BlockedMediaState.UPCOMING) {
                    upcomingVideoUiStateCreator.createUpcomingVideoUiState(
                        component.media,
                        authenticator.getDeterminedAuthStatus(),
                        dateTimeProvider.currentTimeMillis()
                    )
                } else null,
                blockedState = component.blockedVideoState,
            )
        } else {
            null
        }

    private fun isInPlayNextList(component: VideoComponentState, currentMediaId: Long?): Boolean {
        // The == true turns a missing chain into false, and a null current id is never found among
        // the listed ids.
        return originVideoIdToNextMediasMap[component.media.id]?.map { it.id }
            ?.contains(currentMediaId) == true
    }

    private fun shouldAutoPlay(
        component: VideoComponentState,
        isPlaying: Boolean?
    ): Boolean {
        // isPlaying must be exactly false, so a null from a missing playback state never triggers
        // auto-play.
        return component.media.startMode == MediaStartMode.AUTO && isPlaying == false
    }

    override fun onCancelClick() {
        // The chain map is left unchanged when the queued next video is cancelled.
        videoPlayNextFlowProvider.cancel()
    }

    /**
     * Example: A playing with next B gives {A:[B]}; then B playing with next C finds the chain
     * ending in B and gives {A:[B,C]}. Every media stored comes from
     * mediaController.getHermesVideo with the component's provider and the article's keywords.
     */
    private suspend fun addToPlayNext(
        currentMediaId: Long,
        nextVideoId: Long,
        provider: String,
        irisAdKeywords: Map<String, List<String>>
    ) {

        //If there's a chain already ending with this current video, add it to that chain
        for (chain in originVideoIdToNextMediasMap.entries) {
            // The pair is already recorded at a chain's end, so nothing is fetched. HashMap
            // iteration order is unspecified, so when several chains qualify, the one that is
            // checked first is not fixed.
            if (chain.value.last().id == nextVideoId) return
            if (chain.value.last().id == currentMediaId) {
                // The fetched media is appended to the list in place; the put after it stores that
                // same list again.
                chain.value.add(mediaController.getHermesVideo(nextVideoId, provider, irisAdKeywords))
                originVideoIdToNextMediasMap[chain.key] = chain.value
                return
            }
        }

        //If the current video is the origin of a chain, replace the chain when it already holds the next video, otherwise extend it
        val existingChain = originVideoIdToNextMediasMap[currentMediaId]
        if (existingChain != null) {
            val nextMedia = mediaController.getHermesVideo(nextVideoId, provider, irisAdKeywords)
            // Example: with {A:[B,C]}, A playing again with next B passes the loop (last is C) and
            // resets the chain to {A:[B]}.
            if (existingChain.map { it.id }.contains(nextVideoId)) {
                originVideoIdToNextMediasMap[currentMediaId] = mutableListOf(nextMedia)
            } else {
                existingChain.add(nextMedia)
                originVideoIdToNextMediasMap[currentMediaId] = existingChain
            }
        } else {
            //If it doesn't match a current chain, create a new one in originVideoIdtoNextMediasMap
            originVideoIdToNextMediasMap[currentMediaId] = mutableListOf(mediaController.getHermesVideo(nextVideoId, provider, irisAdKeywords))
        }
    }

}
