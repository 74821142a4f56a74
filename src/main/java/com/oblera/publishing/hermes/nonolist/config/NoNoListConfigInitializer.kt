package com.oblera.publishing.hermes.nonolist.config

import com.oblera.publishing.hermes.initialization.ActivityElementInitializer

/**
 * Loads the no-no list from the remote config into the repository when the main activity starts.
 */
class NoNoListConfigInitializer(
    private val client: NoNoListConfigClient,
    private val repository: NoNoListConfigRepository,
) : ActivityElementInitializer() {
    override suspend fun doInitialize(): Boolean {
        repository.update(client.fetchNoNoList())
        return true
    }
}
