/*
 * Keeps the latest consents in a state flow that starts empty, so callers can read a snapshot or
 * watch for changes; every set call is logged, whether it changes the value or not.
 */
package com.oblera.pulse.tracker.shared.consents

import co.touchlab.kermit.Logger

import com.oblera.pulse.tracker.shared.di.PulseSdkScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

import me.tatarka.inject.annotations.Inject

@PulseSdkScope
@Inject
class ConsentsManagerImpl(
    private val logger: Logger
) : ConsentsManager {

    private var consents = MutableStateFlow<Consents?>(null)

    companion object {
        // Log tag
        private const val TAG = "ConsentsManager"
    }

    override fun setConsents(consents: Consents) {
        if (consents != this.consents.value) {
            logger.d(tag = TAG) { "Consents changed from ${this.consents.value} to $consents" }
            this.consents.value = consents
        } else {
            logger.d(tag = TAG) { "Consents unchanged: $consents" }
        }
    }

    /**
     * Before the first setConsents this returns Consents.unknown() without storing it, so the flow
     * still emits nothing.
     */
    override fun getCurrentConsents(): Consents = consents.value ?: Consents.unknown()

    // Emits only once consents have been set
    override fun getConsentsFlow(): Flow<Consents> = consents.filterNotNull()
}
