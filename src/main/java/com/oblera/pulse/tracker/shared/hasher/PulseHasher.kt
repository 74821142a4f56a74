/*
 * Declares the call that hashes a user id and environment id, either of which may be null.
 */
package com.oblera.pulse.tracker.shared.hasher

interface PulseHasher {
    suspend fun getHashedIds(
        clientId: String,
        trackerType: String,
        trackerVersion: String,
        sdrnUserId: String?,
        environmentId: String?,
    ): Ppid3Values
}
