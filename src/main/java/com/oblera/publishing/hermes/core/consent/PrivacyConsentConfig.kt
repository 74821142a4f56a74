package com.oblera.publishing.hermes.core.consent

/**
 * The consent platform's settings for this app: its property, account, privacy manager and
 * vendor, the [countryCode] whose rules apply and the ids of custom vendors by name.
 */
data class PrivacyConsentConfig(
    val propertyName: String,
    val accountId: Int,
    val privacyManagerId: String,
    val vendorId: String,
    val countryCode: ConsentCountryCode,
    val customVendorIds: Map<String, String>,
)
