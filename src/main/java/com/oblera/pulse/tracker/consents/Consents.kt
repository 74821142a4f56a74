package com.oblera.pulse.tracker.consents

/** The user's answer per purpose, and where it came from (null for a legacy consent tool). */
data class Consents(val purposes: ConsentPurposes, val source: ConsentSource?)

/** The four purposes, in this order: analytics, marketing, advertisement, personalization. */
data class ConsentPurposes(
    val analytics: ConsentPurpose,
    val marketing: ConsentPurpose,
    val advertisement: ConsentPurpose,
    val personalization: ConsentPurpose,
)

data class ConsentPurpose(val status: ConsentStatus)

enum class ConsentStatus { ACCEPTED, REJECTED, UNKNOWN }

enum class ConsentSource { DEFAULT, CACHE, CMP }
