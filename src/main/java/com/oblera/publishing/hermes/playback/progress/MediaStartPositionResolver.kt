package com.oblera.publishing.hermes.playback.progress

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.playback.progress.persistance.local.LocalDbMediaProgressStorage
import com.oblera.publishing.hermes.playback.progress.persistance.remote.RemoteMediaProgressStorage
import javax.inject.Inject

/**
 * This class is responsible for resolving the starting position for a given media item.
 * It uses the local and remote progress storage to find the last known position of the media and
 * resolves the start position for the player.
 */
class MediaStartPositionResolver @Inject constructor(
    private val localProgressStorage: LocalDbMediaProgressStorage,
    private val remoteProgressStorage: RemoteMediaProgressStorage,
) {

    /**
     * Resolves the starting position for the given media.
     *
     * @param media The media item for which to resolve the start position.
     * @param forcedStartPosition An optional forced start position.
     * @return The start position for the media, or `0` if no stored position is found.
     */
    suspend fun resolve(
        media: Media,
        forcedStartPosition: Long?,
    ): Long {
        return if (media.streamType == MediaStreamType.LIVE) {
            -9223372036854775807L // unset time: live video is played from the default position
        } else {
            // Precedence: a forced position, then remote progress, then the local record, then 0.
            // A forced 0 is not null, so it still overrides stored progress.
            forcedStartPosition
                ?: fetchRemoteProgress(media)
                ?: localProgressStorage.getProgress(media.id, media.provider) ?: 0L
        }
    }

    private suspend fun fetchRemoteProgress(media: Media): Long? {
        // Remote progress is only queried when watchtime is enabled; null lets the chain fall
        // through to local storage.
        return if (media.isWatchtimeEnabled) {
            remoteProgressStorage.getProgress(media.id, media.provider)
        } else {
            null
        }
    }
}
