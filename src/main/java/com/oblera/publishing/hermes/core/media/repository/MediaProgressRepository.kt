package com.oblera.publishing.hermes.core.media.repository

import com.oblera.publishing.hermes.core.playback.model.MediaProgress
import com.oblera.publishing.hermes.core.playback.model.MediaType
import kotlinx.coroutines.flow.Flow

/**
 * Keeps how far each media was played.
 */
interface MediaProgressRepository {
    /** The progress of a media from a provider, or null when it was never played. */
    suspend fun getMedia(mediaId: Long, provider: String?): MediaProgress?

    fun getAllMedias(): Flow<List<MediaProgress>>

    fun getAllMedias(vararg types: MediaType): Flow<List<MediaProgress>>

    suspend fun insertMedia(mediaProgress: MediaProgress)

    suspend fun deleteMedia(mediaProgress: MediaProgress)
}
