/*
 * Contract for keeping the current consents and reading them as a snapshot or a flow.
 */
package com.oblera.pulse.tracker.shared.consents

import kotlinx.coroutines.flow.Flow

interface ConsentsManager {
    fun setConsents(consents: Consents)
    fun getCurrentConsents(): Consents
    fun getConsentsFlow(): Flow<Consents>
}
