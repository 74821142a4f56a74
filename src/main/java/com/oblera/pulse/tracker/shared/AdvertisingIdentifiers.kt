package com.oblera.pulse.tracker.shared

import com.oblera.pulse.tracker.shared.hasher.Ppid3Values

/** The advertising identifiers of the current identity; null fields were not given by CIS. */
public data class AdvertisingIdentifiers(
    val ppid: String?,
    val ppid3: Ppid3Values?,
    val aaid: String?,
)
