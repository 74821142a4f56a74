/*
 * Resolves the back-end endpoints once and keeps them in memory for the life of this scoped
 * instance. The first getter call fetches the chosen environment's configuration and saves the raw
 * text when it decodes. If the fetch fails, it falls back to the saved text, then to the built-in
 * defaults. Every getter goes through one mutex, so concurrent first calls wait for a single
 * fetch.
 */
package com.oblera.pulse.tracker.shared.configuration

import co.touchlab.kermit.Logger
import com.oblera.pulse.tracker.shared.di.PulseSdkScope
import com.oblera.pulse.tracker.shared.storage.ConfigStorage
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.tatarka.inject.annotations.Inject

/**
 * Reads the endpoint configuration of [configEnvironment]: fetched once per component, stored in
 * [configStorage]; when the fetch fails the stored one is used, and without one the defaults.
 */
@PulseSdkScope
@Inject
internal class S3ConfigurationProviderImpl(
    private val configEnvironment: ConfigEnvironment,
    private val httpClient: HttpClient,
    private val configStorage: ConfigStorage,
    private val logger: Logger,
) : S3ConfigurationProvider {

    /**
     * Defaults fill any field missing from the JSON, so an empty object decodes to the full
     * defaults.
     */
    @Serializable
    data class Configuration(
        val collectorUrl: String = "https://collector.pulse.example/",
        val preCollectorUrl: String = "https://collector-pre.pulse.example/",
        val cisUrl: String = "https://cis.pulse.example/",
    )

    /**
     * Unknown keys are ignored, so extra fields in the remote file do not make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val mutex = Mutex()
    private var configuration: Configuration? = null

    private suspend fun configuration(): Configuration = mutex.withLock {
        // The chosen configuration is cached, even the defaults, so a failed fetch is not retried
        // while this instance lives.
        configuration ?: (fetch() ?: stored() ?: Configuration()).also { configuration = it }
    }

    private suspend fun fetch(): Configuration? = try {
        val response = httpClient.get(configEnvironment.configUrl)
        if (response.status.isSuccess()) {
            val text = response.bodyAsText()
            // The text is saved only after it decodes, so this call stores nothing that stored()
            // could not read back.
            json.decodeFromString<Configuration>(text).also { configStorage.setConfig(text) }
        } else {
            // A non-success status gives null without a log.
            null
        }
    } catch (e: Exception) {
        logger.e(throwable = e, tag = TAG) { "Failed to fetch configuration" }
        null
    }

    /**
     * Stored text that no longer decodes is treated as absent, leading to the defaults.
     */
    private suspend fun stored(): Configuration? =
        configStorage.getConfig()?.let { runCatching { json.decodeFromString<Configuration>(it) }.getOrNull() }

    override suspend fun getCisUrl() = configuration().cisUrl
    override suspend fun getCollectorUrl() = configuration().collectorUrl
    override suspend fun getPreCollectorUrl() = configuration().preCollectorUrl

    companion object {
        private const val TAG = "S3ConfigurationProvider"
    }
}
