/*
 * Converts between the domain MediaProgress model and MediaDao rows in both directions: numeric
 * asset ids become decimal strings and each MediaType becomes an integer code from 0 to 3. Reads
 * return Flows that convert every list the DAO emits. Writes convert first and then hand the
 * entity to the DAO. A provider missing from a stored row is read back as the configured stream
 * provider.
 */
package com.oblera.publishing.hermes.persistance.media.repository

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.MediaProgress
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao
import com.oblera.publishing.hermes.persistance.media.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class SQLiteMediaProgressRepository(
    private val mediaDao: MediaDao,
    private val streamConfig: StreamConfig
) : MediaProgressRepository {

    override suspend fun getMedia(mediaId: Long, provider: String?): MediaProgress? {
        // Looks up by the id's decimal string, the same form toMedia writes, so stored ids match;
        // returns null when no row matches.
        return mediaDao.select(mediaId.toString(), provider)?.toMediaProgress()
    }

    override fun getAllMedias(): Flow<List<MediaProgress>> {
        // Each emitted row list becomes its converted list, one emission per DAO emission.
        return mediaDao.selectAll().flatMapLatest { medias -> flowOf(medias.map { media -> media.toMediaProgress() }) }
    }

    override fun getAllMedias(vararg types: MediaType): Flow<List<MediaProgress>> {
        // Types are sent as integer codes, e.g. PODCAST and AUDIO become [1, 3], for the DAO to
        // filter on.
        return mediaDao.selectAll(types.map { it.toIntType() })
            .map { it.map { media -> media.toMediaProgress() } }
    }

    override suspend fun insertMedia(mediaProgress: MediaProgress) {
        // The provider is stored as given, so a null stays null in the row.
        mediaDao.insert(mediaProgress.toMedia())
    }

    override suspend fun deleteMedia(mediaProgress: MediaProgress) {
        mediaDao.delete(mediaProgress.toMedia())
    }

    /**
     * A null provider is filled from streamConfig only on read, and assetId.toLong throws
     * NumberFormatException if the stored string is not a whole number.
     */
    private fun MediaEntity.toMediaProgress(): MediaProgress {
        return MediaProgress(
            assetId = assetId.toLong(),
            type = type.toMediaType(),
            progress = progress,
            lastPlayed = lastPlayed,
            provider = provider ?: streamConfig.provider,
            wasFinished = wasFinished
        )
    }

    private fun MediaProgress.toMedia(): MediaEntity {
        return MediaEntity(
            assetId = assetId.toString(),
            type = type.toIntType(),
            progress = progress,
            lastPlayed = lastPlayed,
            provider = provider,
            wasFinished = wasFinished
        )
    }

    /**
     * This is the inverse of toIntType, and any code outside 0 to 3 throws, which fails the whole
     * list being mapped.
     */
    private fun Int.toMediaType(): MediaType {
        return when (this) {
            0 -> MediaType.VIDEO
            1 -> MediaType.PODCAST
            2 -> MediaType.TTS
            3 -> MediaType.AUDIO
            else -> throw UnsupportedOperationException("unsupported media type")
        }
    }

    /**
     * These codes must stay paired with toMediaType, because rows are read back through it.
     */
    private fun MediaType.toIntType(): Int {
        return when (this) {
            MediaType.VIDEO -> 0
            MediaType.PODCAST -> 1
            MediaType.TTS -> 2
            MediaType.AUDIO -> 3
            else -> throw UnsupportedOperationException("unsupported media type")
        }
    }
}
