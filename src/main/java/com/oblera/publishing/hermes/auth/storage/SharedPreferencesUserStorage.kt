/*
 * Persists a single signed-in user as separate SharedPreferences entries and rebuilds it on read.
 * setUser either writes every field in one editor batch or removes all nine keys. getUser reads
 * the entries back, decoding the allowed-feature list from JSON and rebuilding the token through
 * getJwtToken. A user is returned only when name, legacy id and uuid are all stored.
 */
package com.oblera.publishing.hermes.auth.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.JwtToken
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class SharedPreferencesUserStorage(
    private val sharedPreferences: SharedPreferences,
    private val json: Json,
) : UserStorage {

    override fun getUser(): HermesUser? {
        // If the name, legacy id or uuid is missing, there is no stored user, so the whole read
        // returns null.
        val name = sharedPreferences.getString(USERNAME, null) ?: return null
        val legacyId = sharedPreferences.getString(LEGACY_ID, null) ?: return null
        val uuid = sharedPreferences.getString(UUID, null) ?: return null
        // Email is optional, and a missing value becomes an empty string.
        val email = sharedPreferences.getString(EMAIL, "") ?: ""
        val allowedFeaturesJson = sharedPreferences.getString(ALLOWED_FEATURES, null)
        // The list is stored as a JSON string array, and both an absent key and a stored JSON null
        // give an empty list.
        val allowedFeatures =
            allowedFeaturesJson?.let { json.decodeFromString<List<String>?>(it) }
                ?: emptyList()

        // Subscriber state comes from the boolean flag, and the feature list is attached only to a
        // Subscriber.
        val subscriptionStatus = if (sharedPreferences.getBoolean(IS_SUBSCRIBER, false)) {
            UserSubscriptionStatus.Subscriber(allowedFeatures)
        } else {
            UserSubscriptionStatus.NotSubscriber
        }
        val token = getJwtToken()
        return HermesUser(
            name = name,
            legacyId = legacyId,
            uuid = uuid,
            email = email,
            subscriptionStatus = subscriptionStatus,
            jwt = token,
        )
    }

    override fun setUser(user: HermesUser?) {
        // Passing null signs the user out by removing every stored key.
        if (user == null) {
            clearUser()
        } else {
            saveUser(user)
        }
    }

    private fun saveUser(user: HermesUser) {
        // The stored flag comes from isProductSubscriber, while allowed features are written only
        // when subscriptionStatus is a Subscriber.
        val isSubscriber: Boolean = user.isProductSubscriber
        // All the puts go into one editor batch, so they are stored together.
        sharedPreferences.edit {
            putString(USERNAME, user.name)
            putString(LEGACY_ID, user.legacyId)
            putString(UUID, user.uuid)
            putString(EMAIL, user.email)
            putBoolean(IS_SUBSCRIBER, isSubscriber)
            // The three token keys are written only when the user has a token.
            user.jwt?.also { jwt ->
                putString(ID_JWT, jwt.token)
                putLong(ID_JWT_IAT, jwt.issuedAtMillis)
                putLong(ID_JWT_EXP, jwt.expirationTimeMillis)
            }
            val subscription = user.subscriptionStatus as? UserSubscriptionStatus.Subscriber
            if (subscription != null) {
                val allowedFeatures: List<String> = subscription.allowedFeatures
                val allowedFeaturesJson: String = json.encodeToString(allowedFeatures)
                putString(ALLOWED_FEATURES, allowedFeaturesJson)
            }
        }
    }


    private fun clearUser() {
        sharedPreferences.edit {
            remove(USERNAME)
            remove(LEGACY_ID)
            remove(UUID)
            remove(EMAIL)
            remove(IS_SUBSCRIBER)
            remove(ALLOWED_FEATURES)
            remove(ID_JWT)
            remove(ID_JWT_IAT)
            remove(ID_JWT_EXP)
        }
    }

    private fun getJwtToken(): JwtToken? {
        val token = sharedPreferences.getString(ID_JWT, null) ?: return null
        // The value -1 marks a missing timestamp, and a token with either timestamp absent is read
        // back as no token at all.
        val iat = sharedPreferences.getLong(ID_JWT_IAT, -1).takeIf { it != -1L } ?: return null
        val exp = sharedPreferences.getLong(ID_JWT_EXP, -1).takeIf { it != -1L } ?: return null
        return JwtToken(
            token = token,
            issuedAtMillis = iat,
            expirationTimeMillis = exp,
        )
    }

    private companion object {
        const val USERNAME = "AUTH_USERNAME"
        const val LEGACY_ID = "AUTH_LEGACYID"
        const val UUID = "AUTH_UUID"
        const val EMAIL = "AUTH_EMAIL"
        const val ALLOWED_FEATURES = "ALLOWED_FEATURES"
        const val IS_SUBSCRIBER = "AUTH_IS_SUBSCRIBER"
        const val ID_JWT = "AUTH_ID_JWT"
        const val ID_JWT_IAT = "AUTH_ID_JWT_IAT"
        const val ID_JWT_EXP = "AUTH_ID_JWT_EXP"
    }
}
