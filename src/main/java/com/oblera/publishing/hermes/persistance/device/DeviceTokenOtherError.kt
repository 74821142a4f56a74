/*
 * Wraps any other failure, keeping only the cause's message, not the cause.
 */
package com.oblera.publishing.hermes.persistance.device

class DeviceTokenOtherError(cause: Exception) : RuntimeException(cause.message)
