/*
 * Mirrors media playback progress to a remote watchtime service for signed-in users, as one
 * implementation of MediaProgressStorage. Both operations first ask the authenticator for its
 * determined status and send the logged-in user's uuid as the external user id, with the media id
 * sent as a string. Any exception from the remote calls is logged as a warning and not rethrown,
 * so a failed save does nothing and a failed read returns null.
 */
package com.oblera.publishing.hermes.playback.progress.persistance.remote

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.playback.progress.MediaProgressSave
import com.oblera.publishing.hermes.playback.progress.persistance.MediaProgressStorage
import com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime.WatchtimeApi
import com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime.WatchtimeApiRequestBodyEntity
import com.oblera.publishing.logger.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RemoteMediaProgressStorage @Inject constructor(
    private val authenticator: Authenticator,
    private val watchtimeApi: UserAuthenticableApiProvider<WatchtimeApi>,
    private val timeProvider: DateTimeProvider,
) : MediaProgressStorage {

    /**
     * Sends the current playback position in whole seconds together with the present time in whole
     * epoch seconds; for example, currentTimeMillis of 1500 truncates to a timestamp of 1.
     */
    override suspend fun saveProgress(mediaProgressSave: MediaProgressSave) {
        val status = authenticator.getDeterminedAuthStatus()
        // Skips the network call for anyone not logged in and for saves whose shouldSaveToRemote
        // flag is false.
        if (status !is UserAuthStatus.LoggedIn || !mediaProgressSave.shouldSaveToRemote) return

        try {
            watchtimeApi.getApi().pushWatchtime(
                watchtimeSource = mediaProgressSave.provider,
                external_user_id = status.user.uuid,
                external_video_id = mediaProgressSave.id.toString(),
                requestBodyEntity = WatchtimeApiRequestBodyEntity(
                    duration = mediaProgressSave.mediaDuration.current.inWholeSeconds,
                    timestamp =
                        timeProvider
                            .currentTimeMillis()
                            .toDuration(DurationUnit.MILLISECONDS)
                            .inWholeSeconds,
                ),
            )
        } catch (e: Exception) {
            Logger.w(TAG, e) { "Failed to save watchtime for ${mediaProgressSave.id}" }
        }
    }

    /**
     * Converts the server's seconds into milliseconds, so a time of 90 becomes 90000; null means
     * the user is not logged in or the fetch threw.
     */
    override suspend fun getProgress(
        mediaId: Long,
        provider: String,
    ): Long? {
        val status = authenticator.getDeterminedAuthStatus()
        if (status !is UserAuthStatus.LoggedIn) return null

        return try {
            val response =
                watchtimeApi.getApi().fetchWatchtime(
                    watchtimeSource = provider,
                    external_user_id = status.user.uuid,
                    external_video_id = mediaId.toString(),
                )
            if (response.isWatched) {
                // Watched items report no stored progress.
                0L
            } else {
                TimeUnit.SECONDS.toMillis(response.time)
            }
        } catch (e: Exception) {
            Logger.w(TAG, e) { "Failed to fetch watchtime for $mediaId" }
            null
        }
    }

    /**
     * TAG labels the warnings logged by both operations.
     */
    private companion object {
        private const val TAG = "RemoteMediaProgressStorage"
    }
}
