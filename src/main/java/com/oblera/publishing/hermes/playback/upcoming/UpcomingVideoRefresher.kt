package com.oblera.publishing.hermes.playback.upcoming

import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoTimeUiState
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/** Tells a screen that shows an upcoming video when to load it again: once its start has come (within the day). */
class UpcomingVideoRefresher @Inject constructor() {
    fun refreshes(upcomingVideoUiState: UpcomingVideoUiState?): Flow<Unit> = flow {
        when (val time = upcomingVideoUiState?.upcomingVideoTimeUiState) {
            is UpcomingVideoTimeUiState.LessThan24Hours -> {
                delay(time.remainingMillis)
                emit(Unit)
            }
            UpcomingVideoTimeUiState.Live -> emit(Unit)
            else -> Unit
        }
    }
}
