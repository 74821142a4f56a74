package com.oblera.publishing.hermes.core.consent

import kotlinx.serialization.Serializable

/**
 * The user's consents as stored; null where the user has not answered.
 */
@Serializable
data class VendorConsentsEntity(
    val analytics: Boolean?,
    val personalization: Boolean?,
    val marketing: Boolean?,
    val advertisement: Boolean?,
    val fallbackMode: Boolean,
    val consentedToAll: Boolean,
)
