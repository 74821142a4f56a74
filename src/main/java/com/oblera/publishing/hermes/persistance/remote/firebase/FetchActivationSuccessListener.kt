/*
 * Logs at debug level the Boolean a successful activation of fetched remote config yields, for the
 * RxJava fetch path.
 */
package com.oblera.publishing.hermes.persistance.remote.firebase

import com.google.android.gms.tasks.OnSuccessListener
import com.oblera.publishing.hermes.persistance.remote.firebase.RemoteConfigClient.Companion.TAG
import com.oblera.publishing.logger.Logger

internal object FetchActivationSuccessListener : OnSuccessListener<Boolean> {
    override fun onSuccess(activated: Boolean?) {
        Logger.d(TAG, "$TAG, Newly downloaded config activation: $activated")
    }
}
