/*
 * Logs a failed activation of newly fetched remote config, with its exception, for the coroutine
 * fetch path.
 */
package com.oblera.publishing.hermes.persistance.remote.firebase

import com.google.android.gms.tasks.OnFailureListener
import com.oblera.publishing.hermes.persistance.remote.firebase.RemoteConfigClient.Companion.TAG
import com.oblera.publishing.logger.Logger

/**
 * Has no state, so one shared instance serves every fetch.
 */
internal object CoFetchActivationFailureListener : OnFailureListener {
    override fun onFailure(throwable: Exception) {
        Logger.w(TAG, "$TAG, Newly downloaded config cannot be activated", throwable)
    }
}
