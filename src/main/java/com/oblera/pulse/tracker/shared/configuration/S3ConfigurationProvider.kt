package com.oblera.pulse.tracker.shared.configuration

/** The endpoints of the Pulse back end; each base URL ends with a slash. */
internal interface S3ConfigurationProvider {
    suspend fun getCisUrl(): String
    suspend fun getCollectorUrl(): String
    suspend fun getPreCollectorUrl(): String
}
