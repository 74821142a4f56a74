/*
 * Ends the RxJava Completable for a remote config fetch. A successful fetch is activated, and the
 * emitter completes once activation finishes either way. A failed fetch is logged and completes
 * the emitter directly.
 */
package com.oblera.publishing.hermes.persistance.remote.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.oblera.publishing.hermes.persistance.remote.firebase.RemoteConfigClient.Companion.TAG
import com.oblera.publishing.logger.Logger
import io.reactivex.CompletableEmitter

internal class FetchConfigCompleteListener(
    private val subscriber: FetchConfigOnSubscribe,
    private val emitter: CompletableEmitter
) :
    OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        if (it.isSuccessful) {
            Logger.d(TAG, "$TAG, Fetching FirebaseRemoteConfig: success")
            subscriber.client.remoteConfig.activate()
                .apply {
                    addOnSuccessListener(FetchActivationSuccessListener)
                    addOnFailureListener(FetchActivationFailureListener)
                    addOnCompleteListener { emitter.onComplete() }
                }
        } else {
            Logger.e(
                TAG,
                "$TAG, Fetching FirebaseRemoteConfig: fail",
                it.exception
            )
            // Completing rather than signalling an error means a failed fetch never reaches the
            // Completable's error path.
            emitter.onComplete()
        }
    }
}
