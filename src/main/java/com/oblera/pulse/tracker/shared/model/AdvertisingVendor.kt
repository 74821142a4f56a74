package com.oblera.pulse.tracker.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Ad vendors the app works with; CIS makes an advertising id for each. */
@Serializable
public enum class AdvertisingVendor {
    @SerialName("xandr") XANDR,
    @SerialName("adform") ADFORM,
}
