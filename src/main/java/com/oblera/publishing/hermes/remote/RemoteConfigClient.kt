package com.oblera.publishing.hermes.remote

import com.oblera.publishing.hermes.persistance.remote.firebase.RemoteConfigClient as FirebaseRemoteConfigClient

/**
 * Reads the app's remote config: each value is fetched (and activated) before it is read.
 */
class RemoteConfigClient(private val client: FirebaseRemoteConfigClient) {

    /** The value of [key], its default when the fetch brought none. */
    suspend fun fetchString(key: String): String = client.coFetchString(key)
}
