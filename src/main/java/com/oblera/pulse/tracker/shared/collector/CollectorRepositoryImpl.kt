/*
 * Sends event batches with the shared Ktor client to URLs built from the configuration provider.
 * Each base URL ends with a slash, so the track path is appended directly.
 */
package com.oblera.pulse.tracker.shared.collector

import co.touchlab.kermit.Logger
import com.oblera.pulse.tracker.shared.configuration.S3ConfigurationProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import me.tatarka.inject.annotations.Inject

/** Posts each batch as a JSON array to the collector, and to the pre collector as well when asked. */
@Inject
internal class CollectorRepositoryImpl(
    private val s3ConfigurationProvider: S3ConfigurationProvider,
    private val httpClient: HttpClient,
    private val logger: Logger,
) : CollectorRepository {

    override suspend fun sendEvents(events: List<JsonObject>, sendToPre: Boolean): Boolean {
        // The pre post runs first and is awaited, but its result is dropped; only the main
        // collector's answer becomes the return value.
        if (sendToPre) post("${s3ConfigurationProvider.getPreCollectorUrl()}api/v1/track", events)
        return post("${s3ConfigurationProvider.getCollectorUrl()}api/v1/track", events)
    }

    /**
     * Any exception from sending is logged and becomes false; a status outside 2xx also gives
     * false, but without a log.
     */
    private suspend fun post(url: String, events: List<JsonObject>): Boolean = try {
        httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(JsonArray(events))
        }.status.isSuccess()
    } catch (e: Exception) {
        logger.e(throwable = e, tag = TAG) { "Failed to send ${events.size} events" }
        false
    }

    companion object {
        private const val TAG = "CollectorRepository"
    }
}
