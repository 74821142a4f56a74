/*
 * Connects the end of a remote config fetch task to a suspended coroutine. A successful fetch is
 * activated, and the coroutine resumes once activation ends. A failed fetch is logged and resumes
 * the coroutine at once. The continuation is only ever resumed with Unit, never with an exception,
 * and the client supplies the config instance to activate.
 */
package com.oblera.publishing.hermes.persistance.remote.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.oblera.publishing.hermes.persistance.remote.firebase.RemoteConfigClient.Companion.TAG
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CoFetchConfigCompleteListener(
    private val continuation: CancellableContinuation<Unit>,
    private val client: RemoteConfigClient
) :
    OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        if (it.isSuccessful) {
            Logger.d(TAG, "$TAG, Fetching FirebaseRemoteConfig: success")
            client.remoteConfig.activate()
                .apply {
                    addOnSuccessListener(CoFetchActivationSuccessListener)
                    addOnFailureListener(CoFetchActivationFailureListener)
                    // A complete listener runs after success or failure, so the coroutine resumes
                    // whether or not activation worked; the two listeners above only log.
                    addOnCompleteListener {
                        continuation.resume(Unit)
                    }
                }
        } else {
            Logger.e(
                TAG,
                "$TAG, Fetching FirebaseRemoteConfig: fail",
                it.exception
            )
            // The caller reads the active config, its defaults until a fetch has succeeded.
            continuation.resume(Unit)
        }
    }
}
