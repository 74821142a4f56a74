package com.oblera.pulse.tracker.shared.identification.model

import com.oblera.pulse.tracker.shared.hasher.Ppid3Values
import com.oblera.pulse.tracker.shared.model.PulseUser
import kotlinx.serialization.Serializable

@Serializable
internal data class CisResponse(val data: CisIdentity)

/** [refreshAfter] is the epoch millisecond after which the identity is asked for again. */
@Serializable
internal data class CisIdentity(
    val jwe: String,
    val environmentId: String,
    val refreshAfter: Long? = null,
    val ppId: String? = null,
    val adId: String? = null,
)

@Serializable
internal data class InternalIdentity(
    val jwe: String,
    val environmentId: String,
    val refreshAfter: Long?,
    val user: PulseUser?,
    val ppid: String?,
    val ppid3: Ppid3Values?,
    val aaid: String?,
    val includeAdvertising: Boolean,
) {
    /** True when the user or the advertising consent changed, or the identity is due for refresh. */
    fun needsUpdate(userId: String?, includeAdvertising: Boolean): Boolean =
        userId != user?.userId || includeAdvertising != this.includeAdvertising ||
            (refreshAfter != null && refreshAfter < System.currentTimeMillis())
}
