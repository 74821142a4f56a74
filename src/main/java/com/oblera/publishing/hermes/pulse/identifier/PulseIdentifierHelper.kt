/*
 * Builds a Pulse user identifier from a legacy id and sets it on the global tracker, or marks the
 * user anonymous when there is no usable id. updateId forwards straight to setIdentifier.
 */
package com.oblera.publishing.hermes.pulse.identifier

import com.oblera.publishing.hermes.core.configuration.PulseInstance
import com.oblera.publishing.logger.Logger
import com.oblera.pulse.tracker.GlobalPulseTracker

class PulseIdentifierHelper(
    private val pulseInstance: PulseInstance,
    private val globalPulseTracker: GlobalPulseTracker
) : PulseIdentifierIdUpdateDelegate {

    companion object {
        private const val TAG = "PulseIdentifierHelper"
    }

    private fun setIdentifier(legacyId: String?) =
        if (!legacyId.isNullOrBlank()) {
            // For example, instanceName "x" and legacyId "42" give "sdrn:x:user:42".
            val identifier = "sdrn:${pulseInstance.instanceName}:user:$legacyId"
            globalPulseTracker.setUserIdentified(identifier)
            Logger.d(TAG) { "Created new identifier: $identifier" }
        } else {
            // Null, empty and whitespace-only ids all reach this branch.
            globalPulseTracker.setUserAnonymous()
            Logger.d(TAG) { "Clearing identifier" }
        }

    override fun updateId(legacyId: String?) {
        setIdentifier(legacyId)
    }
}
