package com.oblera.pulse.tracker.shared.model

import kotlinx.serialization.Serializable

/** A logged-in user: the account id and its SDRN form. */
@Serializable
public data class PulseUser(val userId: String, val sdrnUserId: String? = null)
