package com.oblera.publishing.hermes.core.push.device

/**
 * The device's push token.
 */
interface DeviceTokenProvider {
    suspend fun token(): String
}
