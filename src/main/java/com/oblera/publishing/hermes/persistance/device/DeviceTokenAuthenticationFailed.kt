/*
 * Wraps a failure, keeping only the cause's message, not the cause.
 */
package com.oblera.publishing.hermes.persistance.device

class DeviceTokenAuthenticationFailed(cause: Exception) : RuntimeException(cause.message)
