package com.oblera.publishing.hermes.pulse.identifier

/**
 * Told the legacy id of the user who logged in, or null when nobody is logged in.
 */
interface PulseIdentifierIdUpdateDelegate {
    fun updateId(legacyId: String?)
}
