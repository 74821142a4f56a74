package com.oblera.publishing.hermes.playback.upcoming

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

/** Tells the screens that show upcoming media that a reminder was set or cleared. */
@Singleton
class MediaReminderNotifier @Inject constructor() {
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun observe(): Flow<Unit> = changes.asSharedFlow()

    fun trigger() {
        changes.tryEmit(Unit)
    }
}
