/*
 * Holds a request payload of optional identifiers, required tracker metadata, advertising vendors
 * and an advertising flag, serialized with kotlinx.serialization.
 */
package com.oblera.pulse.tracker.shared.identification.model

import com.oblera.pulse.tracker.shared.model.AdvertisingVendor
import kotlinx.serialization.Serializable

/**
 * Null defaults are omitted when encoding unless encodeDefaults is on, and decoding fails if any
 * field without a default is missing.
 */
@Serializable
data class CisRequestBody(
    val jwe: String? = null,
    val userId: String? = null,
    val trackerType: String,
    val trackerVersion: String,
    val clientId: String,
    val aaId: String? = null,
    val vendors: List<AdvertisingVendor>,
    val includeAdvertising: Boolean
)
