package com.oblera.publishing.hermes.core.configuration

/**
 * The identity provider whose user ids Pulse identifiers name, as in `sdrn:<instanceName>:user:<id>`.
 */
data class PulseInstance(
    val instanceName: String,
)
