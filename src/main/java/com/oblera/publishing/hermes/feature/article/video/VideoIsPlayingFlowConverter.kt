/*
 * Turns the stream of playback states into a stream of CurrentVideo values. The converter then
 * applies the latest value to an article's playing video items, setting whether the video was
 * played before and whether a pause ad should load. Two sets keep state across calls: the flow
 * records media ever seen unpaused, and a Load callback records media whose pause ad was loaded.
 */
package com.oblera.publishing.hermes.feature.article.video

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.component.video.playing.PauseAdState
import com.oblera.publishing.article.component.video.playing.PlayingVideoComponentState
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.coroutines.FlowConverter
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.playback.CanDisplayPauseAdProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/*
Updates the playing video items of an article with the playback state of the current video
and decides whether a pause ad should be loaded for it.
 */
class VideoIsPlayingFlowConverter
@Inject
constructor(
    private val playbackStateProvider: PlaybackStateProvider,
    private val canDisplayPauseAdProvider: CanDisplayPauseAdProvider,
    appNexusConfig: AppNexusConfig,
) : FlowConverter<ArticleDetails, CurrentVideo?> {
    // Filled by the flow with the id of every media seen in an unpaused state.
    internal val videoAlreadyPlayed = mutableSetOf<Any>()

    override val flow: Flow<CurrentVideo?> =
        when (appNexusConfig.videoPauseAdsEnabled) {
            true -> {
                playbackStateProvider.playbackState
                    .transformLatest { playbackState ->
                        playbackState?.let {
                            val newState = it.isPaused
                            val mediaId = it.mediaId
                            // a video counts as played before only if it was resumed earlier and has progressed
                            val wasEverPlayed =
                                videoAlreadyPlayed.contains(mediaId) &&
                                    it.duration.current.inWholeMilliseconds != 0L
                            // The id is added only after wasEverPlayed is computed, so the first
                            // unpaused state of a media reports false; e.g. media A resumes at 0
                            // ms and gives false, and a later pause at 12 s gives true.
                            if (!newState) {
                                videoAlreadyPlayed.add(mediaId)
                            }
                            emitAll(flowOf(CurrentVideo(mediaId, newState, wasEverPlayed)))
                        } ?: emitAll(flowOf(null))
                    }.distinctUntilChanged()
            }

            // With pause ads disabled a single null is emitted, so the converter leaves every item
            // unchanged.
            false -> flowOf(null)
        }

    private val pauseAdLoadedForMedia = mutableSetOf<Any>()

    // Only playing video items are rebuilt; the page details must be PageDetails.Standard, or the
    // cast throws ClassCastException.
    override val converter: suspend (ArticleDetails, CurrentVideo?) -> ArticleDetails =
        { details, video ->
            val items = details.items.map { item: Item ->
                if (item !is PlayingVideoComponentState) item else updatePlaybackState(item, video)
            }
            details.copy(
                pageDetails =
                    (details.pageDetails as PageDetails.Standard).copy(
                        items = items,
                    ),
            )
        }

    private suspend fun updatePlaybackState(
        item: PlayingVideoComponentState,
        currentVideo: CurrentVideo?,
    ): PlayingVideoComponentState {
        // Items for other media, and every item when currentVideo is null, return here, which
        // keeps the non-null assertion below from failing.
        if (!isCurrentVideo(item, currentVideo)) return item
        val isPaused = currentVideo?.isPaused ?: false

        val wasPauseAdLoadedForVideo = pauseAdLoadedForMedia.contains(currentVideo!!.id)
        // The provider is consulted only for a paused video whose pause ad is not yet recorded as
        // loaded.
        val canDisplayPauseAd = when {
            !isPaused -> false
            wasPauseAdLoadedForVideo -> false
            else -> canDisplayPauseAdProvider.execute()
        }

        return item.copy(
            videoPlayedBefore = currentVideo.wasEverPlayed,
            pauseAdState = when {
                // The id is recorded only when the Load callback runs, so conversions before that
                // can still yield Load for the same media.
                canDisplayPauseAd -> PauseAdState.Load {
                    // remember that the pause ad was loaded for this media
                    pauseAdLoadedForMedia.add(currentVideo.id)
                }
                else -> PauseAdState.Gone
            }
        )
    }

    private fun isCurrentVideo(
        item: PlayingVideoComponentState,
        currentVideo: CurrentVideo?,
    ): Boolean = currentVideo?.id?.let { id -> item.media.id == id } ?: false
}
