/*
 * Combines live playback state with an article's item list so that text-to-speech components show
 * whether they are playing, paused, not started or finished. The flow turns each playback update
 * into a TtsState, and the converter applies the latest one to every TtsComponentState in the
 * article. Completion is remembered in a set that persists across converter calls, so a Small
 * component keeps showing COMPLETED after playback moves on to other media.
 */
package com.oblera.publishing.hermes.feature.article.tts

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.hermes.coroutines.FlowConverter
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TtsFlowConverter @Inject constructor(
    playbackStateProvider: PlaybackStateProvider,
) : FlowConverter<ArticleDetails, TtsState> {

    override val flow: Flow<TtsState?> =
        playbackStateProvider.playbackState.map { state ->
            state?.let {
                TtsState(
                    mediaId = it.mediaId,
                    isPlaying = it.isPlaying || it.isBuffering,
                    isPaused = it.isPaused,
                    progress = it.duration.current.inWholeMilliseconds,
                )
            }
        }

    override val converter: suspend (ArticleDetails, TtsState?) -> ArticleDetails = { defaultState: ArticleDetails, ttsState: TtsState? ->
        val list: List<Item> = defaultState.items.map { item ->
            when (item) {
                is TtsComponentState -> {
                    // Only the component whose id equals the playing mediaId receives live state;
                    // when there is no playback state, every component takes the else branch.
                    val playTts = ttsState != null && item.id == ttsState.mediaId
                    if (playTts) {
                        item.also {
                            // Completion is recorded before updatePlaybackState reads the set, so
                            // a Small item near its end shows COMPLETED in this same pass.
                            updateCompletedTts(ttsState, item.media.duration)
                        }.updatePlaybackState(ttsState)
                    } else {
                        when (item) {
                            is TtsComponentState.Small -> {
                                // Small items that are not playing show COMPLETED or NOT_STARTED
                                // from the remembered set, while Base items that are not playing
                                // keep their existing values.
                                val completed = completedTts.contains(item.id)
                                item.copy(
                                    state = if (completed) TtsComponentState.Small.State.COMPLETED else TtsComponentState.Small.State.NOT_STARTED,
                                )
                            }

                            is TtsComponentState.Base -> item
                        }
                    }
                }

                else -> item
            }
        }
        defaultState.copy(
            pageDetails = (defaultState.pageDetails as PageDetails.Standard).copy(items = list),
        )
    }

    /**
     * Holds the ids of media finished during this converter's lifetime; it is read only when the
     * converter lambda runs, so declaring it after that property causes no initialization problem.
     */
    private val completedTts = mutableSetOf<Long>()

    private fun updateCompletedTts(
        ttsState: TtsState,
        duration: Long,
    ) {
        when {
            // Example: with a duration of 60000 ms and progress of 59850 ms, 59850 >= 59800, so
            // the id is marked completed.
            ttsState.progress.isProgressWithinLastProgressTick(duration) -> {
                completedTts.add(ttsState.mediaId)
            }

            // Any earlier nonzero progress, such as after a replay, clears completion, while
            // progress 0 leaves the set untouched.
            ttsState.progress > 0 -> {
                completedTts.remove(ttsState.mediaId)
            }

            else -> Unit
        }
    }

    /**
     * For Base, isStarted is true only when paused at progress 0, and a progress of 0 keeps the
     * previous progressMs instead of resetting it.
     */
    private fun TtsComponentState.updatePlaybackState(ttsState: TtsState) =
        when (this) {
            is TtsComponentState.Base -> copy(
                isStarted = ttsState.progress == 0L && ttsState.isPaused,
                isPlaying = ttsState.isPlaying,
                isPaused = ttsState.isPaused,
                progressMs = if (ttsState.progress > 0) ttsState.progress else progressMs,
            )

            is TtsComponentState.Small -> copy(
                state = when {
                    // Completion takes precedence over playing, so media still reported as playing
                    // in its last 200 ms shows COMPLETED.
                    completedTts.contains(ttsState.mediaId) -> TtsComponentState.Small.State.COMPLETED
                    ttsState.isPlaying -> TtsComponentState.Small.State.PLAYING
                    ttsState.progress == 0L && ttsState.isPaused -> TtsComponentState.Small.State.NOT_STARTED
                    else -> TtsComponentState.Small.State.PAUSED
                },
            )
        }

    // Progress counts as finished when it is within the last 200 ms of the duration.
    private fun Long.isProgressWithinLastProgressTick(durationMs: Long) =
        this >= durationMs - 200

}
