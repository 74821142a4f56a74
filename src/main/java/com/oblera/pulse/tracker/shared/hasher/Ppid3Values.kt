package com.oblera.pulse.tracker.shared.hasher

import kotlinx.serialization.Serializable

/** Hashes of the user id and environment id, for PPID3 advertising. */
@Serializable
public data class Ppid3Values(
    val userIdHash: String?,
    val environmentIdHash: String?,
)
