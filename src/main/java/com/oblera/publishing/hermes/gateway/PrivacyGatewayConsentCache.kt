package com.oblera.publishing.hermes.gateway

import android.content.SharedPreferences
import androidx.core.content.edit
import com.oblera.publishing.common.DateTimeProvider

/**
 * The last consent answer of the privacy gateway, for the user or environment id it was asked for.
 * [hasConsent] is the answer while it is younger than [maxAgeMillis]; [staleHasConsent] is the
 * last answer of any age, for when no fresh one can be had.
 */
class PrivacyGatewayConsentCache(
    private val preferences: SharedPreferences,
    private val dateTimeProvider: DateTimeProvider,
    private val maxAgeMillis: Long = DEFAULT_MAX_AGE_MILLIS,
) {

    data class CachedConsent(val id: String, val hasConsent: Boolean)

    val hasConsent: CachedConsent?
        get() = staleHasConsent?.takeIf {
            dateTimeProvider.currentTimeMillis() - preferences.getLong(KEY_TIME, 0L) < maxAgeMillis
        }

    val staleHasConsent: CachedConsent?
        get() = preferences.getString(KEY_ID, null)?.let {
            CachedConsent(it, preferences.getBoolean(KEY_CONSENT, false))
        }

    fun setCacheHasConsent(id: String, consent: Boolean) {
        preferences.edit {
            putString(KEY_ID, id)
            putBoolean(KEY_CONSENT, consent)
            putLong(KEY_TIME, dateTimeProvider.currentTimeMillis())
        }
    }

    private companion object {
        const val KEY_ID = "privacy_gateway_consent_id"
        const val KEY_CONSENT = "privacy_gateway_consent"
        const val KEY_TIME = "privacy_gateway_consent_time"
        const val DEFAULT_MAX_AGE_MILLIS = 24 * 60 * 60 * 1000L
    }
}
