/*
 * Lists fixed sample upcoming-video states for previews, none of them with an image.
 */
package com.oblera.publishing.hermes.playback.blocked.upcoming

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** The upcoming states the preview shows: each reader, at each distance from the start. */
class UpcomingVideoStatePreviewParameterProvider : PreviewParameterProvider<UpcomingVideoUiState> {
    /**
     * The third sample's 7_530_000 ms is 2 h 5 min 30 s, which matches its "02", "05", "30"
     * countdown and is above the five-minute mark of isLessThan5Minutes.
     */
    override val values: Sequence<UpcomingVideoUiState> = sequenceOf(
        UpcomingVideoUiState(null, UpcomingVideoLoginUiState.NotLoggedIn, UpcomingVideoTimeUiState.DayBefore("20:33")),
        UpcomingVideoUiState(null, UpcomingVideoLoginUiState.LoggedInWithoutSubscription, UpcomingVideoTimeUiState.FurtherInTime("19. mai kl. 18:00")),
        UpcomingVideoUiState(
            null,
            UpcomingVideoLoginUiState.PremiumSubscriber(isScheduled = false),
            UpcomingVideoTimeUiState.LessThan24Hours("22:05", "02", "05", "30", remainingMillis = 7_530_000),
        ),
        UpcomingVideoUiState(null, UpcomingVideoLoginUiState.PremiumSubscriber(isScheduled = true), UpcomingVideoTimeUiState.Live),
    )
}
