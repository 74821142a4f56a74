package com.oblera.publishing.hermes.playback.progress.persistance

import com.oblera.publishing.hermes.playback.progress.MediaProgressSave

/** Where playback progress is kept. */
interface MediaProgressStorage {
    suspend fun saveProgress(mediaProgressSave: MediaProgressSave)

    /** The stored position in milliseconds, or null when none is known. */
    suspend fun getProgress(mediaId: Long, provider: String): Long?
}
