/*
 * Declares the identity the trackers depend on: initialize starts it, isInitialized tells
 * PulseTrackerImpl whether to buffer events, and the flows publish the JWE, environment id and
 * advertising identifiers as they change.
 */
package com.oblera.pulse.tracker.shared.identification

import com.oblera.pulse.tracker.shared.AdvertisingIdentifiers
import com.oblera.pulse.tracker.shared.model.PulseUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The identity that CIS gives this device and user. */
interface IdentityProvider {
    fun initialize()
    val isInitialized: Boolean
    fun setUser(user: PulseUser?)
    fun getUser(): PulseUser?
    fun jweIdFlow(): StateFlow<String?>
    fun environmentIdFlow(): StateFlow<String?>
    fun advertisingIdentifiersFlow(): Flow<AdvertisingIdentifiers>
}
