package com.oblera.publishing.hermes.nonolist.config

import com.oblera.publishing.hermes.nonolist.config.model.NoNoListEntity
import com.oblera.publishing.hermes.remote.RemoteConfigClient
import kotlinx.serialization.json.Json

/**
 * Reads the no-no list (the links the app refuses to open, with the text it shows instead) from the
 * remote config, as a JSON array under [KEY].
 */
class NoNoListConfigClient(
    private val remoteConfig: RemoteConfigClient,
    private val json: Json,
) {
    internal suspend fun fetchNoNoList(): List<NoNoListEntity> =
        remoteConfig.fetchString(KEY).takeIf { it.isNotBlank() }
            ?.let { json.decodeFromString<List<NoNoListEntity>>(it) }
            .orEmpty()

    companion object {
        const val KEY = "nono_list"
    }
}
