package com.oblera.publishing.hermes.core.network.tracking

import kotlinx.coroutines.flow.StateFlow

/**
 * The publisher-provided ids that ads are targeted with; null until they are known.
 */
interface XandrPPIDsProvider {
    fun xandrPpids(): StateFlow<HermesXandrPpids?>
}

/** The user and environment hashes, in their first and v3 forms. */
data class HermesXandrPpids(
    val ppid1: String?,
    val ppid2: String?,
    val ppid3UserId: String?,
    val ppid3EnvId: String?,
)
