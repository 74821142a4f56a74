/*
 * Declares how the PPID3 hashes are obtained for a client, tracker and identity, with the values
 * already held passed in.
 */
package com.oblera.pulse.tracker.shared.hasher

interface Ppid3ValuesProvider {
    suspend fun getPpid3Values(
        clientId: String,
        trackerType: String,
        trackerVersion: String,
        sdrnUserId: String?,
        environmentId: String?,
        currentPpid3Values: Ppid3Values?,
    ): Ppid3Values?
}
