/*
 * Stores playback progress per asset and provider through MediaProgressRepository and reads it
 * back. saveProgress builds the record at once, then writes it on the application scope, so it
 * returns before the write ends. insertMedia first reads the previous record so that a finished
 * flag, once stored, is never cleared. getProgress returns the stored position, or null when no
 * record exists.
 */
package com.oblera.publishing.hermes.playback.progress.persistance.local

import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.MediaProgress
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.playback.model.MediaDuration
import com.oblera.publishing.hermes.playback.progress.MediaProgressSave
import com.oblera.publishing.hermes.playback.progress.persistance.MediaProgressStorage
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch

class LocalDbMediaProgressStorage @Inject constructor(
    private val mediaProgressRepository: MediaProgressRepository,
    private val applicationScopeProvider: ApplicationScopeProvider,
) : MediaProgressStorage {
    override suspend fun saveProgress(mediaProgressSave: MediaProgressSave) {
        // Compares whole seconds, so fractions are dropped first: total 120.9s and current 119.2s
        // become 120 and 119, a gap of 1, so the media counts as finished.
        val wasFinished =
            ((mediaProgressSave.mediaDuration.total.inWholeSeconds - mediaProgressSave.mediaDuration.current.inWholeSeconds) <= 1L)
        val mediaProgress = MediaProgress(
            mediaProgressSave.id,
            mediaProgressSave.mediaType,
            getProgressToSave(wasFinished, mediaProgressSave.mediaDuration),
            OffsetDateTime.now(),
            mediaProgressSave.provider,
            wasFinished
        )
        // saveProgress does not wait for this write, so a getProgress call right after it may
        // still see the older record.
        applicationScopeProvider.applicationScope.launch {
            insertMedia(mediaProgress)
        }
    }

    private suspend fun insertMedia(mediaProgress: MediaProgress) {
        val previousRecord = getMedia(mediaProgress.assetId, mediaProgress.provider)
        // Once media progress is set to `wasFinished`, we want to keep that value positive
        val updatedWasFinished = when (previousRecord?.wasFinished) {
            true -> true
            false -> mediaProgress.wasFinished
            null -> mediaProgress.wasFinished
        }
        val updatedMediaProgress = mediaProgress.copy(wasFinished = updatedWasFinished)
        mediaProgressRepository.insertMedia(updatedMediaProgress)
    }

    private suspend fun getMedia(
        assetId: Long,
        provider: String,
    ): MediaProgress? {
        return mediaProgressRepository.getMedia(assetId, provider)
    }

    /**
     * Example for unfinished media: current 95s and total 100s give min(95000, 90000) = 90000 ms.
     * A 5s total gives -5000, which is raised to 0.
     */
    private fun getProgressToSave(
        wasFinished: Boolean,
        mediaDuration: MediaDuration,
    ): Long {
        return when (wasFinished) {
            true -> {
                // When Media is finished, we reset the progress to 0
                0L
            }

            else -> {
                // Saved progress is capped at 10 seconds before the end
                min(
                    mediaDuration.current.inWholeMilliseconds,
                    mediaDuration.total.inWholeMilliseconds - 10000L
                ).coerceAtLeast(0L)
            }
        }
    }

    /**
     * A null result lets MediaStartPositionResolver fall back to starting at 0.
     */
    override suspend fun getProgress(mediaId: Long, provider: String): Long? {
        return getMedia(mediaId, provider)?.progress
    }
}
