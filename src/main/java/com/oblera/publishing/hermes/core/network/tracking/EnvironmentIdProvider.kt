package com.oblera.publishing.hermes.core.network.tracking

import kotlinx.coroutines.flow.Flow

/**
 * The tracking environment id of this installation (the anonymous id of a device that is not
 * logged in).
 */
interface EnvironmentIdProvider {
    /** The current environment id, empty when not yet known. */
    fun environmentId(): String

    /** The environment id as an sdrn, and again whenever it changes. */
    fun formattedEnvironmentId(): Flow<String>
}
