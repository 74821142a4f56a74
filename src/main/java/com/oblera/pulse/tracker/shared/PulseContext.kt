/*
 * App, client and product identity; tag and version fields may be null.
 */
package com.oblera.pulse.tracker.shared

public data class PulseContext(
    val appId: String,
    val clientId: String,
    val product: String,
    val productType: String,
    val productTag: String?,
    val appVersionName: String?,
    val appVersionCode: String?,
)
