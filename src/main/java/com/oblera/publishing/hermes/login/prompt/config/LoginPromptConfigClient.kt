package com.oblera.publishing.hermes.login.prompt.config

import com.oblera.publishing.hermes.login.prompt.config.model.LoginPromptConfigEntity
import com.oblera.publishing.hermes.remote.RemoteConfigClient
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * Reads the login prompt's config from the remote config, as a JSON object under [KEY]; without one
 * the prompt is disabled.
 */
class LoginPromptConfigClient @Inject constructor(
    private val remoteConfig: RemoteConfigClient,
    private val json: Json,
) {
    suspend fun fetchLoginPromptConfig(): LoginPromptConfigEntity =
        remoteConfig.fetchString(KEY).takeIf { it.isNotBlank() }
            ?.let { json.decodeFromString<LoginPromptConfigEntity>(it) }
            ?: LoginPromptConfigEntity()

    companion object {
        const val KEY = "login_prompt"
    }
}
