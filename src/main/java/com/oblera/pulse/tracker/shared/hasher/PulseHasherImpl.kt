/*
 * Posts the identifiers as JSON to the hash endpoint of the configured environment and decodes the
 * answer as Ppid3Values.
 */
package com.oblera.pulse.tracker.shared.hasher

import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import me.tatarka.inject.annotations.Inject

/** Asks the environment's hasher service for the hashes of the identifiers. */
@Inject
internal class PulseHasherImpl(
    private val httpClient: HttpClient,
    private val configEnvironment: ConfigEnvironment,
) : PulseHasher {

    /**
     * This is serialized as the request body, with the sdrnUserId argument sent under the key
     * userId.
     */
    @Serializable
    data class HashRequest(
        val clientId: String,
        val trackerType: String,
        val trackerVersion: String,
        val userId: String?,
        val environmentId: String?,
    )

    /**
     * Nothing is caught here: a network error or a body that does not decode is thrown to the
     * caller, and whether a non-success status throws depends on how the client is configured.
     */
    override suspend fun getHashedIds(
        clientId: String,
        trackerType: String,
        trackerVersion: String,
        sdrnUserId: String?,
        environmentId: String?,
    ): Ppid3Values = httpClient.post("${configEnvironment.hasherUrl}api/v1/hash") {
        contentType(ContentType.Application.Json)
        setBody(HashRequest(clientId, trackerType, trackerVersion, sdrnUserId, environmentId))
    }.body()
}
