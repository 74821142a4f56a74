/*
 * Starts a fetch with the client's cache expiration on every subscription and hands the task
 * result and emitter to a listener.
 */
package com.oblera.publishing.hermes.persistance.remote.firebase

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class FetchConfigOnSubscribe(val client: RemoteConfigClient) :
    CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        client.remoteConfig.fetch(client.cacheExpiration)
            .addOnCompleteListener(FetchConfigCompleteListener(this, emitter))
    }
}
