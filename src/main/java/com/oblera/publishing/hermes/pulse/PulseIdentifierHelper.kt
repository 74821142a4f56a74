/*
 * Keeps the Pulse user identity in step with authentication once initializePulseIdentifier
 * subscribes to auth status. Each LoggedIn status sets an sdrn user identifier and marks the
 * global tracker identified; any other status clears the identifier and marks the tracker
 * anonymous.
 */
package com.oblera.publishing.hermes.pulse

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.configuration.PulseInstance
import com.oblera.pulse.tracker.GlobalPulseTracker
import kotlinx.coroutines.rx2.asObservable

class PulseIdentifierHelper(
    private val pulseInstance: PulseInstance,
    private val globalPulseTracker: GlobalPulseTracker,
    private val authenticator: Authenticator
) {

    var identifier: String? = null

    fun initializePulseIdentifier() {
        authenticator.observeAuthStatus().asObservable().subscribe { authStatus ->
            if (authStatus is UserAuthStatus.LoggedIn) {
                identifier = createIdentifier(pulseInstance, authStatus.user.legacyId)
                globalPulseTracker.setUserIdentified(identifier!!)
            } else {
                identifier = null
                globalPulseTracker.setUserAnonymous()
            }
        }
    }

    /**
     * For example, instance name "abc" and legacyId "42" give "sdrn:abc:user:42".
     */
    private fun createIdentifier(pulseInstance: PulseInstance, legacyId: String) =
        "sdrn:${pulseInstance.instanceName}:user:$legacyId"
}
