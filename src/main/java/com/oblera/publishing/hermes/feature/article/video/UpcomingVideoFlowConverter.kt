/*
 * Keeps the video components of an article in step with reminder scheduling. Each notifier
 * emission, plus one extra emission at start, runs the converter over the current article details.
 * The converter rebuilds only playing-video items whose upcoming login state is the premium
 * subscriber case, and asks the reminder store again whether that media is scheduled. All other
 * items pass through unchanged.
 */
package com.oblera.publishing.hermes.feature.article.video

import com.oblera.publishing.article.component.video.playing.PlayingVideoComponentState
import com.oblera.publishing.hermes.coroutines.FlowConverter
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoLoginUiState
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderItemId
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderNotifier
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

internal class UpcomingVideoFlowConverter @Inject constructor(
    mediaReminderNotifier: MediaReminderNotifier,
    private val mediaReminder: MediaReminder
) : FlowConverter<ArticleDetails, Unit> {

    // Emits once on start so the reminder state is applied before any notification arrives
    override val flow: Flow<Unit> = mediaReminderNotifier.observe().onStart { emit(Unit) }

    /**
     * Casts pageDetails to the Standard variant, so any other variant throws ClassCastException.
     * The mapped list comes from output.items and is stored as the items of the copied page
     * details.
     */
    override val converter: suspend (output: ArticleDetails, value: Unit) -> ArticleDetails =
        { output, _ ->
            output.copy(
                pageDetails = (output.pageDetails as PageDetails.Standard).copy(
                    items = output.items.map { item ->
                        if (item is PlayingVideoComponentState) {
                            item.withMediaReminder()
                        } else {
                            item
                        }
                    }
                )
            )
        }

    private fun PlayingVideoComponentState.withMediaReminder(): PlayingVideoComponentState {
        val upcomingVideoLoginUiState =
            blockedVideoStateUi?.upcomingVideoUiState?.upcomingVideoLoginUiState
        // A null anywhere in the chain, meaning no blocked state or no upcoming state, or any
        // non-premium login state, returns the component unchanged.
        return when (upcomingVideoLoginUiState) {
            is UpcomingVideoLoginUiState.PremiumSubscriber -> {
                // The reminder lookup is keyed by the media's id and provider together.
                val mediaReminderItemId = MediaReminderItemId(
                    id = media.id,
                    provider = media.provider
                )
                // Nested copies replace only the login state and keep every other field.
                // isScheduled is read fresh on each run, so a notifier emission picks up any
                // scheduling change.
                copy(
                    blockedVideoStateUi = blockedVideoStateUi?.copy(
                        upcomingVideoUiState = blockedVideoStateUi?.upcomingVideoUiState?.copy(
                            upcomingVideoLoginUiState = UpcomingVideoLoginUiState.PremiumSubscriber(
                                isScheduled = mediaReminder.isScheduled(mediaReminderItemId)
                            )
                        )
                    )
                )
            }

            else -> this
        }
    }
}
