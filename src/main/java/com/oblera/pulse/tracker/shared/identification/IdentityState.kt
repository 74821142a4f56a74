package com.oblera.pulse.tracker.shared.identification

import com.oblera.pulse.tracker.shared.model.PulseUser

/** What an identity is asked for: the user, and whether advertising is consented. */
internal data class IdentityState(val user: PulseUser?, val includeAdvertising: Boolean)
