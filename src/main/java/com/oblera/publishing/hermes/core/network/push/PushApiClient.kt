package com.oblera.publishing.hermes.core.network.push

import com.oblera.publishing.hermes.core.network.push.model.PushTopicRequestEntity
import com.oblera.publishing.hermes.core.network.push.model.PushTopicResponseEntity
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The push API. The path is relative to the versioned base URL.
 */
interface PushApiClient {

    /** Replaces the device's subscriptions with [request]'s and returns those now in force. */
    @PUT("devices/{deviceId}/subscriptions")
    suspend fun updatedSubscriptions(
        @Path("deviceId") deviceId: String,
        @Body request: PushTopicRequestEntity,
    ): PushTopicResponseEntity
}
