package com.oblera.publishing.hermes.playback.blocked.upcoming

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderItemId
import javax.inject.Inject

/** The upcoming state of a media that has not started: when it starts, and whether the reader may set, or has set, a reminder. */
class UpcomingVideoUiStateCreator @Inject constructor(
    private val upcomingVideoTimeUiStateCreator: UpcomingVideoTimeUiStateCreator,
    private val mediaReminder: MediaReminder,
) {

    fun createUpcomingVideoUiState(media: Media, determinedAuthStatus: UserAuthStatus, currentMillis: Long): UpcomingVideoUiState =
        UpcomingVideoUiState(
            imageUrl = media.imageUrl,
            upcomingVideoLoginUiState = when {
                determinedAuthStatus !is UserAuthStatus.LoggedIn -> UpcomingVideoLoginUiState.NotLoggedIn
                !determinedAuthStatus.user.isProductSubscriber -> UpcomingVideoLoginUiState.LoggedInWithoutSubscription
                else -> UpcomingVideoLoginUiState.PremiumSubscriber(mediaReminder.isScheduled(MediaReminderItemId(media.id, media.provider)))
            },
            // The media's start is in seconds; one without a start counts as started.
            upcomingVideoTimeUiState = upcomingVideoTimeUiStateCreator.create(
                media.flightTimesStart?.let { it * 1000 } ?: currentMillis,
                currentMillis,
            ),
        )
}
