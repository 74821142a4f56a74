package com.oblera.publishing.hermes.playback.blocked.upcoming

/** What the screen of a video that has not started shows: its image, when it starts and what the reader may do. */
data class UpcomingVideoUiState(
    val imageUrl: String?,
    val upcomingVideoLoginUiState: UpcomingVideoLoginUiState,
    val upcomingVideoTimeUiState: UpcomingVideoTimeUiState,
)

/** Who reads: only a subscriber may set a reminder. */
sealed interface UpcomingVideoLoginUiState {
    object NotLoggedIn : UpcomingVideoLoginUiState

    object LoggedInWithoutSubscription : UpcomingVideoLoginUiState

    data class PremiumSubscriber(val isScheduled: Boolean) : UpcomingVideoLoginUiState {
        fun isAlarmSet(): Boolean = isScheduled
    }
}

/** When the video starts, as the screen shows it. */
sealed interface UpcomingVideoTimeUiState {
    /** It has started. */
    object Live : UpcomingVideoTimeUiState

    /** It starts tomorrow, at [time]. */
    data class DayBefore(val time: String) : UpcomingVideoTimeUiState

    /** It starts later than tomorrow, at [date]. */
    data class FurtherInTime(val date: String) : UpcomingVideoTimeUiState

    /** It starts within a day, at [time]; the countdown shows [hours], [minutes] and [seconds] left. */
    data class LessThan24Hours(
        val time: String,
        val hours: String,
        val minutes: String,
        val seconds: String,
        val remainingMillis: Long,
    ) : UpcomingVideoTimeUiState {
        fun isLessThan5Minutes(): Boolean = remainingMillis < FIVE_MINUTES_MS

        private companion object {
            const val FIVE_MINUTES_MS = 5 * 60 * 1000L
        }
    }
}
